/*
 * Shows rate-cutter recharge plans from RATECUTTER items, each a plan_list_data row with price,
 * validity and description. A tap on the row's container opens MobileRechargeActivity. The launch
 * passes the plan's amount, operator name, circle, mobile number and operator key as string
 * extras, with the new-task flag, from the constructor's Context.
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

import com.valrinia.Model.RATECUTTER;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class RateCutterListAdapter extends RecyclerView.Adapter<RateCutterListAdapter.ViewHolder> {
    /**
     * Replaced in the constructor; the adapter then reads the caller's list directly, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<RATECUTTER> planListModels = new ArrayList<>();
    Context context;

    public RateCutterListAdapter(ArrayList<RATECUTTER> planListModels, Context context) {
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

        RATECUTTER plan = planListModels.get(position);
        // The rupee prefix is display text only; for example, "99" is shown as "₹ 99", but "99" is
        // what gets passed on.
        holder.textView1.setText("₹ " + plan.getRs());
        holder.textView2.setText(plan.getValidity());
        holder.textView3.setText(plan.getDesc());


        // Finals hold the plan's fields for the anonymous listener; each bind installs a new
        // listener, so a reused row always launches its current plan.
        final String Rs = plan.getRs();
        final String Operator = plan.getOpname();
        final String Circle = plan.getCircle();
        final String Mobile = plan.getMobile();
        final String OpKey = plan.getOpkey();


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MobileRechargeActivity.class);
                // Required for startActivity from a non-activity Context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extras are keyed by plain strings that the receiving side must read with the
                // same names.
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
     * Caches the row's four views at creation, so binding does no view lookups.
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
