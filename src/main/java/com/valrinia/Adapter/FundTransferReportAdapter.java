/*
 * Fills fund transfer rows from FundTransferReportDataModel items, showing amount, date and
 * description. The list is the caller's and is held by reference; its size is the row count. The
 * amount is the only value that is formatted, and the date and description are shown as given.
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

public class FundTransferReportAdapter extends RecyclerView.Adapter<FundTransferReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<FundTransferReportDataModel> fundTransferReportArrayList;

    public FundTransferReportAdapter(Context context, ArrayList<FundTransferReportDataModel> fundTransferReportArrayList) {
        this.context = context;
        this.fundTransferReportArrayList = fundTransferReportArrayList;
    }

    @androidx.annotation.NonNull
    @Override
    public FundTransferReportAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_fund_report_adapter, parent, false);
        FundTransferReportAdapter.ViewHolder vh = new FundTransferReportAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {

        FundTransferReportDataModel fundTransferReportDataModel = fundTransferReportArrayList.get(position);
        // getAmountUSD must return a float or double type (or BigDecimal), or format throws
        // IllegalFormatConversionException. %.2f rounds half-up to two decimals, so 12.5 becomes
        // "12.50" and 3.456 becomes "3.46". With no locale given, the device's default sets the
        // separator, so German settings give "12,50".
        String amount = String.format("%.2f", fundTransferReportDataModel.getAmountUSD());
        holder._tvAmount.setText(amount);
        holder._tvDate.setText(fundTransferReportDataModel.getDate());
        holder._tvDescription.setText(fundTransferReportDataModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return fundTransferReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAmount, _tvDate, _tvDescription;

        /**
         * The three text views are looked up once when the row is created.
         */
        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            _tvAmount = itemView.findViewById(R.id.tv_fundTransferReportAdapter_amount);
            _tvDate = itemView.findViewById(R.id.tv_fundTransferReportAdapter_date);
            _tvDescription = itemView.findViewById(R.id.tv_fundTransferReportAdapter_description);
        }

    }
}
