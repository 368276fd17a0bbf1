/*
 * Hosts LayoutFragment in a bare FragmentActivity and checks that its view is a FrameLayout added
 * straight into the content area, filling it in both directions.
 */
package com.quanotra.basemodule.k;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** LayoutFragment shows LayoutIds.fragmentLayout (an empty full-size FrameLayout). */
@RunWith(RobolectricTestRunner.class)
public class LayoutFragmentTest {

    @Test
    public void showsFragmentLayout() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutFragment f = new LayoutFragment();
        // commitNow runs the transaction at once, so getView() below already returns the created
        // view.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        FrameLayout view = (FrameLayout) f.getView();
        assertSame(a.findViewById(android.R.id.content), view.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
    }
}
