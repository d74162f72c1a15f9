/*
 * One row layout serves two screens, chosen by page_title. "Transaction History" shows a
 * description plus the amount, date and type. "Passbook" hides the description and shows the USD
 * amount, processed date and status value. The title is compared case-insensitively. Any other
 * title leaves rows exactly as inflated or recycled.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.TransactionReportData;
import com.valrinia.R;

import java.util.List;

public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportAdapter.ViewHolder> {

    List<TransactionReportData> mModelList;
    Context mContext;
    /**
     * Chosen once per adapter and never changed, so every row of an instance takes the same
     * branch.
     */
    String page_title;


    public TransactionReportAdapter(Context mContext, List<TransactionReportData> mModelList, String page_title) {
        this.mContext = mContext;
        this.mModelList = mModelList;
        this.page_title = page_title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_transaction_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null page_title throws NullPointerException here on the first bind.
        if (page_title.equalsIgnoreCase("Transaction History")) {
            // Visibility is set in both branches, so a row never relies on the layout's default
            // for the description block.
            holder.linear_desc.setVisibility(View.VISIBLE);
            holder.txt_desc.setVisibility(View.VISIBLE);
            // The amount is converted with Double.valueOf, and "%.2f" keeps two decimals: 12.5
            // shows "12.50" and 7 shows "7.00". A non-numeric string throws NumberFormatException.
            // String.format uses the default locale, so some locales print a comma as the
            // separator.
            holder.txtAmount.setText(String.format("%.2f", Double.valueOf(mModelList.get(position).getAmount())));
            holder.txt_date.setText(mModelList.get(position).getDate());
            holder.txt_desc.setText(mModelList.get(position).getDecription());
            holder.txtStatusValue.setText(mModelList.get(position).getType());
        } else if (page_title.equalsIgnoreCase("Passbook")) {
            holder.linear_desc.setVisibility(View.GONE);
            holder.txt_desc.setVisibility(View.GONE);
            // The Passbook branch reads getAmountUSD, not getAmount, with the same two-decimal
            // formatting and parsing rules.
            holder.txtAmount.setText(String.format("%.2f", Double.valueOf(mModelList.get(position).getAmountUSD())));
            holder.txt_date.setText(mModelList.get(position).getProcessedDate());
            holder.txtStatusValue.setText(mModelList.get(position).getStatusValue());
        }
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus, txtAmount, txt_date, txt_desc, txtStatusValue;
        LinearLayout linear_desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txt_date = itemView.findViewById(R.id.txtDate);
            txt_desc = itemView.findViewById(R.id.txtDescription);
            txtStatusValue = itemView.findViewById(R.id.txtStatusValue);
            linear_desc = itemView.findViewById(R.id.linearDescription);
        }
    }
}
