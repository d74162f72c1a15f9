/*
 * Supplies a RecyclerView with cart rows inflated from the shoping_cart_row layout and always
 * reports ten items. No data list is held, and binding writes nothing, so every row shows the
 * layout's own content. The holder looks up none of its declared views.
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

public class ShowShopingCartAdapter extends RecyclerView.Adapter<ShowShopingCartAdapter.MyViewHolder> {

    private String category_id = "";
    private String category_image = "";
    private String trackid = "";
    private String points = "";
    private String money = "₹";
    private Context context;

    public ShowShopingCartAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            // If inflation throws, the trace is printed and view stays null; the
            // RecyclerView.ViewHolder constructor rejects a null item view with an
            // IllegalArgumentException.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoping_cart_row, parent, false);
        } catch (Exception er) {
            er.printStackTrace();
        }
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * pos is not read; the call only asks the RecyclerView to rebind every visible row, and the
     * count stays ten.
     */
    private void removeObject(int pos) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        return 10;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_productName, tv_Price, tv_Total, tv_TotalMrp, tv_Totalbv, tv_Quantity, tv_Plus, tv_Minus, tv_bv, tv_bv2, tv_saveAmt;

        private ImageView imageView_category;
        private ImageButton btn_delete;

        public MyViewHolder(View view) {
            super(view);


        }
    }


}
