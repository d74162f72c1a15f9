/*
 * Lists combo recharge plans, showing each plan's price, validity and description. A tap on a row
 * opens MobileRechargeActivity with that plan's amount together with the operator, circle, mobile
 * number and operator key that the plan model carries. The plan data therefore goes from the list
 * model through intent extras to the recharge screen, which must read the same keys.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.COMBO;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class ComboListAdapter extends RecyclerView.Adapter<ComboListAdapter.ViewHolder> {

    /**
     * The caller's list replaces this empty one and is held by reference, so external changes need
     * a notify call before rows update.
     */
    ArrayList<COMBO> planListModels = new ArrayList<>();
    Context context;

    public ComboListAdapter(ArrayList<COMBO> planListModels, Context context) {
        this.planListModels = planListModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ComboListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_data, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ComboListAdapter.ViewHolder holder, final int position) {

        final COMBO m = planListModels.get(position);

        // The amount is prefixed with the rupee sign (U+20B9) and a space, so "199" shows as "₹
        // 199"; only the display gets the symbol.
        holder.textView1.setText("\u20B9 " + m.getRs());
        holder.textView2.setText(m.getValidity());
        holder.textView3.setText(m.getDesc());

        // Copying the fields into final locals lets the click listener capture them; the plain
        // amount without the symbol is what gets sent.
        final String Rs = m.getRs();
        final String Operator = m.getOpname();
        final String Circle = m.getCircle();
        final String Mobile = m.getMobile();
        final String OpKey = m.getOpkey();

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MobileRechargeActivity.class);
                // Only NEW_TASK is set, which lets a non-Activity context start the screen; unlike
                // the bank list adapters, no CLEAR_TOP is added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MobileRechargeActivity must read "rs", "operator", "circle", "mobile" and
                // "opkey" with exactly these keys, or it receives null.
                intent.putExtra("rs", Rs);
                intent.putExtra("operator", Operator);
                intent.putExtra("circle", Circle);
                intent.putExtra("mobile", Mobile);
                intent.putExtra("opkey", OpKey);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return planListModels.size();
    }

    /**
     * Caches the price, validity and description text views and the clickable container from
     * plan_list_data once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView1, textView2, textView3;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            textView1 = view.findViewById(R.id.price);
            textView2 = view.findViewById(R.id.validity);
            textView3 = view.findViewById(R.id.description);
            linearLayout = view.findViewById(R.id.itemlistView2);

        }
    }
}
