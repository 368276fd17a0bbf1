/*
 * Result screen for two loans, filled from intent extras. Float extras are formatted to two
 * decimals, passed through truncateZeros and prefixed with the currency symbol with no space;
 * string extras are shown with "%", " Years" or " Months" appended. The total-interest view shows
 * the difference between the "int1" and "int2" floats. edit closes the screen, and share sends a
 * screenshot of middleContainer with the base class's share text.
 */
package com.ixberel.emicalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.i.EmiFormatUtil;

public class FlatVsRedResultActivity extends AppMainActivity {
    private TextView tvEmi1, tvEmi2, tvInterest1, tvInterest2, tvTotalEmi;
    private TextView tvTotalInterest, tvLoanAmount;
    private TextView tvInterestValue1, tvInterestValue2, tvYears1;
    private TextView tvMonths1, tvYears2, tvMonths2;
    @Override
    public void onCreate(Bundle pState) {
        // Set before super.onCreate so the base class sees it during creation.
        showAdOnResume = true;
        super.onCreate(pState);
        setContentView(R.layout.activity_flate_redu_result);
        tvTotalEmi = findViewById(R.id.tvTEmiVal);
        tvTotalInterest = findViewById(R.id.tvTintVal);
        tvInterest1 = findViewById(R.id.tvIntVal1);
        tvInterest2 = findViewById(R.id.tvIntVal2);
        tvEmi1 = findViewById(R.id.tvEmiVal1);
        tvEmi2 = findViewById(R.id.tvEmiVal2);
        tvInterestValue1 = findViewById(R.id.tvintvalue1);
        tvInterestValue2 = findViewById(R.id.tvintvalue2);
        tvYears1 = findViewById(R.id.tvYearVal1);
        tvMonths1 = findViewById(R.id.tvMonthVal1);
        tvYears2 = findViewById(R.id.tvYearVal2);
        tvMonths2 = findViewById(R.id.tvMonthVal2);
        tvLoanAmount = findViewById(R.id.tvLAmntValue);
        Bundle extras = getIntent().getExtras();

        // Without extras, every view keeps its layout text.
        if (extras != null) {
           // An exception part way through is printed, and the views filled before it keep their
           // values while the rest keep layout text.
           try {
               String rupeeSymbole = "" + EmiFormatUtil.getCurrencySymbol(FlatVsRedResultActivity.this);
               tvEmi1.setText(rupeeSymbole + EmiFormatUtil.truncateZeros(EmiFormatUtil.formatWithDecimals
                       (extras.getFloat("EMI1"), 2)));
               tvEmi2.setText(rupeeSymbole + EmiFormatUtil.truncateZeros(EmiFormatUtil.formatWithDecimals(extras.getFloat("EMI2"), 2)));
               // A missing string key gives null, which the concatenation shows as "null%".
               tvInterestValue1.setText(extras.getString("interest1") + "%");
               tvInterestValue2.setText(extras.getString("interest2") + "%");
               tvYears1.setText(extras.getString("Year1") + " Years");
               tvMonths1.setText(extras.getString("Month1") + " Months");
               tvYears2.setText(extras.getString("Year2") + " Years");
               tvMonths2.setText(extras.getString("Month2") + " Months");
               tvInterest1.setText(rupeeSymbole + EmiFormatUtil.truncateZeros(EmiFormatUtil.formatWithDecimals(extras.getFloat("int1"), 2)));
               tvInterest2.setText(rupeeSymbole + EmiFormatUtil.truncateZeros(EmiFormatUtil.formatWithDecimals(extras.getFloat("int2"), 2)));
               tvTotalEmi.setText(rupeeSymbole + EmiFormatUtil.truncateZeros(EmiFormatUtil.formatWithDecimals(extras.getFloat
                       ("cmprEmi"), 2)));
               // The loan amount is shown exactly as passed, without decimal formatting.
               tvLoanAmount.setText(rupeeSymbole + extras.getString("LoanAmount"));
               // Uses the same "int1"/"int2" floats shown above, so the total matches the two
               // displayed interest amounts.
               float infterest = EmiCalculator.absoluteDifference(extras.getFloat("int1"),
                       extras.getFloat("int2"));
               tvTotalInterest.setText(rupeeSymbole + EmiFormatUtil.truncateZeros
                       (EmiFormatUtil.formatWithDecimals(infterest, 2)));
           }catch (Exception e){
               e.printStackTrace();
           }
        }
        loadAds();
    }
    /**
     * Closing this activity returns to the screen that started it.
     */
    public void edit(View v) {
        finish();
    }
    @Override
    public void share(View pView) {
        // middleContainer and buildShareText come from the base activity.
        EmiFormatUtil.shareScreenshot(middleContainer, buildShareText());
    }
}
