/*
 * Lists operators from OperatorDataModel by name and opens FastagBillPaymeentActivity when a row
 * is tapped. The tap passes the operator's name, id and SPKEy as extras, so the payment screen
 * knows which operator was chosen. Rows are built from the shared propert_list_data layout.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.OperatorDataModel;
import com.valrinia.R;
import com.valrinia.RechargeActivity.FastagBillPaymeentActivity;

import java.util.ArrayList;

public class BankListAdapter1 extends RecyclerView.Adapter<BankListAdapter1.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference,
     * so the caller's later changes need a notify call.
     */
    ArrayList<OperatorDataModel> bankdetails = new ArrayList<>();
    String ID;
    Context context;

    public BankListAdapter1(ArrayList<OperatorDataModel> bankdetails, Context context) {
        this.bankdetails = bankdetails;
        this.context = context;
    }

    @NonNull
    @Override
    public BankListAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.propert_list_data, parent, false);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(@NonNull BankListAdapter1.ViewHolder holder, final int position) {
        final OperatorDataModel m = bankdetails.get(position);

        // Only the name is bound here, so rows for different operators differ only in their text.
        holder.textView1.setText(m.getName());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final model m, so a tap sends the data of the operator
                // most recently bound to this row.
                Intent intent = new Intent(context, FastagBillPaymeentActivity.class);
                // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP reuses an
                // existing instance in the task by finishing the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The receiving activity must read these exact keys, including the mixed-case
                // "SPKEy", or it will get null.
                intent.putExtra("opname", m.getName());
                intent.putExtra("opId", m.getId());
                intent.putExtra("SPKEy", m.getSPKEy());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankdetails.size();
    }

    /**
     * Caches the row's views from propert_list_data so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView1;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.agencyimage);
            textView1 = view.findViewById(R.id.agencyname);
            linearLayout = view.findViewById(R.id.itemlistView);
        }
    }
}
