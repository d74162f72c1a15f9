/*
 * Shows address rows for a selection screen, where each row's Edit text opens the address update
 * screen. No address data is passed in. The adapter always reports ten rows, and binding only
 * attaches the Edit click handler, so every row opens the same screen with no extras.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.UpdateAdressActivity;
import com.valrinia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MyViewHolder> {

    private final Context context;
    private final String category_id = "";
    private final String category_image = "";
    private final String money = "₹";
    /**
     * NO_POSITION is RecyclerView's -1 marker, meaning no row counts as selected.
     */
    private final int lastSelectedPosition = RecyclerView.NO_POSITION;

    public SelectAddressAdapter(Context context) {
        this.context = context;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_State, tv_City;
        public TextView tv_Address1, tv_Address2, tv_usserName, tv_LandMark;

        public TextView tv_PinCode, tv_Mobile, tv_Edit;
        CircleImageView imageView_category;
        private RadioButton radio_select;

        /**
         * Only tv_Edit is looked up from the row layout.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_Edit = view.findViewById(R.id.tv_Edit);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_row, parent, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.tv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdateAdressActivity.class);
                // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP reuses an
                // UpdateAdressActivity already in the task by closing the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView, which returns 0, so all rows share one view type.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView, which returns NO_ID because stable ids are not enabled here.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A fixed count: ten rows are shown regardless of any data.
        return 10;
    }
}
