/*
 * Runs a screen that recharges a data card from the user's wallet balance. On creation it fetches
 * the dashboard to show and cache the balance. Tapping the operator field fetches the prepaid data
 * card operator list and opens RechargeOperaterActivity, whose chosen name and key come back
 * through onActivityResult. The recharge button runs checkValidation against the cached balance,
 * then posts the recharge with a new 15-character reference; on success it clears the form and
 * reloads the balance. Each network call builds its own Retrofit instance against API.BASE_URL,
 * and the Rx calls are collected in a CompositeDisposable that is cleared in onDestroy.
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

public class DataCardRechargeActivity extends AppCompatActivity {

    private EditText edtDataCardNumber, edtAmount;
    String mOperatorName, mOperatorId, mRandomNumber, mOpId;
    /**
     * Request code that links the picker launched in handleResponseOperater to the result read in
     * onActivityResult.
     */
    private final int RQS_PICK_OPERATER = 101;
    TextView edtCurrentOperator;
    private Button _btnRecharge;
    /**
     * Holds the operator list from the last successful fetch. It is cleared before each refill, so
     * repeated taps on the operator field do not pile up duplicate entries.
     */
    private final ArrayList<OperatorDataModel> dataCardArrayList = new ArrayList<>();
    TextView _walletBalance;
    /**
     * Sent as the recharge type by both recharge requests.
     */
    String RechargeType = "mobile";
    /**
     * walletAmount keeps the balance string from the dashboard. total_walletAmount keeps its
     * integer part for checkValidation and stays 0 until the first dashboard response arrives, so
     * every recharge is refused until then.
     */
    String walletAmount = "";
    private int total_walletAmount = 0;

    CustomProgressDialog progressDialog;
    /**
     * Collects the Rx subscriptions so onDestroy can drop any results still pending.
     */
    private CompositeDisposable mCompositeDisposable;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_card_recharge);

        // Must exist before walletBalanceNetCall at the end of onCreate adds its subscription.
        mCompositeDisposable = new CompositeDisposable();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Datacard Recharge");

        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtCurrentOperator = findViewById(R.id.edt_dataCardActivity_currentOperater);
        edtDataCardNumber = findViewById(R.id.edt_dataCardActivity_cardNumber);
        edtAmount = findViewById(R.id.edt_dataCardActivity_amount);
        _btnRecharge = findViewById(R.id.btn_dataCardActivity_dataCardRecharge);
        relativeLayout = findViewById(R.id.rl_dataCard_recharge);


        // Operators can only be chosen from the server list, so the tap fetches it only when a
        // network is available.
        edtCurrentOperator.
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)) {
                            getOperator();
                        }
                    }
                });

        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkValidation repeats the network check as its last step.
                if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
                    dataCardRecharge();
                }
            }
        });
        // Loads the balance at start-up, because checkValidation rejects every amount while
        // total_walletAmount is still 0.
        walletBalanceNetCall();
    }

    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)) {
            progressDialog.show();
            // The dialog stays up and cannot be cancelled until handleResponse or handleError
            // dismisses it.
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // trackid and uid come from stored preferences. subscribeOn runs the request on an IO
            // thread and observeOn delivers the result on the main thread, which is why the
            // handlers can touch views directly.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Handles the dashboard result: on success it shows the balance and caches it for validation;
     * otherwise it toasts the server's message.
     */
    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if (dashboardModel.isStatus()) {

            DashboardDataModel dashboardDataModel = dashboardModel.getData();

            _walletBalance.setText("₹  " + dashboardDataModel.getCurrentBalance());
            walletAmount = dashboardDataModel.getCurrentBalance();
            // Drops the fraction, so "1250.80" parses to 1250.8f and is stored as 1250; validation
            // therefore compares against whole units.
            total_walletAmount = (int) Float.parseFloat(walletAmount);


        } else {

            Constant.toast(this, dashboardModel.getMessage());
        }
    }

    /**
     * Shared error path for all three Rx requests (balance, operators, Rx recharge). It shows the
     * same generic toast whatever the cause.
     */
    private void handleError(Throwable error) {
        if (progressDialog
                .isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        Constant.toast(this, "Network Connection Error");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQS_PICK_OPERATER) {
            // Only a confirmed pick counts; a cancelled picker leaves the earlier operator
            // selection in place.
            if (resultCode == RESULT_OK) {

                mOperatorName = data.getStringExtra("opname");
                mOpId = data.getStringExtra("opId");
                // The "SPKEy" extra is what goes out as the operator id in the recharge request.
                // The "opId" extra is only kept in mOpId.
                mOperatorId = data.getStringExtra("SPKEy");

                // checkValidation treats this field's text as proof that an operator was chosen.
                edtCurrentOperator.setText(mOperatorName);

            }
        }
    }

    private void getOperator() {
        if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Asks for the "prepaid" operator category; the list arrives in
            // handleResponseOperater.
            mCompositeDisposable.add(requestInterface.getDataCardOperator("prepaid")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));

        }
    }

    private void handleResponseOperater(OperatorModel operatorModel) {
        if (progressDialog
                .isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Status arrives as a string here and is compared with "true", unlike the boolean status
        // of the other responses.
        if (operatorModel.getStatus().equals("true")) {
            dataCardArrayList.clear();
            dataCardArrayList.addAll(operatorModel.getData());
            Intent intent = new Intent(DataCardRechargeActivity.this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", dataCardArrayList);
            intent.putExtra("mFrom", 4);
            // The picker's result returns to onActivityResult under RQS_PICK_OPERATER.
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {

            Constant.toast(this, "Failed to fetch data");
        }

    }

    /**
     * Checks the fields in order and reports only the first failure: card number, operator,
     * amount, empty wallet, then amount above balance. It returns true only when all pass and a
     * network is available.
     */
    private boolean checkValidation() {
        String cardNumber = edtDataCardNumber.getText().toString();
        String currentoperator = edtCurrentOperator.getText().toString();
        String amount = edtAmount.getText().toString();
        int amount1 = 0;
        // An empty amount becomes 0 so parsing is skipped; the empty case is then reported by the
        // amount check below.
        if(amount.length()==0){
            amount1 = 0;
        }else {
            amount1 = Integer.parseInt(amount);
        }

        if (cardNumber.equals("")) {
            edtDataCardNumber
                    .setError("Please enter the data card number");
            return false;

        } else if (currentoperator.equals("")) {

            Constant.toast(this, "Please Enter the operater");
            return false;

        } else if (amount.equals("")) {
            edtAmount.setError("Please Enter the amount");
            return false;

        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;

        } else if (amount1 > total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        }

        return Constant.isNetworkAvailable(DataCardRechargeActivity.this);
    }

    /**
     * Builds a reference of exactly 15 characters, each picked at random from A–Z and 0–9.
     */
    public String generateRandomID() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random rng = new Random();
        int rand = rng.nextInt(900000) + 100000;
        // rand only sets the builder's starting capacity; the loop alone fixes the length of the
        // result.
        StringBuilder sb = new StringBuilder(rand);
        for (int i = 0; i < 15; i++) {
            char c = chars[rng.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    private void dataCardRechargeNetCall() {
        if (checkValidation()) {

            // A fresh reference is made for each validated attempt, so resubmitting sends a new
            // one.
            mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.recharge(QuickStartPreferences.getString(this, "uid"),
                    edtDataCardNumber.getText().toString(), mOperatorId,
                    edtAmount.getText().toString(),mRandomNumber,
                    QuickStartPreferences.getString(this, "trackid"),
                    mOperatorName,RechargeType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge, this::handleError));

        }
    }

    /**
     * On a successful Rx recharge it resets the form and operator state and reloads the balance,
     * so the next validation sees the reduced wallet. On failure it shows the server message in a
     * dialog with the failure flag.
     */
    private void handleResponseRecharge(CheckStatusModel checkStatusModel) {
        if (progressDialog
                .isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {

            edtCurrentOperator.setText("");
            edtDataCardNumber.setText("");
            edtAmount.setText("");
            mOperatorId = "";
            mRandomNumber = "";
            mOperatorName = "";
            walletBalanceNetCall();
            Constant.Alertdialog(this, checkStatusModel.getMessage(), true);

        } else {

            Constant.Alertdialog(this, checkStatusModel.getMessage(), false);
        }
    }

    /**
     * Recharge path wired to the button. It sends the same fields as the Rx version but through a
     * plain Retrofit Call with enqueue, handling HTTP errors itself.
     */
    private void dataCardRecharge() {
        if (checkValidation()) {
            progressDialog.show();
            mRandomNumber = generateRandomID();

            // No Rx call adapter is needed, because recharge1 returns a plain Call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            Call<CheckStatusModel> rechargecall = requestInterface.recharge1(
                    QuickStartPreferences.getString(this, "uid"),
                    edtDataCardNumber.getText().toString(), mOperatorId,
                    edtAmount.getText().toString(),mRandomNumber,
                    QuickStartPreferences.getString(this, "trackid"),
                    mOperatorName,RechargeType);

            // On Android, Retrofit runs these callbacks on the main thread, so the views can be
            // updated here.
            rechargecall.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    if (response.isSuccessful()) {
                        CheckStatusModel rechargeMoneyModel = response.body();
                        if (rechargeMoneyModel.isStatus()) {
                            progressDialog.dismiss();

                            edtCurrentOperator.setText("");
                            edtDataCardNumber.setText("");
                            edtAmount.setText("");
                            // Clearing the operator id and name means the user must pick an
                            // operator again before the next recharge.
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            // Reloads the balance so total_walletAmount reflects the deducted
                            // amount.
                            walletBalanceNetCall();
                            Constant.Alertdialog(DataCardRechargeActivity.this, rechargeMoneyModel.getMessage(), true);

                        } else {
                            progressDialog.dismiss();

                            Constant.Alertdialog(DataCardRechargeActivity.this, rechargeMoneyModel.getMessage(), false);
                        }

                    } else {
                        // The dialog is dismissed first, so it closes even when error parsing
                        // below throws.
                        progressDialog.dismiss();
                        try {
                            // The error body is read as JSON and its "message" is toasted first.
                            // If the body is not JSON or has no "message", the catch below runs
                            // and the status-code toast is skipped.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            // A second toast describes the HTTP status; codes not listed, such as
                            // 403, fall to "unknown error".
                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception error) {
                            // Shows the parse or read exception's message in place of the
                            // server's.
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

                        }

                    }

                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Reached on transport failures such as no connection or a timeout; the
                    // exception message is shown as is.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }


            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending Rx subscriptions so their handlers do not run against this
        // destroyed activity's views.
        mCompositeDisposable.clear();
    }
}
