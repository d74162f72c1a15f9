/*
 * Lists operators from OperatorDataModel by name, and a tap opens InsuranceBillPaymeentActivity
 * carrying the chosen operator's name, id and SPKEy. Apart from the target screen, it matches the
 * other operator list adapters that share the propert_list_data row layout.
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
import com.valrinia.RechargeActivity.InsuranceBillPaymeentActivity;

import java.util.ArrayList;

public class BankListAdapter2 extends RecyclerView.Adapter<BankListAdapter2.ViewHolder> {

    /**
     * The caller's list replaces this initial empty list and is not copied, so the adapter
     * reflects later edits only after a notify call.
     */
    ArrayList<OperatorDataModel> bankdetails = new ArrayList<>();
    String ID;
    Context context;

    public BankListAdapter2(ArrayList<OperatorDataModel> bankdetails, Context context) {
        this.bankdetails = bankdetails;
        this.context = context;
    }

    @NonNull
    @Override
    public BankListAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.propert_list_data, parent, false);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(@NonNull BankListAdapter2.ViewHolder holder, final int position) {
        final OperatorDataModel m = bankdetails.get(position);

        // Each row shows only the operator name, which is all that tells rows apart on screen.
        holder.textView1.setText(m.getName());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final model m is captured at bind time, so when a row is recycled the new
                // bind's listener replaces the old one.
                Intent intent = new Intent(context, InsuranceBillPaymeentActivity.class);
                // NEW_TASK is needed when context is not an Activity, and CLEAR_TOP finishes
                // screens above an existing instance of the target instead of adding a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Extra keys "opname", "opId" and "SPKEy" must match the receiver's reads exactly,
                // including case.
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
     * Holds the row views found once in propert_list_data, which RecyclerView then reuses across
     * bindings.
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
