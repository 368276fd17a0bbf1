package com.ixberel.emicalculator.i;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {

    private int minValue;
    private int maxValue;

    public RangeInputFilter(String min, String max) {
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    /**
     * Inclusive check that accepts the two bounds in either order.
     */
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Appends the new text to the old, ignoring the cursor position. Empty or overflowing
            // text fails to parse, so the edit is rejected.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }
}
