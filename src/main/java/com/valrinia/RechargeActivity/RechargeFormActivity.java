/*
 * Runs a wallet-paid recharge form that several operator screens share. onCreate loads the wallet
 * balance. A tap on the operator field fetches the subclass's operator list and opens
 * RechargeOperaterActivity for a result. The recharge button validates the form and sends the
 * payment. Subclasses supply the title, hint and recharge type through the constructor, the
 * operator request through getOperator, and may override layout and recharge. The picked operator,
 * the last loaded balance and the per-attempt request ID sit in fields that validation and the
 * payment call read.
 */
package com.valrinia.RechargeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.OperatorDataModel;
import com.valrinia.Model.OperatorModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The recharge form of the operator screens (mobile, postpaid, DTH, metro, electricity): wallet
 * balance, the operator picked through RechargeOperaterActivity, number, amount, and pay from the
 * wallet. Each screen gives its title, number hint, recharge type and operator list call.
 */
public abstract class RechargeFormActivity extends AppCompatActivity {
    /**
     * Request code that ties onActivityResult back to the operator picker started in
     * handleResponseOperater.
     */
    private final int RQS_PICK_OPERATER = 101;
    private final String title, numberHint;
    /**
     * Sent with every payment as the recharge type; package-private so subclasses and their
     * overrides of recharge can read it.
     */
    final String RechargeType;
    /**
     * Reused for each operator fetch: it is cleared and refilled before it is passed to the
     * picker, so the picker never gets entries from an earlier fetch.
     */
    private final ArrayList<OperatorDataModel> operatorArrayList = new ArrayList<>();
    /**
     * Last balance parsed from the dashboard. It stays 0 until the first successful load, and
     * checkValidation treats 0 as an empty wallet and refuses payment.
     */
    private double walletAmount = 0;
    TextView _walletBalance, _edtOperator;
    EditText _edtNumber, _edtAmount;
    Button _btnRecharge;
    /**
     * The operator id and name come from the picker result and are blanked after a successful
     * payment; mRandomNumber is redrawn before every payment request.
     */
    String mOperatorId, mOperatorName, mRandomNumber;
    /**
     * Holds the dashboard and operator subscriptions so onDestroy can dispose of them together.
     */
    CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Package-private, so only classes in this package can extend the form. The three strings are
     * fixed for each screen and are read in onCreate, checkOperatorAndNumber and recharge.
     */
    RechargeFormActivity(String title, String numberHint, String rechargeType) {
        this.title = title;
        this.numberHint = numberHint;
        this.RechargeType = rechargeType;
    }

    /** The operator list of this screen (serviceProviderList with its type). */
    abstract Observable<OperatorModel> getOperator(RequestInterface requestInterface);

    /**
     * A subclass may return another layout, but it must still contain every view id looked up in
     * onCreate; otherwise findViewById returns null and onCreate fails at setHint or
     * setOnClickListener.
     */
    int layout() {
        return R.layout.activity_recharge_form;
    }

    /** The payment request; electricity pays through rechargeElectricity. */
    Call<CheckStatusModel> recharge(RequestInterface requestInterface, String number, String amount) {
        // Reads uid and trackid from preferences on each call and sends the operator fields as
        // onActivityResult last set them, plus mRandomNumber, so the caller must draw the ID
        // before calling this.
        return requestInterface.recharge1(QuickStartPreferences.getString(this, "uid"), number, mOperatorId, amount,
                mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName, RechargeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // Created before any network call, because walletBalanceNetCall at the end of onCreate
        // adds to it.
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _walletBalance = findViewById(R.id.txtWalletBalance);
        _edtOperator = findViewById(R.id.edt_rechargeForm_operator);
        _edtNumber = findViewById(R.id.edt_rechargeForm_number);
        _edtAmount = findViewById(R.id.edt_rechargeForm_amount);
        _btnRecharge = findViewById(R.id.btn_rechargeForm_recharge);
        // The same hint text is reused in the missing-number error, e.g. "Please enter the Mobile
        // Number".
        _edtNumber.setHint(numberHint);
        _edtOperator.setOnClickListener(view -> operatorNetCall());
        _btnRecharge.setOnClickListener(view -> rechargeNetCall());
        // Loads the balance at start; until it arrives walletAmount is 0 and a payment attempt is
        // refused.
        walletBalanceNetCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes of pending subscriptions, so their handlers do not run against a
        // destroyed activity.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the call still goes on to super for the returned value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    RequestInterface requestInterface() {
        // Builds a new Retrofit client for each request, with the RxJava2 adapter for the
        // Observable calls and Gson for the JSON bodies.
        return new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RequestInterface.class);
    }

