/*
 * Result screen for a two-loan comparison, filled from intent extras. Unlike
 * FlatVsRedResultActivity, interest amounts come from "totalInt1"/"totalInt2" as floats, while
 * "int1"/"int2" are read as strings for the rate labels. Amounts use formatWithDecimals with two
 * places and no truncateZeros, after the currency symbol and a space. The edit and share buttons
 * are wired in code after the extras are applied.
 */
package com.ixberel.emicalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.i.EmiFormatUtil;

public class LoanCmprsnResult extends AppMainActivity {

    private TextView tvEmi1, tvEmi2, tvInterest1, tvInterest2;
    private TextView tvYears1, tvMonths1, tvYears2, tvMonths2;
    private TextView tvInterestValue1, tvInterestValue2, tvTotalInterest;
    private TextView tvTotalEmi, tvLoanAmount;
    private Button shareButton, editButton;

    @Override
    public void onCreate(Bundle pState) {
        // Set before super.onCreate so the base class sees it during creation.
        showAdOnResume = true;
        super.onCreate(pState);
        setContentView(R.layout.activity_loan_cmprsn_result);

        shareButton = findViewById(R.id.btnShare);
        editButton = findViewById(R.id.btnEdit);
        tvEmi1 = findViewById(R.id.tvEmiVal1);
        tvEmi2 = findViewById(R.id.tvEmiVal2);
        tvInterest1 = findViewById(R.id.tvIntVal1);
        tvInterest2 = findViewById(R.id.tvIntVal2);
        tvYears1 = findViewById(R.id.tvYearVal1);
        tvMonths1 = findViewById(R.id.tvMonthVal1);
        tvYears2 = findViewById(R.id.tvYearVal2);
        tvMonths2 = findViewById(R.id.tvMonthVal2);
        tvInterestValue1 = findViewById(R.id.tvintvalue1);
        tvInterestValue2 = findViewById(R.id.tvintvalue2);
        tvTotalInterest = findViewById(R.id.tvTintVal);
        tvTotalEmi = findViewById(R.id.tvTEmiVal);
        tvLoanAmount = findViewById(R.id.tvLAmntValue);
        Bundle extras = getIntent().getExtras();
        // Without extras, the views keep their layout text, but the buttons below are still wired.
        if (extras != null) {
            // An exception is printed; views filled before it keep their values.
            try {
                // A space follows the symbol here, unlike the flat-versus-reducing screen.
                String rupeeSymbole = EmiFormatUtil.getCurrencySymbol(LoanCmprsnResult.this) + " ";
                tvEmi1.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals(extras.getFloat("EMI1"), 2));
                tvEmi2.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals(extras.getFloat("EMI2"), 2));
                tvInterest1.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals
                        (extras.getFloat("totalInt1"), 2));
                tvInterest2.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals
                        (extras.getFloat("totalInt2"), 2));
                tvYears1.setText(extras.getString("Year1") + " Years");
                tvMonths1.setText(extras.getString("Month1") + " Months");
                tvYears2.setText(extras.getString("Year2") + " Years");
                tvMonths2.setText(extras.getString("Month2") + " Months");
                // These keys must hold strings here; a missing key shows "null%".
                tvInterestValue1.setText(extras.getString("int1") + "%");
                tvInterestValue2.setText(extras.getString("int2") + "%");
                // The loan amount string is shown as passed, unformatted.
                tvLoanAmount.setText(rupeeSymbole + extras.getString("LoanAmount"));
                tvTotalEmi.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals
                        (extras.getFloat("cmprEmi"), 2));
                // The difference of the same two totals shown above, so the displayed figures
                // agree.
                float infterest = EmiCalculator.absoluteDifference(extras.getFloat("totalInt1"),
                        extras.getFloat("totalInt2"));
                tvTotalInterest.setText(rupeeSymbole + EmiFormatUtil.formatWithDecimals(infterest, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Wired outside the try block, so the buttons work even if filling the views failed.
        editButton.setOnClickListener(this::goBack);
        shareButton.setOnClickListener(this::onShareClicked);
        loadAds();
    }

    private void goBack(View v) {
        // Goes through the normal back handling rather than calling finish directly.
        onBackPressed();
    }

    private void shareResult() {
        EmiFormatUtil.shareScreenshot(middleContainer, buildShareText());
    }

    private void onShareClicked(View v) {
        // Click callbacks already run on the UI thread, where runOnUiThread runs the action at
        // once rather than posting it.
        runOnUiThread(this::shareResult);
    }
}
