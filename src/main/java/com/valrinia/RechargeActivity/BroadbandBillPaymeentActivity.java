/*
 * Pays a broadband bill from the wallet for a provider chosen on the previous screen, whose name
 * and SPKEy arrive as intent extras. On open it fetches the wallet balance. The inform button
 * validates the input, fetches the bill over RxJava, then shows the bill block and the pay button.
 * The pay button validates again and sends the payment through a Retrofit Call with a newly
 * generated 15-character reference. Both flows go through checkValidation, which reads the balance
 * set by the dashboard response, so until that response arrives every fetch and payment is refused
 * as an empty wallet.
 */
package com.valrinia.RechargeActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.FetchBill;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class BroadbandBillPaymeentActivity extends AppCompatActivity {
    EditText edt_vehincleno, amountv;
    Button inform, paybill;
    /**
     * Passed as the last argument of recharge1 to label the transaction type.
     */
    String RechargeType = "Broadband Recharge";
    String walletAmount = "";
    TextView bankname;
    /**
     * mOperatorId holds the SPKEy extra and is the provider argument for both the bill fetch and
     * the payment; mOperatorName is shown in the header and also sent with the payment.
     */
    String mOperatorId, mAmount, mRandomNumber, mMobileNumber, mOperatorName, mOpId;
    //============== Wallet Balance ===========
    private CompositeDisposable mCompositeDisposable;
    /**
     * Whole part of the balance; 0 means the wallet is empty or the balance has not loaded yet,
     * and checkValidation treats both cases alike.
     */
    private int total_walletAmount = 0;
    TextView _walletBalance;
    //============== Wallet Balance ===========
    LinearLayout txtBillDetail;
    TextView txt_electricityActivity_amount, txtDueDate, txtCustomerName;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_bill_paymeent);
        mCompositeDisposable = new CompositeDisposable();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Broadband Bill Payment");
        progressDialog = new CustomProgressDialog(BroadbandBillPaymeentActivity.this, R.drawable.custom_progress_layout);
        bankname = findViewById(R.id.bankname);
        edt_vehincleno = findViewById(R.id.edt_vehincleno);
        amountv = findViewById(R.id.amountv);
        inform = findViewById(R.id.inform);
        paybill = findViewById(R.id.paybill);
        txtBillDetail = findViewById(R.id.txtBillDetail);

        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtDueDate = findViewById(R.id.txtDueDate);
        txt_electricityActivity_amount = findViewById(R.id.txt_electricityActivity_amount);
        _walletBalance = findViewById(R.id.txtWalletBalance);

        //   get data from intent :
        Bundle extras = getIntent().getExtras();
        // Without extras the provider fields stay null, and the fetch and payment are still sent
        // with those null values.
        if (extras != null) {
            mOperatorName = extras.getString("opname");
            mOpId = extras.getString("opId");
            mOperatorId = extras.getString("SPKEy");
        }
        bankname.setText(mOperatorName);


        inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchDetailNetCall();
            }
        });
        paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BroadbandRecharge();
            }
        });
        // Loads the balance at once because neither button can pass validation until
        // total_walletAmount is set.
        walletBalanceNetCall();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // GetBalance
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(BroadbandBillPaymeentActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface mRequestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            mCompositeDisposable.add(mRequestInterface.getDashboard(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Same handling as the provider screen: the balance "480.60" is shown as is but stored as 480.
     * The stored value becomes the limit in checkValidation.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            DashboardDataModel data = model.getData();

            _walletBalance.setText("\u20B9  " + data.getCurrentBalance());
            walletAmount = data.getCurrentBalance();
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Builds the payment reference from 15 characters, each drawn from 36 uppercase letters and
     * digits with an unseeded Random; uniqueness is not checked.
     */
    public String generateRandomID() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random rnd = new Random();
        // the random number only sets the builder's initial capacity
        StringBuilder id = new StringBuilder(rnd.nextInt(900000) + 100000);
        int length = 15;
        for (int i = 0; i < length; i++) {
            id.append(chars[rnd.nextInt(chars.length)]);
        }
        return id.toString();
    }

    /**
     * A new reference is generated for each attempt, so a retry after a refused payment goes out
     * under a different reference.
     */
    private void BroadbandRecharge() {
        if (checkValidation()) {
            progressDialog.show();
            mRandomNumber = generateRandomID();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // Argument order: uid, customer number, provider SPKEy, amount, reference, trackid,
            // provider name and then type; the amount is sent as the raw text the user typed.
            Call<CheckStatusModel> call = ri.recharge1(QuickStartPreferences.getString(this, "uid"), edt_vehincleno.getText().toString(),
                    mOperatorId,
                    amountv.getText().toString(), mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName, RechargeType);

            // Retrofit runs the callbacks on the Android main thread, so they can update views and
            // show dialogs.
            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(@NonNull Call<CheckStatusModel> call, @NonNull Response<CheckStatusModel> response) {
                    if (response.isSuccessful()) {
                        CheckStatusModel checkStatusModel = response.body();

                        // Fields are cleared only on success; a refused
                        // payment keeps the inputs for another attempt.
                        if (checkStatusModel.isStatus()) {

                            progressDialog.dismiss();
                            edt_vehincleno.setText("");
                            amountv.setText("");
                            mRandomNumber = "";
                            // Refreshing the balance after success means the next validation
                            // checks against the reduced wallet.
                            walletBalanceNetCall();
                            Constant.Alertdialog(BroadbandBillPaymeentActivity.this, checkStatusModel.getMessage(), true);
                        } else {
                            progressDialog.dismiss();
                            Constant.Alertdialog(BroadbandBillPaymeentActivity.this, checkStatusModel.getMessage(), false);
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // The error body must be JSON with a message key. If it is not, the
                            // exception is caught below, its own message is shown, and the
                            // status-code toast is skipped.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();

                            // The status-specific toast follows the server's own message, so the
                            // user sees two toasts in turn.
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
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckStatusModel> call, @NonNull Throwable t) {
                    // Called for transport failures such as no connection or a timeout, not for
                    // HTTP error codes.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Shared by the balance call and the bill fetch, so both failures show the same message.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Error");

    }

    /**
     * Checks in order: amount is a number, customer number is not empty, amount is not empty,
     * wallet is not empty, amount is within the balance, network is available. The first failure
     * sets a field error or shows a toast and stops the checks. The network check fails without
     * any message.
     */
    private boolean checkValidation() {
        String mobile = edt_vehincleno.getText().toString();
        String amount = amountv.getText().toString();

        double amt = 0;
        if (amount.length() == 0) {
            // An empty amount is given 0 here only so parsing is skipped; the empty-string check
            // below still rejects it.
            amt = 0;
        } else {
            try {
                amt = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                amountv.setError("Please enter amount");
                return false;
            }
        }

        if (mobile.equals("")) {

            edt_vehincleno.setError("Please Enter Vehicle number?");

            return false;
        }
        if (amount.equals("")) {
            amountv.setError("Please enter amount");
            return false;
        }

        if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        }

        // This passes only when amt is at most the whole-rupee balance. With a balance of
        // "500.90", total_walletAmount is 500, so 500 passes but 500.5 is refused.
        if (amt >= total_walletAmount && amt != total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        }


        if (!Constant.isNetworkAvailable(BroadbandBillPaymeentActivity.this)) {
            return false;
        }
        return true;
    }

    // Fetch Bill Detail
    private void fetchDetailNetCall() {
        // Fetching a bill goes through the full payment validation, so it also needs a valid
        // amount and enough balance; the network is therefore checked twice.
        if (Constant.isNetworkAvailable(BroadbandBillPaymeentActivity.this)) {
            if (checkValidation()) {

                progressDialog.show();
                progressDialog.setCancelable(false);
                RequestInterface mRequestInterface = new Retrofit.Builder()
                        .baseUrl(API.BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(RequestInterface.class);

                String trackId = QuickStartPreferences.getString(this, "trackid");
                String uid = QuickStartPreferences.getString(this, "uid");
                String customerNumber = edt_vehincleno.getText().toString();

                // The bill is looked up by the provider SPKEy and the typed customer number, with
                // the stored trackid and uid.
                mCompositeDisposable.add(fetchBill(mRequestInterface, trackId, uid, mOperatorId, customerNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleResponseFetch, this::handleError));
            }
        }
    }

    /** The bill fetch call; the FASTag, insurance and loan screens make their own. */
    Observable<FetchBill> fetchBill(RequestInterface requestInterface, String trackId, String uid, String operatorId, String customer) {
        return requestInterface.getFetchBillloan(trackId, uid, operatorId, customer);
    }

    /**
     * The response status is not checked: the bill block and pay button are shown and filled with
     * whatever fields the model holds.
     */
    private void handleResponseFetch(FetchBill model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        txtBillDetail.setVisibility(View.VISIBLE);
        paybill.setVisibility(View.VISIBLE);
        txtCustomerName.setText(model.getCustomername());
        txtDueDate.setText(model.getBilldate());
        txt_electricityActivity_amount.setText(model.getAmount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending balance and bill-fetch subscriptions; the enqueued payment Call is
        // not tied to this container.
        mCompositeDisposable.clear();
    }
}
