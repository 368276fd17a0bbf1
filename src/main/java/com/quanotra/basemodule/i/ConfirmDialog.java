/*
 * Builder-style dialog setup. The setters record button labels and cancelability, then show builds
 * an AlertDialog whose buttons all share one listener that forwards the pressed button to the
 * callback. Settings must be made before show, since they are read only while building.
 */
package com.quanotra.basemodule.i;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with up to three buttons. The callback gets the DialogInterface.BUTTON_* that was
 * pressed and the dialog.
 */
public class ConfirmDialog {

    public interface Callback {
        /**
         * data receives the DialogInterface that was clicked, not a payload from the caller.
         */
        void onResult(int which, Object data);
    }

    /**
     * By default OK and Cancel are shown and the neutral button is left out.
     */
    protected int positive = android.R.string.ok;
    protected int negative = android.R.string.cancel;
    protected int neutral = -1;
    private boolean cancelable = true;

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    /**
     * String ids of the buttons; -1 leaves a button out.
     */
    public ConfirmDialog setButtons(int positive, int negative, int neutral) {
        this.positive = positive;
        this.negative = negative;
        this.neutral = neutral;
        return this;
    }

    /**
     * Unlike setButtons, this setter does not return this for chaining.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public AlertDialog show(Context context, String title, String message, final Callback callback) {
        // With a null callback the buttons still close the dialog, but nothing is reported.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (callback != null) {
                callback.onResult(which, dialog);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (positive != -1) builder.setPositiveButton(positive, listener);
        if (negative != -1) builder.setNegativeButton(negative, listener);
        if (neutral != -1) builder.setNeutralButton(neutral, listener);
        // Returns the shown dialog so the caller can dismiss it.
        return builder.show();
    }
}
