/*
 * Lists banks from BankListModel, showing each bank's name and image. A tap on any row opens
 * GasRechargeActivity without passing any extras, so every row leads to the same screen with no
 * selection attached.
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

import com.valrinia.Model.BankListModel;
import com.valrinia.R;
import com.valrinia.RechargeActivity.GasRechargeActivity;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    /**
     * The empty list set here is replaced by the constructor argument, which is stored by
     * reference rather than copied.
     */
    ArrayList<BankListModel> bankdetails = new ArrayList<>();
    String ID;
    Context context;

    public BankListAdapter(ArrayList<BankListModel> bankdetails, Context context) {
        this.bankdetails = bankdetails;
        this.context = context;
    }

    @NonNull
    @Override
    public BankListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.propert_list_data, parent, false);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(@NonNull BankListAdapter.ViewHolder holder, final int position) {
        final BankListModel m = bankdetails.get(position);
        holder.textView1.setText(m.getBankName());
        // getImage() is used as a drawable resource id, so it must be a valid R.drawable value or
        // the lookup fails.
        holder.imageView.setImageResource(m.getImage());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows differ only in the displayed name and image; the click carries no bank
                // data.
                Intent intent = new Intent(context, GasRechargeActivity.class);
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP finishes any
                // activities above an existing GasRechargeActivity instead of stacking another
                // copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankdetails.size();
    }

    /**
     * Finds the image, name and clickable container in propert_list_data once for each created
     * row.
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
