/*
 * Shows three bonus totals, fetched through the dashboard endpoint with the stored trackid and
 * uid, on create and on each swipe-to-refresh. walletBalanceNetCall builds a Retrofit client with
 * RxJava and runs the request on the io scheduler. handleResponse receives the DashboardModel on
 * the main thread and writes the total, unpaid and paid bonus into three TextViews. Subscriptions
 * are collected in mCompositeDisposable and cleared in onDestroy.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class WalletBounsActivity extends AppCompatActivity {

    TextView _tvMainWalletBouns, _tvPendingWalletBouns, _tvPaidWalletBouns;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bouns);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wallet Bouns");

        initialization();
    }

    public void initialization() {

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _tvMainWalletBouns = findViewById(R.id.tv_walletBounsActivity_mainWalletBouns);
        _tvPendingWalletBouns = findViewById(R.id.tv_walletBounsActivity_pendingWalletBouns);
        _tvPaidWalletBouns = findViewById(R.id.tv_walletBounsActivity_paidWalletBouns);

        sw_refresh = findViewById(R.id.sw_refresh_walletBounsActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                walletBalanceNetCall();
                // Stops the swipe indicator at once. The progress dialog shows the wait instead,
                // and only when the network check passes.
                sw_refresh.setRefreshing(false);

            }
        });

        walletBalanceNetCall();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void walletBalanceNetCall() {

        // When offline, nothing happens, and the three TextViews keep whatever they showed before.
        if (Constant.isNetworkAvailable(this)) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Reuses the dashboard call, and only its three bonus values are read from the reply.
            mCompositeDisposable.add(requestInterface.getDashboard(
                    QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response), throwable -> handleError(throwable)));
        }
    }

    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        if (model.isStatus()) {
            DashboardDataModel dashboardDataModel = model.getData();

            // The rupee sign, two spaces and the value are joined by string concatenation, so a
            // total of 1500 displays as "₹  1500".
            _tvMainWalletBouns.setText("₹  " + dashboardDataModel.getTotalBonus());
            _tvPendingWalletBouns.setText("₹  " + dashboardDataModel.getUnPaidBonus());
            _tvPaidWalletBouns.setText("₹  " + dashboardDataModel.getPaidBonus());

        } else {
            // On a false status only the message is shown, and the three TextViews keep their
            // previous values.
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        // Any Throwable shows this same text, whether it comes from the network or from converting
        // the response.
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }
}
