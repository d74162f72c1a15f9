/*
 * Shows a list of plans, each with price, validity and description, and opens the mobile recharge
 * screen prefilled with the tapped plan. At bind time the plan's amount, operator, circle, mobile
 * number and operator key are copied into locals. The row's click handler then sends them as
 * Intent extras to MobileRechargeActivity.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.Romaing;
import com.valrinia.R;
import com.valrinia.RechargeActivity.MobileRechargeActivity;

import java.util.ArrayList;

public class RoamingListAdapter extends RecyclerView.Adapter<RoamingListAdapter.ViewHolder> {
    /**
     * The empty list created here is replaced by the constructor argument, which is kept as
     * passed.
     */
    ArrayList<Romaing> planListModels = new ArrayList<>();
    Context context;
    public RoamingListAdapter(ArrayList<Romaing> planListModels, Context context) {
        this.planListModels = planListModels;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_list_data, parent, false);
        ViewHolder pvh = new ViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Romaing romaing = planListModels.get(position);


        // Prefixes the rupee sign: getRs "199" shows as "₹ 199", while the "rs" extra sent on
        // click carries the bare "199".
        holder.textView1.setText("\u20B9 " +romaing.getRs());
        holder.textView2.setText(romaing.getValidity());
        holder.textView3.setText(romaing.getDesc());
        // Copied into effectively-final locals at bind time, so the click handler sends this row's
        // plan values.
        String Rs=romaing.getRs();
        String Operator=romaing.getOpname();
        String Circle=romaing.getCircle();
        String Mobile=romaing.getMobile();
        String OpKey=romaing.getOpkey();
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, MobileRechargeActivity.class);
                // NEW_TASK lets startActivity work even when context is not an Activity, such as
                // an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The receiving screen has to read these same five keys: rs, operator, circle,
                // mobile and opkey.
                intent.putExtra("rs",Rs);
                intent.putExtra("operator", Operator);
                intent.putExtra("circle",Circle);
                intent.putExtra("mobile",Mobile);
                intent.putExtra("opkey",OpKey);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return planListModels.size();
    }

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
