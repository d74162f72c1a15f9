/*
 * Shows named menu entries as buttons and opens a screen chosen by each entry's name when it is
 * tapped. The match is an exact string compare: "Request Activation No" opens
 * PinManagementActivity, "Activation No Report" opens PinManagementReportActivity and "Active"
 * opens ActiveActivity. Any other name does nothing. The ripple wrapper and the button inside it
 * get the same switch, so a tap on either opens the same screen.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.ActiveActivity;
import com.valrinia.Activity.PinManagementActivity;
import com.valrinia.Activity.PinManagementReportActivity;
import com.valrinia.Model.ActivationZoneModel;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class ActivationZoneAdapter extends RecyclerView.Adapter<ActivationZoneAdapter.ViewHolder> {
    /**
     * The caller's list is stored, not copied, and its order sets the row order; after changing it
     * the caller must notify the adapter before rows update.
     */
    ArrayList<ActivationZoneModel> memberZoneArrayList;
    public Context context;


    /**
     * The context is used both to inflate rows and to start the chosen activities, so it must be
     * able to launch activities without extra task flags.
     */
    public ActivationZoneAdapter(Context context, ArrayList<ActivationZoneModel> memberZoneArrayList) {
        this.context = context;
        this.memberZoneArrayList = memberZoneArrayList;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Passing the parent with attachToRoot false gives the row correct layout params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activation_row_adapter, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The model is captured by both click listeners, so the switch below uses whichever entry
        // was bound to the row last.
        ActivationZoneModel memberZoneModel = memberZoneArrayList.get(position);

        holder.member_zone.setText(memberZoneModel.getName());


        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A Java string switch is case-sensitive and throws NullPointerException if
                // getName() returns null; renaming an entry without changing these labels makes
                // its tap do nothing.
                switch (memberZoneModel.getName()) {


                    case "Request Activation No":

                        Intent requestActivationNo = new Intent(context, PinManagementActivity.class);
                        context.startActivity(requestActivationNo);
                        break;


                    case "Activation No Report":


                        Intent ActivationNoReport = new Intent(context, PinManagementReportActivity.class);
                        context.startActivity(ActivationNoReport);

                        break;

                    case "Active":

                        Intent active = new Intent(context, ActiveActivity.class);
                        context.startActivity(active);
                        break;



                }

            }
        });


        // A Button handles its own clicks, so taps that land on the button reach this listener
        // rather than the ripple's. The switch is repeated here so that both areas behave the
        // same.
        holder.member_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                switch (memberZoneModel.getName()) {


                    case "Request Activation No":


                        Intent requestActivationNo = new Intent(context, PinManagementActivity.class);
                        context.startActivity(requestActivationNo);
                        break;


                    case "Activation No Report":


                        Intent ActivationNoReport = new Intent(context, PinManagementReportActivity.class);
                        context.startActivity(ActivationNoReport);

                        break;

                    case "Active":

                        Intent active = new Intent(context, ActiveActivity.class);
                        context.startActivity(active);
                        break;


                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return memberZoneArrayList.size();
    }

    /**
     * Looks up the button and its ripple wrapper once, when a row is created, so rebinding a
     * recycled row does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        Button member_zone;
        com.balysv.materialripple.MaterialRippleLayout materialRippleLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            materialRippleLayout = itemView.findViewById(R.id.ripple);
            member_zone = itemView.findViewById(R.id.btn_memberZone);


        }
    }
}
