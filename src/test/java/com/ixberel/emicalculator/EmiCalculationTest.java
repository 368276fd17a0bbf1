/*
 * Fills the EMI screen through Screens, presses Calculate and reads two results: the intent the
 * activity started and the rows now in the history database. The second test checks that each
 * empty required field stops the flow with its own error.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.data.EmiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Calculate saves to the history and opens the result with the extras; empty fields err. */
@RunWith(RobolectricTestRunner.class)
public class EmiCalculationTest {

    @Test
    public void calculateSavesAndOpensResult() {
        EmiCalcMainActivity a = Screens.startMain();
        View root = Screens.openTab(a, R.id.tvEmiCal);
        Screens.type(root, R.id.etLoanAmt, "250000");
        Screens.type(root, R.id.etInterest, "9");
        Screens.type(root, R.id.etYearPeriod, "2");
        Screens.type(root, R.id.etMonthPeriod, "6");
        Screens.click(root, R.id.btnCalculate);

        // 2 years and 6 months make 30 monthly payments.
        double emi = Screens.emi(250000, 9, 30);
        Intent i = Screens.nextStarted(a);
        assertEquals(WebChartActivity.class.getName(), i.getComponent().getClassName());
        // The loan extra carries the amount as shown, with grouping commas, while the other fields
        // pass their raw text.
        assertEquals("250,000", i.getStringExtra("loan"));
        assertEquals("9", i.getStringExtra("etInterest"));
        assertEquals("2", i.getStringExtra("year"));
        assertEquals("6", i.getStringExtra("month"));
        // The extras are floats. The totals get a tolerance of 3 because an EMI error of 0.1 over
        // 30 payments adds up to 3.
        assertEquals(emi, i.getFloatExtra("emi", 0), 0.1);
        assertEquals(emi * 30 - 250000, i.getFloatExtra("total_int", 0), 3);
        assertEquals(emi * 30, i.getFloatExtra("total_amnt_paid", 0), 3);

        List<EmiItem> saved = new EmiDatabaseHelper(a).loadRecentEmis();
        EmiItem e = saved.get(0);
        assertEquals(1, saved.size());
        // Amount and interest come back as decimal numbers, printing as 250000.0 and 9.0, while
        // years and months are whole numbers.
        assertEquals("250000.0 9.0 2 6", e.getAmount() + " " + e.getInterest() + " " + e.getYear() + " " + e.getMonth());
        assertEquals(emi, e.getEmi(), 0.1);
    }

    @Test
    public void emptyAmountOrRateShowsItsError() {
        EmiCalcMainActivity a = Screens.startMain();
        View root = Screens.openTab(a, R.id.tvEmiCal);
        Screens.type(root, R.id.etInterest, "9");
        Screens.click(root, R.id.btnCalculate);
        assertEquals("Enter the loan amount", Screens.field(root, R.id.etLoanAmt).getError().toString());

        Screens.type(root, R.id.etLoanAmt, "250000");
        Screens.type(root, R.id.etInterest, "");
        Screens.click(root, R.id.btnCalculate);
        assertEquals("Enter the interest rate", Screens.field(root, R.id.etInterest).getError().toString());

        // Neither failed attempt may start an activity or save anything.
        assertNull(Screens.nextStarted(a));
        assertEquals(0, new EmiDatabaseHelper(a).loadRecentEmis().size());
    }
}
