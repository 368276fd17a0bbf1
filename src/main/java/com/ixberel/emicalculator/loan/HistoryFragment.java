/*
 * Lists recent saved EMI calculations: onCreateView loads at most the ten newest rows through
 * EmiDatabaseHelper and shows them with EmiAdapter in a vertical RecyclerView. The query runs on
 * the calling thread each time the view is created, and nothing here reloads it. Rows saved while
 * the list is visible therefore appear only after the view is rebuilt.
 */
package com.ixberel.emicalculator.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.emicalculator.R;
import com.ixberel.emicalculator.adapter.EmiAdapter;
import com.ixberel.emicalculator.data.EmiDatabaseHelper;
import com.ixberel.emicalculator.data.EmiItem;

import java.util.ArrayList;

/**
 * Fragment Class -> HistoryFragment shows the recent emi calculations saved in the app
 */
public class HistoryFragment extends Fragment {

    private ListView emiListView;
    private RecyclerView transactionView;
    private EmiAdapter emiAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_last_cal, container, false);

        emiListView = mView.findViewById(R.id.lv_emi);
        EmiDatabaseHelper db = new EmiDatabaseHelper(getActivity());
        // loadRecentEmis closes the database before returning, so the helper needs no cleanup
        // here; an empty table gives an empty list.
        ArrayList<EmiItem> emiArray = db.loadRecentEmis();

        transactionView = mView.findViewById(R.id.rv_transaction);
        emiAdapter = new EmiAdapter(emiArray);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        transactionView.setLayoutManager(mLayoutManager);
        transactionView.setItemAnimator(new DefaultItemAnimator());
        transactionView.setAdapter(emiAdapter);
        return mView;

    }
}
