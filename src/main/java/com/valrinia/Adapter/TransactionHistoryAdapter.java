/*
 * Renders each TransactionHistoryModel as a row showing status, mobile number, amount, time,
 * operator name and reference number. The mobile number and amount get fixed text prefixes. Rows
 * read the caller's list directly at bind time, so the caller must notify the adapter after
 * mutating it.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.TransactionHistoryModel;
import com.valrinia.R;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    List<TransactionHistoryModel> mModelList;
    Context mContext;

    public TransactionHistoryAdapter(Context mContext, List<TransactionHistoryModel> mModelList) {
        this.mContext = mContext;
        this.mModelList = mModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, so row styling follows
        // mContext's theme.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each field re-reads the list at position; all six values come from the same element.
        holder.txtStatus.setText(mModelList.get(position).getStatus());
        // The string is concatenated without checks, so a null number shows as "+91 null".
        holder.txtMobileNumber.setText("+91 " + mModelList.get(position).getMobileNumber());
        // The amount is shown as given, with no rounding; for example, 250 becomes "INR 250".
        holder.txtAmount.setText("INR " + mModelList.get(position).getAmount());
        holder.txtTime.setText(mModelList.get(position).getDate());
        holder.txtOperatorName.setText(mModelList.get(position).getOperatorName());
        holder.txtReferenceNumber.setText(mModelList.get(position).getReferenceNumber());
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus, txtMobileNumber, txtAmount, txtTime, txtOperatorName, txtReferenceNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtMobileNumber = itemView.findViewById(R.id.txtMobileNumber);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtOperatorName = itemView.findViewById(R.id.txtOperatorName);
            txtReferenceNumber = itemView.findViewById(R.id.txtReferenceNumber);
        }
    }
}
