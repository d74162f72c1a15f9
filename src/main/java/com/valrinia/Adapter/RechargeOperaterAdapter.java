/*
 * Lists operators on a picker screen and hands the chosen one back to the screen that started it.
 * Each row loads the operator logo through Picasso and shows the name. Tapping the name puts the
 * operator's name, id and SPKEy into a result Intent, sets RESULT_OK on the hosting activity and
 * finishes it, so the caller receives them in its activity-result callback.
 */
package com.valrinia.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Model.OperatorDataModel;
import com.valrinia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeOperaterAdapter extends RecyclerView.Adapter<RechargeOperaterAdapter.ViewHolder> {

   public Context context;
   ArrayList<OperatorDataModel> mOperatorArrayList;
   int mFrom;

    public RechargeOperaterAdapter(Context context, ArrayList<OperatorDataModel> mOperatorArrayList, int mFrom) {
        this.context = context;
        this.mOperatorArrayList = mOperatorArrayList;
        this.mFrom=mFrom;
    }

    @Override
    public RechargeOperaterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_operator, parent, false);
        return new RechargeOperaterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeOperaterAdapter.ViewHolder holder, int position) {
        final OperatorDataModel operatorDataModel = mOperatorArrayList.get(position);
        // Picasso loads the logo asynchronously from getImage and shows placeholder_gsi until the
        // image arrives.
        Picasso.get()
                .load(operatorDataModel.getImage())
                .placeholder(R.drawable.placeholder_gsi).into(holder.ivLogo);

        holder.tvname.setText(operatorDataModel.getName());
        // Only the name text is clickable; taps on the logo or card do nothing.
        holder.tvname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's context must be an Activity, because it is cast to Activity to set
                // the result and to finish.
                Intent intent=new Intent();
                // The keys "opname", "opId" and "SPKEy" must match what the calling activity
                // reads, including the mixed case of "SPKEy".
                intent.putExtra("opname",operatorDataModel.getName());
                intent.putExtra("opId",operatorDataModel.getId());
                intent.putExtra("SPKEy",operatorDataModel.getSPKEy());
                ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) view.getContext()).finish();
            }
        });
    }

    @Override
    public int getItemCount() {

        return mOperatorArrayList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivLogo;
        public TextView tvname;
        CardView _cardView;

        public ViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.txtName);
            ivLogo = view.findViewById(R.id.imgLogo);

            _cardView=view.findViewById(R.id.ripple);
        }
    }
}
