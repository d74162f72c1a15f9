/*
 * Shows a ticket conversation, one message per row. getItemViewType runs before onCreateViewHolder
 * and picks a layout per message from its type. The viewType it returns is the only link between
 * the two methods. A message typed "receive" gets the self layout, and anything else gets the
 * other layout.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.TicketChatDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class TicketChatAdapter extends RecyclerView.Adapter<TicketChatAdapter.ViewHolder> {
    public Context context;
    ArrayList<TicketChatDataModel> chatMessageArrayList;
    /**
     * View-type code shared by getItemViewType and onCreateViewHolder. Both must agree on it, or
     * rows inflate the wrong bubble.
     */
    private final int SELF = 100;

    public TicketChatAdapter(Context context, ArrayList<TicketChatDataModel> chatMessageArrayList) {
        this.context = context;
        this.chatMessageArrayList = chatMessageArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_self, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_other, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        TicketChatDataModel chatMessage = chatMessageArrayList.get(position);
        holder._tvMessage.setText(chatMessage.getMessage());

        // The raw value is set first, so an empty or null date still overwrites text left in a
        // recycled holder.
        holder._tvDate.setText(chatMessage.getCreateddate());
        if (!TextUtils.isEmpty(chatMessage.getCreateddate())) {
            // Every 'T' is replaced, not only a separator. For example, "xT10:30:00" shows as "x
            // 10:30:00".
            String date = chatMessage.getCreateddate().replace("T", " ");
            holder._tvDate.setText(date);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // All whitespace is stripped before the case-sensitive comparison. So " receive" or "re
        // ceive" match, but "Receive" does not. A null type throws NullPointerException.
        if (chatMessageArrayList.get(position).getType().replaceAll("\\s", "").equals("receive")) {
            return SELF;
        }
        // any value other than SELF selects the "other" layout
        return 0;
    }

    @Override
    public int getItemCount() {
        return chatMessageArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView _tvMessage, _tvDate;

        public ViewHolder(View view) {
            super(view);
            _tvMessage = view.findViewById(R.id.message);
            _tvDate = view.findViewById(R.id.date);
        }
    }
}
