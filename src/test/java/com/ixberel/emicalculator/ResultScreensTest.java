/*
 * Each test fills one input tab through result, which presses the tab's button, checks that the
 * started intent names the expected result activity, and builds that activity from the intent. The
 * figures on screen are compared with amounts worked out by Screens.emi. shareThenEdit checks the
 * chooser that Share starts and that Edit finishes the screen.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** Jobs 4-6: the result screens show the figures, Share sends a chooser, Edit closes. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    private EmiCalcMainActivity main;

    @Before
    public void start() throws Exception {
        // FileProvider keeps its roots per process; each test here has a storage folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Screens.setCountry("in");
        main = Screens.startMain();
    }

    /** Types (id, value) pairs on the tab, clicks the button, starts the activity it asked for. */
    private <T extends Activity> T result(Class<T> type, int tab, int button, Object... idsAndValues) {
        View root = Screens.openTab(main, tab);
        // Arguments alternate between id and text; an odd count or a swapped pair throws.
        for (int k = 0; k < idsAndValues.length; k += 2) {
            Screens.type(root, (Integer) idsAndValues[k], (String) idsAndValues[k + 1]);
        }
        Screens.click(root, button);
        Intent i = Screens.nextStarted(main);
        assertEquals(type.getName(), i.getComponent().getClassName());
        // Building with the captured intent hands its extras to the result activity.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Share starts a chooser over ACTION_SEND with the text and a screenshot; Edit closes. */
    private static void shareThenEdit(Activity a, View share, View edit, String textPart) {
        share.performClick();
        Intent chooser = Screens.nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = String.valueOf(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains(textPart));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot must be served from the app's FileProvider under
        // screenshots/scr_shot.png.
        assertEquals("content://com.ixberel.emicalculator.fileprovider/screenshots/scr_shot.png", image.toString());
        // Without the read grant the receiving app could not open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(a.isFinishing());
        edit.performClick();
        // Share left the screen open; only Edit finishes it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emiResultShowsFiguresSharesAndEdits() {
        WebChartActivity r = result(WebChartActivity.class, R.id.tvEmiCal, R.id.btnCalculate,
                R.id.etLoanAmt, "100000", R.id.etInterest, "10", R.id.etYearPeriod, "1");
        // One year with no months is 12 payments.
        double emi = Screens.emi(100000, 10, 12);
        assertEquals("₹ 100,000", Screens.text(r, R.id.tvLamtValue));
        assertEquals("10 %", Screens.text(r, R.id.tvIntRateValue));
        assertTrue(Screens.text(r, R.id.tvPeriodYval).matches("1 ?Years"));
        // The month field was left empty and shows as 0.
        assertEquals("0 Months", Screens.text(r, R.id.tvPeriodMval));
        assertEquals(emi, Screens.amount(r, R.id.tvEmiValue, "₹ "), 0.1);
        assertEquals(emi * 12 - 100000, Screens.amount(r, R.id.tvTinterestValue, "₹ "), 1);
        assertEquals(emi * 12, Screens.amount(r, R.id.tvTpaidAmtValue, "₹ "), 1);

        shareThenEdit(r, r.findViewById(R.id.btnShare), r.findViewById(R.id.btnEdit),
                Screens.text(r, R.id.tvEmiValue));
    }

    @Test
    public void loanComparisonShowsBothLoansSharesAndEdits() {
        LoanCmprsnResult r = result(LoanCmprsnResult.class, R.id.tvLoanCmprsn, R.id.btnCompare,
                R.id.etCloanAmount, "200000", R.id.et1Intrst, "9", R.id.etYear1, "2",
                R.id.et2Intrst, "11", R.id.etYear2, "1", R.id.etMonth2, "6");
        // Loan 1 runs 2 years = 24 months with no month set; loan 2 runs 1 year 6 months = 18
        // months.
        double emi1 = Screens.emi(200000, 9, 24), emi2 = Screens.emi(200000, 11, 18);
        double int1 = emi1 * 24 - 200000, int2 = emi2 * 18 - 200000;
        assertEquals("9% 2 Years 0 Months", Screens.text(r, R.id.tvintvalue1) + " "
                + Screens.text(r, R.id.tvYearVal1) + " " + Screens.text(r, R.id.tvMonthVal1));
        assertEquals("₹ 200,000", Screens.text(r, R.id.tvLAmntValue));
        assertEquals("11% 1 Years 6 Months", Screens.text(r, R.id.tvintvalue2) + " "
                + Screens.text(r, R.id.tvYearVal2) + " " + Screens.text(r, R.id.tvMonthVal2));
        assertEquals(emi1, Screens.amount(r, R.id.tvEmiVal1, "₹ "), 0.1);
        assertEquals(emi2, Screens.amount(r, R.id.tvEmiVal2, "₹ "), 0.1);
        assertEquals(int1, Screens.amount(r, R.id.tvIntVal1, "₹ "), 3);
        assertEquals(int2, Screens.amount(r, R.id.tvIntVal2, "₹ "), 3);
        // The last two rows show differences as positive amounts. Their tolerances are looser
        // because each one combines two rounded figures.
        assertEquals(Math.abs(emi1 - emi2), Screens.amount(r, R.id.tvTEmiVal, "₹ "), 0.2);
        assertEquals(Math.abs(int1 - int2), Screens.amount(r, R.id.tvTintVal, "₹ "), 5);

        shareThenEdit(r, r.findViewById(R.id.btnShare), r.findViewById(R.id.btnEdit), r.getString(R.string.app_name));
    }

    @Test
    public void flatVsReducingLayoutButtonsShareAndEdit() {
        FlatVsRedResultActivity r = flatVsReducing();
        View content = r.getWindow().getDecorView();
        // Buttons on this screen are found by their labels.
        shareThenEdit(r, Screens.findByText(content, "Share"), Screens.findByText(content, "Edit"),
                r.getString(R.string.app_name));
    }

    /** Flat plan: 12% of the principal each year (1 year); reducing plan: 10% for 18 months. */
    @Test
    public void flatVsReducingShowsBothPlans() {
        FlatVsRedResultActivity r = flatVsReducing();
        // Flat plan: 12% of 100000 is 12000 interest for the year, so the EMI is 112000 / 12 ≈
        // 9333.33.
        double flatInt = 100000 * 0.12, flatEmi = (100000 + flatInt) / 12;
        double redEmi = Screens.emi(100000, 10, 18), redInt = redEmi * 18 - 100000;
        // This screen prints ₹ without the following space that the other screens use.
        assertEquals(flatEmi, Screens.amount(r, R.id.tvEmiVal1, "₹"), 1);
        assertEquals(redEmi, Screens.amount(r, R.id.tvEmiVal2, "₹"), 1);
        assertEquals(flatInt, Screens.amount(r, R.id.tvIntVal1, "₹"), 1);
        assertEquals(redInt, Screens.amount(r, R.id.tvIntVal2, "₹"), 1);
    }

    private FlatVsRedResultActivity flatVsReducing() {
        // Plan 1 runs 1 year at 12%, plan 2 runs 1 year 6 months at 10%; both use the same loan
        // amount.
        return result(FlatVsRedResultActivity.class, R.id.tvFlatReduce, R.id.btnCompare,
                R.id.etLoanAmount, "100000", R.id.et1IntrstValue, "12", R.id.etYear1, "1",
                R.id.et2IntrstValue, "10", R.id.etYear2, "1", R.id.etMonth2, "6");
    }
}
