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

/**
 * Shows one pin report entry per row. The views keep their ticket-report ids, but they show the
 * pin fields bound below.
 */
public class PinReportReportAdapter extends RecyclerView.Adapter<PinReportReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<PinReportDataModel> pinReportDataModelArrayList;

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
        // The ticket view shows the pin number, the subject view shows who the pin was issued to,
        // the time view shows the product, and the action view shows the issued date after passing
        // it through Constant.changeDateFormat.
        PinReportDataModel pinReportDataModel = pinReportDataModelArrayList.get(position);
        holder._tvTicketNo.setText(pinReportDataModel.getPinNumber());
        holder._tvSubject.setText(pinReportDataModel.getIssuedTo());
        holder._tvTime.setText(pinReportDataModel.getProduct());
        holder._tvAction.setText(Constant.changeDateFormat(pinReportDataModel.getIssuedDate()));

    }


    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return pinReportDataModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTicketNo, _tvSubject, _tvTime, _tvAction;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvTicketNo = itemView.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = itemView.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = itemView.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvAction = itemView.findViewById(R.id.tv_ticketReportAdapter_action);

        }
    }
}
