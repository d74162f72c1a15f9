/*
 * Lets the user pay a piped gas bill from a wallet balance. On creation it fetches the balance.
 * Tapping the operator field fetches operators and opens a picker screen, and tapping the button
 * validates the input and sends a recharge. The balance and operator requests run through RxJava,
 * with their subscriptions collected in mCompositeDisposable and cleared in onDestroy, while the
 * button's recharge uses a Retrofit Callback. The picker's result fills the operator fields that
 * the recharge reads, and a successful recharge clears the form and fetches the balance again,
 * which refreshes total_walletAmount for validation.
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

public class PipedGasRechargeActivity extends AppCompatActivity {
    /**
     * Every Retrofit builder in this class uses this as its base URL.
     */
    private static final String BASE_URL = API.BASE_URL;
    CustomProgressDialog progressDialog;
    /**
     * Request code passed to startActivityForResult in handleResponseOperater; onActivityResult
     * only reads the extras when the returning code matches it.
     */
    private final int RQS_PICK_OPERATER = 101;
    /**
     * Holds the latest operator list; it is cleared before each refill, so repeated taps on the
     * operator field don't pile up duplicate entries.
     */
    private final ArrayList<OperatorDataModel> gasArrayList = new ArrayList<>();
    private EditText edtGasNumber;
    private EditText edtAmount;
    private CompositeDisposable mCompositeDisposable;
    String mOperatorName;
    String mOpId;
    String mOperatorId;
    /**
     * A fresh 15-character ID is generated before each recharge request, and this is cleared after
     * a successful one.
     */
    String mRandomNumber;
    /**
     * Sent as the recharge type in both recharge requests.
     */
    String RechargeType = "Piped Gas";
    RelativeLayout relativeLayout;
    TextView edtCurrentOperator;
    TextView _walletBalance;
    private Button _btnRecharge;
    /**
     * Raw balance text from the dashboard response; total_walletAmount is derived from it.
     */
    String walletAmount="";
    /**
     * Whole-number balance used by checkValidation; it stays 0 until a balance call succeeds, so
     * every recharge is rejected before then.
     */
    private int total_walletAmount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piped_gas_recharge);
        // Created before any network call so that each subscription has a container to be added
        // to.
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Piped Gas Recharge");
        // One dialog instance is shared by all requests; each response or error handler dismisses
        // it.
        progressDialog = new CustomProgressDialog(PipedGasRechargeActivity.this, R.drawable.custom_progress_layout);
        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtCurrentOperator = findViewById(R.id.edt_gasRechargeActivity_select_operator);
        edtGasNumber = findViewById(R.id.edt_gasRechargeActivity_consumer_number);
        edtAmount = findViewById(R.id.edt_gasRechargeActivity_amount);

        _btnRecharge = findViewById(R.id.btn_gasRechargeActivity_gasRecharge);

        relativeLayout = findViewById(R.id.rl_gas_recharge);
        // The listener only checks connectivity; getOperator checks it again before showing the
        // dialog.
        edtCurrentOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.isNetworkAvailable(PipedGasRechargeActivity.this)) {
                    getOperator();
                }
            }
        });
        // gasRecharge runs the validation and sends the request; when the device is offline
        // nothing is sent and no message appears.
        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.isNetworkAvailable(PipedGasRechargeActivity.this)) {
                    gasRecharge();
                }
            }
        });
        // Loads the balance as soon as the screen opens, since checkValidation compares the
        // entered amount with it.
        walletBalanceNetCall();


    }

    private void walletBalanceNetCall() {
        // When offline nothing happens here and no message is shown; the balance text stays as it
        // was.
        if (Constant.isNetworkAvailable(this)){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored trackid and uid from preferences. The request runs on an IO thread
            // and results arrive on the main thread, where the handlers update views.
            mCompositeDisposable.add(requestInterface.getDashboard(
                    QuickStartPreferences.getString(this,"trackid"),
                    QuickStartPreferences.getString(this,"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (dashboardModel.isStatus()){
            DashboardDataModel model = dashboardModel.getData();
            // Shows the balance after the rupee sign and two spaces.
            _walletBalance.setText("\u20B9  "+model.getCurrentBalance());
            walletAmount=model.getCurrentBalance();
            // Float.parseFloat throws on text that is not a number; the cast then drops the
            // fraction, so "150.75" gives 150.
            float f = Float.parseFloat(walletAmount);
            total_walletAmount =(int)f;
        }else {
            // A false status shows the server's message and leaves the previous balance and
            // total_walletAmount unchanged.
            Constant.toast(this,dashboardModel.getMessage());
        }
    }

    /**
     * Shared error handler for the dashboard, operator and gasRechargeNetCall requests, so all of
     * them show the same generic message.
     */
    private void handleError(Throwable throwable) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow in the action bar behaves like the system back button; the item is still
        // passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns three values. "opname" is only shown on screen. "opId" goes to
        // mOpId, which gasRecharge sends. "SPKEy" goes to mOperatorId, which both
        // recharge requests send. A cancelled pick keeps the previous selection.
        if (requestCode == RQS_PICK_OPERATER) {
            if (resultCode == RESULT_OK) {
                mOperatorName = data.getStringExtra("opname");
                mOpId = data.getStringExtra("opId");
                mOperatorId = data.getStringExtra("SPKEy");
                edtCurrentOperator.setText(mOperatorName);
            }
        }
    }

    /**
     * Fetches the operator list and hands it to the picker screen; nothing is cached, so each tap
     * fetches again.
     */
    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The category string is passed as a single argument exactly as written.
            mCompositeDisposable.add(requestInterface.getPipedGasOperator("Piped Gas,BBPS")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));

        }
    }

    private void handleResponseOperater(OperatorModel operaterModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Status is compared with the text "true", so any other value, including a different case,
        // takes the failure branch.
        if (operaterModel.getStatus().equals("true")) {
            gasArrayList.clear();
            // Copies the response list into the field, which then travels to the picker as a
            // parcelable list extra.
            gasArrayList.addAll(operaterModel.getData());
            Intent intent = new Intent(this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", gasArrayList);
            // The extra "mFrom" with value 7 goes to the picker along with the list.
            intent.putExtra("mFrom",7);
            startActivityForResult(intent,RQS_PICK_OPERATER);
        } else {
            Constant.toast(this,"Failed to fetch data");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message appears per
     * tap; the final step returns false when offline.
     */
    private boolean checkValidation() {
        String operator = edtCurrentOperator.getText().toString();
        String number = edtGasNumber.getText().toString();
        String amountText = edtAmount.getText().toString();
        int amount = 0;
        // Empty text becomes 0 here only to avoid parsing; the empty-amount branch below still
        // rejects it.
        if (amountText.length() == 0) {
            amount = 0;
        }else {

            // Integer.parseInt throws NumberFormatException for text such as "12.5" or a value
            // above Integer.MAX_VALUE, and it runs before any of the checks below.
            amount = Integer.parseInt(amountText);
        }

        if (operator.equals("")){
            Constant.toast(this,"Please Enter the operater");
            return false;
        }else if (number.equals("")) {
            edtGasNumber.setError("Please enter the gas number");
            return false;
        } else if(amountText.equals("")){
            edtAmount.setError("Please Enter the amount");
            return false;
        } else if (total_walletAmount==0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        }else if (amount > total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        }
        return  Constant.isNetworkAvailable(this);
    }

    /**
     * Builds a 15-character string, each character picked independently from the 26 uppercase
     * letters and 10 digits; uniqueness is not checked.
     */
    public String generateRandomID() {
        String ALL_CHAR_UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String ALL_NUMERIC = "0123456789";
        String REQUIRED_CHAR = ALL_CHAR_UPPER + ALL_NUMERIC;
        char[] rndChars = REQUIRED_CHAR.toCharArray();
        Random rndObj = new Random();
        StringBuilder builder = new StringBuilder(rndObj.nextInt(900000) + 100000);
        for (int i = 0; i < 15; i++) {
            builder.append(rndChars[rndObj.nextInt(rndChars.length)]);
        }
        return (builder.toString());
    }

    /**
     * Same validation and request flow as gasRecharge, but through RxJava and the recharge
     * endpoint, which receives mOperatorName where gasRecharge sends mOpId.
     */
    private void gasRechargeNetCall() {

        if (checkValidation()) {
            // A new ID is made on each attempt, so a repeated tap sends a different ID.
            mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.recharge(
                    QuickStartPreferences.getString(this,"uid"),
                    edtGasNumber.getText().toString(),
                    mOperatorId,edtAmount.getText().toString(),
                    mRandomNumber, QuickStartPreferences.getString(this,"trackid"), mOperatorName, RechargeType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    /**
     * On success this clears the form and the picked operator, then fetches the balance again, so
     * total_walletAmount is re-read from the server before the next recharge.
     */
    private void handleResponseRecharge(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {
            edtCurrentOperator.setText("");
            edtGasNumber.setText("");
            edtAmount.setText("");
            mOperatorId="";
            mRandomNumber="";
            mOperatorName="";
            walletBalanceNetCall();
            Constant.Alertdialog(this, checkStatusModel.getMessage(), true);

        } else {
            // A failed status keeps the form and the picked operator, so the user can retry
            // without picking again.
            Constant.Alertdialog(this, checkStatusModel.getMessage(), false);

        }
    }

    /**
     * Sends the recharge to the recharge1 endpoint through a Retrofit Callback rather than RxJava,
     * which is why this builder adds no call adapter factory.
     */
    private void gasRecharge() {

        if (checkValidation()){
            progressDialog.show();
            mRandomNumber = generateRandomID();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Passes mOpId in the position where gasRechargeNetCall passes the operator name;
            // mOperatorId is sent in both.
            Call<CheckStatusModel> call = requestInterface.recharge1(
                    QuickStartPreferences.getString(this,"uid"),
                    edtGasNumber.getText().toString(),
                    mOperatorId,edtAmount.getText().toString(),
                    mRandomNumber,
                    QuickStartPreferences.getString(this,"trackid"),
                    mOpId, RechargeType);

            // On Android, Retrofit delivers these callbacks on the main thread, so the views can
            // be updated directly.
            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // This is true only for an HTTP 2xx code; the body's own status then decides
                    // between the success and failure dialogs.
                    if (response.isSuccessful()) {
                        CheckStatusModel checkStatusModel = response.body();
                        if (checkStatusModel.isStatus()) {
                            progressDialog.dismiss();
                            edtCurrentOperator.setText("");
                            edtGasNumber.setText("");
                            edtAmount.setText("");
                            mOperatorId="";
                            mRandomNumber="";
                            // mOperatorName is not cleared here, but the operator field's text is,
                            // so checkValidation asks for an operator again.
                            mOpId="";
                            // Refreshing the balance shows the dialog again until the dashboard
                            // response arrives.
                            walletBalanceNetCall();
                            Constant.Alertdialog(PipedGasRechargeActivity.this, checkStatusModel.getMessage(), true);
                        } else {
                            progressDialog.dismiss();
                            Constant.Alertdialog(PipedGasRechargeActivity.this, checkStatusModel.getMessage(), false);
                        }
                    } else {
                        // For a non-2xx code, the "message" field from the error body is shown
                        // first, then a second toast chosen by the HTTP code.
                        progressDialog.dismiss();
                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_LONG).show();
                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getApplicationContext(),"The server did not understand the request.",Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(),"Unauthorized The requested page needs a username and a password.",Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getApplicationContext(),"The server can not find the requested page.",Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(),"Internal Server Error..",Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(),"Network Authentication Required ..",Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;

                                // Codes without a case, such as 403, show "unknown error".
                                default:
                                    Toast.makeText(getApplicationContext(),"unknown error",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Reached when the error body is not JSON or lacks "message"; the
                            // code-specific toast is then skipped, because the exception occurs
                            // before the switch.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Connection failures and response conversion errors land here, and the
                    // throwable's message is shown as it is.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxJava subscriptions so their handlers no longer run on a destroyed
        // activity; clear keeps the container itself reusable.
        mCompositeDisposable.clear();
    }
}
