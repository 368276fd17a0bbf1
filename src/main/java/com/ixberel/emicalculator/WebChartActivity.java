/*
 * Shows the result of one EMI calculation received as intent extras and lets the user share it or
 * go back to edit the inputs. onCreate binds the views and fills them from the extras: loan, rate,
 * years and months come as strings, while EMI, total interest and total paid come as floats
 * formatted to two decimals. It then wires the two buttons. The share listener captures the same
 * extras bundle, so the shared figures come from the same values as the screen.
 */
package com.ixberel.emicalculator;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberel.emicalculator.i.EmiFormatUtil;

import java.util.Locale;

public class WebChartActivity extends AppMainActivity {


    private Button shareButton;
    private Button editButton;
    private TextView totalInterestView;
    private TextView loanAmountView;
    private TextView interestRateView;
    private TextView yearsView;
    private TextView monthsView;
    private TextView emiView;
    private TextView totalPaidView;

    /**
     * Closes this screen so the inputs can be edited again.
     */
    private void onEditClick(View view) {


        finish();

    }

    /**
     * Builds a message of three currency-prefixed figures, each formatted to two decimals and read
     * from the same bundle keys as onCreate. A blank line and the text from buildShareText follow,
     * and the message goes with middleContainer to EmiFormatUtil.shareScreenshot.
     */
    private void shareResult(Bundle resultData, View sourceView) {
        StringBuilder shareMessage = new StringBuilder();
        // The trailing space keeps the symbol apart from each amount, matching the on-screen text.
        String currencySymbol = EmiFormatUtil.getCurrencySymbol(this) + " ";

        shareMessage.append("EMI(Monthy): ")
                .append(currencySymbol)
                .append(EmiFormatUtil.formatWithDecimals(resultData.getFloat("emi"), 2))
                .append("\n");

        shareMessage.append("Total Interest: ")
                .append(currencySymbol)
                .append(EmiFormatUtil.formatWithDecimals(resultData.getFloat("total_int"), 2))
                .append("\n");

        shareMessage.append("Total Amount to Paid: ")
                .append(currencySymbol)
                .append(EmiFormatUtil.formatWithDecimals(resultData.getFloat("total_amnt_paid"), 2));

        shareMessage.append("\n\n")
                .append(buildShareText());

        EmiFormatUtil.shareScreenshot(middleContainer, shareMessage.toString());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAdOnResume = true;
        adType = 4;
        setContentView(R.layout.activity_web_chart);
        shareButton = findViewById(R.id.btnShare);
        editButton = findViewById(R.id.btnEdit);
        totalInterestView = findViewById(R.id.tvTinterestValue);
        loanAmountView = findViewById(R.id.tvLamtValue);
        interestRateView = findViewById(R.id.tvIntRateValue);
        yearsView = findViewById(R.id.tvPeriodYval);
        monthsView = findViewById(R.id.tvPeriodMval);
        emiView = findViewById(R.id.tvEmiValue);
        totalPaidView = findViewById(R.id.tvTpaidAmtValue);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any exception while filling the views is only printed, so views after the failing
            // step keep their layout text, and the button listeners below are still set.
            try {
                String currencySymbol = EmiFormatUtil.getCurrencySymbol(this) + " ";
                Log.d("Values", "in WebActivity" + bundle.getFloat("emi") + "/" + bundle.getFloat("total_int"));
                loanAmountView.setText(currencySymbol + bundle.getString("loan"));
                interestRateView.setText(bundle.getString("etInterest") + " %");
                yearsView.setText(bundle.getString("year") + " Years");
                monthsView.setText(bundle.getString("month") + " Months");
                totalInterestView.setText(currencySymbol + EmiFormatUtil.formatWithDecimals(bundle.getFloat("total_int"), 2));
                totalInterestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                emiView.setText(currencySymbol + EmiFormatUtil.formatWithDecimals(bundle.getFloat("emi"), 2));
                totalPaidView.setText(currencySymbol + bundle.getString("total_amnt_paid"));
                // The displayed total paid comes from the float extra, formatted to two decimals
                // like EMI and interest.
                float totalPaid = bundle.getFloat("total_amnt_paid");
                totalPaidView.setText(currencySymbol + (EmiFormatUtil.formatWithDecimals(totalPaid, 2)));
                Log.d("Country", Locale.getDefault().getCountry());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        editButton.setOnClickListener(view -> onEditClick(view));

        // Captures the bundle read above rather than rereading the intent at click time.
        shareButton.setOnClickListener(view -> shareResult(bundle, view));

        initBannerAds();
    }


}
