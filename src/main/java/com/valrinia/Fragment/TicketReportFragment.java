/*
 * Shows the user's support tickets and loads them only while the fragment is both created and
 * visible. initialization builds the list, adapter and swipe listener and sets isStarted, while
 * setUserVisibleHint records isVisible; whichever of the two happens second triggers
 * ticketReporNetCall. That call sends "trackid" and "uid" and passes the result on the main thread
 * to handleResponse or handleError. mCompositeDisposable holds in-flight requests until
 * onDestroyView clears it and resets isStarted.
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

import com.valrinia.Adapter.TicketReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.TicketReportDataModel;
import com.valrinia.Model.TicketReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class TicketReportFragment extends Fragment {

    RecyclerView _recyclerView;
    TicketReportAdapter ticketReportAdapter;
    /**
     * The same instance the adapter holds, so responses refill it in place.
     */
    ArrayList<TicketReportDataModel> ticketReportArrayList=new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    //...progress dialog
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * isStarted keeps loads from running before initialization has created the dialog and adapter;
     * isVisible holds the last hint.
     */
    private Boolean isStarted = false, isVisible = false;


    public TicketReportFragment() {
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ticket_report, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView= view.findViewById(R.id.recyclerView_ticketReportFragment);
        ticketReportAdapter = new TicketReportAdapter(getActivity(),ticketReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(ticketReportAdapter);

        sw_refresh=view.findViewById(R.id.sw_refresh_ticketReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ticketReporNetCall();
                sw_refresh.setRefreshing(false);

            }
        });
        isStarted = true;
        // Covers the case where the visibility hint arrived first: hint(true) with no view only
        // sets isVisible, and this check then starts the load once the view exists.
        if (isVisible && isStarted) {
            ticketReporNetCall();
        }
    }
    private void ticketReporNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // Subscribed on IO and observed on the main thread so the handlers can touch the
            // dialog and adapter; the subscription is stored so destroying the view drops it.
            mCompositeDisposable.add(requestInterface.ticketReport(
                    QuickStartPreferences.getString(getActivity(),"trackid"),QuickStartPreferences.getString(getActivity(),"uid"))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }
    private void handleResponse(TicketReportModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Clear then addAll on the shared list: 6 old tickets and 2 returned leave 2, then
            // notifyDataSetChanged redraws.
            ticketReportArrayList.clear();
            ticketReportArrayList.addAll(model.getData());
            ticketReportAdapter.notifyDataSetChanged();
        } else {
            // A false status leaves the old tickets shown and toasts the server's message.
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Covers the other order: a view created while hidden does not load, and a later
        // hint(true) does. Each further hint(true) while the view exists reloads the list again.
        if (isStarted) {
            if (isVisible) {
                ticketReporNetCall();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset first so hints arriving after the view is gone do not try to load into destroyed
        // views.
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
