/*
 * Shows tree members in a RecyclerView, one row per TreeDataModel, and lets the user open any
 * other member's branch. onCreateViewHolder inflates the row layout, the ViewHolder finds its
 * views once, and onBindViewHolder fills them from the list entry at that position. The row whose
 * trackid equals userMemberId is highlighted, hides its placement and cannot be tapped. Tapping
 * any other row sets the static TreeActivity.loadMoreData flag to 1 and starts a new TreeActivity
 * with that member's trackid and name.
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

import com.valrinia.Activity.TreeActivity;
import com.valrinia.Model.TreeDataModel;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder>{

    public Context context;
    /**
     * Held by reference, not copied, so the caller's later edits show once the adapter is
     * notified.
     */
    ArrayList<TreeDataModel> treeArrayList;
    /**
     * Id compared with each row's trackid to pick the one highlighted, non-clickable row.
     */
    String userMemberId;

    public TreeAdapter(Context context, ArrayList<TreeDataModel> treeArrayList, String userMemberId) {
        this.context = context;
        this.treeArrayList = treeArrayList;
        this.userMemberId = userMemberId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_tree_adapter, viewGroup, false);
        return new TreeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TreeAdapter.ViewHolder holder, int position) {

        final TreeDataModel treeDataModel = treeArrayList.get(position);

        holder._tvName.setText(treeDataModel.getName());
        holder._tvMemberId.setText(treeDataModel.getTrackid());
        // Concatenation accepts any value type, so a left total of 3 shows as "Left : 3".
        holder._tvLeft.setText("Left : "+treeDataModel.getLeftTotal());
        holder._tvRight.setText("Right : "+  treeDataModel.getRightTotal());
        holder._tvDownlineLeft.setText("Downline Left : "+  treeDataModel.getBussinessLeft()+" ₹");
        holder._tvDownlineRight.setText("Downline Right : "+  treeDataModel.getBussinessRight()+" ₹");
        holder._tvTotal.setText("Total : "+  treeDataModel.getTotal()+" ₹");
        holder._tvDeposit.setText("Deposit : "+  treeDataModel.getDeposit());
        holder._tvDate.setText("Date : "+  treeDataModel.getJoiningDate());
        holder._tvPlacement.setText("Placement : "+  treeDataModel.getPlacement());

        // equals is called on the row's trackid, so every entry needs a non-null trackid or the
        // bind throws.
        if (treeDataModel.getTrackid().equals(userMemberId)){
            holder._tvPlacement.setVisibility(View.GONE);

            holder._linearLayout.setBackgroundColor(context.getResources().getColor(R.color.color9));
            // A recycled holder may still carry another member's click listener, so it is cleared
            // here to keep this row inert.
            holder.materialRippleLayout.setOnClickListener(null);
        } else {
            // A recycled row may have shown the highlighted one.
            holder._tvPlacement.setVisibility(View.VISIBLE);
            holder._linearLayout.setBackground(null);
        }

        // Other members open their own subtree
        if (! treeDataModel.getTrackid().equals(userMemberId)){
            holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Static flag shared with TreeActivity, set to 1 before the new screen starts.
                    TreeActivity.loadMoreData = 1;

                    Intent intent = new Intent(context,TreeActivity.class);
                    // Extras keyed "trackid" and "name" carry the tapped member to the new
                    // activity.
                    intent.putExtra("trackid",treeDataModel.getTrackid());
                    intent.putExtra("name",treeDataModel.getName());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return treeArrayList.size();
    }

    /**
     * Views are looked up once per inflated row, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MaterialRippleLayout materialRippleLayout;

        public TextView _tvName,_tvMemberId,_tvLeft,_tvRight,_tvDownlineLeft,_tvDownlineRight,_tvTotal,_tvDeposit,_tvDate,_tvPlacement;

        LinearLayout _linearLayout;

        public ViewHolder(View view) {
            super(view);

            materialRippleLayout = view.findViewById(R.id.ripple);
            _tvName = view.findViewById(R.id.tv_treeAdapter_name);
            _tvMemberId = view.findViewById(R.id.tv_treeAdapter_memberId);
            _tvLeft = view.findViewById(R.id.tv_treeAdapter_left);
            _tvRight = view.findViewById(R.id.tv_treeAdapter_right);
            _tvDownlineLeft = view.findViewById(R.id.tv_treeAdapter_downlineLeft);
            _tvDownlineRight = view.findViewById(R.id.tv_treeAdapter_downlineRight);
            _tvTotal = view.findViewById(R.id.tv_treeAdapter_total);
            _tvDeposit = view.findViewById(R.id.tv_treeAdapter_deposit);
            _tvDate = view.findViewById(R.id.tv_treeAdapter_date);
            _tvPlacement = view.findViewById(R.id.tv_treeAdapter_placement);

            // This layout's background is what onBindViewHolder recolours for the highlighted row
            // and clears for the others.
            _linearLayout = view.findViewById(R.id.ll_treeAdapter_changeColor);
        }
    }
}
