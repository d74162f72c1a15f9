/*
 * Renders recharge history rows: each RechargeReportDataModel in the list becomes one inflated
 * detail row, and its text fields are filled at bind time. The list is a public field read
 * directly by onBindViewHolder and getItemCount, so whoever replaces or edits it must notify the
 * adapter.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.RechargeReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class RechargeDetailsAdapter extends RecyclerView.Adapter<RechargeDetailsAdapter.ViewHolder> {
    Context mContext;
    /**
     * Public and not copied, so callers can swap or append entries; getItemCount reads its size on
     * each call.
     */
    public ArrayList<RechargeReportDataModel> rechargeReportArrayList;

    public RechargeDetailsAdapter(Context mContext, ArrayList<RechargeReportDataModel> rechargeReportArrayList) {
        this.mContext = mContext;
        this.rechargeReportArrayList = rechargeReportArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. Parent is passed only for
        // layout params, with attachToRoot false as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recharge_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeDetailsAdapter.ViewHolder holder, int position) {
        RechargeReportDataModel rechargeReportDataModel = rechargeReportArrayList.get(position);
        holder.txtStatus.setText(rechargeReportDataModel.getStatus());
        // Number and amount get fixed prefixes: mobile "12345" shows as "+91 12345" and amount
        // "250" as "INR 250". A null value shows as "+91 null" through string concatenation.
        holder.txtMobileNumber.setText("+91 "+rechargeReportDataModel.getMobile());
        holder.txtAmount.setText("INR "+rechargeReportDataModel.getAmount());
        // The date text is shown exactly as the model returns it, with no parsing or formatting.
        holder.txtTime.setText(rechargeReportDataModel.getRecharge_date());
        holder.txtOperatorName.setText(rechargeReportDataModel.getOperator());
        holder.txtReferenceNumber.setText(rechargeReportDataModel.getReferenceno());
        holder.tv_rechargeType.setText(rechargeReportDataModel.getRechargeType());
    }

    @Override
    public int getItemCount() {
        return rechargeReportArrayList.size();
    }

    /**
     * Holds the seven text views, found once per row, so binding does not search the view tree
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtStatus, txtMobileNumber, txtAmount, txtTime,txtOperatorName,txtReferenceNumber, tv_rechargeType;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtMobileNumber = itemView.findViewById(R.id.txtMobileNumber);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtOperatorName=itemView.findViewById(R.id.txtOperatorName);
            txtReferenceNumber=itemView.findViewById(R.id.txtReferenceNumber);
            tv_rechargeType=itemView.findViewById(R.id.tv_rechargeType);
        }
    }
}