    private void walletBalanceNetCall() {
        // With no network this method shows nothing itself, and walletAmount keeps its previous
        // value.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // The request runs on the io scheduler, and handleResponse or handleError run on the
            // main thread, where the views may be touched.
            mCompositeDisposable.add(requestInterface().getDashboard(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            // The balance string is shown as it is and then parsed; for example, "1250.50" shows
            // as ₹  1250.50 and sets walletAmount to 1250.5.
            _walletBalance.setText("\u20B9  " + model.getData().getCurrentBalance());
            walletAmount = Double.parseDouble(model.getData().getCurrentBalance());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Shared error path of both Rx calls: it only dismisses the dialog and shows a toast, so the
     * balance and operator fields stay unchanged.
     */
    void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Error");
    }

    private void operatorNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(getOperator(requestInterface())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));
        }
    }

    private void handleResponseOperater(OperatorModel model) {
        progressDialog.dismiss();
        // status is compared as the string "true" here, while the dashboard response uses the
        // boolean isStatus.
        if (model.getStatus().equals("true")) {
            operatorArrayList.clear();
            operatorArrayList.addAll(model.getData());
            Intent intent = new Intent(this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", operatorArrayList);
            // The picker's answer comes back to onActivityResult under RQS_PICK_OPERATER.
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(this, "Failed to fetch data");
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // A cancelled pick or any other request code leaves the previously chosen operator in
        // place.
        if (reqCode == RQS_PICK_OPERATER && resultCode == RESULT_OK) {
            // SPKEy is the key sent with the payment; opname is shown and sent as the name.
            mOperatorName = intent.getStringExtra("opname");
            mOperatorId = intent.getStringExtra("SPKEy");
            _edtOperator.setText(mOperatorName);
        }
    }

    /** Operator and number, as a bill fetch needs them. */
    boolean checkOperatorAndNumber() {
        // Checks the operator text shown on screen rather than mOperatorId; a successful payment
        // blanks both together.
        if (_edtOperator.getText().toString().equals("")) {
            Constant.toast(this, "Please select the operator");
            return false;
        }
        if (_edtNumber.getText().toString().equals("")) {
            _edtNumber.setError("Please enter the " + numberHint);
            return false;
        }
        return true;
    }

    private boolean checkValidation() {
        String amount = _edtAmount.getText().toString();
        // Checks run in the order operator, number, amount, wallet, network. The first failure
        // shows its own message and stops, so each tap shows one message.
        if (!checkOperatorAndNumber()) {
            return false;
        } else if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            return false;
        } else if (walletAmount == 0) {
            Constant.toast(this, "There is no money in wallet,Please add money in wallet");
            return false;
        } else if (Double.parseDouble(amount) > walletAmount) {
            Constant.toast(this, "Enter Amount should be less in wallet amount");
            return false;
        }
        // Comes last, so a failed network check still blocks payment after every field check has
        // passed.
        return Constant.isNetworkAvailable(this);
    }

    /** A 15-character request ID from A-Z and 0-9, drawn anew for every attempt. */
    public String generateRandomID() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        // Each of the 15 positions is drawn independently from the 36 characters.
        for (int i = 0; i < 15; i++) {
            id.append(chars[random.nextInt(chars.length)]);
        }
        return id.toString();
    }

    private void rechargeNetCall() {
        if (!checkValidation()) {
            return;
        }
        progressDialog.show();
        // A new ID is drawn before each request, so a retry after a failure is sent under a
        // different ID.
        mRandomNumber = generateRandomID();
        recharge(requestInterface(), _edtNumber.getText().toString(), _edtAmount.getText().toString())
                .enqueue(new Callback<CheckStatusModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CheckStatusModel> call, @NonNull Response<CheckStatusModel> response) {
                        progressDialog.dismiss();
                        // Success needs an HTTP 2xx and status true in the body. A 2xx with status
                        // false shows the server message in a non-success dialog and keeps the
                        // form filled.
                        if (response.isSuccessful() && response.body().isStatus()) {
                            _edtNumber.setText("");
                            _edtAmount.setText("");
                            _edtOperator.setText("");
                            // The form and operator are cleared, so the next payment needs a fresh
                            // operator pick.
                            mOperatorId = "";
                            mOperatorName = "";
                            // Reloaded so the next validation compares against what is left.
                            walletBalanceNetCall();
                            Constant.Alertdialog(RechargeFormActivity.this, response.body().getMessage(), true);
                        } else if (response.isSuccessful()) {
                            Constant.Alertdialog(RechargeFormActivity.this, response.body().getMessage(), false);
                        } else {
                            // For a non-2xx answer, the error body is read as JSON for its message
                            // field; any read or parse failure falls back to the HTTP code, e.g.
                            // "Error 500".
                            try {
                                Constant.toast(RechargeFormActivity.this, new JSONObject(response.errorBody().string()).getString("message"));
                            } catch (Exception e) {
                                Constant.toast(RechargeFormActivity.this, "Error " + response.code());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CheckStatusModel> call, @NonNull Throwable t) {
                        progressDialog.dismiss();
                        // Transport failures, such as no connection or a timeout, end here and
                        // show the exception's own message.
                        Constant.toast(RechargeFormActivity.this, t.getMessage());
                    }
                });
    }
}
