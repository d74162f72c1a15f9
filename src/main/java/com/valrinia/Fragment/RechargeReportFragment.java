/*
 * Shows the signed-in user's recharge history in a list and reloads it on swipe. onCreateView
 * wires the RecyclerView to an adapter that wraps rechargeReportArrayList, then calls
 * getRechangeHistoryCall, which sends the report request with the stored "trackid" and "uid".
 * handleResponse or handleError receive the result on the main thread, close the progress dialog
 * and either replace the list contents or show a toast. Pending requests live in
 * mCompositeDisposable, which onDestroyView clears so no callback runs against a destroyed view.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.RechargeDetailsAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.RechargeReportDataModel;
import com.valrinia.Model.RechargeReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class RechargeReportFragment extends Fragment {


    SwipeRefreshLayout sw_refresh;
    RecyclerView recyclerView;
    /**
     * Created with the fragment, not the view, and handed by reference to the adapter, so it must
     * be refilled in place rather than reassigned for the adapter to see new rows.
     */
    ArrayList<RechargeReportDataModel> rechargeReportArrayList= new ArrayList<>();
    RechargeDetailsAdapter rechargeDetailsAdapter;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_recharge_report, container, false);
        // A fresh container for each view; onDestroyView clears it, dropping any request still in
        // flight.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);
        recyclerView=view.findViewById(R.id.rv_rechargeDetails_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rechargeDetailsAdapter = new RechargeDetailsAdapter(getActivity(),rechargeReportArrayList);
        recyclerView.setAdapter(rechargeDetailsAdapter);
        sw_refresh = view.findViewById(R.id.sw_refresh_rechargeDetails);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRechangeHistoryCall();
                // The swipe spinner is hidden at once; the progress dialog marks the running
                // reload instead.
                sw_refresh.setRefreshing(false);
            }
        });
        // Initial load each time the view is created, with no user action needed.
        getRechangeHistoryCall();
        return view;
    }
    private void getRechangeHistoryCall() {
        // Without a connection this method returns without showing the dialog or sending anything,
        // so the list keeps its previous rows.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Not cancellable, so only handleResponse or handleError close the dialog.
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The request runs on the IO scheduler and results arrive on the main thread, which
            // lets the handlers touch the dialog, adapter and toast directly; the subscription is
            // stored so it can be disposed with the view.
            mCompositeDisposable.add(requestInterface.rechargeReport(
                    QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }
    private void handleResponse(RechargeReportModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Clearing then adding into the same list keeps the adapter's reference valid: 5 old
            // rows and 3 returned leave exactly 3, and notifyDataSetChanged redraws them all.
            rechargeReportArrayList.clear();
            rechargeReportArrayList.addAll(model.getData());
            rechargeDetailsAdapter.notifyDataSetChanged();
        } else {
            // On a false status the old rows stay and the server's message is shown.
            Constant.toast(getActivity(), model.getMessage());
        }
    }
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every failure, parse errors included, gets the same fixed message; the throwable is not
        // inspected.
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
    }
}
