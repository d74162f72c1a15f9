/*
 * Shows the "Level Income" report as a scrolling list that the user can pull down to reload. The
 * report is fetched only once both flags are true: isStarted, set when the view is built, and
 * isVisible, set from setUserVisibleHint. Whichever of the two happens second starts the first
 * load. The request runs on an io thread, and its result returns on the main thread to
 * handleResponse or handleError. Each of these closes the progress dialog before it fills the list
 * or shows a toast. Every subscription goes into one CompositeDisposable, which onDestroyView
 * clears.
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

import com.valrinia.Adapter.DirectIncomeReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DirectIncomeDataModel;
import com.valrinia.Model.DirectIncomeModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class LevelIncomeFragment extends Fragment {


    RecyclerView _recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    /**
     * The adapter keeps this exact list instance, so new rows are copied into it in place and the
     * instance is never replaced; final keeps that link fixed.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();
    private CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    // VISIBILITY STATE
    private Boolean isVisible = false;
    /**
     * True from the end of initialization until onDestroyView, so a load is only attempted while
     * the view exists.
     */
    private Boolean isStarted = false;

    // NETWORK CALLING
    private CompositeDisposable mCompositeDisposable;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_income, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {

        // NETWORK CALLING
        mCompositeDisposable = new CompositeDisposable();
        // Built against the current activity each time the view is created, and shared by the
        // request and both result handlers.
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        // INITIALIZATION
        _recyclerView = view.findViewById(R.id.recyclerView_levelcomeReportFragment);
        // The adapter starts on an empty list; rows appear only after handleResponse fills the
        // list and notifies the adapter.
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(),directIncomeDataModelArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeReportAdapter);

        // WORK
        sw_refresh = view.findViewById(R.id.sw_refresh_levelincomeReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leveltReporNetCall();
                // The pull spinner is stopped at once because the progress dialog covers the wait
                // for the response.
                sw_refresh.setRefreshing(false);
            }
        });

        // Must be set before the check below, or a page that was already marked visible would not
        // load here.
        isStarted=true;

        // Handles a visibility hint that arrived before the view existed; that earlier call
        // skipped the load because isStarted was still false.
        if (isVisible && isStarted) {
            leveltReporNetCall();

        }

    }

    private void leveltReporNetCall() {
        // With no network, nothing is sent, no dialog appears and this method shows no message.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            // Gson parses the reply into DirectIncomeModel, and the RxJava2 adapter lets the
            // interface method return a stream that is subscribed to below.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Here we are using the RxJava2 adapter to convert calls toObservable
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);


            // The "Level Income" argument picks which report the directincome call returns. The io
            // scheduler does the work and results are observed on the main thread, so the handlers
            // may touch views.
            mCompositeDisposable.add(requestInterface.directincome(QuickStartPreferences.getString(getActivity(),"trackid"),"Level Income")
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleResponse(model),
                            error -> handleError(error)));
        }
    }

    private void handleResponse(DirectIncomeModel model) {


        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // A successful reply with zero rows only shows a toast and leaves the current rows in
        // place, so an empty refresh keeps older data on screen.
        if (model.isStatus()) {
            if (model.getData().size() == 0){
                Toast.makeText(getActivity(), "Data not Available...", Toast.LENGTH_LONG).show();
            }
            else {
                directIncomeDataModelArrayList.clear();
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    /**
     * Every failure ends in the same fixed toast; the Throwable is not examined.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    /**
     * Runs each time a paging host shows or hides this page; every switch to visible while the
     * view exists reloads the report.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
        leveltReporNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        // Cancels any request still running, so no handler runs against a view that is gone;
        // setting isStarted to false above stops later visibility hints from loading until the
        // next initialization.
        mCompositeDisposable.clear();
    }
}
