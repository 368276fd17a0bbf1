/*
 * Compares two loan plans on one principal: plan one's EMI comes from
 * EmiCalculator.calculateFlatEmi and plan two's from calculateEmi, each with its own rate and
 * tenure. onCreateView inflates the layout, binds the inputs and sets input filters. It also wires
 * the plus, minus, compare and reset controls and two watchers on the amount field. One watcher
 * toasts when the amount is not a whole number; the other regroups it with commas, detaching
 * itself while it rewrites the text. Compare validates, parses and computes, then opens
 * FlatVsRedResultActivity with the typed strings and the computed floats as extras.
 */
package com.ixberel.emicalculator.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberel.emicalculator.FlatVsRedResultActivity;
import com.ixberel.emicalculator.R;
import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.i.EmiFormatUtil;
import com.ixberel.emicalculator.i.RangeInputFilter;
import com.quanotra.basemodule.m.DialogUtils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Fragment Class - > FlatVsRedFragment compare Flat vs reduce interest rate
 */
public class FlatVsRedFragment extends Fragment {

    private TextView minusView;
    private TextView plusView;
    private EditText loanAmountInput;
    private EditText interestOneInput;
    private EditText interestTwoInput;
    private EditText yearOneInput;
    private EditText monthOneInput;
    private EditText yearTwoInput;
    private EditText monthTwoInput;
    private TextView resetView;
    private Button compareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_flat_vs_redu, container, false);

        minusView = mView.findViewById(R.id.tvMinus);
        plusView = mView.findViewById(R.id.tvPlus);
        loanAmountInput = mView.findViewById(R.id.etLoanAmount);
        interestOneInput = mView.findViewById(R.id.et1IntrstValue);
        interestTwoInput = mView.findViewById(R.id.et2IntrstValue);
        yearOneInput = mView.findViewById(R.id.etYear1);
        monthOneInput = mView.findViewById(R.id.etMonth1);
        yearTwoInput = mView.findViewById(R.id.etYear2);
        monthTwoInput = mView.findViewById(R.id.etMonth2);
        resetView = mView.findViewById(R.id.btnReset);
        compareButton = mView.findViewById(R.id.btnCompare);



        // Month fields get RangeInputFilter bounds of 1 and 11, and year fields 1 and 99; a field
        // left empty is treated as 0 on compare.
        monthOneInput.setFilters(new InputFilter[]{new RangeInputFilter("1", "11")});
        yearOneInput.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});
        monthTwoInput.setFilters(new InputFilter[]{new RangeInputFilter("1", "11")});
        yearTwoInput.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});
        // An empty amount only gets an error. Otherwise the current text, commas included, goes to
        // decrementAmount, and setText then fires both amount watchers, so the result is checked
        // and regrouped.
        minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //validate Amount
                if (TextUtils.isEmpty(loanAmountInput.getText().toString())) {
                    loanAmountInput.setError("Can't be blank");
                    return;
                }
                loanAmountInput.setText(EmiFormatUtil.decrementAmount(loanAmountInput.getText().toString()));
            }
        });
        // Same as minus, through incrementAmount.
        plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //validate Amount
                if (TextUtils.isEmpty(loanAmountInput.getText().toString())) {
                    loanAmountInput.setError("Can't be blank");
                    return;
                }
                loanAmountInput.setText(EmiFormatUtil.incrementAmount(loanAmountInput.getText().toString()));
            }
        });

        // Checks on every change that the amount without commas parses as a whole number, and
        // toasts the exception text if not. Empty text is not checked, so clearing the field or
        // pressing reset shows no toast.
        loanAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // show a toast when the input is not a whole number
                try {
                    if (s.length() > 0) new BigInteger(s.toString().replace(",", ""));
                } catch (Exception e) {
                    DialogUtils.showToast(getActivity(), e.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setFilters replaces the field's whole filter array, so this 150-character cap becomes
        // the only filter on the amount field, replacing any length limit from the layout.
        loanAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These raw strings, commas and all, are what is sent as extras; only the parsed
                // copies below drop the commas.
                String loanAmount = loanAmountInput.getText().toString();
                String interestOneRate = interestOneInput.getText().toString();
                String interestTwoRate = interestTwoInput.getText().toString();
                String yearOne = yearOneInput.getText().toString();
                String monthOne = monthOneInput.getText().toString();
                String yearTwo = yearTwoInput.getText().toString();
                String monthTwo = monthTwoInput.getText().toString();


                // The amount and both rates are required; a rate of only a decimal point counts as
                // empty. Only the first empty one gets the error and the focus.
                if (TextUtils.isEmpty(loanAmount)) {
                    // Each error text comes from a string resource, and the focus moves to that
                    // field so the user lands on it.
                    loanAmountInput.setError(getString(R.string.txt_total_amt));
                    loanAmountInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(interestOneRate) || ".".equals(interestOneRate)) {
                    interestOneInput.setError(getString(R.string.et_interest_one));
                    interestOneInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(interestTwoRate) || ".".equals(interestTwoRate)) {
                    interestTwoInput.setError(getString(R.string.et_interest_two));
                    interestTwoInput.requestFocus();
                    return;
                }
                // Empty tenure parts default to "0", and that "0" is also sent as the Year or
                // Month extra, so 2 years with no months is sent as "2" and "0".
                if (TextUtils.isEmpty(yearOne)) {
                    yearOne = "0";
                }
                if (TextUtils.isEmpty(monthOne)) {
                    monthOne = "0";
                }
                if (TextUtils.isEmpty(yearTwo)) {
                    yearTwo = "0";
                }
                if (TextUtils.isEmpty(monthTwo)) {
                    monthTwo = "0";
                }

                // Commas are stripped before parsing, so "1,50,000" becomes 150000.0.
                float loan_amount = Float.parseFloat(loanAmount.replace(",", ""));
                float interest_one_rate = Float.parseFloat(interestOneRate.replace(",", ""));
                float interest_two_rate = Float.parseFloat(interestTwoRate.replace(",", ""));
                int year_one = Integer.parseInt(yearOne.replace(",", ""));
                int month_one = Integer.parseInt(monthOne.replace(",", ""));
                int year_two = Integer.parseInt(yearTwo.replace(",", ""));
                int month_two = Integer.parseInt(monthTwo.replace(",", ""));

                // Plan one goes through calculateFlatEmi and plan two through calculateEmi. Each
                // plan's total interest is its EMI over the tenure, less the principal.
                float mnthly_emi1 = EmiCalculator.calculateFlatEmi(loan_amount, interest_one_rate, year_one, month_one);
                float mnthly_emi2 = EmiCalculator.calculateEmi(loan_amount, interest_two_rate, year_two, month_two);
                // Total months is years times 12 plus months. With a principal of 15000, an EMI of
                // 1000 and a tenure of 1 year 6 months, 1000 × 18 − 15000 gives 3000.
                float total_int_one = mnthly_emi1 * (year_one * 12 + month_one) - loan_amount;
                // Plan two's total interest comes from calculateTotalInterest with the same inputs
                // as its EMI, rather than from the EMI computed above.
                float total_int_two = EmiCalculator.calculateTotalInterest(loan_amount, interest_two_rate, year_two, month_two);
                // The value from absoluteDifference of the two EMIs is sent as cmprEmi.
                float emi_Differ = EmiCalculator.absoluteDifference(mnthly_emi1, mnthly_emi2);

                Intent comparePlan = new Intent(getActivity(), FlatVsRedResultActivity.class);

                // The receiving screen has to read these keys with the same types: inputs go as
                // Strings, computed figures as floats.
                comparePlan.putExtra("LoanAmount", loanAmount);
                comparePlan.putExtra("EMI1", mnthly_emi1);
                comparePlan.putExtra("EMI2", mnthly_emi2);
                comparePlan.putExtra("interest1", interestOneRate);
                comparePlan.putExtra("interest2", interestTwoRate);
                comparePlan.putExtra("Year1", yearOne);
                comparePlan.putExtra("Month1", monthOne);
                comparePlan.putExtra("Year2", yearTwo);
                comparePlan.putExtra("Month2", monthTwo);
                comparePlan.putExtra("int1", total_int_one);
                comparePlan.putExtra("int2", total_int_two);
                comparePlan.putExtra("cmprEmi", emi_Differ);

                startActivity(comparePlan);
            }
        });


        // Regroups the amount on each change. It removes itself before setText because its own
        // edit would otherwise call afterTextChanged again without end. The earlier watcher stays
        // attached and checks the regrouped text.
        loanAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loanAmountInput.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();
                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Empty text, a decimal point, or more digits than a long holds will throw
                    // here. The text is then left as typed and only the stack trace is printed;
                    // clearing the field on reset, for example, ends up in this branch.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // DecimalFormat uses only the interval after the last grouping separator, so
                    // this pattern groups every three digits: 1234567 becomes "1,234,567".
                    formatter.applyPattern("#,##,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    loanAmountInput.setText(formattedString);
                    // setText resets the cursor, so it is placed at the end for continued typing.
                    loanAmountInput.setSelection(loanAmountInput.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // Reattached outside the try so that a parse failure does not leave the field
                // without this watcher.
                loanAmountInput.addTextChangedListener(this);
            }
        });


        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the amount also fires both watchers; the empty text shows no toast.
                loanAmountInput.setText("");
                interestOneInput.setText("");
                interestTwoInput.setText("");
                // Empty tenure fields mean 0 on the next compare.
                yearOneInput.setText("");
                monthOneInput.setText("");
                yearTwoInput.setText("");
                monthTwoInput.setText("");

            }
        });

        return mView;
    }
}
