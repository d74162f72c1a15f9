/*
 * Shows a list of report rows fetched from the server's fund-transfer-report endpoint, drawn with
 * the same row adapter as the history screen. onCreateView inflates the layout and calls
 * initialization, which wires the RecyclerView to a list the fragment owns and starts the first
 * request. Pull-to-refresh repeats the same request. Results arrive on the main thread in
 * handleResponse, which replaces the list contents in place, and any pending request is disposed
 * when the view is destroyed.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ExtraWalletBounsFragment extends Fragment {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Owned by the fragment and handed to the adapter once; later loads clear and refill this same
     * instance, so the adapter sees the new rows without being rebuilt.
     */
    ArrayList<FundTransferReportDataModel> extraWalletBounsReportArrayList = new ArrayList<>();
    RecyclerView _recyclerView;
    HistoryReportAdapter historyReportAdapter;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extra_wallet_bouns, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){
        // A new container is made each time the view is created; onDestroyView clears it, which
        // disposes any request still in flight.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = view.findViewById(R.id.recyclerView_extraWalletBounsFragment);
        historyReportAdapter = new HistoryReportAdapter(getActivity(),extraWalletBounsReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(historyReportAdapter);
        sw_refresh = view.findViewById(R.id.sw_refresh_extraWalletBounsFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                extraBonusReporNetCall();
                // The swipe spinner is stopped as soon as the request is issued rather than when
                // the response arrives, so the blocking progress dialog is the only loading
                // indicator.
                sw_refresh.setRefreshing(false);
            }
        });
        extraBonusReporNetCall();
    }

    public void extraBonusReporNetCall() {
        // When offline, no request is sent and the dialog is never shown, so the list keeps
        // whatever rows it already held.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored trackid and uid. subscribeOn runs the call on an IO thread and
            // observeOn delivers the result on the main thread whatever their order in the chain,
            // so both handlers may touch views.
            mCompositeDisposable.add(requestInterface.fundTransferReport(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    private void handleResponse(FundTransferReportModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // A false status leaves the existing rows untouched and only shows the server's message.
        // On success the old rows are replaced: if 5 rows are shown and 3 are returned, 3 remain.
        if (model.isStatus()) {
            extraWalletBounsReportArrayList.clear();
            extraWalletBounsReportArrayList.addAll(model.getData());
            historyReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Any failure of the request, whether connection, HTTP status or response parsing, ends
        // here and shows the same fixed message while the list stays as it was.
        Constant.toast(getActivity(),"Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes unfinished requests so their callbacks do not run against the views of a
        // destroyed layout.
        mCompositeDisposable.clear();
    }
}
