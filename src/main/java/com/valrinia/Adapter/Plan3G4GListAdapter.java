/*
 * Shows 3G/4G recharge plans from _3G4G items in the shared plan_list_data row layout, with price,
 * validity and description. Tapping a row's container opens MobileRechargeActivity with the plan's
 * amount, operator name, circle, mobile number and operator key as string extras. The Intent is
 * launched from the constructor's Context.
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

import com.valrinia.Model._3G4G;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class Plan3G4GListAdapter extends RecyclerView.Adapter<Plan3G4GListAdapter.ViewHolder> {
    /**
     * Overwritten by the constructor argument; the adapter keeps the caller's list itself, not a
     * copy.
     */
    ArrayList<_3G4G> planListModels = new ArrayList<>();
    Context context;

    public Plan3G4GListAdapter(ArrayList<_3G4G> planListModels, Context context) {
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

        _3G4G plan = planListModels.get(position);
        // Adds the rupee sign for display only; for example, "399" shows as "₹ 399", while the
        // extra keeps "399".
        holder.textView1.setText("₹ " + plan.getRs());
        holder.textView2.setText(plan.getValidity());
        holder.textView3.setText(plan.getDesc());


        // Capturing finals fixes the listener to this plan; a recycled row gets a fresh listener
        // on its next bind, so earlier plans do not leak into taps.
        final String Rs = plan.getRs();
        final String Operator = plan.getOpname();
        final String Circle = plan.getCircle();
        final String Mobile = plan.getMobile();
        final String OpKey = plan.getOpkey();


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MobileRechargeActivity.class);
                // Android requires this flag to start an activity from a non-activity context;
                // without it, such a launch throws.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Keys must match what the receiving screen reads, character for character,
                // because extras are looked up by string.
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
        return planListModels.size();
    }

    /**
     * Looks up the same view ids as the other plan adapters, since all of them inflate
     * plan_list_data.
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
