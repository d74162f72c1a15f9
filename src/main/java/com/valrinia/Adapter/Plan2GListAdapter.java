/*
 * Shows recharge plans built from Model2G items, one row each with price, validity and
 * description. A tap opens MobileRechargeActivity with the plan's amount, operator name, circle,
 * mobile number and operator key as string extras. The Intent is started from the Context given to
 * the constructor. FLAG_ACTIVITY_NEW_TASK is added because Android requires it when that context
 * is not an activity.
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

import com.valrinia.Model.Model2G;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class Plan2GListAdapter extends RecyclerView.Adapter<Plan2GListAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    ArrayList<Model2G> planListModels = new ArrayList<>();
    MobileRechargeActivity mobileRechargeActivity;
    Context context;

    /**
     * Any Context works for launching, because the click handler adds the new-task flag.
     */
    public Plan2GListAdapter(ArrayList<Model2G> planListModels, Context context) {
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

        Model2G plan = planListModels.get(position);
        // Prefixes the rupee sign and a space, so an amount of "199" displays as "₹ 199"; the
        // extra sent on tap carries the bare "199".
        holder.textView1.setText("₹ " + plan.getRs());
        holder.textView2.setText(plan.getValidity());
        holder.textView3.setText(plan.getDesc());


        // The plan's fields are copied into finals, so the anonymous listener holds this
        // position's values; when a recycled holder is bound again, it gets a new listener with
        // the new plan's values.
        final String Rs = plan.getRs();
        final String Operator = plan.getOpname();
        final String Circle = plan.getCircle();
        final String Mobile = plan.getMobile();
        final String OpKey = plan.getOpkey();


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MobileRechargeActivity.class);
                // Needed when the stored context is not an activity, such as an application
                // context, or startActivity fails.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra keys are plain strings, so any reader of this Intent must use exactly
                // the same spelling.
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
        // An empty list shows no rows.
        return planListModels.size();
    }

    /**
     * Finds the price, validity, description and clickable container once, when the row is
     * inflated.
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
