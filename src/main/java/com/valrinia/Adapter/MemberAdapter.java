/*
 * Binds Member items to rows with ten text fields. Six of them (track id, name, parent id, active
 * date, product name, date) are shown as the model returns them. The other four (investment,
 * product value, sponsor value, binary value) are formatted to two decimals. The adapter keeps the
 * activity and the caller's list, and the list's size is the row count.
 */
package com.valrinia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.MembersActivity;
import com.valrinia.Model.Member;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyViewHolder> {
    private final ArrayList<Member> memberArrayList;
    private final MembersActivity membersActivity;

    /**
     * Both references are stored as given, and the list is not copied, so later changes to it must
     * be notified to the adapter.
     */
    public MemberAdapter(MembersActivity membersActivity, ArrayList<Member> memberArrayList) {
        this.membersActivity = membersActivity;
        this.memberArrayList = memberArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds each row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_member_adapter, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is within the list only while the list is unchanged since the last notify.
        Member member = memberArrayList.get(position);
        holder.txt_trackId.setText(member.getTrackid());
        holder.txt_name.setText(member.getName());
        holder.txt_parentId.setText(member.getParentid());
        holder.txt_active_date.setText(member.getActivedate());
        holder.txt_product_name.setText(member.getProductName());
        holder.txt_date.setText(member.getDate());
        // Each of these four getters must return a float, double or BigDecimal for %.2f to work.
        // Rounding is half-up to two places, so 1500 shows as "1500.00" and 0.125 as "0.13". The
        // separator follows the device locale.
        holder.txt_investment.setText(String.format("%.2f",member.getInvestment()));
        holder.txt_product_value.setText(String.format("%.2f",member.getProductValue()));
        holder.txt_sponser_value.setText(String.format("%.2f",member.getSponserValue()));
        holder.txt_binary_value.setText(String.format("%.2f",member.getBinaryValue()));
    }

    @Override
    public int getItemCount() {
        return memberArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_trackId, txt_name, txt_parentId, txt_active_date, txt_product_name, txt_date, txt_investment,
                txt_product_value, txt_sponser_value, txt_binary_value;
        MaterialRippleLayout materialRippleLayout;

        /**
         * All ten text views and the ripple wrapper are looked up once per created row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            txt_trackId = itemView.findViewById(R.id.tvTrackId);
            txt_name = itemView.findViewById(R.id.tvName);
            txt_parentId = itemView.findViewById(R.id.tvParentId);
            txt_active_date = itemView.findViewById(R.id.tvActiveDate);
            txt_product_name = itemView.findViewById(R.id.tvProductName);
            txt_date = itemView.findViewById(R.id.tvDate);
            txt_investment = itemView.findViewById(R.id.tvInvestment);
            txt_product_value = itemView.findViewById(R.id.tvProductValue);
            txt_sponser_value = itemView.findViewById(R.id.tvSponserValue);
            txt_binary_value = itemView.findViewById(R.id.tvBinaryValue);
        }
    }
}
