/*
 * Lists the user's "Recharge Commission" income entries in a vertical RecyclerView, loading them
 * only once the fragment both has a view and is visible. The two Boolean flags meet in
 * initialization and setUserVisibleHint: whichever of them runs second, finding the other flag
 * already true, starts the request. Pull-to-refresh repeats the request, and each reply replaces
 * the shared list's contents in place and notifies the adapter.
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

public class RechargeCommission extends Fragment {

    private RecyclerView _recyclerView;
    /**
     * The adapter keeps this same list instance, so replies must change its contents rather than
     * assign a new list.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    private SwipeRefreshLayout sw_refresh;
    private CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Boxed Booleans; the constructor sets both to false because a null value would throw on
     * unboxing in the && checks.
     */
    private Boolean isVisible, isStarted;

    public RechargeCommission() {
        isVisible = isStarted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_recharge_commission, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

       _recyclerView = view.findViewById(R.id.recyclerView_rechargeCommisionReportFragment);
       directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(),directIncomeDataModelArrayList);
       RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
       _recyclerView.setLayoutManager(manager);
       _recyclerView.setAdapter(directIncomeReportAdapter);

        //pull to refresh
        sw_refresh = view.findViewById(R.id.sw_refresh_rechargeCommisionReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rechargeCommissionReportNetCall();
                // Stops the swipe spinner at once; the progress dialog shown by the request serves
                // as the loading indicator instead.
                sw_refresh.setRefreshing(false);
            }
        });

        // Marks the view as ready; if setUserVisibleHint already reported the fragment visible
        // before the view existed, the load starts here.
        isStarted=true;

        if (isVisible && isStarted) {
            rechargeCommissionReportNetCall();
        }

    }

    /**
     * Does nothing when Constant.isNetworkAvailable fails. Otherwise it sends the stored "trackid"
     * with the fixed type "Recharge Commission" to the directincome endpoint.
     */
    private void rechargeCommissionReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                    .build();


            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.directincome
                    (QuickStartPreferences.getString(getActivity(),"trackid"),
                            "Recharge Commission"
                    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }

    private void handleResponse(DirectIncomeModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // An empty data list only shows a toast and leaves rows from an earlier load on screen; a
        // non-empty one replaces all the rows.
        if (model.isStatus()) {
            if (model.getData().size() == 0) {
                Toast.makeText(getActivity(), "Data not Available...", Toast.LENGTH_LONG).show();
            } else {
                directIncomeDataModelArrayList.clear();
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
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
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    /**
     * Can be called before onCreateView, while isStarted is still false, and then it only records
     * visibility; once the view exists, each switch to visible reloads the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {
            rechargeCommissionReportNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that visibility changes after the view is gone do not start requests against a
        // missing view.
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
