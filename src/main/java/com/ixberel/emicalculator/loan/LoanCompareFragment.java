/*
 * Compares two loans that share one principal but each have their own rate and tenure, and opens
 * LoanCmprsnResult with the figures for both. The amount field carries two watchers, added in
 * order: the first shows a toast when the comma-free text is not a whole number, and the second
 * rewrites the text with comma grouping after each edit. Plus and minus hand the current amount
 * text to EmiFormatUtil and write back its result. Compare validates the fields in order, parses
 * them, computes each loan's EMI and total interest with EmiCalculator, and puts raw strings and
 * computed floats into the intent. Every view field is bound in onCreateView, so no listener or
 * clearFields call may run before it.
 */
package com.ixberel.emicalculator.loan;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixberel.emicalculator.LoanCmprsnResult;
import com.ixberel.emicalculator.R;
import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.i.EmiFormatUtil;
import com.ixberel.emicalculator.i.RangeInputFilter;
import com.quanotra.basemodule.m.DialogUtils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LoanCompareFragment extends Fragment {
    // PLUS MINUS  Amount variables
    private TextView plusButton;
    private TextView minusButton;
    private TextView resetButton;
    private Button compareButton;
    /**
     * Holds comma-grouped text once the formatting watcher has run, so every parse of it strips
     * commas first.
     */
    private EditText loanAmount;
    /**
     * The fields ending in 1 describe the first loan and those ending in 2 the second; both loans
     * use loanAmount.
     */
    private EditText interest1;
    private EditText interest2;
    private EditText year1;
    private EditText month1;
    private EditText year2;
    private EditText month2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the container
        // attaches it.
        View v = inflater.inflate(R.layout.fragment_loan_cmprsn, container, false);

        minusButton = v.findViewById(R.id.tvMinus);
        plusButton = v.findViewById(R.id.tvPlus);
        loanAmount = v.findViewById(R.id.etCloanAmount);
        interest1 = v.findViewById(R.id.et1Intrst);
        interest2 = v.findViewById(R.id.et2Intrst);
        year1 = v.findViewById(R.id.etYear1);
        month1 = v.findViewById(R.id.etMonth1);
        year2 = v.findViewById(R.id.etYear2);
        month2 = v.findViewById(R.id.etMonth2);
        resetButton = v.findViewById(R.id.btnReset);

        // setFilters replaces any filters from the layout; months get the bounds 1 and 11, years 1
        // and 99.
        month1.setFilters(new InputFilter[]{new RangeInputFilter("1", "11")});
        year1.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});
        month2.setFilters(new InputFilter[]{new RangeInputFilter("1", "11")});
        year2.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});
        compareButton = v.findViewById(R.id.btnCompare);

        minusButton.setOnClickListener(this::decreaseAmount);
        plusButton.setOnClickListener(this::increaseAmount);

        // Added before the formatting watcher. It therefore also runs when that watcher rewrites
        // the text with commas, which is why commas are stripped before parsing. A cleared field
        // is not checked, so deleting every digit or Reset shows no toast.
        loanAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // The BigInteger is built only as a check and then discarded; "12a" or "1.5"
                    // throws, and the toast shows the exception text.
                    if (s.length() > 0) new BigInteger(s.toString().replace(",", ""));
                } catch (Exception ex) {
                    // amount is not a whole number
                    DialogUtils.showToast(getContext(), ex.toString());

                }
            }
        });
        // This replaces the field's filter list with a 150-character cap, commas included; an
        // amount longer than 19 digits fails parseLong in the formatting watcher and is left
        // unformatted.
        loanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        compareButton.setOnClickListener(this::compareLoans);

        loanAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat formatter;
                // Without removing itself, the setText below would call afterTextChanged again and
                // recurse.
                loanAmount.removeTextChangedListener(this); // remove this Listener

                // Here is the code which format your input while you typing.
                try {
                    String v = s.toString();
                    // Commas from the previous formatting pass are removed so parseLong sees bare
                    // digits, e.g. "12,345" becomes "12345".
                    if (v.contains(",")) {
                        v = v.replaceAll(",", "");
                    }
                    // Empty text throws NumberFormatException here, so a cleared field is left
                    // empty rather than turned into "0".
                    Long longval = Long.parseLong(v);

                    // With Locale.US the grouping character is a comma; DecimalFormat uses only
                    // the last grouping interval of the pattern, so groups are three digits:
                    // 1234567 becomes "1,234,567".
                    formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,##,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    loanAmount.setText(formattedString);
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // continued typing.
                    loanAmount.setSelection(loanAmount.getText().length());
                } catch (NumberFormatException nfe) {
                    // Unparseable text stays as typed; the first watcher has already shown the
                    // toast for it.
                    nfe.printStackTrace();
                }

                // Re-added even after a failed parse, so formatting resumes on the next edit.
                loanAmount.addTextChangedListener(this); // re-add this listener
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        resetButton.setOnClickListener(this::onResetClick);
        return v;

    }

    /**
     * A blank field gets an error instead of a call to EmiFormatUtil; otherwise the comma-grouped
     * text goes in as is, and the setText triggers both watchers, so the new amount is checked and
     * regrouped.
     */
    private void decreaseAmount(View v) {
        if (TextUtils.isEmpty(loanAmount.getText().toString()))
            loanAmount.setError("Can't be blank");
        else
            loanAmount.setText(EmiFormatUtil.decrementAmount(loanAmount.getText().toString()));
    }


    private void increaseAmount(View v) {
        if (TextUtils.isEmpty(loanAmount.getText().toString()))
            loanAmount.setError("Can't be blank");
        else
            loanAmount.setText(EmiFormatUtil.incrementAmount(loanAmount.getText().toString()));
    }

    /**
     * Reads all seven fields as strings before any check, so the values sent to the result screen
     * are exactly what was on screen.
     */
    private void compareLoans(View v) {
        String loanAmt = loanAmount.getText().toString();
        String valInterest1 = interest1.getText().toString();
        String valInterest2 = interest2.getText().toString();
        String valyear1 = year1.getText().toString();
        String valmnth1 = month1.getText().toString();
        String valyear2 = year2.getText().toString();
        String valmnth2 = month2.getText().toString();

        // Checks run in field order. The first empty one gets the error and focus, and the method
        // returns, so only one error shows at a time. A rate of only a decimal point counts as
        // empty.
        if (TextUtils.isEmpty(loanAmt)) {
            loanAmount.setError(getString(R.string.txt_total_amt));
            loanAmount.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(valInterest1) || ".".equals(valInterest1)) {
            interest1.setError(getString(R.string.et_interest_one));
            interest1.requestFocus();
            return;

        }
        if (TextUtils.isEmpty(valInterest2) || ".".equals(valInterest2)) {
            interest2.setError(getString(R.string.et_interest_two));
            interest2.requestFocus();
            return;

        }


        // Blank tenure parts become "0" so parseInt cannot fail on them; year "5" with a blank
        // month gives 5 years and 0 months.
        if (TextUtils.isEmpty(valyear1)) {
            valyear1 = "0";
        }
        if (TextUtils.isEmpty(valmnth1)) {
            valmnth1 = "0";
        }

        if (TextUtils.isEmpty(valyear2)) {
            valyear2 = "0";
        }
        if (TextUtils.isEmpty(valmnth2)) {
            valmnth2 = "0";
        }

        // Commas are stripped from every value before parsing; "100,000" parses to 100000.0f.
        float loanAmount = Float.parseFloat(loanAmt.replace(",", ""));
        float userRate1 = Float.parseFloat(valInterest1.replace(",", ""));
        float useRate2 = Float.parseFloat(valInterest2.replace(",", ""));
        int userYear1 = Integer.parseInt(valyear1.replace(",", ""));
        int usermnth1 = Integer.parseInt(valmnth1.replace(",", ""));
        int userYear2 = Integer.parseInt(valyear2.replace(",", ""));
        int usermnth2 = Integer.parseInt(valmnth2.replace(",", ""));
        // Both loans use the same principal with their own rate, years and months.
        float EmiAmnt1 = EmiCalculator.calculateEmi(loanAmount, userRate1, userYear1, usermnth1);
        float EmiAmnt2 = EmiCalculator.calculateEmi(loanAmount, useRate2, userYear2, usermnth2);
        float tntPayment1 = EmiCalculator.calculateTotalInterest(loanAmount, userRate1, userYear1, usermnth1);
        float tntPayment2 = EmiCalculator.calculateTotalInterest(loanAmount, useRate2, userYear2, usermnth2);
        // The rate gap and EMI gap come from the already parsed floats and are sent as cmprInt and
        // cmprEmi.
        float difINT = EmiCalculator.absoluteDifference(userRate1, useRate2);
        float differAmntEmi = EmiCalculator.absoluteDifference(EmiAmnt1, EmiAmnt2);


        // Amount, tenures and rates go as strings (the amount still comma-grouped, blank tenures
        // as "0") and computed values as floats; the receiving screen reads them by these keys.
        Intent intent = new Intent(getContext(), LoanCmprsnResult.class);

        intent.putExtra("LoanAmount", loanAmt);
        intent.putExtra("EMI1", EmiAmnt1);
        intent.putExtra("EMI2", EmiAmnt2);
        intent.putExtra("totalInt1", tntPayment1);
        intent.putExtra("totalInt2", tntPayment2);
        intent.putExtra("Year1", valyear1);
        intent.putExtra("Month1", valmnth1);
        intent.putExtra("Year2", valyear2);
        intent.putExtra("Month2", valmnth2);
        intent.putExtra("int1", valInterest1);
        intent.putExtra("int2", valInterest2);
        intent.putExtra("cmprInt", difINT);
        intent.putExtra("cmprEmi", differAmntEmi);
        startActivity(intent);
    }


    /**
     * Setting the amount to "" fires its watchers; the empty text shows no not-a-whole-number
     * toast.
     */
    public void clearFields() {
        loanAmount.setText("");
        interest1.setText("");
        interest2.setText("");
        interest1.setText("");
        // Blank tenure fields are later read as "0" by compareLoans.
        year1.setText("");
        month1.setText("");
        year2.setText("");
        month2.setText("");
    }


    /**
     * Reset only delegates to clearFields, which can also be called from outside the fragment.
     */
    private void onResetClick(View view) {
        clearFields();
    }

}
