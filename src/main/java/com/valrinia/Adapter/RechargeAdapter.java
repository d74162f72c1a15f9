/*
 * Shows bill and recharge categories from a list of RechargeModel rows and opens the matching
 * screen when a row is tapped. onCreateViewHolder inflates one row layout. onBindViewHolder fills
 * the name and icon from the model at that position and attaches a click handler. getItemCount
 * reports the list size. The click handler turns the row's display name into a key and picks the
 * target activity with a switch on that key, so the screens a row can reach depend entirely on the
 * names put into the list.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.RechargeModel;
import com.valrinia.R;
import com.valrinia.RechargeActivity.BroadbandActivity;
import com.valrinia.RechargeActivity.CableTVActivity;
import com.valrinia.RechargeActivity.DTHRechargeActivity;
import com.valrinia.RechargeActivity.DataCardRechargeActivity;
import com.valrinia.RechargeActivity.ElectricityRechargeActivity;
import com.valrinia.RechargeActivity.GasRechargeActivity;
import com.valrinia.RechargeActivity.MetroRechargeActivity;
import com.valrinia.RechargeActivity.MobileRechargeActivity;
import com.valrinia.RechargeActivity.PostpaidRechargeActivity;
import com.valrinia.RechargeActivity.TelephoneRechargeActivity;
import com.valrinia.RechargeActivity.WaterActivity;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    /**
     * Builds every Intent and calls startActivity. No FLAG_ACTIVITY_NEW_TASK is added anywhere, so
     * this should be an Activity context.
     */
    Context context;
    /**
     * Held as passed in, not copied; it is read on every bind and count, so a caller that changes
     * it must notify the adapter.
     */
    ArrayList<RechargeModel> rechargeArrayList;

   /**
    * Caches the row's child views once per inflated row, so each bind reuses them instead of
    * searching the view tree again.
    */
   public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout _materialRippleLayout;
        ImageView _image;
        TextView _name;
        RelativeLayout _relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _image = itemView.findViewById(R.id.iv_recharge_item_image);
            _name = itemView.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = itemView.findViewById(R.id.rv_rechargeItem_RelativeLayout);
        }
    }
    public RechargeAdapter(Context context, ArrayList<RechargeModel> rechargeArrayList) {
        this.context = context;
        this.rechargeArrayList = rechargeArrayList;
    }

    @Override
    public RechargeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_adapter_item, parent, false);
        return new RechargeAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RechargeAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below keeps this row's model as it was at bind
        // time.
        final RechargeModel rechargeModel = rechargeArrayList.get(position);
        holder._name.setText(rechargeModel.getName());

        // getIcon must return a drawable resource id, because setImageResource treats the int as
        // one.
        holder._image.setImageResource(rechargeModel.getIcon());

        // The listener goes on the ripple layout, not on the name text or the image view.
        holder._materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Normalises the display name to lower case with all whitespace removed, e.g.
                // "Mobile Recharge" becomes "mobilerecharge" and "Cable TV" becomes "cabletv".
                // getName must be non-null here, or toLowerCase throws.
                String name = rechargeModel.getName().toLowerCase().replaceAll("\\s", "");

                // A key with no matching case falls through, and the tap does nothing.
                switch (name) {
                    case "mobilerecharge":
                        Intent intent = new Intent(context, MobileRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "postpaidrecharge":
                        Intent intent1 = new Intent(context, PostpaidRechargeActivity.class);
                        context.startActivity(intent1);
                        break;

                    case "dthrecharge":
                        Intent intent2 = new Intent(context, DTHRechargeActivity.class);
                        context.startActivity(intent2);
                        break;

                    // The key says landline but the screen is TelephoneRechargeActivity, so the
                    // key and activity names differ here.
                    case "landlinebill":
                        Intent intent3 = new Intent(context, TelephoneRechargeActivity.class);
                        context.startActivity(intent3);
                        break;

                    case "electricitybill":
                        Intent intent4 = new Intent(context, ElectricityRechargeActivity.class);
                        context.startActivity(intent4);
                        break;
                    case "datacardrecharge":
                        Intent intent5 = new Intent(context, DataCardRechargeActivity.class);
                        context.startActivity(intent5);
                        break;
                    case "gasbill":
                        Intent intent6 = new Intent(context, GasRechargeActivity.class);
                        context.startActivity(intent6);
                        break;
                    case "water":
                        Intent intent7 = new Intent(context, WaterActivity.class);
                        context.startActivity(intent7);
                        break;
                    case "cabletv":
                        Intent intent8 = new Intent(context, CableTVActivity.class);
                        context.startActivity(intent8);
                        break;
                    case "metro":
                        Intent intent9 = new Intent(context, MetroRechargeActivity.class);
                        context.startActivity(intent9);
                        break;
                    case "broadband":
                        context.startActivity(new Intent(context, BroadbandActivity.class));
                        break;
                }
            }

        });
    }




    @Override
    public int getItemCount() {
        // Row count follows the backing list.
        return rechargeArrayList.size();
    }

}
