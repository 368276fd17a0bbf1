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
            // The typed text replaces dest's dstart..dend. A deletion (no typed text) is checked
            // against the old text, so it always goes through. Empty or overflowing text fails to
            // parse, so the edit is rejected.
            String text = dest.toString();
            if (end > start) {
                text = text.substring(0, dstart) + source.subSequence(start, end) + text.substring(dend);
            }
            int input = Integer.parseInt(text);
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }
}
