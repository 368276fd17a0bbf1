/*
 * Shows saved EMI records as RecyclerView rows. onCreateViewHolder inflates one emiitem row, and
 * its holder looks up the five TextViews once. onBindViewHolder fills them from the EmiItem at
 * that position. The adapter keeps the list it is given by reference, so later changes to it
 * appear only after the adapter is notified.
 */
package com.ixberel.emicalculator.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.emicalculator.R;
import com.ixberel.emicalculator.data.EmiItem;
import com.ixberel.emicalculator.i.EmiFormatUtil;

import java.util.List;

/**
 * This Class - > emi item adapter
 */
public class EmiAdapter extends RecyclerView.Adapter<EmiAdapter.EmiViewHolder> {

    private List<EmiItem> emiItems;

    public EmiAdapter(List<EmiItem> emiItems) {
        this.emiItems = emiItems;
    }

    @Override
    public int getItemCount() {
        return emiItems.size();
    }

    @Override
    public void onBindViewHolder(EmiViewHolder holder, int position) {

        EmiItem item = emiItems.get(position);

        Log.d("Value", item.getAmount() + "");
        // Amount and EMI get the currency symbol with no space, and formatWholeNumber receives the
        // float's string form, such as "250000.0" for 250000.
        holder.amountView.setText(EmiFormatUtil.getCurrencySymbol(holder.amountView.getContext())
                + EmiFormatUtil.formatWholeNumber(String.valueOf(item.getAmount())));
        // Rate and tenure are shown raw with a suffix, e.g. 8.5 becomes "8.5%" and 2 becomes "2
        // Years".
        holder.interestView.setText(String.valueOf(item.getInterest()+"%"));
        holder.yearView.setText(String.valueOf(item.getYear()+" Years"));
        holder.monthView.setText(String.valueOf(item.getMonth()+" Months"));
        holder.emiView.setText(EmiFormatUtil.getCurrencySymbol(holder.emiView.getContext())
                + EmiFormatUtil.formatWholeNumber(String.valueOf(item.getEmi())));
    }

    @Override
    public EmiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emiitem, parent, false);
        return new EmiViewHolder(v);

    }

    public class EmiViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView interestView;
        public TextView yearView;
        public TextView monthView;
        public TextView emiView;

        public EmiViewHolder(View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tvAmountValue);
            interestView = itemView.findViewById(R.id.tvInterestValue);
            yearView = itemView.findViewById(R.id.tvYearValue);
            monthView = itemView.findViewById(R.id.tvMonthValue);
            emiView = itemView.findViewById(R.id.tvMonthEMIValue);
        }
    }

}
