/*
 * Supplies a RecyclerView with a fixed count of order rows inflated from my_order_row. Each row's
 * holder keeps the view-details button, and binding sets a new click listener on it each time a
 * row is bound. No item data flows into the rows.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.R;

public class MyOderAdapter extends RecyclerView.Adapter<MyOderAdapter.MyViewhoder> {

    Context context;

    public MyOderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyOderAdapter.MyViewhoder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View v=null;
        try {
            // attachToRoot is false because RecyclerView attaches the row itself.
            v= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_order_row, parent,false);

        } catch (Exception e) {
            // An inflation error is printed and execution goes on with v still null.
            e.printStackTrace();
        }

        MyOderAdapter.MyViewhoder myViewHolder=new MyOderAdapter.MyViewhoder(v);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull MyOderAdapter.MyViewhoder holder, int position)
    {
        // Setting the listener on every bind replaces any listener left on a recycled row.
        holder.btn_viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The row count is always 10 and does not depend on any data.
        return 10;
    }

    public static class MyViewhoder extends RecyclerView.ViewHolder
    {

        private Button btn_viewDetails;
        public MyViewhoder(View itemView)
        {
            super(itemView);
            // The button is found once per created row and reused whenever the row is rebound.
            btn_viewDetails= itemView.findViewById(R.id.btn_viewDetails);

        }
    }
}
