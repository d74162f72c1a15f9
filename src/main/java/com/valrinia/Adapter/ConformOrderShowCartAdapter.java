/*
 * Serves a RecyclerView a fixed count of rows, each inflated from the
 * showall_conform_addtocard_row layout. Rows are shown as the layout defines them, because binding
 * writes nothing into them. The holder keeps the row view without looking up any children, so its
 * text, image and button fields stay null.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.R;

public class ConformOrderShowCartAdapter extends RecyclerView.Adapter<ConformOrderShowCartAdapter.MyViewHolder>{

    private Context context;
    private String  category_id="",category_image="";
    /**
     * Holds the Indian rupee sign, written as a Unicode escape.
     */
    private String money="\u20b9";

    public ConformOrderShowCartAdapter(Context context)
    {
        this.context=context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v=null;
        try {
            // attachToRoot is false because RecyclerView attaches the row itself, while passing
            // parent still gives the row layout params that suit the list.
            v= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.showall_conform_addtocard_row, parent,false);

        } catch (Exception e) {
            // Any inflation error is printed and execution continues with v still null.
            e.printStackTrace();
        }

        MyViewHolder myViewHolder=new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position)
    {

    }
    private void removeObject(int position)
    {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // The row count is always 10 and does not depend on any data.
        return 10;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView tv_productName,tv_Price,tv_Quantity,tv_TotalBV2,tv_Total,tv_GstTax,tv_bv2,tv_bv;
        public TextView tv_totalGstAmount,tv_Totalbv,tv_Tax,tv_dp;
        private ImageView imageView_category;
        private ImageButton btn_delete;

        public MyViewHolder(View itemView)
        {
            super(itemView);


        }
    }
}
