/*
 * Shows the user's top-up report: three totals and a list of entries fetched from the server. The
 * request runs when the view is created and again on each swipe-to-refresh. Its response fills the
 * totals and refills the list that the adapter shares with this fragment. Failures show a toast,
 * and onDestroyView disposes any pending request.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.UpgradeReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.UpgradeReportDataModel;
import com.valrinia.Model.UpgradeReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class UpgradeReportFragment extends Fragment {
    TextView _tvTotalDeposite, _tvTodayProfit, _tvTotalProfit;
    RecyclerView _recyclerView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The adapter is given this same list object, so it is changed in place and the adapter
     * notified, never replaced.
     */
    ArrayList<UpgradeReportDataModel> upgradeReportArrayList = new ArrayList<>();
    UpgradeReportAdapter upgradeReportAdapter;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upgrade_report, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _tvTotalDeposite = view.findViewById(R.id.tv_upgradeReportFragment_depositeTotal);
        _tvTodayProfit = view.findViewById(R.id.tv_upgradeReportFragment_profitToday);
        _tvTotalProfit = view.findViewById(R.id.tv_upgradeReportFragment_totalProfit);
        _recyclerView = view.findViewById(R.id.recyclerView_upgradeReportFragmentt);
        upgradeReportAdapter = new UpgradeReportAdapter(getActivity(), upgradeReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(upgradeReportAdapter);
        sw_refresh = view.findViewById(R.id.sw_refresh_upgradeReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                upgradeReporNetCall();
                // Stops the swipe indicator at once, before the response arrives; the progress
                // dialog covers the wait instead.
                sw_refresh.setRefreshing(false);
            }
        });
        upgradeReporNetCall();
    }

    private void upgradeReporNetCall() {
        // Without a network nothing is requested, so a refresh leaves the current rows and totals
        // as they are.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The call runs on an IO thread and the result is handled on the main thread, where
            // the views are updated.
            mCompositeDisposable.add(requestInterface.topupReport(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), throwable -> {
                        handleError(throwable);
                    }));
        }
    }

    private void handleResponse(UpgradeReportModel upgradeReportModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The totals are written before the status check, so they update even when the server
        // reports failure.
        _tvTotalDeposite.setText(" ₹ " + upgradeReportModel.getTotalDeposit());
        _tvTotalProfit.setText(" ₹ " + upgradeReportModel.getTotalProfit());
        _tvTodayProfit.setText(" ₹ " + upgradeReportModel.getTodayProfit());
        if (upgradeReportModel.isStatus()) {
            // Replace the old rows so a refresh does not duplicate them
            upgradeReportArrayList.clear();
            upgradeReportArrayList.addAll(upgradeReportModel.getData());
            upgradeReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), upgradeReportModel.getMessage());
        }
    }

    /**
     * Any error from the request, not only a lost connection, gives this same toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes an in-flight report request so its handler cannot write into views that no
        // longer exist.
        mCompositeDisposable.clear();
    }
}
