/*
 * Binds a list of CustomerReportDataModel items to rows that show name, mobile and date. The
 * adapter keeps the caller's list by reference, so the list's current size is the row count and
 * each bind reads the item at that index. After changing the list, the caller has to use one of
 * RecyclerView's notify methods so that the rows match it again.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.CustomerReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class CustomerReportAdapter extends RecyclerView.Adapter<CustomerReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<CustomerReportDataModel> customerReportArrayList;

    public CustomerReportAdapter(Context context, ArrayList<CustomerReportDataModel> customerReportArrayList) {
        this.context = context;
        this.customerReportArrayList = customerReportArrayList;
    }

    @androidx.annotation.NonNull
    @Override
    public CustomerReportAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_customer_report_adapter, parent, false);
        CustomerReportAdapter.ViewHolder vh = new CustomerReportAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {

        // RecyclerView only passes positions from 0 up to getItemCount() minus one, so this get
        // stays within the list as long as the list has not changed since the last notify.
        CustomerReportDataModel customerReportDataModel = customerReportArrayList.get(position);
        holder._tvName.setText(customerReportDataModel.getFname());
        holder._tvMobile.setText(customerReportDataModel.getMobile());
        holder._tvDate.setText(customerReportDataModel.getC_date());
    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so it tracks any changes to the shared list.
        return customerReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvName, _tvMobile, _tvDate;

        /**
         * The three text views are found once when the row is created, so binding does not search
         * the view tree again each time the row is reused.
         */
        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            _tvName = itemView.findViewById(R.id.tv_customerReportAdapter_name);
            _tvMobile = itemView.findViewById(R.id.tv_customerReportAdapter_mobile);
            _tvDate = itemView.findViewById(R.id.tv_customerReportAdapter_date);
        }

    }
}
