/*
 * Shows the user's beneficiary list. It fetches the report when the view is created and again on
 * each pull to refresh, then loads the returned rows into a RecyclerView. The request reads the
 * "trackid" and "uid" strings from QuickStartPreferences and runs on the io scheduler, with its
 * reply delivered on the main thread. The subscription is held in a CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.BeneficiaryReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.BeneficiaryDataModel;
import com.valrinia.Model.BeneficiaryModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class BeneficiaryReportFragment extends Fragment {

    RecyclerView _recyclerView;
    BeneficiaryReportAdapter beneficiaryReportAdapter;
    /**
     * Created with the fragment and handed to the adapter; replies refill this same list in place
     * rather than replacing it with a new one.
     */
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList=new ArrayList<>();
    SwipeRefreshLayout sw_refresh;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_beneficiary_report,container,false);

        initialization(view);

        return view;
    }

    /**
     * The list and adapter are set up before the first fetch starts, so they exist by the time a
     * reply arrives.
     */
    public void initialization(View view){
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView=view.findViewById(R.id.recyclerView_beneficiaryReportFragment);

        beneficiaryReportAdapter=new BeneficiaryReportAdapter(getActivity(),beneficiaryReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(beneficiaryReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling disabled, the RecyclerView does not pass its scroll deltas to a
        // nested-scrolling parent.
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=view.findViewById(R.id.sw_refresh_beneficiaryReportFragment);
        // The swipe indicator is hidden right after the request starts, and the progress dialog
        // shows the wait instead; with no network a refresh sends nothing.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beneficiaryNetCall();
                sw_refresh.setRefreshing(false);
            }
        });


        beneficiaryNetCall();
    }

    /*------------------- Beneficiary Net Call ---------*/
    private void beneficiaryNetCall() {
        // With no network no request goes out and the list keeps whatever rows it already held.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            // A new Retrofit instance is built on every fetch, including each refresh.
            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface=retrofit.create(RequestInterface.class);
            // The reply is routed to the BeneficiaryModel overload of handleResponse.
            mCompositeDisposable.add(requestInterface.beneficiaryReport(QuickStartPreferences.getString(getActivity(),
                    "trackid"),QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * On success the old rows are cleared before the new ones are added and the adapter notified,
     * so a refresh replaces the list instead of appending to it. On failure the current rows stay
     * and the server message is toasted.
     */
    private void handleResponse(BeneficiaryModel model) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            beneficiaryReportArrayList.clear();
            beneficiaryReportArrayList.addAll(model.getData());
            beneficiaryReportAdapter.notifyDataSetChanged();
        }else {
            Constant.toast(getActivity(),model.getMessage());
        }
    }

    /**
     * Any error the observable emits, from the connection or from parsing, closes the dialog,
     * leaves the list unchanged and shows a generic toast.
     */
    private void handleError(Throwable e) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }
    /*------------------ Beneficiary Net Call ---------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending fetch so its reply cannot update the adapter after the view is
        // destroyed.
        mCompositeDisposable.clear();
    }
}
