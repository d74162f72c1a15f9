/*
 * Lists withdrawal requests in a RecyclerView, one row per WithdrawalReportDataModel.
 * onCreateViewHolder inflates the row, the static ViewHolder looks up its TextViews once, and
 * onBindViewHolder writes the request date, amount, payment type, remarks, paid date and payment
 * action into them. Both dates pass through Constant.changeDateFormat before display; the other
 * fields are shown as the model gives them.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Constant.Constant;
import com.valrinia.Model.WithdrawalReportDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class WithdrawalReportAdapter extends RecyclerView.Adapter<WithdrawalReportAdapter.ViewHolder>{

    public Context context;
    ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList;

    public WithdrawalReportAdapter(Context context, ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList) {
        this.context = context;
        this.withdrawalReportArrayList = withdrawalReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_withdrawal_report_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final WithdrawalReportDataModel withdrawalReportDataModel = withdrawalReportArrayList.get(position);

        // The model's raw request date is reformatted by the shared Constant.changeDateFormat
        // helper, so the row shows that helper's output.
        holder._tvRequestDate.setText(Constant.changeDateFormat(withdrawalReportDataModel.getRqst_date()));
        holder._tvAmount.setText(withdrawalReportDataModel.getAmount());
        holder._tvPaymentBy.setText(withdrawalReportDataModel.getType());
        holder._tvRemark.setText(withdrawalReportDataModel.getRemarks());
        // The paid date goes through the same helper, so both dates on a row use one format.
        holder._tvPaidDate.setText(Constant.changeDateFormat(withdrawalReportDataModel.getPaid_date()));
        // The action column shows getType_payment, while the payment-by column above shows
        // getType.
        holder._tvAction.setText(withdrawalReportDataModel.getType_payment());

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the list, so an empty list shows no rows.
        return withdrawalReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _tvStatus,_tvRequestDate,_tvAmount,_tvPaymentBy,_tvRemark,_tvPaidDate,_tvAction;

        public ViewHolder(View view) {
            super(view);

            _tvRequestDate = view.findViewById(R.id.tv_withdrawalReportAdapter_requestDate);
            _tvAmount = view.findViewById(R.id.tv_withdrawalReportAdapter_amount);
            _tvPaymentBy = view.findViewById(R.id.tv_withdrawalReportAdapter_paymentBy);
            _tvRemark = view.findViewById(R.id.tv_withdrawalReportAdapter_remark);
            _tvPaidDate = view.findViewById(R.id.tv_withdrawalReportAdapter_paidDate);
            _tvAction = view.findViewById(R.id.tv_withdrawalReportAdapter_action);
        }
    }
}
