/*
 * Lets the user pay a water bill from an in-app wallet. On start it fetches dashboard data to show
 * the wallet balance and keep its whole-rupee part. Tapping the operator field fetches water
 * operators and opens a picker for a result, which fills the operator name and key. Tapping the
 * pay button checks the inputs against the kept balance, sends the payment with a fresh
 * 15-character reference, and on success clears the form and reloads the balance. Rx subscriptions
 * share one CompositeDisposable that is cleared when the screen is destroyed.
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

public class WaterActivity extends AppCompatActivity {
     private EditText edtCustomerID,edtAmount;
    private Button _btnRecharge;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    RelativeLayout relativeLayout;
    /**
     * Request code that onActivityResult matches so it only reads extras returned by the operator
     * picker.
     */
    private int RQS_PICK_OPERATER = 101;
    /**
     * Reused for each operator fetch, so it holds only the latest result that was sent to the
     * picker.
     */
    private ArrayList<OperatorDataModel> waterArrayList = new ArrayList<>();
     TextView edtSelectOperatorName;
    TextView _walletBalance;
    /**
     * Set from the picker's result; mOperatorName is also sent as the operator name with each
     * payment.
     */
    String mOperatorName,mOpId;

         /**
          * Holds the picker's "SPKEy" extra, which is what the payment request sends as the
          * operator identifier.
          */
         String mOperatorId;
    /**
     * Transaction reference, regenerated for every payment attempt and reset to empty after a
     * success.
     */
    String mRandomNumber;

    /**
     * Sent unchanged as the recharge type field with every payment request.
     */
    String RechargeType = "Water Bill";
    String walletAmount = "";
    /**
     * Whole-rupee part of the last loaded balance; stays 0 until a dashboard call succeeds, which
     * validation treats as an empty wallet.
     */
    private int total_walletAmount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_water);
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Water Bill Payment");
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtSelectOperatorName= findViewById(R.id.edt_dthRechargeActivity_selectOperator1);
        edtCustomerID = findViewById(R.id.edt_dthRechargeActivity_customer_id1);
            edtAmount = findViewById(R.id.edt_dthRechargeActivity_amount1);
        _btnRecharge = findViewById(R.id.btn_dthRechargeActivity_dthRecharge1);
        relativeLayout = findViewById(R.id.rl_dth_recharge1);

        edtSelectOperatorName.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getOperator();
          }
        });

          _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              waterBillPayment();
            }
          });
        // Loads the balance right away so validation has a figure to compare against before the
        // first payment.
        walletBalanceNetCall();
    }
