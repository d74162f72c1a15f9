/*
 * Shows the user's current balance and pending withdrawal, and submits a withdrawal of an entered
 * amount, passcode and comment. onCreateView inflates the layout, and initialization wires the
 * widgets, the process button and pull-to-refresh, then loads the balance at once. Both requests
 * build a Retrofit client, send the stored "trackid" and "uid" preferences and run on the io
 * scheduler. Results come back on the main thread to the handleResponse overload that matches the
 * response type, and handleError serves both requests. Every subscription goes into one
 * CompositeDisposable that onDestroyView clears, so results that arrive after the view is gone are
 * dropped.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

/**
 * Holds the views from fragment_withdrawal; every field is set in initialization, so none may be
 * used before onCreateView runs.
 */
public class WithdrawalFragment extends Fragment {

    /**
     * Collects the subscriptions of both network calls; a new one is made for each view in
     * initialization, and clear (not dispose) in onDestroyView leaves it able to accept new
     * subscriptions.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * One dialog is shared by both requests: each request shows it, and whichever handler runs
     * first dismisses it.
     */
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    TextView _tvCurrentBalance, _tvPendingWithdrawal;
    EditText _edtAmount, _edtPassCode, _edtComment;
    Button _btnProcess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        initialization(view);
        return view;
    }

    /**
     * Runs once per created view: it replaces the disposable container and dialog, binds the
     * widgets by id and starts the first balance load, so the figures stay empty until that
     * response arrives.
     */
    public void initialization(View view)
    {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _tvCurrentBalance = view.findViewById(R.id.tv_withdrawalFragment_currentBalance);
        _tvPendingWithdrawal = view.findViewById(R.id.tv_withdrawalFragment_pendingWithdrawal);
        _edtAmount = view.findViewById(R.id.edt_withdrawalFragment_amount);
        _edtPassCode = view.findViewById(R.id.edt_withdrawalFragment_passcode);
        _edtComment = view.findViewById(R.id.edt_withdrawalFragment_comment);
        _btnProcess = view.findViewById(R.id.btn_withdrawalFragment_process);
        // A tap validates and then sends the withdrawal; if validation fails, nothing is sent.
        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawalNetCall();
            }
        });

        sw_refresh = view.findViewById(R.id.sw_refresh_withdrawalFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                walletBalanceNetCall();
                // The swipe indicator is hidden as soon as the request starts, not when it ends;
                // the progress dialog covers the wait instead.
                sw_refresh.setRefreshing(false);
            }
        });
        walletBalanceNetCall();
    }



    /**
     * Does nothing when offline, so the old figures stay shown. Otherwise it shows a
     * non-cancelable dialog, builds a fresh Retrofit client for this call and subscribes to
     * getDashboard, whose DashboardModel result goes to the matching handleResponse overload.
     */
    private void walletBalanceNetCall() {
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

            // subscribeOn puts the request on the io scheduler wherever it appears in the chain,
            // while observeOn keeps both callbacks on the main thread, which the view updates
            // need.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));

        }
    }

    /**
     * Closes the dialog first so it goes away for either status. A true status writes the pending
     * and current balance with a rupee prefix, so 1500 shows as "₹  1500"; a false status toasts
     * the server message.
     */
    private void handleResponse(DashboardModel response) {
        if(progressDialog.isShowing())
        {
            if (progressDialog!= null)
            {
                progressDialog.dismiss();
            }
        }
        if(response.isStatus())
        {
            DashboardDataModel data=response.getData();
            _tvPendingWithdrawal.setText("₹  " + data.getPendingW());
            _tvCurrentBalance.setText("₹  "+data.getCurrentBalance());
        }
        else
        {
            Constant.toast(getActivity(), response.getMessage());
        }
    }

    /**
     * Shared error path for both requests: it closes the dialog and shows one fixed message,
     * whatever the Throwable was.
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
     * Checks amount, then passcode, then comment, and stops at the first empty field, marking only
     * that one; whitespace counts as filled. When offline it returns false without any message, so
     * the click does nothing visible.
     */
    private boolean checkValidation()
    {
        String amount = _edtAmount.getText().toString();
        String passcode = _edtPassCode.getText().toString();
        String comment = _edtComment.getText().toString();

        if(amount.equals(""))
        {
            _edtAmount.setError("Please enter the amount");
            return false;
        }
        if(passcode.equals(""))
        {
            _edtPassCode.setError("Please enter the passcode");
            return false;
        }
        if(comment.equals(""))
        {
            _edtComment.setError("Please enter the comment");
            return false;
        }
        if(Constant.isNetworkAvailable(getActivity())){
            return true;
        }
        return false;
    }

    /**
     * Reads the three fields again after validation and sends them with "trackid" and "uid" to the
     * withdrawal endpoint; the CheckStatusModel result selects the overload below.
     */
    private void withdrawalNetCall()
    {
        if(checkValidation())
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.withdrawal(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtAmount.getText().toString(),_edtPassCode.getText().toString(),_edtComment.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));
        }
    }

    /**
     * On success it clears the three inputs and reloads the balance before showing the alert, so
     * the new figures load behind the dialog. On failure the inputs keep what the user typed. The
     * boolean passed to Alertdialog is the only difference between the two alerts.
     */
    private void handleResponse(CheckStatusModel response) {
        if(progressDialog.isShowing())
        {
            if (progressDialog!= null)
            {
                progressDialog.dismiss();
            }
        }
        if(response.isStatus())
        {
            _edtAmount.setText("");
            _edtPassCode.setText("");
            _edtComment.setText("");
            walletBalanceNetCall();

            Constant.Alertdialog(getActivity(),response.getMessage(),true);

        }
        else
        {
            Constant.Alertdialog(getActivity(),response.getMessage(),false);

        }
    }

    /**
     * Clearing here stops pending responses from touching views that no longer exist; the next
     * view brings a new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
    }
}
