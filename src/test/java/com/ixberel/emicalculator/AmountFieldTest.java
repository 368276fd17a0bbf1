/*
 * Runs one shared scenario, check, on each of the three input screens, given the ids of that
 * screen's amount, rate, month and year fields. The scenario covers the amount field's blank
 * error, comma grouping and +/- steps, a decimal amount, the month and year filters, a rate of
 * only ".", and finally Reset.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The amount field, Reset and the month/year range filters on the three input screens; a
 * rate of only "." errs like an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountFieldTest {

    @Test
    public void emiScreen() {
        check(R.id.tvEmiCal, R.id.btnCalculate, R.id.etLoanAmt, new int[]{R.id.etInterest},
                new int[]{R.id.etMonthPeriod}, new int[]{R.id.etYearPeriod});
    }

    @Test
    public void loanCompareScreen() {
        check(R.id.tvLoanCmprsn, R.id.btnCompare, R.id.etCloanAmount, new int[]{R.id.et1Intrst, R.id.et2Intrst},
                new int[]{R.id.etMonth1, R.id.etMonth2}, new int[]{R.id.etYear1, R.id.etYear2});
    }

    @Test
    public void flatVsReducingScreen() {
        check(R.id.tvFlatReduce, R.id.btnCompare, R.id.etLoanAmount, new int[]{R.id.et1IntrstValue, R.id.et2IntrstValue},
                new int[]{R.id.etMonth1, R.id.etMonth2}, new int[]{R.id.etYear1, R.id.etYear2});
    }

    private void check(int tab, int button, int amountId, int[] rates, int[] months, int[] years) {
        View root = Screens.openTab(Screens.startMain(), tab);
        EditText amount = Screens.field(root, amountId);

        // Plus on an empty amount sets the blank error instead of changing the text.
        Screens.click(root, R.id.tvPlus);
        assertEquals("Can't be blank", amount.getError().toString());

        amount.setText("1234567");
        // Typed digits are regrouped with commas: 1234567 shows as 1,234,567.
        assertEquals("1,234,567", amount.getText().toString());
        amount.setText("999");
        Screens.click(root, R.id.tvPlus);
        // 999 plus one step gives 1,000 with its comma, and minus returns to 999 without one.
        assertEquals("1,000", amount.getText().toString());
        Screens.click(root, R.id.tvMinus);
        assertEquals("999", amount.getText().toString());

        amount.setText("12.5");
        Screens.idle();
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        // Typing 12.5 leads to a toast whose text names NumberFormatException; the toast is read
        // after Screens.idle.
        assertTrue(toast, toast.contains("NumberFormatException"));

        for (int id : months) {
            EditText f = Screens.field(root, id);
            f.setText("12");
            // Months stay below 12. "12" is refused outright, and replacing a digit ("5" to "7")
            // is allowed. Appending "2" to "1" is refused, while "1" then "1" gives 11.
            assertEquals("", f.getText().toString());
            f.setText("5");
            f.getText().replace(0, 1, "7"); // the selected value replaced
            assertEquals("7", f.getText().toString());
            f.setText("1");
            f.getText().append("2");
            assertEquals("1", f.getText().toString());
            f.getText().append("1");
            assertEquals("11", f.getText().toString());
        }
        for (int id : years) {
            EditText f = Screens.field(root, id);
            f.setText("0");
            // Years refuse "0" and accept 99, but not a third digit.
            assertEquals("", f.getText().toString());
            f.setText("9");
            f.getText().append("9");
            f.getText().append("9");
            assertEquals("99", f.getText().toString());
        }
        for (int id : rates) Screens.type(root, id, "9");
        int lastRate = rates[rates.length - 1];
        Screens.type(root, lastRate, ".");
        Screens.click(root, button);
        // Only the last rate gets "."; the button must then flag that field.
        assertNotNull(Screens.field(root, lastRate).getError());

        int toasts = ShadowToast.shownToastCount();
        Screens.click(root, R.id.btnReset);
        // Reset must not show a toast, and it must clear every field of all four groups.
        assertEquals(toasts, ShadowToast.shownToastCount());
        for (int[] ids : new int[][]{{amountId}, rates, months, years}) {
            for (int id : ids) assertEquals("", Screens.field(root, id).getText().toString());
        }
    }
}