///wallet balance
    private void walletBalanceNetCall() {

        // With no network nothing is requested and the balance keeps its previous value, 0 on
        // first start.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);
            // The dashboard is requested with the "trackid" and "uid" stored in preferences; the
            // response is delivered on the main thread so the handlers can touch views.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(this, "trackid")
                    , QuickStartPreferences.getString(this, "uid")

            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::handleResponse,
                            this::handleError
                    ));
        }
    }

    private void handleResponse(DashboardModel  model) {

        // The dialog is dismissed first so it closes whether or not the status is true.
        if (progressDialog.isShowing() && progressDialog != null) progressDialog.dismiss();

        if (model.isStatus()) {
            DashboardDataModel dataModel = model.getData();
            _walletBalance.setText("\u20B9  " + dataModel.getCurrentBalance());
            walletAmount=dataModel.getCurrentBalance();
            // The cast truncates toward zero: a balance of "150.75" is kept as 150, so validation
            // compares against 150.
            float total = Float.parseFloat(walletAmount);
            total_walletAmount = (int)total;

        } else {
            Constant.toast(this, model.getMessage());
        }
    }
    /**
     * Shared by all three Rx calls, so any network or parsing failure shows the same generic
     * message.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) progressDialog.dismiss();
        Constant.toast(this, "Network Connection Error");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the earlier selection
        // untouched.
        if ((requestCode == RQS_PICK_OPERATER) && (resultCode == RESULT_OK)) {
            mOperatorName = data.getStringExtra("opname");
            mOpId = data.getStringExtra("opId");
            mOperatorId = data.getStringExtra("SPKEy");
            edtSelectOperatorName.setText(mOperatorName);
        }
    }

    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);
            // Asks for the operator categories "Water,BBPS" in one call.
            mCompositeDisposable.add(requestInterface.getWaterOperator("Water,BBPS")

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        this::handleResponseOperater,
                        this::handleError
                    ));
        }
    }

    private void handleResponseOperater(OperatorModel model) {

        if (progressDialog.isShowing() && progressDialog != null) progressDialog.dismiss();

        // Cleared before the status check, so a failed fetch also empties the list.
        waterArrayList.clear();
        // The status arrives as a string here and only the exact value "true" counts as success.
        if (model.getStatus().equals("true")) {
            waterArrayList.addAll(model.getData());
            Intent intent = new Intent(this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", waterArrayList);
            // Tells the shared picker screen which caller opened it; this screen passes 2.
            intent.putExtra("mFrom", 2);
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(this, "Failed to fetch data");
        }
    }



    /**
     * Checks run in a fixed order and stop at the first failure: operator (toast), customer id and
     * amount (field errors), then balance and network.
     */
    private boolean checkValidation() {
        String operator = edtSelectOperatorName.getText().toString();
        String customerId = edtCustomerID.getText().toString();
        String amounts = edtAmount.getText().toString();

        int amount = 0;
        // The amount is parsed only when the field is not empty, so an empty field falls through
        // to the amount error below instead of parsing "".
        if (amounts.length() != 0)
            amount = Integer.parseInt(amounts);
        if (operator.equals("")) {
            Constant.toast(this, "Please Enter the operater name");
            return false;
        } else if (customerId.equals("")) {
            edtCustomerID.setError("Please Enter the customer id?");
            return false;
        } else if (amounts.equals("")) {
            edtAmount.setError("Please Enter the amount?");
            return false;
        } else {
            // A zero balance is rejected before comparing, which also blocks payment while the
            // balance has not loaded yet.
            if(total_walletAmount==0){
                Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
                return false;
            }
            else if(amount<total_walletAmount || amount==total_walletAmount){

                // Without a network the check fails with no message shown.
                if(Constant.isNetworkAvailable(this)) {
                    return true;
                }
                else {
                    return false;
                }

            }
            else {
                Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
                return false;
            }
        }
    }

    /**
     * Builds a 15-character string by picking each character at random from the 36 upper-case
     * letters and digits.
     */
    public String generateRandomID(){
        final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        char[] chars = ALPHA_NUMERIC_STRING.toCharArray();
        Random r = new Random();
        StringBuilder sb = new StringBuilder(r.nextInt(900000) + 100000);
        for (int i = 0; i < 15; i++) {
            char c = chars[r.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();

    }

    private void waterBillPaymentNetCall() {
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
            // Arguments in order: user id, customer id, operator key, amount, transaction
            // reference, track id, operator name, recharge type.
            mCompositeDisposable.add(requestInterface.recharge(
                    QuickStartPreferences.getString(this, "uid")
                    , edtCustomerID.getText().toString()
                    , mOperatorId
                    , edtAmount.getText().toString(),
                    mRandomNumber,QuickStartPreferences.getString(this, "trackid")
                    ,mOperatorName,RechargeType)

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                           this:: handleResponseRecharge,
                            this:: handleError
                    ));
        }
    }

    private void handleResponseRecharge(CheckStatusModel model) {

        if (progressDialog.isShowing() && progressDialog != null) progressDialog.dismiss();

        if (model.isStatus()) {
            // The form and selection are reset only on success, so after a failed payment the user
            // can retry with the same inputs.
            edtSelectOperatorName.setText("");
            edtCustomerID.setText("");
            edtAmount.setText("");
            mOperatorId = "";
            mRandomNumber = "";
            mOperatorName = "";
            // The balance is reloaded so the next validation compares against the amount left
            // after this payment.
            walletBalanceNetCall();
            Constant.Alertdialog(this, model.getMessage(),true);

        } else {
            Constant.Alertdialog(this, model.getMessage(),false);
        }
    }


    /**
     * The payment is sent as a plain Retrofit Call with enqueue; the request carries the same
     * fields as waterBillPaymentNetCall.
     */
    private void waterBillPayment() {
        // Validation runs before the dialog is shown, so a rejected form never shows the dialog.
        if (checkValidation()) {
            progressDialog.show();
            mRandomNumber = generateRandomID();
            // This builder has no Rx call adapter because recharge1 returns a plain Retrofit Call.
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);
            Call<CheckStatusModel> call = requestInterface.recharge1(
                    QuickStartPreferences.getString(this, "uid")
                    , edtCustomerID.getText().toString()
                    , mOperatorId
                    , edtAmount.getText().toString(),
                    mRandomNumber,QuickStartPreferences.getString(this, "trackid")
                    ,mOperatorName,RechargeType);

            // On Android, Retrofit delivers enqueue callbacks on the main thread, so the views and
            // dialog can be changed directly here.
            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // A success status means an HTTP 2xx code; the body's own status then decides
                    // between the success and failure dialog.
                    if (response.isSuccessful()) {

                        CheckStatusModel checkStatusModel = response.body();

                        if (checkStatusModel.isStatus()) {
                            progressDialog.dismiss();
                            edtSelectOperatorName.setText("");
                            edtCustomerID.setText("");
                            edtAmount.setText("");
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            // Reloads the balance, as the Rx handler does, so the kept balance
                            // follows the payment.
                            walletBalanceNetCall();
                            Constant.Alertdialog(WaterActivity.this, checkStatusModel.getMessage(),true);
                        }
                        else
                        {
                            progressDialog.dismiss();
                            Constant.Alertdialog(WaterActivity.this, checkStatusModel.getMessage(),false);
                        }
                    }
                    else
                    {
                        progressDialog.dismiss();
                        try {
                            // The error body is expected to be JSON with a "message" key; if
                            // reading or parsing fails, the catch shows the exception text and the
                            // status-code toast is skipped.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            // After the server's message, a second short toast names the HTTP
                            // status; codes not listed fall to the default text.
                            switch (response.code()) {

                                case 504:{
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 500:{
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 503: {
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 400: {
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 404: {
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 511: {
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                case 401: {
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                }
                                break;

                                default: {

                                    Toast.makeText(getApplicationContext(),"unknown error", Toast.LENGTH_SHORT).show();
                                }

                                break;
                            }
                        }

                        catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }

                // Called when no HTTP response came back, such as a connection failure, or when
                // the response could not be converted.
                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending Rx calls so their handlers do not run after the views are gone; the
        // enqueued payment Call is not part of this container.
        mCompositeDisposable.clear();
    }
}
