/*
 * Loads the list of broadband providers and the user's wallet balance as soon as the screen opens.
 * onCreate starts two separate requests that share one progress dialog, and whichever response
 * comes back first dismisses it. The first is a Volley POST whose JSON fills the RecyclerView
 * through BankListAdapter4. The second is a Retrofit/RxJava dashboard call that writes the balance
 * to the header and keeps it as a string and as a truncated int. Swipe-to-refresh reruns only the
 * provider list, and the Rx subscription is collected in mCompositeDisposable, which onDestroy
 * clears.
 */
package com.valrinia.RechargeActivity;

import static android.content.ContentValues.TAG;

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

import com.valrinia.Adapter.BankListAdapter4;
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
import com.android.volley.ParseError;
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

public class BroadbandActivity extends AppCompatActivity {

    private int RQS_PICK_OPERATER = 101;
    LinearLayout linearLayout;
    private ArrayList<OperatorDataModel> dthArrayList = new ArrayList<>();
    /**
     * Sent unchanged as the type query parameter of serviceProviderList, so the comma-joined value
     * asks the server for both categories in one call.
     */
    String RechargeType = "Broadband,BBPS";

    RecyclerView recyclerView;
    TextView anavailabledata;

    /**
     * Balance exactly as the dashboard returns it; total_walletAmount below holds only its whole
     * part.
     */
    String walletAmount = "";

    //============== Wallet Balance ===========
    private CompositeDisposable mCompositeDisposable;
    private int total_walletAmount = 0;
    private EditText edtSelectOperatorName, edtCustomerID, edtAmount;
    private Button _btnRecharge;
    TextView _walletBalance;
    //============== Wallet Balance ===========

    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband);
        // Created before walletBalanceNetCall runs, because that call adds its subscription to
        // this container.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(BroadbandActivity.this, R.drawable.custom_progress_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Broadband Operator");

        _walletBalance = findViewById(R.id.txtWalletBalance);
        linearLayout=findViewById(R.id.rl_dth_recharge1);
        recyclerView=findViewById(R.id.bankslist4);
        anavailabledata=findViewById(R.id.anavailabledata);
        //Sw_refresh
        sw_refresh = findViewById(R.id.sw_refresh_broadbandrechargeOperater);
        // Refresh reruns only the provider request and stops the swipe spinner at once, since the
        // progress dialog already shows the request is running; the wallet balance is not fetched
        // again.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBroadbandOperatorList();
                sw_refresh.setRefreshing(false);

            }
        });

        getBroadbandOperatorList();
        walletBalanceNetCall();

    }
    /**
     * Each response builds a fresh list and a new adapter, so a refresh replaces the rows instead
     * of appending to them; Volley delivers the response and error callbacks on the main thread,
     * so they can update views directly.
     */
    private void getBroadbandOperatorList() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        final ArrayList<OperatorDataModel> localarraylist = new ArrayList<>();

        String url = API.BASE_URL + "serviceProviderList?type=" + RechargeType;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "response : " + jsonObject.toString());
                // A missing status key throws JSONException, which the catch below only prints, so
                // the screen keeps whatever list it had before.
                String status = jsonObject.getString("status");

                // The status is compared as a string; a value other than "true" or "false"
                // dismisses the dialog and changes nothing else.
                if (status.equals("true")) {

                    progressDialog.dismiss();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (jsonArray.length() != 0) {
                            progressDialog.dismiss();

                            // Every entry must carry id, Name, SPKEy, Type and status. One missing
                            // key throws out of the whole loop, so no adapter is installed even
                            // for entries that parsed.
                            JSONObject jsonobj = jsonArray.getJSONObject(i);

                            Log.e(TAG, "response : " + jsonObject.toString());
                            final OperatorDataModel dataModel = new OperatorDataModel();

                            dataModel.setId(jsonobj.getString("id"));
                            dataModel.setName(jsonobj.getString("Name"));
                            dataModel.setSPKEy(jsonobj.getString("SPKEy"));
                            dataModel.setType(jsonobj.getString("Type"));
                            dataModel.setStatus(jsonobj.getString("status"));

                            localarraylist.add(dataModel);

                        }

                    }

                    // The layout manager is replaced together with the adapter on every successful
                    // response.
                    BankListAdapter4 adapter = new BankListAdapter4(localarraylist, getApplicationContext());
                    recyclerView.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
                    // An empty data array still installs an empty adapter, then hides the list and
                    // shows the placeholder text; a later list shows again.
                    if (jsonArray.length() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        anavailabledata.setVisibility(View.VISIBLE);
                        anavailabledata.setText("Unavailable Data");

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        anavailabledata.setVisibility(View.GONE);
                    }
                }

                if (status.equals("false")) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Unavailable Data", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }, error -> {
            // NoConnectionError is a subclass of Volley's NetworkError, so it is tested first and
            // reported as a timeout rather than a network error; a ParseError only closes the
            // dialog and shows no message.
            progressDialog.dismiss();
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getApplicationContext(),
                        "Time Out Error", Toast.LENGTH_LONG).show();

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getApplicationContext(),
                        "Authentication Error", Toast.LENGTH_LONG).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(getApplicationContext(),
                        "Server Error", Toast.LENGTH_LONG).show();
            } else if (error instanceof NetworkError) {

                Toast.makeText(getApplicationContext(),
                        "Network Error", Toast.LENGTH_LONG).show();
            } else if (error instanceof ParseError) {
            }
        });
        // Queued on the app-wide Volley queue, which outlives this activity; onDestroy does not
        // cancel the request.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }


    // GetBalance
    private void walletBalanceNetCall() {
        // When offline, no request is made, no dialog is shown and no message appears, so the
        // balance header stays unchanged.
        if (Constant.isNetworkAvailable(BroadbandActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface mRequestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so handleResponse and handleError can write to views.
            mCompositeDisposable.add(mRequestInterface.getDashboard(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * On a true status the balance is shown with a rupee sign and stored. For example, "1250.75"
     * is displayed as is but total_walletAmount becomes 1250. A non-numeric balance makes
     * parseFloat throw, and RxJava then sends that exception to handleError.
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
     * Every failure of the dashboard call, whatever its cause, ends in the same generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Error");

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending dashboard subscription so its handlers no longer run
        // against a destroyed activity.
        mCompositeDisposable.clear();
    }
}
