/*
 * Lets the user pay a landline bill from a wallet balance. onCreate fetches the balance, and
 * handleResponse stores it in total_walletAmount. Tapping the operator field fetches the operator
 * list and opens RechargeOperaterActivity for a result, and onActivityResult stores the chosen
 * operator's name and id. Tapping Recharge runs checkValidation against the form and the stored
 * balance, then sends the recharge through a plain Retrofit callback. A successful recharge clears
 * the form and fetches the balance again.
 */
package com.valrinia.RechargeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class TelephoneRechargeActivity extends AppCompatActivity {
    private EditText _edtTelephoneNumber;
    private ImageButton _imgBtnContactList;
    TextView _edtOperator,_walletBalance;
    private EditText _edtAmount;
    private Button _btnRecharge;
    /**
     * Request codes for startActivityForResult. Only RQS_PICK_OPERATER is matched in
     * onActivityResult.
     */
    private int RQS_PICK_CONTACT = 100;
    private int RQS_PICK_OPERATER = 101;
    /**
     * Whole-number wallet balance set by handleResponse. It stays 0 until the first balance
     * response arrives, so checkValidation refuses every recharge before then.
     */
    private int total_walletAmount = 0;
    String mMobileNumber, mOperatorId, mAmount, mRandomNumber, mOperatorName, mOpId;
    /**
     * Reused for each operator fetch and cleared before refilling, so it never holds two fetches
     * at once.
     */
    private ArrayList<OperatorDataModel> telephoneArrayList = new ArrayList<>();
    /**
     * Sent as the recharge type with every recharge request.
     */
    String RechargeType = "Landline Bill";

    /**
     * Holds the Rx subscriptions so onDestroy can dispose them all together.
     */
    private CompositeDisposable mCompositeDisposable;
    RelativeLayout relativeLayout;
    CustomProgressDialog progressDialog;
    /**
     * Raw balance text as the server returned it, kept next to the truncated int.
     */
    String walletAmount ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_recharge);

        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Telephone Recharge");
        _walletBalance = findViewById(R.id.txtWalletBalance);
        progressDialog = new CustomProgressDialog(TelephoneRechargeActivity.this, R.drawable.custom_progress_layout);
        _edtTelephoneNumber = findViewById(R.id.edt_telephoneRechargeActivity_mobile);
        _imgBtnContactList = findViewById(R.id.imgBtn_telephoneRechargeActivity_ContactList);
        _edtOperator = findViewById(R.id.edt_telephoneRechargeActivity_operator);
        _edtAmount = findViewById(R.id.edt_telephoneRechargeActivity_amount);
        _btnRecharge = findViewById(R.id.btn_telephoneRechargeActivity_telephoneRecharge);
        relativeLayout = findViewById(R.id.rl_telephone_recharge);

        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               telephoneRecharge();
            }
        });

        _edtOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOperator();
            }
        });
        // Fetches the balance at once so total_walletAmount is set before validation can pass.
        walletBalanceNetCall();
    }

    /**
     * When no network is reported, nothing is sent and no message is shown, so the balance text
     * and total_walletAmount keep their previous values. setCancelable(false) keeps the dialog up
     * until handleResponse or handleError dismisses it.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface mApiService = mRetrofit.create(RequestInterface.class);
            // The request carries the stored "trackid" and "uid" preferences. subscribeOn runs it
            // on an io thread, and observeOn delivers the result on the main thread so the
            // handlers can update views.
            mCompositeDisposable.add(mApiService.getDashboard(QuickStartPreferences.getString(this,"trackid"),
                    QuickStartPreferences.getString(this,"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel mModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) progressDialog.dismiss();
        }
        if (mModel.isStatus()) {
            DashboardDataModel model = mModel.getData();
            _walletBalance.setText("\u20B9  " + model.getCurrentBalance());
            walletAmount = model.getCurrentBalance();
            // Parsing as a float and then casting drops the fraction. For example, "1234.75"
            // becomes 1234, so an amount of 1234 passes validation but 1235 does not.
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {
            Constant.toast(TelephoneRechargeActivity.this,mModel.getMessage());
        }
    }

    /**
     * Error path for the Rx requests in this class. It only dismisses the dialog and shows a fixed
     * message, so the actual cause is not shown to the user.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) progressDialog.dismiss();
        }
        Constant.toast(TelephoneRechargeActivity.this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The checks run in order and the first failure wins: number, operator, amount, empty wallet,
     * amount above the balance, then network. An empty amount becomes 0 only for the comparison,
     * and the empty-amount check returns before any comparison is made.
     */
    private boolean checkValidation() {
        int int_amount;
        String mobileNumber = _edtTelephoneNumber.getText().toString();
        String operator = _edtOperator.getText().toString();
        String amount = _edtAmount.getText().toString();
        if (amount.length() == 0) {
            int_amount = 0;
        } else {
            int_amount = Integer.parseInt(amount);
        }
        if (mobileNumber.equals("")) {
            _edtTelephoneNumber.setError("Please enter the telephone no");
            return false;
        } else if (operator.equals("")) {
            Constant.toast(TelephoneRechargeActivity.this,"Please Enter the operater");
            return false;
        } else if (amount.equals("")) {
            _edtAmount.setError("Please Enter the amount");
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (int_amount >= total_walletAmount && int_amount != total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        } else if (Constant.isNetworkAvailable(this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // Other request codes and cancelled results leave the current operator unchanged.
        if (reqCode == RQS_PICK_OPERATER) {
            if (resultCode == RESULT_OK) {
                mOperatorName = intent.getStringExtra("opname");
                mOpId = intent.getStringExtra("opId");
                // The id sent with a recharge comes from the "SPKEy" extra, not "opId". The "opId"
                // value is kept in mOpId and is not sent.
                mOperatorId = intent.getStringExtra("SPKEy");
                _edtOperator.setText(mOperatorName);
            }
        }
    }

    /**
     * Every tap on the operator field fetches the list again, and nothing happens when no network
     * is reported. The "Landline,BBPS" string is passed unchanged to getTelephoneOperator.
     */
    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface mApiService = mRetrofit.create(RequestInterface.class);
            mCompositeDisposable.add(mApiService.getTelephoneOperator("Landline,BBPS")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));
        }
    }

    private void handleResponseOperater(OperatorModel mModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) progressDialog.dismiss();
        }
        // Status is compared here as the string "true", unlike the boolean isStatus() used by the
        // other response models.
        if (mModel.getStatus().equals("true")) {
            telephoneArrayList.clear();
            telephoneArrayList.addAll(mModel.getData());
            Intent intent = new Intent(TelephoneRechargeActivity.this, RechargeOperaterActivity.class);
            // "model" and "mFrom" are the keys RechargeOperaterActivity reads. The 6 is passed on
            // unchanged to its adapter.
            intent.putParcelableArrayListExtra("model", telephoneArrayList);
            intent.putExtra("mFrom",6);
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(TelephoneRechargeActivity.this, "Failed to fetch data");
        }
    }

    /**
     * Returns 15 characters, each drawn uniformly from 26 uppercase letters and 10 digits, which
     * gives 36^15 possible values.
     */
    public String generateRandomID() {

        char[] charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

        Random random = new Random();

        // the random number only sets the builder's initial capacity
        int number = random.nextInt(900000) + 100000;
        StringBuilder sb = new StringBuilder(number);

        // 15 random characters from the set

        for (int i = 0; i < 15; i++) {

            char rndChar = charSet[random.nextInt(charSet.length)];

            sb.append(rndChar);

        }
        return sb.toString();
    }

    private void telephoneRechargeNetCall() {
        if (checkValidation()) {
            mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface mApiService = mRetrofit.create(RequestInterface.class);
            mCompositeDisposable.add(mApiService.recharge(QuickStartPreferences.getString(this,"uid"),
                    _edtTelephoneNumber.getText().toString(),
                    mOperatorId,
                    _edtAmount.getText().toString(),
                    mRandomNumber,
                    QuickStartPreferences.getString(this,"trackid"),
                    mOperatorName,RechargeType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    private void handleResponseRecharge(CheckStatusModel mModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) progressDialog.dismiss();
        }
        if (mModel.isStatus()) {
            _edtTelephoneNumber.setText("");
            _edtOperator.setText("");
            _edtAmount.setText("");
            mMobileNumber = "";
            mOperatorId = "";
            mAmount = "";
            mRandomNumber = "";
            mOperatorName = "";
            walletBalanceNetCall();
            Constant.Alertdialog(TelephoneRechargeActivity.this, mModel.getMessage(), true);
        } else {
            Constant.Alertdialog(TelephoneRechargeActivity.this, mModel.getMessage(), false);
        }
    }

    /**
     * Unlike the Rx calls, this builds Retrofit without the Rx adapter and enqueues a Call. On
     * Android, Retrofit runs the request in the background and delivers onResponse and onFailure
     * on the main thread, so views can be updated directly. The operator id and name sent are
     * those from the last operator pick.
     */
    private void telephoneRecharge() {
        if(checkValidation())
        {
            progressDialog.show();

            // A new id is generated for each attempt, so pressing Recharge again after a failure
            // sends a different id.
            mRandomNumber = generateRandomID();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface request = retrofit.create(RequestInterface.class);

            Call<CheckStatusModel> call = request.recharge1(
                    QuickStartPreferences.getString(this,"uid"),
                    _edtTelephoneNumber.getText().toString(),
                    mOperatorId,
                    _edtAmount.getText().toString(),
                    mRandomNumber,
                    QuickStartPreferences.getString(this,"trackid"),
                    mOperatorName,RechargeType);



            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {

                    if (response.isSuccessful()) {
                        CheckStatusModel mModel = response.body();
                        // On success the form and stored values are reset, so the next recharge
                        // needs a new operator pick. The balance is then fetched again to refresh
                        // the shown amount and total_walletAmount.
                        if(mModel.isStatus())
                        {
                            progressDialog.dismiss();
                            _edtTelephoneNumber.setText("");
                            _edtOperator.setText("");
                            _edtAmount.setText("");
                            mMobileNumber = "";
                            mOperatorId = "";
                            mAmount = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            walletBalanceNetCall();
                            Constant.Alertdialog(TelephoneRechargeActivity.this,mModel.getMessage(),true);

                        }
                        else
                        {
                            progressDialog.dismiss();
                            Constant.Alertdialog(TelephoneRechargeActivity.this, mModel.getMessage(), false);
                        }
                    } else {
                        progressDialog.dismiss();
                        try {

                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            switch (response.code()) {
                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..",Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                            }

                        }
                        catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Reached when no HTTP response arrives, such as on a lost connection or a
                    // timeout. The throwable's message is shown as it is.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the Rx subscriptions stops their handlers from touching this activity's views
        // after it is destroyed.
        mCompositeDisposable.clear();
    }
}
