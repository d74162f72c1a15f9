/*
 * Runs the LPG gas recharge screen. It shows the wallet balance, lets the user pick a gas operator
 * from a list fetched from the server, checks the form against the balance and submits the
 * recharge. On create it requests the dashboard balance. Tapping the operator field fetches
 * operators and opens RechargeOperaterActivity for a result, and the extras that come back fill
 * the operator fields. The recharge button runs checkValidation and then posts the chosen operator
 * ids, the entered number and amount, and a fresh random request id. A successful recharge clears
 * the form and the operator fields, then reloads the balance.
 */
package com.valrinia.RechargeActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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

public class GasRechargeActivity extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult in handleResponseOperater and matched in
     * onActivityResult.
     */
    private final int RQS_PICK_OPERATER = 101;
    TextView _walletBalance;
    /**
     * Request id for the current recharge; it is regenerated on each submission and blanked after
     * a success.
     */
    String mRandomNumber;
    /**
     * mOperatorName is the operator name shown in the field; mOperatorId holds the picker's
     * "SPKEy" extra and is sent as the operator argument.
     */
    String mOperatorName, mOperatorId;
    /**
     * Holds the picker's "opId" extra; of the two submit paths, only gasRecharge sends it.
     */
    String mOpId;
    RelativeLayout relativeLayout;
    /**
     * Reused buffer: it is cleared and refilled each time the operator list arrives, then handed
     * to the picker as a parcelable extra.
     */
    private final ArrayList<OperatorDataModel> gasArrayList = new ArrayList<>();

    TextView edtCurrentOperator;
    private EditText edtGasNumber;
    private EditText edtAmount;
    private Button _btnRecharge;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Sent as the recharge type with every recharge request.
     */
    String RechargeType = "LPG Gas Cylinder";

    String walletAmount = "";
    /**
     * Whole part of the balance. It stays 0 until the dashboard response arrives, and
     * checkValidation refuses any recharge while it is 0.
     */
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_recharge);

        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gas Recharge");

        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtCurrentOperator = findViewById(R.id.edt_gasRechargeActivity_select_operator);
        edtGasNumber = findViewById(R.id.edt_gasRechargeActivity_consumer_number);
        edtAmount = findViewById(R.id.edt_gasRechargeActivity_amount);
        _btnRecharge = findViewById(R.id.btn_gasRechargeActivity_gasRecharge);
        relativeLayout = findViewById(R.id.rl_gas_recharge);


        // Both taps do nothing when offline, and the operator list is fetched fresh on every tap.
        edtCurrentOperator.setOnClickListener(v -> {
            if (Constant.isNetworkAvailable(this)) {
                getOperator();
            }
        });
        _btnRecharge.setOnClickListener(v -> {
            if (Constant.isNetworkAvailable(this)) {
                gasRecharge();
            }
        });
        // The balance is loaded once here and again after each successful recharge.
        walletBalanceNetCall();

    }

    private void walletBalanceNetCall() {
        // When offline, nothing is requested and the shown balance keeps its last value.
        if (!Constant.isNetworkAvailable(GasRechargeActivity.this)) {

        } else {
            progressDialog.show();
            // Non-cancelable, so the dialog stays up until one of the handlers dismisses it.
            progressDialog.setCancelable(false);

            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);

            // trackid and uid come from stored preferences. The request runs on the IO scheduler,
            // and both handlers run on the main thread, where they can update views.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(GasRechargeActivity.this, "trackid"),
                    QuickStartPreferences.getString(GasRechargeActivity.this, "uid")).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                    subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if (dashboardModel.isStatus()) {

            DashboardDataModel dashboardDataModel = dashboardModel.getData();

            _walletBalance.setText("₹  " + dashboardDataModel.getCurrentBalance());
            walletAmount = dashboardDataModel.getCurrentBalance();

            // Parsing as a float and casting drops the fraction, so "250.75" becomes 250; this
            // integer is what checkValidation compares the amount against.
            total_walletAmount = (int) Float.parseFloat(walletAmount);

        } else {
            Constant.toast(GasRechargeActivity.this, dashboardModel.getMessage());
        }
    }

    /**
     * Shared error handler for the dashboard, operator and Rx recharge requests; it dismisses the
     * dialog, shows a generic message and leaves every field unchanged.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(GasRechargeActivity.this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts as back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the operator picker's result is handled; a cancelled pick keeps the previous
        // selection.
        if (requestCode == RQS_PICK_OPERATER) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker must return these three extras; mOperatorId takes the "SPKEy" value,
                // not "opId".
                mOperatorName = data.getStringExtra("opname");
                mOpId = data.getStringExtra("opId");
                mOperatorId = data.getStringExtra("SPKEy");
                edtCurrentOperator.setText(mOperatorName);
            }
        }
    }

    private void getOperator() {
        if (!Constant.isNetworkAvailable(GasRechargeActivity.this)) {

        } else {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);

            // The type string asks for gas and BBPS operators in one request, separated by a
            // comma.
            mCompositeDisposable.add(requestInterface.getGasOperator("LPG Gas Cylinder,BBPS").
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                    subscribe(this::handleResponseOperater, this::handleError));
        }
    }

    private void handleResponseOperater(OperatorModel operatorModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // status is compared with the text "true"; any other value shows the failure toast and no
        // picker opens.
        if (operatorModel.getStatus().equals("true")) {

            gasArrayList.clear();
            gasArrayList.addAll(operatorModel.getData());

            Intent intent = new Intent(this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", gasArrayList);
            intent.putExtra("mFrom", 7);
            // The row the user picks comes back through onActivityResult under RQS_PICK_OPERATER.
            startActivityForResult(intent, RQS_PICK_OPERATER);

        } else {
            Constant.toast(GasRechargeActivity.this, "Failed to fetch data");
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, so each tap shows at most one
     * message: operator chosen, consumer number entered, amount entered, nonzero balance, amount
     * not above the balance, then network.
     */
    private boolean checkValidation() {
        boolean ret = true;
        String amount = edtAmount.getText().toString();
        // An empty field counts as 0 here, and checkAmount rejects it further down.
        int amount1 = 0;
        if (amount.length() == 0) {
            amount1 = 0;
        } else {
            amount1 = Integer.parseInt(amount);
        }


        if (!checkOperator(edtCurrentOperator.getText().toString())) {
            ret = false;
        } else if (!checkConsumerNumber(edtGasNumber.getText().toString())) {
            ret = false;
        } else if (!checkAmount(amount)) {
            ret = false;
        } else if (total_walletAmount == 0) {
            ret = false;
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
        } else if (amount1 >= total_walletAmount && amount1 != total_walletAmount) {
            ret = false;
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
        } else if (!Constant.isNetworkAvailable(GasRechargeActivity.this)) {
            ret = false;
        }

        return ret;
    }

    private boolean checkOperator(String operator) {
        // The operator field is only filled from the picker result, so an empty field means no
        // operator was picked.
        if (operator.equals("")) {
            Constant.toast(this, "Please Enter the operater");
            return false;
        }
        return true;
    }

    private boolean checkConsumerNumber(String number) {
        // Only emptiness is checked, and the error appears on the field itself.
        if (number.equals("")) {
            edtGasNumber.setError("Please enter the gas number");
            return false;
        } else {
            return true;
        }

    }

    private boolean checkAmount(String amount) {
        // Only emptiness is checked here; the comparison with the balance happens in
        // checkValidation.
        if (amount.equals("")) {
            edtAmount.setError("Please Enter the amount");
            return false;
        } else {
            return true;
        }

    }

    // Builds a 15-character alphanumeric request id.
    public String generateRandomID() {
        char[] CHARSET_AZ_09 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new Random();
        // size only sets the builder's starting capacity; the length of the id comes from the
        // loop.
        int size = 100000 + random.nextInt(900000);
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < 15; i++) {
            // Each character is drawn from the 36 uppercase letters and digits.
            sb.append(CHARSET_AZ_09[random.nextInt(CHARSET_AZ_09.length)]);
        }
        return sb.toString();
    }

    /**
     * Rx form of the recharge. It validates, then sends the operator name in the slot where
     * gasRecharge sends mOpId, and reports through handleResponseRecharge or handleError.
     */
    private void gasRechargeNetCall() {
        if (checkValidation()) {

            mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);

            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);


            mCompositeDisposable.add(requestInterface.recharge(QuickStartPreferences.getString(GasRechargeActivity.this, "uid"),
                    edtGasNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(), mRandomNumber,
                    QuickStartPreferences.getString(GasRechargeActivity.this, "trackid"), mOperatorName,
                    RechargeType).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                    subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    private void handleResponseRecharge(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success the form and the operator selection are cleared, so the next recharge needs a
        // new pick, and the balance is fetched again to show the updated amount.
        if (checkStatusModel.isStatus()) {
            edtCurrentOperator.setText("");
            edtGasNumber.setText("");
            edtAmount.setText("");
            mOperatorId = "";
            mRandomNumber = "";
            mOperatorName = "";
            walletBalanceNetCall();
            Constant.Alertdialog(GasRechargeActivity.this, checkStatusModel.getMessage(), true);

        } else {
            // On failure every input is kept and the server's message is shown.
            Constant.Alertdialog(GasRechargeActivity.this, checkStatusModel.getMessage(), false);
        }
    }

    /**
     * Submits the recharge with a plain Retrofit Call instead of Rx, so the callback runs on the
     * main thread and the request is not held in mCompositeDisposable.
     */
    private void gasRecharge() {
        if (checkValidation())

        {
            progressDialog.show();
            // The request id is generated again here, separate from the one in
            // gasRechargeNetCall.
            mRandomNumber = generateRandomID();

            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the "SPKEy" value and the "opId" value together with the consumer number, the
            // amount, a fresh request id and the stored uid and trackid.
            Call<CheckStatusModel> call = requestInterface.recharge1(QuickStartPreferences.getString(GasRechargeActivity.this, "uid"),
                    edtGasNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(), mRandomNumber,
                    QuickStartPreferences.getString(GasRechargeActivity.this, "trackid"), mOpId,
                    RechargeType);
            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // isSuccessful covers HTTP 2xx responses; the body's own status then decides
                    // between success and failure.
                    if (response.isSuccessful()) {
                        CheckStatusModel checkStatusModel = response.body();
                        if (checkStatusModel.isStatus()) {
                            progressDialog.dismiss();
                            edtCurrentOperator.setText("");
                            edtGasNumber.setText("");
                            edtAmount.setText("");
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOpId = "";
                            walletBalanceNetCall();
                            Constant.Alertdialog(GasRechargeActivity.this, checkStatusModel.getMessage(), true);

                        } else {
                            progressDialog.dismiss();
                            Constant.Alertdialog(GasRechargeActivity.this, checkStatusModel.getMessage(), false);
                        }

                    } else {
                        progressDialog.dismiss();
                        try {
                            // The error body is read as JSON with a "message" field; if it is not
                            // JSON, the catch shows the exception text and the status-code toast
                            // below is skipped.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            // A second, shorter toast names the HTTP status, so 503 gives "Service
                            // Unavailable.."; any code not listed falls through to "unknown
                            // error".
                            int statuscode = response.code();
                            if (statuscode == 504) {
                                Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 503) {
                                Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 500) {
                                Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 511) {
                                Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 404) {
                                Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 401) {
                                Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                            } else if (statuscode == 400) {
                                Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Transport failures such as no connection or a timeout end up here and show
                    // the throwable's message.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending Rx subscriptions, so their handlers do not touch views after
        // the activity is gone.
        mCompositeDisposable.clear();
    }
}
