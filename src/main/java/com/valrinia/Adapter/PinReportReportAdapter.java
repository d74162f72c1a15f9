/*
 * Lists pin report entries, one row per PinReportDataModel, filled from the pin_repoet_row layout.
 * Each row shows the pin number, the person it was issued to, the product, and the issued date.
 * Rows have no click handling.
 */
package com.valrinia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Constant.Constant;
import com.valrinia.Model.PinReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class PinReportReportAdapter extends RecyclerView.Adapter<PinReportReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<PinReportDataModel> pinReportDataModelArrayList;

    /**
     * The list is kept by reference; after it changes, the adapter has to be notified before the
     * rows reflect the change.
     */
    public PinReportReportAdapter(Context context, ArrayList<PinReportDataModel> pinReportDataModelArrayList) {
        this.context = context;
        this.pinReportDataModelArrayList = pinReportDataModelArrayList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pin_repoet_row, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The issued date is passed through Constant.changeDateFormat.
        PinReportDataModel pinReportDataModel = pinReportDataModelArrayList.get(position);
        // Values from the model are set directly, so a null getter result shows as an empty field.
        holder._tvPinNumber.setText(pinReportDataModel.getPinNumber());
        holder._tvIssuedTo.setText(pinReportDataModel.getIssuedTo());
        holder._tvProduct.setText(pinReportDataModel.getProduct());
        holder._tvIssuedDate.setText(Constant.changeDateFormat(pinReportDataModel.getIssuedDate()));

    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list would throw here, because size() is called on
        // it.
        return pinReportDataModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout ids carry ticket-report names, so the mapping is pin number to the ticket
         * view, issued-to to subject, product to time, and issued date to action.
         */
        public TextView _tvPinNumber, _tvIssuedTo, _tvProduct, _tvIssuedDate;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvPinNumber = itemView.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvIssuedTo = itemView.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvProduct = itemView.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvIssuedDate = itemView.findViewById(R.id.tv_ticketReportAdapter_action);

        }
    }
}
