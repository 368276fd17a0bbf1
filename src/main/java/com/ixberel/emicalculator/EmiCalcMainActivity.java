/*
 * Main screen with four tab labels; each tap swaps a new fragment into frame_container and clears
 * the other tabs' selection. Ad, review and resume-ad settings are written to inherited fields
 * before super.onCreate. onStart raises the per-class app-open preference flag before
 * AppMainActivity.onStart reads it, so a fresh start can lead to an app-open ad. The INTERNET
 * permission is checked on every resume.
 */
package com.ixberel.emicalculator;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.i.EmiCalculator;
import com.ixberel.emicalculator.loan.FlatVsRedFragment;
import com.ixberel.emicalculator.loan.HistoryFragment;
import com.ixberel.emicalculator.loan.LoanCompareFragment;
import com.ixberel.emicalculator.loan.LoanEmiFragment;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.updatechecker.UpdateChecker;

import lib.permissions.core.Permission;

public class EmiCalcMainActivity extends AppMainActivity implements View.OnClickListener {

    private TextView emiCalTab, loanCompareTab, flatReduceTab, last10CalTab;
    private EmiDatabaseHelper emiCalcHelper;

    @Override
    public void onCreate(Bundle pState) {
        // Inherited settings are set before super.onCreate so they are in place when the base
        // class's creation code runs.
        this.adsEnabled = true;
        this.reviewThreshold = 5;
        showAdOnResume = false;
        super.onCreate(pState);
        setContentView(R.layout.activity_nav_drawer);
        emiCalTab = findViewById(R.id.tvEmiCal);
        // The EMI tab starts selected to match the LoanEmiFragment placed in the container below.
        emiCalTab.setSelected(true);
        loanCompareTab = findViewById(R.id.tvLoanCmprsn);
        flatReduceTab = findViewById(R.id.tvFlatReduce);
        last10CalTab = findViewById(R.id.tvLast10Cal);
        emiCalcHelper = new EmiDatabaseHelper(EmiCalcMainActivity.this);
        emiCalTab.setOnClickListener(this);
        loanCompareTab.setOnClickListener(this);
        flatReduceTab.setOnClickListener(this);
        last10CalTab.setOnClickListener(this);
        // On layouts where the is_tablet resource is true, all four tabs use 12 pt text instead of
        // the layout's size.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            emiCalTab.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
            last10CalTab.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
            flatReduceTab.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
            loanCompareTab.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
        }

        Fragment fragment = new LoanEmiFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

        // Logs a flat EMI for fixed sample inputs under the tag "TEST FLATINT"; the result is not
        // shown on screen.
        Log.d("TEST FLATINT", "" + EmiCalculator.calculateFlatEmi(150000.0f, 10.0f, 3, 0));
        loadAds();
        UpdateChecker.checkForUpdate(this, getAppName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        checkPermissions(
                new Permission[]{Permission.INTERNET});
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Unknown view ids return early, so the fragment is left unchanged.
        switch (v.getId()) {
            case R.id.tvEmiCal:
                // Toggles rather than sets: tapping the already selected EMI tab deselects it, yet
                // a fresh LoanEmiFragment still replaces the current one.
                v.setSelected(!v.isSelected());
                loanCompareTab.setSelected(false);
                flatReduceTab.setSelected(false);
                last10CalTab.setSelected(false);
                fragment = new LoanEmiFragment();
                break;
            case R.id.tvLoanCmprsn:
                v.setSelected(!v.isSelected());
                emiCalTab.setSelected(false);
                flatReduceTab.setSelected(false);
                last10CalTab.setSelected(false);
                fragment = new LoanCompareFragment();
                break;
            case R.id.tvFlatReduce:
                v.setSelected(!v.isSelected());
                emiCalTab.setSelected(false);
                loanCompareTab.setSelected(false);
                last10CalTab.setSelected(false);
                fragment = new FlatVsRedFragment();
                break;
            case R.id.tvLast10Cal:
                v.setSelected(!v.isSelected());
                emiCalTab.setSelected(false);
                loanCompareTab.setSelected(false);
                flatReduceTab.setSelected(false);
                fragment = new HistoryFragment();
                break;
            default:
                return;
        }

        // Each tap creates a new fragment instance, so the replaced fragment's state is discarded.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment, null);
        ft.commit();
    }

    @Override
    protected void onStart() {
        // Must come before super.onStart, because AppMainActivity.onStart reads this flag; when
        // the activity has not been restarted and is not in the background, it then clears the
        // flag and calls showAdEveryNth(2).
        PrefsHelper.setBoolean(this, "APP_OPEN_" +
                getLocalClassName(), true);
        super.onStart();
    }
}
