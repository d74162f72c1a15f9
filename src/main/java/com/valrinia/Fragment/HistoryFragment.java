/*
 * Shows the user's history records from the server's history endpoint as a pull-to-refresh list.
 * Unlike the other report screens, no adapter is attached during initialization. Instead,
 * handleResponse builds a new HistoryReportAdapter over the fragment's list on each successful
 * load and attaches it. The request is sent once when the view is created and again on each swipe,
 * and pending requests are disposed with the view.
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

public class HistoryFragment extends Fragment {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    ArrayList<FundTransferReportDataModel> historyReportArrayList = new ArrayList<>();
    RecyclerView _recyclerView;
    /**
     * Null until the first successful response, so the RecyclerView shows nothing before then; it
     * is replaced on every later success.
     */
    HistoryReportAdapter historyReportAdapter;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = view.findViewById(R.id.recyclerView_historyFragment);
        // Only the layout manager is set here; the adapter is supplied by handleResponse.
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sw_refresh = view.findViewById(R.id.sw_refresh_historyFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                historyReportNetCall();
                // The swipe spinner is stopped right after the request starts, leaving the
                // progress dialog as the loading indicator.
                sw_refresh.setRefreshing(false);
            }
        });
        historyReportNetCall();
    }

    public void historyReportNetCall() {
        // When offline, nothing is requested and the list keeps its current adapter, or stays
        // empty if none has been attached yet.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored trackid and uid to the history endpoint, whose reply is parsed into
            // the same model type as the fund transfer report.
            mCompositeDisposable.add(requestInterface.history(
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
        // Rows are replaced in place and then wrapped in a new adapter each time, so three
        // successful refreshes create three adapters over the same list. A false status keeps any
        // previous adapter and rows and only shows the server's message.
        if (model.isStatus()) {
            historyReportArrayList.clear();
            historyReportArrayList.addAll(model.getData());
            historyReportAdapter = new HistoryReportAdapter(getActivity(), historyReportArrayList);
            _recyclerView.setAdapter(historyReportAdapter);
            historyReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Any failure, including an error reply from the server, shows the same fixed message and
     * leaves the list as it was.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending history request so its handler does not build an adapter for a view
        // that no longer exists.
        mCompositeDisposable.clear();
    }
}
