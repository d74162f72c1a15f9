/*
 * Shows one row for each DirectIncomeDataModel, with member id, amount, type, date and
 * description. The list comes from the caller and is kept by reference, so getItemCount reports
 * its size and binding reads the item at each position. The date is the only value changed before
 * display: it goes through Constant.changeDateFormat, and the other values are set as the model
 * returns them.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Constant.Constant;
import com.valrinia.Model.DirectIncomeDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class DirectIncomeReportAdapter extends RecyclerView.Adapter<DirectIncomeReportAdapter.ViewHolder> {


    public Context context;
    ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList;

    public DirectIncomeReportAdapter(Context context, ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList) {
        this.context = context;
        this.directIncomeDataModelArrayList = directIncomeDataModelArrayList;
    }

    @NonNull
    @Override
    public DirectIncomeReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so that RecyclerView owns adding the row to the
        // parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.direct_income_row, parent, false);
        DirectIncomeReportAdapter.ViewHolder vh = new DirectIncomeReportAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is within the current list size only if the caller has notified the adapter
        // after each change to the list.
        DirectIncomeDataModel directIncomeModel = directIncomeDataModelArrayList.get(position);
        // The model's id is written into the member-id column.
        holder.tv_MemberId.setText(directIncomeModel.getId());
        holder.tv_Amount.setText(directIncomeModel.getAmount());
        holder.tv_Type.setText(directIncomeModel.getTypes());
        // The transaction date is not shown as received; it is first passed through
        // Constant.changeDateFormat.
        holder.tv_Date.setText(Constant.changeDateFormat(directIncomeModel.getTransdate()));
        holder.tv_Description.setText(directIncomeModel.getDescription());

    }

    @Override
    public int getItemCount() {
        return directIncomeDataModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_MemberId, tv_Name, tv_Amount, tv_Type, tv_Date, tv_Description;

        /**
         * All six text views are found once per inflated row, and reused rows keep these
         * references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_MemberId = itemView.findViewById(R.id.tv_MemberId);
            tv_Name = itemView.findViewById(R.id.tv_Name);
            tv_Amount = itemView.findViewById(R.id.tv_Amount);
            tv_Type = itemView.findViewById(R.id.tv_Type);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_Description = itemView.findViewById(R.id.tv_Description);

        }

    }
}
