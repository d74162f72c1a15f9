/*
 * Fetches the user's pin report once, in onCreate, with PinReport keyed by the stored trackid, and
 * shows it through an adapter that shares this activity's list. A response refills that list in
 * place and notifies the adapter. An empty answer, a false status, an offline device and a failed
 * request each end in a toast.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Adapter.PinReportReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.PinReportDataModel;
import com.valrinia.Model.PinReportModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "Activation No Report": the activation pins issued to the user, from PinReport, shown with
 * PinReportReportAdapter.
 */
public class PinManagementReportActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    /**
     * The same list object is handed to the adapter, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<PinReportDataModel> pinReportDataModelArrayList = new ArrayList<>();
    PinReportReportAdapter pinReportReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activation No Report");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_pinReport);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pinReportReportAdapter = new PinReportReportAdapter(this, pinReportDataModelArrayList);
        _recyclerView.setAdapter(pinReportReportAdapter);
        // Loaded once per creation; nothing reloads on resume, so the report only changes when the
        // activity is created again.
        pinReportNetCall();
    }

    /**
     * Sends only trackid, while the dashboard, profile and team requests also send uid.
     */
    private void pinReportNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.PinReport(QuickStartPreferences.getString(this, "trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        } else {
            Constant.toast(this, "Please check your internet connection");
        }
    }

    private void handleResponse(PinReportModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            // Clearing first makes a second response replace the rows rather than append to them.
            // An empty result leaves an empty list and adds the "Data not Available" toast.
            pinReportDataModelArrayList.clear();
            pinReportDataModelArrayList.addAll(model.getData());
            pinReportReportAdapter.notifyDataSetChanged();
            if (pinReportDataModelArrayList.isEmpty()) {
                Constant.toast(this, "Data not Available");
            }
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Dismisses the non-cancelable dialog on any failure so the screen does not stay blocked.
     */
    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the report request if it has not finished yet.
        mCompositeDisposable.clear();
    }
}
