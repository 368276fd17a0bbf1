/*
 * Exercises the calculation and input rules below the screens without starting any activity. It
 * covers EmiCalculator's reducing, flat and total-interest figures, EmiFormatUtil's grouping and
 * stepping of amount strings, RangeInputFilter's accept or reject decision, and
 * EmiDatabaseHelper's recent-history query. Each expected value is computed independently in the
 * test or written out literally.
 */
package com.ixberel.emicalculator.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.data.EmiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules under the screens: EMI maths, formatting, the range filter, the history's ten newest. */
@RunWith(RobolectricTestRunner.class)
public class EmiRulesTest {

    /** Standard EMI P*r*(1+r)^n/((1+r)^n-1), r monthly. To the paisa. */
    @Test
    public void reducingEmiMatchesStandardFormula() {
        // Each row is principal, annual rate in percent, years, months; the last row checks a very
        // low rate.
        float[][] cases = {{100000, 10, 1, 0}, {250000, 9, 2, 6}, {5000000, 7.5f, 30, 0},
                {100000, 0.5f, 1, 0}};
        StringBuilder wrong = new StringBuilder();
        for (float[] c : cases) {
            // Tenure in months, e.g. 2 years 6 months gives 30.
            int n = (int) c[2] * 12 + (int) c[3];
            double r = c[1] / 1200.0, q = Math.pow(1 + r, n);
            double expected = c[0] * r * q / (q - 1);
            float actual = EmiCalculator.calculateEmi(c[0], c[1], (int) c[2], (int) c[3]);
            // Written as a negated comparison so a NaN result also counts as wrong.
            if (!(Math.abs(actual - expected) < 0.005)) {
                wrong.append(String.format(" %.0f/%s%%/%dm: %s not %.4f;", c[0], c[1], n, actual, expected));
            }
        }
        // Mismatches are collected first so one failure reports every bad case at once.
        assertTrue("EMI off:" + wrong, wrong.length() == 0);
    }

    /** Flat rate: interest on the full principal for the whole tenure, months included. */
    @Test
    public void flatEmiChargesInterestForWholeTenure() {
        // 150000 at 10 % for 3 years is 45000 interest, repaid over 36 instalments.
        assertEquals((150000 + 45000) / 36.0, EmiCalculator.calculateFlatEmi(150000, 10, 3, 0), 0.005);
        // 1 year 6 months is 1.5 years: 12 % of 100000 × 1.5 = 18000, over 18 instalments.
        assertEquals((100000 + 18000) / 18.0, EmiCalculator.calculateFlatEmi(100000, 12, 1, 6), 0.005);
        // With 0 years and 6 months: 10 % of 60000 × 0.5 = 3000, over 6 instalments.
        assertEquals((60000 + 3000) / 6.0, EmiCalculator.calculateFlatEmi(60000, 10, 0, 6), 0.005);
    }

    @Test
    public void totalInterestAndDifference() {
        double r = 10 / 1200.0, q = Math.pow(1 + r, 18);
        // Total interest is instalment × 18 − principal. The 0.5 tolerance allows for the float
        // instalment being multiplied by the tenure.
        assertEquals(100000 * r * q / (q - 1) * 18 - 100000, EmiCalculator.calculateTotalInterest(100000, 10, 1, 6), 0.5);
        assertEquals(2f, EmiCalculator.absoluteDifference(5f, 3f), 0);
        // The result is the same whichever argument is larger, and signs are ignored.
        assertEquals(3.5f, EmiCalculator.absoluteDifference(-1f, 2.5f), 0);
    }

    @Test
    public void formattingHelpers() {
        // Trailing zeros are dropped ("1,234.5"), and 8791.5887 rounds to two places.
        assertEquals("1,234.5", EmiFormatUtil.formatWithDecimals(1234.5, 2));
        assertEquals("8,791.59", EmiFormatUtil.formatWithDecimals(8791.5887, 2));
        assertEquals("1,234,567", EmiFormatUtil.truncateZeros("1234567"));
        assertEquals("1,234,567", EmiFormatUtil.truncateZeros("1,234,567"));
        // Already-grouped input is accepted. An over-long number is cut and marked with "...", and
        // non-numeric input gives "∞".
        assertEquals("1,000,000,000,0...", EmiFormatUtil.truncateZeros("1000000000000000000"));
        assertEquals("∞", EmiFormatUtil.truncateZeros("abc"));
        assertEquals("250,000", EmiFormatUtil.formatWholeNumber("250000.0"));
        // Scientific notation such as "1.0E7" is read as a whole number.
        assertEquals("10,000,000", EmiFormatUtil.formatWholeNumber("1.0E7"));
        assertEquals("1,000", EmiFormatUtil.incrementAmount("999"));
        assertEquals("999", EmiFormatUtil.decrementAmount("1,000"));
        assertEquals("1,234,568", EmiFormatUtil.adjustAmount("1,234,567", true));
        // Stepping keeps grouping and carries across group boundaries. The last case is beyond the
        // long range, so the step is expected to be exact there too.
        assertEquals("100,000,000,000,000,000,000", EmiFormatUtil.incrementAmount("99,999,999,999,999,999,999"));
        assertEquals("1234567", EmiFormatUtil.stripCommas("1,234,567"));
    }

    @Test
    public void rangeFilterAcceptsOnlyNumbersInRange() {
        // Following Android's InputFilter contract, null accepts the typed text and "" rejects it;
        // each check types one string after the current text.
        RangeInputFilter months = new RangeInputFilter("1", "11");
        RangeInputFilter reversed = new RangeInputFilter("99", "1");
        assertNull(filter(months, "", "5"));
        assertNull(filter(months, "1", "1"));
        // "1" then "2" makes 12, above 11, so it is rejected; "0" is below 1, and "a" is not a
        // number.
        assertEquals("", filter(months, "1", "2"));
        assertEquals("", filter(months, "", "0"));
        assertEquals("", filter(months, "", "a"));
        // Bounds given high-first still act as the range 1..99, while "99" then "9" makes 999 and
        // is rejected.
        assertNull(filter(reversed, "9", "9"));
        assertNull(filter(reversed, "", "1"));
        assertEquals("", filter(reversed, "99", "9"));
    }

    private static CharSequence filter(RangeInputFilter f, String dest, String typed) {
        // Simulates typing at the end: the insertion point is dstart = dend = the current length.
        return f.filter(typed, 0, typed.length(), new SpannableStringBuilder(dest), dest.length(), dest.length());
    }

    @Test
    public void historyKeepsTenNewestFirst() {
        // A fresh application is used each test, so the history starts empty.
        EmiDatabaseHelper db = new EmiDatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, db.loadRecentEmis().size());
        for (int k = 1; k <= 12; k++) {
            EmiItem e = new EmiItem();
            e.setAmount(1000 * k);
            e.setEmi(k + 0.25f);
            assertTrue(db.saveEmi(e));
        }
        List<EmiItem> recent = db.loadRecentEmis();
        // Of 12 saves only 10 come back, newest first: amounts 12000 down to 3000 and instalments
        // 12.25 down to 3.25.
        assertEquals(10, recent.size());
        for (int pos = 0; pos < 10; pos++) {
            assertEquals(1000f * (12 - pos), recent.get(pos).getAmount(), 0);
            assertEquals(12 - pos + 0.25f, recent.get(pos).getEmi(), 0);
        }
    }
}
