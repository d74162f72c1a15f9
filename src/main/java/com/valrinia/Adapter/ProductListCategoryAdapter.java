/*
 * Shows a fixed ten rows inflated from product_list_row, each opening ProductDetailsActivity on
 * tap. No data list is held and no extras are sent, so every row binds the same way and shows the
 * layout as inflated.
 */
package com.valrinia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.ProductDetailsActivity;
import com.valrinia.R;

public class ProductListCategoryAdapter extends RecyclerView.Adapter<ProductListCategoryAdapter.MyViewHolder> {
    private Context context;
    private String category_id = "";
    private String money = "\u20B9";

    private String category_image = "";

    /**
     * Only the context is needed, because the item count is constant and binding reads no data.
     */
    public ProductListCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_row, parent, false);

        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ProductListCategoryAdapter.MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // NEW_TASK allows launching from a non-activity context; CLEAR_TOP closes any
                // activities above an existing ProductDetailsActivity in the task and delivers the
                // Intent to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A constant ten rows, not tied to any data, so changing this number alone changes how
        // many identical rows appear.
        return 10;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_productName;
        public TextView tv_mrp;
        public TextView tv_bv;
        public TextView tv_dp;
        public TextView tv_Discount;
        public TextView tv_tax;
        ImageView item_list_image;
        public TextView tvstrack;

        public MyViewHolder(View view) {
            super(view);


        }
    }
}
