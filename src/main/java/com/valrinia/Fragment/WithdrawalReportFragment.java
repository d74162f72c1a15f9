/*
 * Lists the user's withdrawal history in a RecyclerView, loading it only when the page has a view
 * and is visible. initialization sets up the adapter over a list the fragment owns and marks the
 * view started. setUserVisibleHint and pull-to-refresh also start the request. Responses arrive on
 * the main thread, replace the list contents in place and notify the adapter, and onDestroyView
 * clears pending subscriptions.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.WithdrawalReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.WithdrawalReportDataModel;
import com.valrinia.Model.WithdrawalReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class WithdrawalReportFragment extends Fragment {

    private CompositeDisposable mCompositeDisposable;
    WithdrawalReportAdapter withdrawalReportAdapter;
    /**
     * Owned by the fragment and shared with the adapter, so the response handler changes it in
     * place and notifies the adapter instead of handing it a new list.
     */
    ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;

    /**
     * The report loads only once both are true; whichever of initialization or a visible hint
     * comes last starts it.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_withdrawal_report, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view)
    {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_withdrawalReportFragment);
        // The adapter gets the list that belongs to the fragment, so rows kept from an earlier
        // view of the same fragment show at once in a new one.
        withdrawalReportAdapter = new WithdrawalReportAdapter(getActivity(),withdrawalReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(withdrawalReportAdapter);

        sw_refresh = view.findViewById(R.id.sw_refresh_withdrawalReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                withdrawalReportNetCall();
                // Hides the swipe indicator right after starting the request; the progress dialog
                // covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });
        isStarted = true;
        if (isVisible && isStarted) {
            withdrawalReportNetCall();
        }
    }


    /**
     * Requests withdrawalReport with the stored "trackid" and "uid".
     * Nothing is sent when offline.
     */
    private void withdrawalReportNetCall() {
        if(Constant.isNetworkAvailable(getActivity()))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.withdrawalReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));

        }
    }

    /**
     * Closes the dialog first. An empty data list toasts and keeps the rows already shown instead
     * of clearing them, while a non-empty one replaces every row, so three returned entries leave
     * exactly three rows. A false status toasts the server message.
     */
    private void handleResponse(WithdrawalReportModel response) {
        if(progressDialog.isShowing())
        {
            if (progressDialog!= null)
            {
                progressDialog.dismiss();
            }
        }
        if(response.isStatus())
        {
            if(response.getData().size() == 0)
            {
                Toast.makeText(getActivity(),"Data not Available...",Toast.LENGTH_LONG).show();
            }
            else
            {
                withdrawalReportArrayList.clear();
                withdrawalReportArrayList.addAll(response.getData());
                withdrawalReportAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            Constant.toast(getActivity(),response.getMessage());
        }
    }

    /**
     * Closes the dialog and shows a fixed message; the list keeps its previous rows.
     */
    private void handleError(Throwable error) {

        if(progressDialog.isShowing())
        {
            if (progressDialog!= null)
            {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }

    /**
     * Stores the hint and, once the view exists, reloads the report on each visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            withdrawalReportNetCall();
        }
    }

    /**
     * Resetting isStarted stops hints from sending requests until a new view exists, and clearing
     * drops responses still in flight.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
