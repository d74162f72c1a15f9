/*
 * Shows one row per team level from a list of TeamDataModel, each with its total, active and
 * non-active counts. Tapping a row checks that level's member list. An empty list shows an alert;
 * otherwise MembersActivity opens with the level. The list is held by reference, so the owner must
 * notify the adapter after changing it.
 */
package com.valrinia.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.MembersActivity;
import com.valrinia.Activity.TeamActivity;
import com.valrinia.Constant.Constant;
import com.valrinia.Model.TeamDataModel;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder> {
    /**
     * Used as the Context for alerts and as the Activity that starts MembersActivity.
     */
    private final TeamActivity teamActivity;
    private final ArrayList<TeamDataModel> teamArrayList;

    public TeamAdapter(TeamActivity teamActivity, ArrayList<TeamDataModel> team_list) {
        this.teamActivity = teamActivity;
        this.teamArrayList = team_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        TeamDataModel model = teamArrayList.get(position);
        // String.valueOf turns each value into text. If these getters return int, passing them
        // straight to setText would select the string-resource-id overload instead.
        holder.txt_level.setText(String.valueOf(model.getLevel()));
        holder.txt_total.setText(String.valueOf(model.getTotal()));
        holder.txt_active.setText(String.valueOf(model.getActive()));
        holder.txt_non_active.setText(String.valueOf(model.getNonactive()));


        // The lambda captures the bind-time position and model. Rebinding a recycled holder
        // replaces the listener, so a click always refers to the row as last bound. getMembers()
        // must not return null, or size() throws.
        holder.materialRippleLayout.setOnClickListener(view -> {
            if (teamArrayList.get(position).getMembers().size() == 0) {
                Constant.Alertdialog(teamActivity, "Data not Available...", false);
            } else {
                Intent intent = new Intent(teamActivity, MembersActivity.class);
                // Only the level number is passed under the "level" key, not the member list
                // itself.
                intent.putExtra("level", model.getLevel());
                teamActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teamArrayList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout materialRippleLayout;
        CardView card_view;
        public TextView txt_level, txt_total, txt_active, txt_non_active;

        public MyViewHolder(View view) {
            super(view);
            // The whole row's click handling hangs on this ripple view, not on the card.
            materialRippleLayout = view.findViewById(R.id.ripple);
            card_view = view.findViewById(R.id.cardView);
            txt_level = view.findViewById(R.id.tvLevel);
            txt_total = view.findViewById(R.id.tvTotal);
            txt_active = view.findViewById(R.id.tvActive);
            txt_non_active = view.findViewById(R.id.tvNonActive);

        }
    }


}
