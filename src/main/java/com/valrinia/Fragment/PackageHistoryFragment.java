/*
 * Shows the fund transfer history for the stored user as a list with pull-to-refresh. A fetch
 * starts once the view is initialized and the page is visible, in either order, or whenever the
 * user swipes. The GetFundTransferHistory stream subscribes on an io thread and delivers to
 * handleResponse or handleError on the main thread. On success, handleResponse refills the list
 * and attaches a newly built HistoryReportAdapter. The view therefore has no adapter until the
 * first successful reply. onDestroyView clears the pending subscriptions.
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

public class PackageHistoryFragment extends Fragment {
    RecyclerView _recyclerView;
    HistoryReportAdapter historyReportAdapter;
    /**
     * Refilled in place on each successful reply and passed to each new adapter.
     */
    ArrayList<FundTransferReportDataModel> historyReportArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    // VISIBILITY STATE
    private final boolean isViewShown = false;
    private Boolean isVisible = false;
    /**
     * True between initialization and onDestroyView; it gates loads together with isVisible.
     */
    private Boolean isStarted = false;

    // NETWORK CALLING
    private CompositeDisposable mCompositeDisposable;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_history, container, false);
        initialization(view);
        return view;
    }


    public void initialization(View view) {

        // NETWORK CALLING
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_packageHistoryFragment);
        // Only the layout manager is set here; the adapter is attached in handleResponse once data
        // arrives.
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

         sw_refresh = view.findViewById(R.id.sw_refresh_packageHistoryFragment);
         sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The pull spinner is hidden right away, and the progress dialog marks the pending
                // request.
                sw_refresh.setRefreshing(false);
            }
        });

        isStarted=true;
        // Covers a page that became visible before its view existed.
        if (isVisible && isStarted) {
            packageHistoryReportNetCall();

        }


    }

    /**
     * Public, so other code holding this fragment can start a reload; it still needs
     * initialization to have run, since it uses the dialog and disposable created there.
     */
    public void packageHistoryReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Here we are using the RxJava2 adapter to convert calls toObservable
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);


            // Sends trackid and uid from stored preferences; results are observed on the main
            // thread so the handler can set the adapter.
            mCompositeDisposable.add(requestInterface.GetFundTransferHistory(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> {

                                handleResponse(model);

                            },
                            error -> handleError(error)));

        }
    }

    private void handleResponse(FundTransferReportModel model) {


        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Unlike the income lists, an empty result is not treated specially: the list is cleared
        // and an empty adapter is attached, so older rows disappear.
        if (model.isStatus()) {
            historyReportArrayList.clear();
            historyReportArrayList.addAll(model.getData());
             // A new adapter is built and attached on each success, which replaces any earlier
             // one.
             historyReportAdapter  = new HistoryReportAdapter(getActivity(),historyReportArrayList);
            _recyclerView.setAdapter(historyReportAdapter);
            historyReportAdapter.notifyDataSetChanged();


        } else {
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    /**
     * Any failure leaves the current list unchanged and shows one fixed message.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Every switch to visible while the view exists reloads the history.
        if (isStarted && isVisible) {
            packageHistoryReportNetCall();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        // Cancels outstanding requests so the handler does not set an adapter on a released view.
        mCompositeDisposable.clear();
    }
}
