/*
 * Saves twelve calculations straight into the database, opens the History tab, and binds each of
 * the first ten adapter rows by hand to read their texts.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.data.EmiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The History tab lists the ten newest saved calculations, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyListsTenNewestFirst() {
        // The "in" country gives amounts the ₹ symbol checked below.
        Screens.setCountry("in");
        EmiCalcMainActivity a = Screens.startMain();
        EmiDatabaseHelper db = new EmiDatabaseHelper(a);
        for (int k = 1; k <= 12; k++) {
            EmiItem e = new EmiItem();
            e.setAmount(10000 * k);
            e.setInterest(k);
            e.setYear(k);
            // k % 12 makes the twelfth entry 0 months.
            e.setMonth(k % 12);
            e.setEmi(100 * k + 0.4f);
            db.saveEmi(e);
        }
        RecyclerView rv = Screens.openTab(a, R.id.tvLast10Cal).findViewById(R.id.rv_transaction);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) rv.getAdapter();
        // Twelve are saved and ten listed: k runs from 12 down to 3, and the two oldest are left
        // out.
        assertEquals(10, adapter.getItemCount());
        for (int pos = 0; pos < 10; pos++) {
            int k = 12 - pos;
            // Rows are created and bound through the adapter directly, without laying out the
            // RecyclerView.
            RecyclerView.ViewHolder vh = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
            adapter.bindViewHolder(vh, pos);
            View row = vh.itemView;
            assertEquals(String.format(Locale.US, "₹%,d", 10000 * k), text(row, R.id.tvAmountValue));
            // Interest may print with or without a trailing .0, for example 12% or 12.0%.
            assertTrue(text(row, R.id.tvInterestValue).matches(k + "(\\.0)?%"));
            assertEquals(k + " Years", text(row, R.id.tvYearValue));
            assertEquals(k % 12 + " Months", text(row, R.id.tvMonthValue));
            // The EMI shows as a whole amount: for k = 12, 1200.4 appears as ₹1,200.
            assertEquals(String.format(Locale.US, "₹%,d", 100 * k), text(row, R.id.tvMonthEMIValue));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
