/*
 * Shows a direct income report for the stored track id in a RecyclerView, loading it only when the
 * fragment's view exists and the fragment is visible to the user. initialization sets isStarted
 * and setUserVisibleHint sets isVisible, and whichever of the two runs second triggers the
 * request, so their call order does not matter. Pull-to-refresh reloads. Responses replace the
 * adapter's shared list in place. onDestroyView resets isStarted and cancels pending requests.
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

public class DirectIncomeFragment extends Fragment {
    /**
     * Both are set to false in the constructor; this matters because they are boxed Booleans, and
     * a null would throw when unboxed in the visibility checks.
     */
    private Boolean isVisible, isStarted;
    /**
     * Final so the adapter, which receives this list, always sees the same instance; updates go
     * through clear and addAll.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();
    private RecyclerView _recyclerView;
    private SwipeRefreshLayout sw_refresh;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    private CustomProgressDialog progressDialog;

    private CompositeDisposable mCompositeDisposable;

    public DirectIncomeFragment() {
        isVisible = isStarted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_income, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = view.findViewById(R.id.recyclerView_directincomeReportFragment);
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(), directIncomeDataModelArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeReportAdapter);

        sw_refresh = view.findViewById(R.id.sw_refresh_directincomeReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                directReporNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        // Load only once the view exists and the fragment is visible to the user
        isStarted = true;
        // isStarted was just set, so this depends only on whether setUserVisibleHint has already
        // reported the fragment visible; if it has not, the load waits for that call.
        if (isVisible && isStarted) {
            directReporNetCall();
        }
    }

    /**
     * Requests the report with the track id and a fixed type string. No request is made offline,
     * and the dialog is non-cancelable while waiting.
     */
    private void directReporNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.directincome(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    "Affilated Income"
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    private void handleResponse(DirectIncomeModel directIncomeModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // An empty successful reply leaves the rows from any earlier load in place and only shows
        // a toast; a non-empty one replaces them.
        if (directIncomeModel.isStatus()) {
            if (directIncomeModel.getData().size()==0){
                Toast.makeText(getActivity(),"Data not Available...",Toast.LENGTH_LONG).show();
            }
            else {
                directIncomeDataModelArrayList.clear();
                directIncomeDataModelArrayList.addAll(directIncomeModel.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
        } else {
            Constant.toast(getActivity(), directIncomeModel.getMessage());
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
     * A pager can call this before onCreateView, and isStarted keeps the request from running
     * before the views and dialog exist. Each report of visibility while a view exists starts a
     * fresh load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            directReporNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isStarted stops setUserVisibleHint from starting a request while no view
        // exists, until initialization runs again for a new view.
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
