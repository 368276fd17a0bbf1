/*
 * Helpers for user-facing messages: quiet dialog dismissal, toasts, and the rate and update
 * prompts. Both prompts are non-cancellable dialogs built from string resources. The positive
 * button of each opens a link through an ACTION_VIEW intent and records the store opening in
 * AdEligibility, and any failure there is shown as a toast.
 */
package com.quanotra.basemodule.m;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.h.AdEligibility;
import com.quanotra.basemodule.i.ConfirmDialog;
import com.quanotra.basemodule.i.NoticeDialog;
import com.quanotra.basemodule.updatechecker.UpdateInfo;

public class DialogUtils
{
    /**
     * Any exception from dismissing is swallowed, and a null or hidden dialog is left alone.
     */
    public static void dismissDialog(Dialog dialog)
    {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) { }
    }

    public static void dismissDialogInterface(DialogInterface di)
    {
        try {
            if (di != null) di.dismiss();
        } catch (Exception e) { }
    }

    public static String getRateMessage(Context context)
    {
        // The resources must be plain text, because getText returns a CharSequence and the String
        // cast throws for styled text. For example, prefix "Please rate", name "Notes" and suffix
        // "Thanks" give: Please rate 'Notes'. Thanks.
        String appName = (String) context.getResources().getText(StringIds.appName);
        return (String) context.getResources().getText(StringIds.rateMessagePrefix) +
                " '" + appName + "'. " +
                (String) context.getResources().getText(StringIds.rateMessageSuffix) + ".";
    }

    public static String getRateTitle(Context context)
    {
        String appName = (String) context.getResources().getText(StringIds.appName);
        return (String) context.getResources().getText(StringIds.rateTitlePrefix) + " " + appName;
    }

    public static void showStringResource(Context context, int resId)
    {
        showToast(context, context.getString(resId));
    }

    public static void showToast(final Context context, final String message)
    {
        // Null or empty messages are dropped silently, and the others are also logged. The context
        // must be an AppCompatActivity or the cast throws, and runOnUiThread lets background
        // threads call this.
        if (message != null && !message.isEmpty()) {
            AppUtils.logMessage(context, false, "Nimbus", message);

            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                                                   public void run()
                                                   {
                                                       Toast.makeText(context, message,
                                                               Toast.LENGTH_LONG).show();
                                                   }
                                               }
            );
        }
    }

    public static void showRateDialog(final Context context)
    {
        ConfirmDialog dialog = ConfirmDialog.newInstance().setButtons(
                StringIds.rateButtonPositive,
                StringIds.rateButtonNegative,
                -1);

        // Not cancellable, so the user must press a button, and only the positive one does
        // anything.
        dialog.setCancelable(false);
        dialog.show(context, getRateTitle(context), getRateMessage(context), (which, data) ->
        {
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                try
                {
                    // getStoreUri picks the BlackBerry or Play Store link for this device.
                    Uri uri = StoreLinks.getStoreUri(context);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);

                    // Recorded only after startActivity returns, so if no app can open the link,
                    // the flag stays unset and the error is shown instead.
                    AdEligibility.setStoreOpened(context, true);
                }
                catch (Exception ex)
                {
                    showToast(context, ex.getMessage());
                }
            }
        });
    }

    public static void showUpdateDialog(final Context context, final UpdateInfo updateInfo)
    {
        NoticeDialog dialog = NoticeDialog.newInstance();
        dialog.setButtons(
                StringIds.updateButtonPositive,
                StringIds.updateButtonNegative,
                -1);

        dialog.setCancelable(false);
        // The message reads prefix 'versionName' suffix; for example, a versionName of 2.1 gives
        // prefix '2.1' suffix.
        dialog.show(context, context.getString(StringIds.updateTitle),
                context.getString(StringIds.updateMessagePrefix) +
                " '" +
                updateInfo.versionName +
                "' " +
                context.getString(StringIds.updateMessageSuffix),
                (which, data) ->
                {
                    if (which == DialogInterface.BUTTON_POSITIVE)
                    {
                        try
                        {
                            // downloadUrl is opened as given, and a null value makes Uri.parse
                            // throw, which ends up as a toast.
                            Uri uri = Uri.parse(updateInfo.downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                            // The same store-opened flag is set as for rating, even though this
                            // link comes from updateInfo.
                            AdEligibility.setStoreOpened(context, true);
                        }
                        catch (Exception ex)
                        {
                            showToast(context, ex.getMessage());
                        }
                    }
                });

    }

}
