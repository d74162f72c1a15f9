/*
 * Lists support tickets with their number, subject and formatted creation time. Tapping a row's
 * action text opens TicketChatActivity for that ticket. The ticket number is passed under the
 * "tokenNo" key and the subject under "title". The list is held by reference, and rows are read
 * from it at bind time.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.TicketChatActivity;
import com.valrinia.Constant.Constant;
import com.valrinia.Model.TicketReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class TicketReportAdapter extends RecyclerView.Adapter<TicketReportAdapter.ViewHolder> {
    /**
     * Used both to start TicketChatActivity and to build its Intent, so it should be an Activity
     * context.
     */
    public Context context;
    ArrayList<TicketReportDataModel> ticketReportArrayList;

    public TicketReportAdapter(Context context, ArrayList<TicketReportDataModel> ticketReportArrayList) {
        this.context = context;
        this.ticketReportArrayList = ticketReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_report_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TicketReportDataModel ticketReportDataModel = ticketReportArrayList.get(position);
        holder._tvTicketNo.setText(ticketReportDataModel.getTicketNo());
        holder._tvSubject.setText(ticketReportDataModel.getTitle());
        // Date reformatting is delegated to Constant.changeDateFormat, which receives the raw
        // created date.
        holder._tvTime.setText(Constant.changeDateFormat(ticketReportDataModel.getCreateddate()));

        // The listener captures the final model, so a click opens the ticket bound to this holder
        // at that moment. Rebinding replaces the listener.
        holder._tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and that flag is not set here.
                Intent intent = new Intent(context, TicketChatActivity.class);
                // The ticket number travels under the key "tokenNo", so TicketChatActivity must
                // read that same key.
                intent.putExtra("tokenNo", ticketReportDataModel.getTicketNo());
                intent.putExtra("title", ticketReportDataModel.getTitle());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ticketReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTicketNo, _tvSubject, _tvTime, _tvAction;

        public ViewHolder(View view) {
            super(view);
            _tvTicketNo = view.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = view.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = view.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvAction = view.findViewById(R.id.tv_ticketReportAdapter_action);
        }
    }
}
