/*
 * Abstract ad activity that adds nothing to StartAppAdsActivity; its onCreate only calls through.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;

public abstract class SammatoAdsActivity extends StartAppAdsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
