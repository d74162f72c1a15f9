/*
 * Shows the list of life insurance operators and the wallet balance. On create, and on every
 * swipe-to-refresh, getInsuranceOperatorList posts a Volley request for the service provider list,
 * parses the JSON by hand into OperatorDataModel rows and gives them to the adapter built by
 * operatorAdapter. At the same time, walletBalanceNetCall fetches the dashboard balance with
 * Retrofit and RxJava and writes it into the header. Both requests share one progress dialog, and
 * the first response to arrive dismisses it. The Rx subscription is held in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.valrinia.RechargeActivity;

import static android.content.ContentValues.TAG;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.BankListAdapter2;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.OperatorDataModel;
import com.valrinia.Network.VolleySingleton;
import com.valrinia.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class InsuranceActivity extends AppCompatActivity {
    private int RQS_PICK_OPERATER = 101;
    TextView _walletBalance, anavailabledata;
    RecyclerView recyclerView;

    private ArrayList<OperatorDataModel> dthArrayList = new ArrayList<>();

    /**
     * Sent as the type query; the comma carries two categories in one request.
     */
    String RechargeType = "Life Insurance Premium,BBPS";
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    private EditText edtSelectOperatorName;
    private EditText edtCustomerID;
    private EditText edtAmount;
    private Button _btnRecharge;
    LinearLayout linearLayout;
    private CompositeDisposable mCompositeDisposable;

    String walletAmount = "";
    /**
     * Whole part of the fetched balance, 0 until the dashboard response arrives.
     */
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Insurance Company");


        _walletBalance = findViewById(R.id.txtWalletBalance);
        linearLayout = findViewById(R.id.rl_dth_recharge1);
        recyclerView = findViewById(R.id.bankslist2);
        anavailabledata = findViewById(R.id.anavailabledata);

        sw_refresh = findViewById(R.id.sw_refresh_insurancerechargeOperater);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInsuranceOperatorList();
                // The swipe spinner stops at once; the dialog shows progress instead, and each
                // refresh reloads the whole list.
                sw_refresh.setRefreshing(false);
            }
        });

        // The operator list request and the balance request start together, and neither waits for
        // the other.
        getInsuranceOperatorList();


        walletBalanceNetCall();

    }

    private void getInsuranceOperatorList() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        // A new list is built on every call, so a refresh replaces the rows instead of adding to
        // them.
        final ArrayList<OperatorDataModel> bankArrayList = new ArrayList<OperatorDataModel>();
        // Uri.encode with "," allowed leaves the comma unescaped, so "Life Insurance Premium,BBPS"
        // goes out as "Life%20Insurance%20Premium,BBPS".
        StringRequest stringReq = new StringRequest(Request.Method.POST, API.BASE_URL + "serviceProviderList?type=" + Uri.encode(RechargeType, ","),
                response -> {
                    progressDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e(TAG, "response : " + object.toString());
                        // getString throws if "status" is missing; the catch below only prints the
                        // stack trace and leaves the list as it was.
                        String statuscode = object.getString("status");

                        if (statuscode.equals("true")) {
                            progressDialog.dismiss();
                            JSONArray mArray = object.getJSONArray("data");
                            for (int i = 0; i < mArray.length(); i++) {

                                if (mArray.length() != 0) {
                                    progressDialog.dismiss();
                                    JSONObject jsonObject = mArray.getJSONObject(i);
                                    Log.e(TAG, "response : " + object.toString());
                                    OperatorDataModel operatorDataModel = new OperatorDataModel();
                                    // Every entry must carry id, Name, SPKEy, Type and status; one
                                    // missing key aborts the whole parse before the adapter is
                                    // set, so no new rows appear.
                                    operatorDataModel.setId(jsonObject.getString("id"));
                                    operatorDataModel.setName(jsonObject.getString("Name"));
                                    operatorDataModel.setSPKEy(jsonObject.getString("SPKEy"));
                                    operatorDataModel.setType(jsonObject.getString("Type"));
                                    operatorDataModel.setStatus(jsonObject.getString("status"));
                                    bankArrayList.add(operatorDataModel);
                                }
                            }

                            // The adapter and the layout manager are replaced on every successful
                            // load.
                            recyclerView.setAdapter(operatorAdapter(bankArrayList));
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            // An empty "data" array hides the list and shows the "Unavailable
                            // Data" label; a later list shows again.
                            if (mArray.length() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                anavailabledata.setVisibility(View.VISIBLE);
                                anavailabledata.setText("Unavailable Data");
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                anavailabledata.setVisibility(View.GONE);
                            }
                        }

                        // A "false" status only shows a toast, and the list already on screen
                        // stays; any other status value does nothing.
                        if (statuscode.equals("false")) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Unavailable Data", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    // NoConnectionError is tested first, so although Volley makes it a
                    // NetworkError it shows "Time Out Error"; error types not listed here, such as
                    // a parse error, only dismiss the dialog.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(getApplicationContext(), "Time Out Error", Toast.LENGTH_LONG).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                    }


                });
        // The shared Volley queue sends the request and delivers the response or the error on the
        // main thread.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringReq);
    }

    /** Rows that open the insurance payment screen; FASTag and loan open their own. */
    RecyclerView.Adapter<?> operatorAdapter(ArrayList<OperatorDataModel> operators) {
        return new BankListAdapter2(operators, getApplicationContext());
    }

    private void walletBalanceNetCall() {
        // When offline, nothing is requested and the header keeps its last value.
        if (!Constant.isNetworkAvailable(InsuranceActivity.this)) {

        } else {
            progressDialog.show();
            progressDialog.setCancelable(false);

            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);

            // trackid and uid come from stored preferences; the request runs on IO and the
            // handlers run on the main thread, so they can set the header text.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(InsuranceActivity.this, "trackid"),
                    QuickStartPreferences.getString(InsuranceActivity.this, "uid")).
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

            // Parsing as a float and casting drops the fraction, so "99.9" gives 99.
            total_walletAmount = (int) Float.parseFloat(walletAmount);

        } else {
            Constant.toast(InsuranceActivity.this, dashboardModel.getMessage());
        }
    }

    /**
     * Any failure of the balance request ends up here, and it also dismisses the dialog that the
     * operator list may still be using.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(InsuranceActivity.this, "Network Connection Error");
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending balance subscription so its handlers do not run after the activity
        // is gone.
        mCompositeDisposable.clear();
    }
}
