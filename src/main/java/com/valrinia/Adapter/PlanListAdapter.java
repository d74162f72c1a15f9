/*
 * Shows top-up recharge plans from TOPUP items, one plan_list_data row each with price, validity
 * and description. Tapping a row's container opens MobileRechargeActivity. The Intent carries the
 * plan's amount, operator name, circle, mobile number and operator key as string extras, and is
 * started from the constructor's Context with the new-task flag.
 */
package com.valrinia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.TOPUP;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor, which is held by reference.
     */
    ArrayList<TOPUP> planListModels = new ArrayList<>();
    MobileRechargeActivity mobileRechargeActivity;
    Context context;

    public PlanListAdapter(ArrayList<TOPUP> planListModels, Context context) {
        this.planListModels = planListModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_list_data, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TOPUP topup = planListModels.get(position);
        // Shows the amount after the rupee sign and a space; an amount of "49" appears as "₹ 49",
        // and the bare value is what goes into the "rs" extra.
        holder.textView1.setText("₹ " + topup.getRs());
        holder.textView2.setText(topup.getValidity());
        holder.textView3.setText(topup.getDesc());


        // Values are read once at bind time into finals, so the listener launches with this row's
        // plan even after the local variable goes out of scope.
        final String Rs = topup.getRs();
        final String Operator = topup.getOpname();
        final String Circle = topup.getCircle();
        final String Mobile = topup.getMobile();
        final String OpKey = topup.getOpkey();


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MobileRechargeActivity.class);
                // With a non-activity context, startActivity needs this flag, so an application
                // context can also be passed in.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // All five extras are strings; a null getter result is put as a null extra, not
                // omitted.
                i.putExtra("rs", Rs);
                i.putExtra("operator", Operator);
                i.putExtra("circle", Circle);
                i.putExtra("mobile", Mobile);
                i.putExtra("opkey", OpKey);
                context.startActivity(i);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows nothing.
        return planListModels.size();
    }

    /**
     * Binds to the price, validity, description and container ids of plan_list_data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView1, textView2, textView3;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.price);
            textView2 = itemView.findViewById(R.id.validity);
            textView3 = itemView.findViewById(R.id.description);
            linearLayout = itemView.findViewById(R.id.itemlistView2);

        }
    }
}
