/*
 * Extends the shared recharge form with a bill lookup step, and supplies its own layout, operator
 * list and recharge call. The fetch button asks for a bill only after an operator and number pass
 * checkOperatorAndNumber and a network is present. A found bill shows its details and copies its
 * amount into the amount field.
 */
package com.valrinia.RechargeActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.FetchBill;
import com.valrinia.Model.OperatorModel;
import com.valrinia.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;

/**
 * Pays an electricity bill from the wallet: the board, the consumer number, the bill fetched
 * (FetchElictricityBill: name, bill date and amount, which fills the amount), paid through
 * rechargeElectricity.
 */
public class ElectricityRechargeActivity extends RechargeFormActivity {
    LinearLayout txtBillDetail;
    TextView txtCustomerName, txtDueDate, txt_electricityActivity_amount;

    public ElectricityRechargeActivity() {
        super("Electricity Bill", "Consumer Number", "Electricity Bill");
    }

    @Override
    int layout() {
        return R.layout.activity_electricity_recharge;
    }

    @Override
    Observable<OperatorModel> getOperator(RequestInterface requestInterface) {
        return requestInterface.getElectricityOperator("Electricity,BBPS");
    }

    @Override
    Call<CheckStatusModel> recharge(RequestInterface requestInterface, String number, String amount) {
        // Argument order follows rechargeElectricity: uid, consumer number, operator id, amount,
        // mRandomNumber, trackid, operator name and RechargeType. uid and trackid are read from
        // preferences on every call.
        return requestInterface.rechargeElectricity(QuickStartPreferences.getString(this, "uid"), number, mOperatorId, amount,
                mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName, RechargeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtBillDetail = findViewById(R.id.txtBillDetail);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtDueDate = findViewById(R.id.txtDueDate);
        txt_electricityActivity_amount = findViewById(R.id.txt_electricityActivity_amount);
        // These ids are looked up after super.onCreate, so the layout must contain them; if the
        // button is missing, this line throws a NullPointerException.
        findViewById(R.id.btn_electricityActivity_fetchBill).setOnClickListener(view -> fetchDetailNetCall());
    }

    private void fetchDetailNetCall() {
        // && stops at the first false, so no network check or dialog happens unless the operator
        // and number pass.
        if (checkOperatorAndNumber() && Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // trackid comes before uid here, the reverse of rechargeElectricity. The request runs
            // on io and both handlers run on the main thread, so they can touch views.
            mCompositeDisposable.add(requestInterface().getFetchBill(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"), mOperatorId, _edtNumber.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseFetch, this::handleError));
        }
    }

    private void handleResponseFetch(FetchBill model) {
        progressDialog.dismiss();
        // A null amount is the only no-bill signal. The detail box stays hidden and the amount
        // field keeps what was typed.
        if (model.getAmount() == null) {
            Constant.toast(this, "No bill found");
            return;
        }
        txtBillDetail.setVisibility(View.VISIBLE);
        txtCustomerName.setText(model.getCustomername());
        txtDueDate.setText(model.getBilldate());
        txt_electricityActivity_amount.setText(model.getAmount());
        // The fetched amount replaces the typed one and stays unless the user edits it again.
        _edtAmount.setText(model.getAmount());
    }
}
