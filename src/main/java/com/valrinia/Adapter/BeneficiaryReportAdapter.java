/*
 * Displays beneficiary records as read-only rows of name, mobile number, bank account number and
 * IFSC, taken in list order from BeneficiaryDataModel. No click listeners are bound, so the rows
 * show data only and do not navigate anywhere.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.BeneficiaryDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class BeneficiaryReportAdapter extends RecyclerView.Adapter<BeneficiaryReportAdapter.ViewHolder> {

    /**
     * The list passed by the caller is stored, not copied; its size sets the row count and its
     * order sets the display order.
     */
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList;
    public Context context;


    public BeneficiaryReportAdapter(Context context, ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList) {
        this.context = context;
        this.beneficiaryReportArrayList = beneficiaryReportArrayList;
    }

    @NonNull
    @Override
    public BeneficiaryReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context and attached by RecyclerView, not by the
        // inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_beneficiary_report_adapter, parent, false);

        return new BeneficiaryReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The same position indexes the list that getItemCount sizes, so the list must not shrink
        // between a notify and the bind.
        BeneficiaryDataModel model = beneficiaryReportArrayList.get(position);


        // Each of the four values goes into its own TextView, and recycled rows are fully
        // overwritten on every bind.
        holder._tvName.setText(model.getName());
        holder._tvMobile.setText(model.getMobile());
        holder._tvAccountNo.setText(model.getBankAcc());
        holder._tvIfsc.setText(model.getIfsc());


    }

    @Override
    public int getItemCount() {
        return beneficiaryReportArrayList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it caches the four text views found
     * in layout_beneficiary_report_adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _tvName, _tvMobile, _tvAccountNo, _tvIfsc;
        Button _btnSendCash;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _tvName = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_name);
            _tvMobile = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_mobileNo);
            _tvAccountNo = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_AccountNo);
            _tvIfsc = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_ifsc);

        }
    }
}
