/*
 * Shows history rows taken from FundTransferReportDataModel items: amount, date, type and
 * description. This uses the same model as the fund transfer report and adds the type field. The
 * adapter shares the caller's list, so its size is the row count and binding reads the item at
 * each position. Only the amount is formatted before display.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.FundTransferReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class HistoryReportAdapter extends RecyclerView.Adapter<HistoryReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<FundTransferReportDataModel> historyReportArrayList;

    public HistoryReportAdapter(Context context, ArrayList<FundTransferReportDataModel> historyReportArrayList) {
        this.context = context;
        this.historyReportArrayList = historyReportArrayList;
    }

    @androidx.annotation.NonNull
    @Override
    public HistoryReportAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_report_adapter, parent, false);
        HistoryReportAdapter.ViewHolder vh = new HistoryReportAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {

        // The position is valid only while the shared list matches what the adapter was last
        // notified about.
        FundTransferReportDataModel fundTransferReportDataModel = historyReportArrayList.get(position);
        // The amount is formatted to two decimals with half-up rounding (7.005 as a double may
        // still show "7.00" because of binary representation). The device locale's decimal
        // separator is used, and the getter must return a floating or BigDecimal value.
        String amount = String.format("%.2f", fundTransferReportDataModel.getAmountUSD());
        holder._tvAmount.setText(amount);
        holder._tvDate.setText(fundTransferReportDataModel.getDate());
        holder._tvType.setText(fundTransferReportDataModel.getType());
        holder._tvDesc.setText(fundTransferReportDataModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return historyReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAmount, _tvDate, _tvType, _tvDesc;

        /**
         * The four views are found once per created row and kept for reuse.
         */
        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            _tvAmount = itemView.findViewById(R.id.tvAmount);
            _tvDate = itemView.findViewById(R.id.tvDate);
            _tvType = itemView.findViewById(R.id.tvType);
            _tvDesc = itemView.findViewById(R.id.tvDescription);
        }

    }
}
