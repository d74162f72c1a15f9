/*
 * Loads a customer report for the stored track id and uid and shows it in a RecyclerView, once
 * when the view is created and again on each pull-to-refresh. The adapter is built over
 * customerReportArrayList. Each successful response therefore replaces that list's contents in
 * place and notifies the adapter, instead of creating a new adapter. Failures show a toast, and
 * the request's subscription is kept in a CompositeDisposable that is cleared with the view.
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

import com.valrinia.Adapter.CustomerReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CustomerReportDataModel;
import com.valrinia.Model.CustomerReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class CustomerReportFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    CustomerReportAdapter customerReportAdapter;
    CustomProgressDialog progressDialog;
    /**
     * The adapter holds this list by reference, so it must be changed in place; assigning a new
     * list here would leave the adapter showing the old rows.
     */
    ArrayList<CustomerReportDataModel> customerReportArrayList = new ArrayList<>();

    public CustomerReportFragment() {
        // Required empty public constructor
    }


    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_report, container, false);
        initialization(view);

        return view;
    }

    /**
     * Sets up the list and adapter before the first request, so any response has an adapter to
     * notify.
     */
    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = view.findViewById(R.id.recyclerView_CustomerReportFragment);
        customerReportAdapter = new CustomerReportAdapter(getActivity(), customerReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(customerReportAdapter);

        sw_refresh = view.findViewById(R.id.sw_refresh_CustomerReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CustomerReportNetCall();
                // The swipe indicator is stopped right after the request starts, and the progress
                // dialog shows the wait instead; without a network no request is started at all.
                sw_refresh.setRefreshing(false);
            }
        });
        CustomerReportNetCall();
    }

    private void CustomerReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.CustomerReport(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    /**
     * On success the rows are replaced wholesale, so an empty data list clears the screen. On a
     * failed status the old rows stay and the server message is shown as a toast.
     */
    private void handleResponse(CustomerReportModel customerReportModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (customerReportModel.isStatus()) {
            customerReportArrayList.clear();
            customerReportArrayList.addAll(customerReportModel.getData());
            customerReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), customerReportModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so its handler does not run after the view is gone.
        mCompositeDisposable.clear();
    }
}
