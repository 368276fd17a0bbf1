/*
 * Checks the main activity's four tabs: each click must put the matching fragment in the frame
 * container, and selection must toggle on the clicked tab while the others end unselected.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ixberel.emicalculator.loan.FlatVsRedFragment;
import com.ixberel.emicalculator.loan.HistoryFragment;
import com.ixberel.emicalculator.loan.LoanCompareFragment;
import com.ixberel.emicalculator.loan.LoanEmiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tab click shows its screen; the clicked tab toggles, the other three are cleared. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * TABS and SCREENS are parallel: index t pairs a tab view with the fragment class it must
     * show.
     */
    private static final int[] TABS = {R.id.tvEmiCal, R.id.tvLoanCmprsn, R.id.tvFlatReduce, R.id.tvLast10Cal};
    private static final Class<?>[] SCREENS = {LoanEmiFragment.class, LoanCompareFragment.class,
            FlatVsRedFragment.class, HistoryFragment.class};

    @Test
    public void tabClickShowsItsScreenAndSetsSelection() {
        EmiCalcMainActivity a = Screens.startMain();
        // Tab 0 comes last and is clicked twice, so the second click lands on a tab that is
        // already selected and checks that it toggles off.
        for (int t : new int[]{1, 2, 3, 0, 0}) {
            // Read before the click because the expected state depends on it. Tab 1 starts
            // unselected, so it should become selected.
            boolean wasSelected = a.findViewById(TABS[t]).isSelected();
            Screens.openTab(a, TABS[t]);
            Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            assertTrue(SCREENS[t].isInstance(shown));
            for (int o = 0; o < TABS.length; o++) {
                // Only the clicked tab may be selected, and only if it was not before. For the
                // second click on 0, wasSelected is true, so all four are expected false.
                boolean expected = o == t && !wasSelected;
                assertEquals("tab " + o + " after click on " + t, expected, a.findViewById(TABS[o]).isSelected());
            }
        }
    }
}
