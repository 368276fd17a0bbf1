/*
 * Application subclass that gives the base application its app-open ad unit id from string
 * resources.
 */
package com.ixberel.emicalculator;

import com.quanotra.basemodule.BaseApplication;

public class EmiCalcApplication extends BaseApplication {
    @Override
    public String getAppKey() {
        return getString(R.string.admob_app_open);
    }
}
