/*
 * Binds member rows and opens a tree screen when a row is tapped. Before the launch it sets the
 * static TreeActivity.loadMoreData to 1, which is shared state that any code reading that field
 * will see. The member's track id and name go to the new screen as the "trackid" and "name"
 * extras, and that screen gets no other data about the row.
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

import com.valrinia.Activity.TreeActivity;
import com.valrinia.Model.DirctMemberDataModel;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * Shows one row per DirctMemberDataModel with ten text fields: id, name, track id, email, phone,
 * sponsor id, join date, placement, package and status. The adapter holds the caller's list by
 * reference. A tapped row opens that member's tree, as TreeAdapter's rows do.
 */
public class DirectMemberAdapter extends RecyclerView.Adapter<DirectMemberAdapter.ViewHolder> {


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added when this context starts TreeActivity, so the context
     * needs to be an Activity for startActivity to succeed.
     */
    public Context context;
    String userMemberId;
    ArrayList<DirctMemberDataModel> directModelArrayList;

    public DirectMemberAdapter(Context context, ArrayList<DirctMemberDataModel> directModelArrayList) {
        this.context = context;
        this.directModelArrayList = directModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.direct_member_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the item at the bound position from the shared list; the position stays valid only
        // while the list matches what the adapter was last notified of.
        DirctMemberDataModel directModel = directModelArrayList.get(position);
        holder.tv_gentId.setText(directModel.getId());
        holder.tv_name.setText(directModel.getName());
        holder.tv_TrackId.setText(directModel.getTrackid());
        holder.tv_Email.setText(directModel.getEmail());
        holder.tv_Phone.setText(directModel.getPhone());
        holder.tv_Sponsorid.setText(directModel.getSponsorid());
        // The join date is shown as the raw string, with no reformatting.
        holder.tv_date.setText(directModel.getJdate());
        holder.tv_Placement.setText(directModel.getPlacement());
        holder.tv_Package.setText(directModel.getPackage());
        holder.tv_Status.setText(directModel.getStatus());
        // The listener is replaced on every bind and captures this row's directModel. A recycled
        // row therefore always opens the member it currently shows, not the member it showed
        // earlier.
        holder.materialRippleLayout.setOnClickListener(view -> {
            // The static flag is written before startActivity, so it is already 1 when the new
            // activity starts and reads it.
            TreeActivity.loadMoreData = 1;
            Intent intent = new Intent(context, TreeActivity.class);
            // These extra keys must match the ones TreeActivity reads.
            intent.putExtra("trackid", directModel.getTrackid());
            intent.putExtra("name", directModel.getName());
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return directModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_gentId, tv_name, tv_TrackId, tv_Email, tv_Phone, tv_Sponsorid, tv_date, tv_Placement, tv_Package, tv_Status;
        LinearLayout _linearLayout;

        MaterialRippleLayout materialRippleLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The ripple wrapper is the tap target for the whole row.
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            tv_gentId = itemView.findViewById(R.id.tv_gentId);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_TrackId = itemView.findViewById(R.id.tv_TrackId);
            tv_Email = itemView.findViewById(R.id.tv_Email);
            tv_Phone = itemView.findViewById(R.id.tv_Phone);
            tv_Sponsorid = itemView.findViewById(R.id.tv_Sponsorid);
            tv_Placement = itemView.findViewById(R.id.tv_Placement);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_Package = itemView.findViewById(R.id.tv_Package);
            tv_Status = itemView.findViewById(R.id.tv_Status);

        }
    }
}
