/*
 * Lists the user's entries from the fund-transfer report endpoint and reloads them on swipe.
 * initialization builds the list, adapter and refresh listener, then fires the first request.
 * referralCommissionReporNetCall sends "trackid" and "uid" from preferences and hands the result
 * to handleResponse or handleError on the main thread. The adapter and the responses share
 * referralCommissionReportArrayList, and mCompositeDisposable holds in-flight requests until
 * onDestroyView clears it.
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

import com.valrinia.Adapter.HistoryReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.FundTransferReportDataModel;
import com.valrinia.Model.FundTransferReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class ReferalCommisionFragment extends Fragment {


    RecyclerView _recyclerView;
    HistoryReportAdapter historyReportAdapter;
    /**
     * Owned by the fragment and passed to HistoryReportAdapter by reference; responses refill this
     * same instance so the adapter sees them.
     */
    ArrayList<FundTransferReportDataModel> referralCommissionReportArrayList=new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    //...progress dialog
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    public ReferalCommisionFragment() {
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_referal_commision, container, false);

        initialization(view);
        return view;
    }

    /**
     * Must run after inflation because it looks up views in the given root; it ends by starting
     * the first load, so a fragment opened without network starts with an empty list.
     */
    public void initialization(View view){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView= view.findViewById(R.id.recyclerView_referalCommissionFragment);
        historyReportAdapter = new HistoryReportAdapter(getActivity(), referralCommissionReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(historyReportAdapter);

        sw_refresh=view.findViewById(R.id.sw_refresh_referalCommissionFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                referralCommissionReporNetCall();
                // The swipe indicator stops immediately; the progress dialog marks the running
                // reload.
                sw_refresh.setRefreshing(false);

            }
        });
        referralCommissionReporNetCall();
    }

    public void referralCommissionReporNetCall(){
        // Without a connection nothing is requested and no dialog appears.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Non-cancellable, so the dialog is closed only by one of the two handlers.
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // Subscribed on the IO scheduler and observed on the main thread, so both handlers run
            // where views may be touched; adding it to mCompositeDisposable lets onDestroyView
            // stop delivery.
            mCompositeDisposable.add(requestInterface.fundTransferReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    private void handleResponse(FundTransferReportModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Contents are replaced in place: with 4 rows shown and 2 returned, the list ends with
            // those 2, and notifyDataSetChanged redraws everything.
            referralCommissionReportArrayList.clear();
            referralCommissionReportArrayList.addAll(model.getData());
            historyReportAdapter.notifyDataSetChanged();
        } else {
            // A false status keeps the rows already shown and toasts the server's message.
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // All errors share one generic toast; the throwable is ignored.
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests so a late response cannot dismiss a dialog or update an
        // adapter for a view that is gone.
        mCompositeDisposable.clear();
    }
}
