/*
 * Fills a RecyclerView with one row per UpgradeReportDataModel, showing its date, amount and days
 * values as text. onCreateViewHolder inflates the row, the static ViewHolder finds its three
 * TextViews, and onBindViewHolder copies the entry at the bound position into them.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.UpgradeReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class UpgradeReportAdapter extends RecyclerView.Adapter<UpgradeReportAdapter.ViewHolder>{

    public Context context;
    ArrayList<UpgradeReportDataModel> upgradeReportArrayList;

    public UpgradeReportAdapter(Context context, ArrayList<UpgradeReportDataModel> upgradeReportArrayList) {
        this.context = context;
        this.upgradeReportArrayList = upgradeReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_letter_report_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final UpgradeReportDataModel upgradeReportDataModel = upgradeReportArrayList.get(position);

        holder._tvDepositeDate.setText(upgradeReportDataModel.getDate());
        holder._tvAmount.setText(upgradeReportDataModel.getAmount());
        holder._tvStatus.setText(upgradeReportDataModel.getDays());
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so entries added later appear after the
        // adapter is notified.
        return upgradeReportArrayList.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; its views are found once when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _tvDepositeDate,_tvAmount,_tvStatus;

        public ViewHolder(View view) {
            super(view);

            _tvDepositeDate = view.findViewById(R.id.tv_upgradeReportAdapter_depositeDate);
            _tvAmount = view.findViewById(R.id.tv_upgradeReportAdapter_amount);
            _tvStatus = view.findViewById(R.id.tv_upgradeReportAdapter_status);
        }
    }
}
