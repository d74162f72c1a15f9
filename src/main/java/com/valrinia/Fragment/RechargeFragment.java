/*
 * Shows a two-column grid of eleven fixed recharge and bill-payment tiles, with the main wallet
 * balance above it. The tiles are built locally from resources, while the balance comes from the
 * dashboard request, which runs on creation and on each pull-to-refresh. The request runs on the
 * io scheduler and reports on the main thread. It shows a non-cancelable progress dialog until a
 * handler dismisses it and is disposed when the view is destroyed.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.RechargeAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.RechargeModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class RechargeFragment extends Fragment {

    /**
     * Lives as long as the fragment instance, so it can outlast the view; setRechargeData refills
     * it.
     */
    ArrayList<RechargeModel> rechargeArrayList = new ArrayList<>();
    RechargeAdapter rechargeAdapter;
    RecyclerView _rvRecharge;
    TextView _tvWalletBalance;
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;

    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        // Created before the request below, which shows it straight away.
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        mCompositeDisposable = new CompositeDisposable();

        //recylerview initialization
        _rvRecharge = view.findViewById(R.id.rv_rechargeActivity);
        // Two tiles per row, so the eleven tiles fill five full rows plus one tile on a sixth.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), 2);
        _rvRecharge.setLayoutManager(manager);
        rechargeAdapter = new RechargeAdapter(getActivity(),rechargeArrayList);
        _rvRecharge.setAdapter(rechargeAdapter);

        _tvWalletBalance = view.findViewById(R.id.tv_rechargeFragment_mainWallet);

        sw_refresh = view.findViewById(R.id.sw_refresh_recharge);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                walletBalanceNetCall();
                // Hides the swipe spinner immediately; the progress dialog covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });

        // The tiles are filled before the request, so the grid appears even when the network check
        // fails.
        setRechargeData();
        walletBalanceNetCall();

        return view;
    }

    /**
     * The loop bound must match the switch: an index without a case would add a tile with color 0,
     * icon 0 and a null name.
     */
    public void setRechargeData()
    {
        // Clearing first keeps a recreated view from showing each tile twice, since the list
        // survives onDestroyView.
        rechargeArrayList.clear();
        for (int i = 0; i < 11; i++)
        {
            int color = 0;
            int icon = 0;
            String name = null;

            RechargeModel rechargeModel = new RechargeModel();

            // Indices 0 to 4 each get their own color, while 5 to 10 all reuse color2.
            switch (i)
            {
                case 0:
                    color = R.color.color1;
                    icon = R.drawable.smartphone1;
                    name = "Mobile Recharge";
                    break;
                case 1:
                    color = R.color.color2;
                    icon = R.drawable.light_bulb1;
                    name = "Electricity Bill";
                    break;
                case 2:
                    color = R.color.color3;
                    icon = R.drawable.postpaid1;
                    name = "Postpaid Recharge";
                    break;
                case 3:
                    color = R.color.color4;
                    icon = R.drawable.satellite_dish1;
                    name = "DTH Recharge";
                    break;
                case 4:
                    color = R.color.color5;
                    icon = R.drawable.pendrive1;
                    name = "DataCard Recharge";
                    break;
                case 5:
                    color = R.color.color2;
                    icon = R.drawable.gas_station1;
                    name = "Gas Bill";
                    break;
                case 6:
                    color = R.color.color2;
                    icon = R.drawable.telephone1;
                    name = "Landline Bill";
                    break;
                case 7:
                    color = R.color.color2;
                    icon = R.drawable.wifi;
                    name = "Broadband";
                    break;
                case 8:
                    color = R.color.color2;
                    icon = R.drawable.cable1;
                    name = "CableTV";
                    break;
                case 9:
                    color = R.color.color2;
                    icon = R.drawable.water;
                    name = "Water";
                    break;
                case 10:
                    color = R.color.color2;
                    icon = R.drawable.metro1;
                    name = "Metro";
                    break;
            }

            rechargeModel.setColor(color);
            rechargeModel.setIcon(icon);
            rechargeModel.setName(name);

            rechargeArrayList.add(rechargeModel);
            // Runs once per tile, so the adapter is notified eleven times while the list grows.
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the dashboard with the stored "trackid" and "uid" only when
     * Constant.isNetworkAvailable passes; otherwise the balance text stays as the layout set it.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                    .build();


            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard
                    (QuickStartPreferences.getString(getActivity(),"trackid"),
                            QuickStartPreferences.getString(getActivity(),"uid")
                    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Only getCurrentBalance is read from the dashboard data. A false status shows the server
     * message as a toast and leaves the balance text as it was.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel dataModel = model.getData();
            // The value follows the rupee sign and two spaces, with no number formatting applied
            // here.
            _tvWalletBalance.setText("\u20B9  " +dataModel.getCurrentBalance());

        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Any failure, including one during a refresh, ends with this toast and the earlier balance
     * still shown.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Network Connection Problem");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending dashboard request so its handler cannot update the balance view after
        // it is destroyed.
        mCompositeDisposable.clear();
    }
}
