/*
 * Lists the user's fund transfer records in a RecyclerView with pull-to-refresh. initialization
 * binds the adapter to a list owned by the fragment and requests the report at once. Each
 * successful response refills that same list and notifies the adapter, while failures only show a
 * toast. Requests run on an IO thread, their results are delivered on the main thread, and they
 * are disposed together with the view.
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

import com.valrinia.Adapter.FundTransferReportAdapter;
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

public class FundTransferReportFragment extends Fragment {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    ArrayList<FundTransferReportDataModel> fundTransferReportArrayList = new ArrayList<>();
    RecyclerView _recyclerView;
    FundTransferReportAdapter fundTransferReportAdapter;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_transfer_report, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = view.findViewById(R.id.recyclerView_fundTransferReportFragment);
        fundTransferReportAdapter = new FundTransferReportAdapter(getActivity(),fundTransferReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(fundTransferReportAdapter);
        sw_refresh = view.findViewById(R.id.sw_refresh_fundTransferReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fundTransferReportNetCall();
                // The swipe indicator stops as soon as the request is issued, and the progress
                // dialog covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });
        fundTransferReportNetCall();
    }

    public void fundTransferReportNetCall() {
        // Skipped entirely when offline, leaving the current rows on screen.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The stored trackid and uid are the only parameters; ExtraWalletBounsFragment issues
            // this same call.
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
        // Clearing before refilling means repeated refreshes never duplicate rows, and an empty
        // data list empties the screen. A false status keeps the old rows and shows the server's
        // message.
        if (model.isStatus()) {
            fundTransferReportArrayList.clear();
            fundTransferReportArrayList.addAll(model.getData());
            fundTransferReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Every kind of request failure shows the same fixed text and leaves the rows unchanged.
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
        // Cancels an unfinished report request so handleResponse never touches the adapter of a
        // destroyed view.
        mCompositeDisposable.clear();
    }
}
