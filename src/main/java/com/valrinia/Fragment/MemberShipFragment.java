/*
 * Lists "MemberShip" records in a RecyclerView that the user can pull down to reload, reusing the
 * direct-income adapter and models. The first fetch happens once the view is initialized and the
 * page is marked visible, in either order. Each fetch subscribes on an io thread, and
 * handleResponse or handleError receives the result on the main thread. Both close the shared
 * progress dialog and then update the list or show a toast. onDestroyView clears the pending
 * subscriptions and resets isStarted.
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

public class MemberShipFragment extends Fragment {
    RecyclerView recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    /**
     * Shared by reference with the adapter; the handler refills this list in place and then
     * notifies the adapter.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();
    private CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    // VISIBILITY STATE
    private Boolean isVisible = false;
    /**
     * Set at the end of initialization and cleared in onDestroyView; a fetch needs this and
     * isVisible both true.
     */
    private Boolean isStarted = false;

// NETWORK CALLING
    private CompositeDisposable mCompositeDisposable;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_ship, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {

        // NETWORK CALLING
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        // INITIALIZATION
        recyclerView = view.findViewById(R.id.rv_memeberShipFragment);
        // The adapter starts with an empty list, so nothing shows until the first successful
        // non-empty response.
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(), directIncomeDataModelArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(directIncomeReportAdapter);

        sw_refresh = view.findViewById(R.id.sw_refresh_memeberShipFragment);

        // WORK
        sw_refresh.setOnRefreshListener(() -> {

                memberShipNetCall();
                // The swipe indicator is turned off straight away, and the progress dialog shows
                // the wait instead.
                sw_refresh.setRefreshing(false);

        });

        // Set before the visibility check below so a page already shown fetches at once.
        isStarted = true;

        // Covers a visibility hint that came before the view was built, when setUserVisibleHint
        // could not fetch.
        if (isVisible && isStarted) {
            memberShipNetCall();
        }
    }


    private void memberShipNetCall() {
        // Offline calls send nothing and show nothing.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Here we are using the RxJava2 adapter to convert calls toObservable
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Same directincome call as the level report, but the "MemberShip" argument selects
            // this list. Observing on the main thread lets handleResponse change the adapter
            // safely.
            mCompositeDisposable.add(requestInterface.directincome(QuickStartPreferences.getString(getActivity(),"trackid"),"MemberShip")
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> {
                                handleResponse(model);
                            },
                            error -> handleError(error)));
        }
    }

    private void handleResponse(DirectIncomeModel model) {


        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            // An empty data list only shows a toast and leaves the existing rows in place.
            if (model.getData().size() == 0){
                Toast.makeText(getActivity(), "Data not Available... ", Toast.LENGTH_LONG).show();
            }
            else {
                // Clearing before addAll replaces the rows rather than appending; without it, each
                // refresh would duplicate the list.
                directIncomeDataModelArrayList.clear();
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    /**
     * Any error gives one fixed message, whatever its cause.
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
        // Each time the page becomes visible after its view exists, the list is fetched again.
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            memberShipNetCall();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        // Stops pending requests so a late response cannot update a destroyed view.
        mCompositeDisposable.clear();
    }
}
