/*
 * Lists recharge plans from FULLTT items: the price with a rupee sign in front, then the validity
 * and the description. Tapping a plan starts MobileRechargeActivity and passes it the plan's
 * price, operator, circle, mobile number and operator key as string extras. The list is the
 * caller's reference and is read again on each bind.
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

import com.valrinia.Model.FULLTT;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class FULLTTListAdapter extends RecyclerView.Adapter<FULLTTListAdapter.ViewHolder>
{
    /**
     * This empty list is replaced in the constructor by the caller's list.
     */
    ArrayList<FULLTT> planListModels = new ArrayList<>();
    Context context;
    MobileRechargeActivity mobileRechargeActivity;


    public FULLTTListAdapter(ArrayList<FULLTT> planListModels, Context context)
    {
        this.planListModels = planListModels;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        FULLTT planListModel = planListModels.get(i);
        // Plain string concatenation, so getRs "199" shows as "₹ 199" and a null getRs shows as "₹
        // null".
        viewHolder.textView1.setText("\u20b9 " + planListModel.getRs());
        viewHolder.textView2.setText(planListModel.getValidity());
        viewHolder.textView3.setText(planListModel.getDesc());
        // These values are copied into finals for the click handler; each bind sets a new
        // listener, so a tap always sends the plan currently shown in the row.
        final String Rs = planListModel.getRs();
        final String Operator = planListModel.getOpname();
        final String Circle = planListModel.getCircle();
        final String Mobile = planListModel.getMobile();
        final String OpKey = planListModel.getOpkey();
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MobileRechargeActivity.class);
                // NEW_TASK lets startActivity succeed even when the context given to the adapter
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These extra keys are the names under which MobileRechargeActivity receives the
                // values.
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
     * A non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView1, textView2, textView3;
        LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.price);
            textView2 = itemView.findViewById(R.id.validity);
            textView3 = itemView.findViewById(R.id.description);
            // This layout is the row's tap target.
            linearLayout = itemView.findViewById(R.id.itemlistView2);

        }
    }
}
