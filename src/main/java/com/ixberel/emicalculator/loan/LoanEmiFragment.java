/*
 * Computes the EMI for a single loan, saves the result through EmiDatabaseHelper, and opens
 * WebChartActivity with the figures. The amount field has a whole-number check watcher and a
 * formatting watcher that adds comma grouping only once the text is longer than three characters.
 * Calculate validates amount and rate, fills blank tenure parts with "0", computes EMI and total
 * interest through EmiCalculator, then stores an EmiItem before starting the chart screen. Plus,
 * minus and Reset act on the same fields bound in onCreateView.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberel.emicalculator.R;
import com.ixberel.emicalculator.WebChartActivity;
import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.data.EmiItem;
import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.i.EmiFormatUtil;
import com.ixberel.emicalculator.i.RangeInputFilter;
import com.quanotra.basemodule.m.DialogUtils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LoanEmiFragment extends Fragment  {

    /**
     * Bound in onCreateView; every handler and clearFields reads these, so they must not run
     * before it.
     */
    private EditText loanAmount;
    private EditText interest;
    private EditText yearPeriod;
    private EditText monthPeriod;

    // PLUS MINUS  Amount variables
    private TextView plusButton;
    private TextView minusButton;

    private TextView resetButton;
    private Button calculateButton;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_loan_emi_cal, container, false);
        // This sets the soft input mode on the host activity's window, so the hidden-keyboard
        // state covers that whole window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        interest = v.findViewById(R.id.etInterest);
        yearPeriod = v.findViewById(R.id.etYearPeriod);
        monthPeriod = v.findViewById(R.id.etMonthPeriod);
        resetButton = v.findViewById(R.id.btnReset);
        loanAmount = v.findViewById(R.id.etLoanAmt);
        calculateButton = v.findViewById(R.id.btnCalculate);

        minusButton = v.findViewById(R.id.tvMinus);
        plusButton = v.findViewById(R.id.tvPlus);

        // setFilters replaces any layout filters; months get the bounds 1 and 11, years 1 and 99.
        monthPeriod.setFilters(new InputFilter[]{new RangeInputFilter("1", "11")});
        yearPeriod.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});


        // Added before the formatting watcher, so it also sees the comma-grouped text that watcher
        // writes. An empty field is not checked, so clearing it or Reset shows no toast.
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
                    // The BigInteger is built only as a check; text like "12a" throws and the
                    // exception text is shown as a toast.
                    if (s.length() > 0) new BigInteger(s.toString().replace(",", ""));
                } catch (Exception ex) {
                    // amount is not a whole number
                    DialogUtils.showToast(getContext(), ex.toString());
                }
            }
        });


        minusButton.setOnClickListener(this::decreaseAmount);
        plusButton.setOnClickListener(this::increaseAmount);

        // Replaces the filter list with a 150-character cap, commas included.
        loanAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        calculateButton.setOnClickListener(this::calculateEmi);
        loanAmount.addTextChangedListener(new TextWatcher() {

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat formatter;
                // Removed so the setText below does not re-enter this method.
                loanAmount.removeTextChangedListener(this); // remove this Listener

                // Here is the code which format your input while you typing.
                try {
                    String v = s.toString();
                    // Text of three characters or fewer is left alone, which also skips empty
                    // text: "999" stays, "1000" becomes "1,000", and deleting "1,000" down to
                    // "1,00" (four characters) gives "100".
                    if (v.length() > 3) {

                        if (v.contains(",")) {
                            v = v.replaceAll(",", "");
                        }
                        // Anything that is not a plain long, such as more than 19 digits, throws
                        // and is caught below.
                        Long longval = Long.parseLong(v);

                        // Locale.US gives comma grouping, and DecimalFormat uses only the last
                        // interval of the pattern, so groups are three digits.
                        formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                        formatter.applyPattern("#,##,###,###");
                        String formattedString = formatter.format(longval);

                        //setting text after format to EditText
                        loanAmount.setText(formattedString);
                        // setText moves the cursor to the start; it is put back at the end.
                        loanAmount.setSelection(loanAmount.getText().length());
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                // Re-added on every path, including a failed parse.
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
     * A blank amount gets an error; otherwise the grouped text goes to EmiFormatUtil, and writing
     * the result back triggers both watchers again.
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
     * Stops at the first missing required value; only a computation that passes both checks is
     * saved and opens the chart.
     */
    private void calculateEmi(View v) {
        String loanAmt = loanAmount.getText().toString();
        String valInterest = interest.getText().toString();
        String valyear = yearPeriod.getText().toString();
        String valmnth = monthPeriod.getText().toString();

        if (TextUtils.isEmpty(loanAmt)) {
            loanAmount.setError(getString(R.string.txt_total_amt));
            loanAmount.requestFocus();
            return;
        }

        // A lone "." counts as empty, since Float.parseFloat(".") would throw.
        if (TextUtils.isEmpty(valInterest) || ".".equals(valInterest)) {
            interest.setError(getString(R.string.txt_rate));
            interest.requestFocus();
            return;

        }

        // Blank tenure parts default to "0" so parseInt cannot fail; both blank means 0 years and
        // 0 months go to the calculator.
        if (TextUtils.isEmpty(valyear)) {
            valyear = "0";
        }
        if (TextUtils.isEmpty(valmnth)) {
            valmnth = "0";
        }


        // Commas are stripped from the amount only; the rate is parsed as typed.
        float loanAmount = Float.parseFloat(loanAmt.replace(",", ""));
        float userRate = Float.parseFloat(valInterest);
        int userYear = Integer.parseInt(valyear);
        int usermnth = Integer.parseInt(valmnth);

        float EmiAmnt = EmiCalculator.calculateEmi(loanAmount, userRate, userYear, usermnth);
        float tntPayment = EmiCalculator.calculateTotalInterest(loanAmount, userRate, userYear, usermnth);
        // Total paid is principal plus total interest, e.g. 100000 + 12000 = 112000.
        float tntAmnt = loanAmount + tntPayment;


        // The saved item holds amount, rate, EMI, months and years; total interest and total paid
        // are not stored.
        EmiItem curEmi = new EmiItem();
        curEmi.setAmount(loanAmount);
        curEmi.setInterest(userRate);
        curEmi.setEmi(EmiAmnt);
        curEmi.setMonth(usermnth);
        curEmi.setYear(userYear);
        // A new helper is created for each calculation, and saveEmi runs before the chart screen
        // opens.
        EmiDatabaseHelper myDatabase = new EmiDatabaseHelper(getActivity());
        myDatabase.saveEmi(curEmi);


        // Amount, rate and tenure go as strings (amount comma-grouped, blank tenures as "0"), and
        // EMI and totals as floats, under the keys the chart screen reads.
        Intent intent = new Intent(getContext(), WebChartActivity.class);
        intent.putExtra("loan", loanAmt);
        intent.putExtra("etInterest", valInterest);
        intent.putExtra("year", valyear);
        intent.putExtra("month", valmnth);
        intent.putExtra("emi", EmiAmnt);
        intent.putExtra("total_int", tntPayment);
        intent.putExtra("total_amnt_paid", tntAmnt);
        startActivity(intent);
    }

    /**
     * Setting the amount to "" triggers both watchers; the check skips empty text and the
     * formatter skips text of three characters or fewer, so no toast appears.
     */
    public void clearFields() {
        loanAmount.setText("");
        interest.setText("");
        yearPeriod.setText("");
        monthPeriod.setText("");
    }


    /**
     * Reset only delegates to clearFields.
     */
    private void onResetClick(View view) {
        clearFields();
    }

}
