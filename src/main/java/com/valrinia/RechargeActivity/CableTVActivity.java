/*
 * Runs the cable TV recharge screen: when it opens it fetches the user's wallet balance, and
 * tapping the operator field fetches a cable TV operator list and opens a picker screen. The
 * picked operator's name and key come back through onActivityResult and are stored in fields. The
 * recharge button validates the form against the cached balance, then posts the recharge with a
 * random reference. A successful recharge clears the form and reloads the balance. One progress
 * dialog is shared by every request, and the RxJava subscriptions are cleared in onDestroy.
 */
package com.valrinia.RechargeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.OperatorDataModel;
import com.valrinia.Model.OperatorModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class CableTVActivity extends AppCompatActivity {
    private EditText edtCustomerID,edtAmount;
    TextView edtSelectOperatorName,_walletBalance;
    private Button _btnRecharge;
    /**
     * Reused for every operator fetch; it is cleared before each refill so repeated taps do not
     * pile up entries.
     */
    private ArrayList<OperatorDataModel> cabletvArrayList = new ArrayList<>();
    /**
     * Request code for the operator picker; onActivityResult only reads extras when the code
     * matches this value (101).
     */
    private int RQS_PICK_OPERATER=101;
    /**
     * mOperatorId and mOperatorName are filled by the picker, sent with the recharge, and blanked
     * after a successful one; mRandomNumber keeps the reference of the latest attempt.
     */
    String mOpId,mOperatorId,mOperatorName,mRandomNumber;
    /**
     * Whole-rupee part of the wallet balance; it stays 0 until the dashboard response arrives, so
     * validation treats the wallet as empty until then.
     */
    private int total_walletAmount = 0;
    /**
     * Sent as the last argument of the recharge call.
     */
    String RechargeType = "CableTV Recharge";
    String walletAmount="";
    RelativeLayout relativeLayout;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared by the balance, operator and recharge requests; each response and error path
     * dismisses it.
     */
    CustomProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cable_tv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cable Tv Recharge ");
        edtSelectOperatorName = findViewById(R.id.edt_cableTvActivity_selectOperator);
        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtCustomerID = findViewById(R.id.edt_cabletvActivity_consumerNumber);
        edtAmount = findViewById(R.id.edt_cabletvActivity_amount);
        _btnRecharge = findViewById(R.id.btn_cableActivity_CabletvRecharge);
        relativeLayout = findViewById(R.id.rl_cabletv_recharge);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);
        edtSelectOperatorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOperator();
            }
        });

        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cableTvRecharge();
            }
        });
        // Loads the balance at startup so checkValidation has a value to compare the amount
        // against.
        walletBalanceNetCall();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "opname" for display and for the recharge call; results with other
        // request codes or a non-OK result leave the fields unchanged.
        if(requestCode == RQS_PICK_OPERATER) {
            if(resultCode == RESULT_OK) {
                mOperatorName = data.getStringExtra("opname");
                mOpId = data.getStringExtra("opId");
                // The operator key that is sent to the recharge call is read from "SPKEy". The
                // "opId" value goes to mOpId, which is not used anywhere in this class.
                mOperatorId = data.getStringExtra("SPKEy");

                edtSelectOperatorName.setText(mOperatorName);
            }
        }
    }

    /**
     * When no network is reported, nothing happens here: no dialog is shown and the picker does
     * not open.
     */
    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn makes the request run on the IO scheduler wherever it sits in the chain,
            // while observeOn delivers the result or error to the main thread so the handlers can
            // touch views.
            mCompositeDisposable.add(requestInterface.getCableTvOperator("Cable TV,BBPS")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));

        }
    }

    /**
     * Success path of getOperator: it copies the operators into the list and opens
     * RechargeOperaterActivity for a result. The "mFrom" extra of 2 is passed through to the
     * picker.
     */
    private void handleResponseOperater(OperatorModel operatorModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        cabletvArrayList.clear();
        // The status arrives as a string and must be exactly "true"; any other value only shows a
        // toast and leaves the list empty.
        if(operatorModel.getStatus().equals("true")) {
            cabletvArrayList.addAll(operatorModel.getData());
            Intent mCableTvIntent = new Intent(CableTVActivity.this,RechargeOperaterActivity.class);
            mCableTvIntent.putParcelableArrayListExtra("model",cabletvArrayList);
            mCableTvIntent.putExtra("mFrom",2);
            startActivityForResult(mCableTvIntent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(CableTVActivity.this, "Failed to fetch data");
        }
    }

    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The dashboard request is keyed by the "trackid" and "uid" values saved in
            // QuickStartPreferences.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(this,"trackid"),
                            QuickStartPreferences.getString(this,"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // On success the balance text is shown with a rupee sign; otherwise the server's message
        // is toasted and total_walletAmount keeps its earlier value.
        if(dashboardModel.isStatus()) {
            DashboardDataModel dashboardDataModel = dashboardModel.getData();
            _walletBalance.setText("\u20B9  " +dashboardDataModel.getCurrentBalance());
            // The cast truncates toward zero, so "1250.80" becomes 1250 and "0.75" becomes 0,
            // which checkValidation then reports as an empty wallet.
            total_walletAmount = (int) Float.parseFloat(dashboardDataModel.getCurrentBalance());
        } else {
            Constant.toast(this, dashboardModel.getMessage());
        }

    }

    /**
     * Shared error handler for both Rx requests; it gives a fixed message whichever request
     * failed.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(this, "Network Connection Problem!");

    }

    /**
     * Checks run in order and stop at the first failure: operator, account number, amount, empty
     * wallet, amount above balance, then network. Only the first failing check shows its message.
     */
    private boolean checkValidation() {
        String operatorName = edtSelectOperatorName.getText().toString();
        String accountNumber = edtCustomerID.getText().toString();
        String amountText = edtAmount.getText().toString();

        double amount;

        // An empty amount becomes 0 so that parsing is skipped; the empty case is still rejected
        // by the amount check below.
        if (amountText.length() == 0) {
            amount = 0;
        } else {
            amount = Double.parseDouble(amountText);
        }

        if (operatorName.equals("")) {
            Constant.toast(this, "Please Enter the operater name");
            return false;
        } else if (accountNumber.equals("")) {
            edtCustomerID.setError("Please Enter mobile or account no?");
            return false;
        } else if (amountText.equals("")) {
            edtAmount.setError("Please Enter the amount?");
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (amount >= total_walletAmount && amount != total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        } else if (!Constant.isNetworkAvailable(this)) {
            return false;
        }
        return true;
    }
    // Builds a 15-character alphanumeric transaction reference.
    public String generateRandomID()
    {
        char [] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random rd = new Random();
        // The random number from 100000 to 999999 only sets the builder's starting capacity; the
        // content is always the 15 characters added below.
        StringBuilder sb = new StringBuilder(rd.nextInt(900000) + 100000);
        for (int i = 0; i < 15; ++i)
            sb.append(chars[rd.nextInt(chars.length)]);
        return sb.toString();
    }
    private void cableTvRecharge() {
        // The dialog is shown only after validation passes, so a rejected form shows no dialog.
        if (checkValidation()) {

            progressDialog.show();
            mRandomNumber = generateRandomID();
            // Unlike the Rx requests, this one has no call adapter and uses a plain Call. Retrofit
            // on Android delivers its callbacks on the main thread, so they can update views
            // directly.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface request = retrofit.create(RequestInterface.class);
            // The arguments follow the order of the recharge1 signature: user id, customer number,
            // operator key, amount, reference, track id, operator name, recharge type.
            Call<CheckStatusModel> call = request.recharge1(
                    QuickStartPreferences.getString(this, "uid"),
                    edtCustomerID.getText().toString(), mOperatorId,
                    edtAmount.getText().toString(),
                    mRandomNumber,
                    QuickStartPreferences.getString(this, "trackid"),
                    mOperatorName, RechargeType);

            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {

                    if (response.isSuccessful()) {

                        CheckStatusModel recharge_status_model = response.body();

                        // A 2xx response can still report failure in its body; either way, the
                        // server message is shown in an alert, with the flag telling success from
                        // failure.
                        if (recharge_status_model.isStatus()) {
                            progressDialog.dismiss();
                            edtSelectOperatorName.setText("");
                            edtCustomerID.setText("");
                            edtAmount.setText("");
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOperatorName="";
                            // Clearing the form and operator fields makes the user pick an
                            // operator again before the next recharge. The balance reload shows
                            // the dialog again until the new balance arrives.
                            walletBalanceNetCall();
                            Constant.Alertdialog(CableTVActivity.this, recharge_status_model.getMessage(), true);

                        } else {
                            progressDialog.dismiss();
                            Constant.Alertdialog(CableTVActivity.this, recharge_status_model.getMessage(), false);
                        }

                    } else {
                        // For a non-2xx response, the JSON error body's "message" is toasted
                        // first, then a second toast chosen by the HTTP status code.
                        progressDialog.dismiss();

                        JSONObject mObject = null;

                            try {
                                mObject = new JSONObject(response.errorBody().string());
                                Toast.makeText(getApplicationContext(),mObject.getString("message"), Toast.LENGTH_LONG).show();
                                // For example, a 503 whose body contains a "message" field shows
                                // that message followed by "Service Unavailable..". Codes not
                                // listed fall to "unknown error".
                                switch (response.code()) {
                                    case 503:
                                        Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 504:
                                        Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 500:
                                        Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 511:
                                        Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 404:
                                        Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 401:
                                        Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 400:
                                        Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Covers transport failures where no HTTP response arrived, such as timeouts
                    // or an unreachable host.
                    progressDialog.dismiss();

                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow enabled in onCreate behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending Rx subscriptions so their handlers do not run against a destroyed
        // activity.
        mCompositeDisposable.clear();
    }
}
