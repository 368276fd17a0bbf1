/*
 * Sets the network country through Screens for each case and checks the symbol that EmiFormatUtil
 * returns.
 */
package com.ixberel.emicalculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixberel.emicalculator.i.EmiFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The currency symbol follows the network country, by ISO 2 or ISO 3 code. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

    @Test
    public void symbolFollowsNetworkCountry() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Codes match in either letter case and with 2 or 3 letters. A country without a symbol
        // here ("fr") and an empty code both give an empty symbol.
        String[][] cases = {{"in", "₹"}, {"IND", "₹"}, {"gb", "£"}, {"usa", "$"}, {"fr", ""}, {"", ""}};
        for (String[] c : cases) {
            Screens.setCountry(c[0]);
            assertEquals("country " + c[0], c[1], EmiFormatUtil.getCurrencySymbol(ctx));
        }
    }
}
