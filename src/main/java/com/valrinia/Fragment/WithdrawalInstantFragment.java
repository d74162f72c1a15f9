/*
 * Loads the balance and pending withdrawal and submits a withdrawal with a minimum amount check.
 * It also fills a spinner with beneficiaries fetched from the server. The balance loads only once
 * the page is both created and visible: initialization marks the view started and loads it if
 * setUserVisibleHint already reported visibility, otherwise that hint triggers the load later. The
 * beneficiary list is fetched on each view creation. Three requests share one dialog, one
 * CompositeDisposable and one handleError, and each result type picks its own handleResponse
 * overload.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.BeneficiaryDataModel;
import com.valrinia.Model.BeneficiaryModel;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class WithdrawalInstantFragment extends Fragment {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    TextView _tvCurrentBalance, _tvPendingWithdrawal;
    EditText _edtAmount, _edtPassCode, _edtComment;
    Button _btnProcess;
    /**
     * Filled by setBeneficiary with one entry for each item of beneficiaryReportArrayList, in the
     * same order.
     */
    Spinner _spinnerBeneficiary;

    /**
     * Id of the selected beneficiary, set by the spinner listener; it stays empty until a
     * selection event fires.
     */
    String beneficiaryId = "";

    /**
     * Backs the spinner, whose positions index straight into this list; each successful
     * beneficiary response appends to it.
     */
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList = new ArrayList<>();

    /**
     * isStarted says the view exists and isVisible holds the last visibility hint; the balance
     * loads only when both are true, and whichever becomes true last triggers the load.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_instant_withdrawal, container, false);
        initialization(view);
        return view;
    }

    /**
     * Binds the form widgets plus the beneficiary spinner, then sets isStarted before checking
     * visibility, so a hint that arrived before the view was created still triggers the first
     * balance load.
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
        _spinnerBeneficiary = view.findViewById(R.id.spinner_withdrawalFragment_beneficiary);
        _btnProcess = view.findViewById(R.id.btn_withdrawalFragment_process);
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
                sw_refresh.setRefreshing(false);
            }
        });
        isStarted = true;
        if (isVisible && isStarted) {
            walletBalanceNetCall();
        }
        // Runs whatever the visibility, so each new view fetches the beneficiaries once; it shares
        // the dialog with any balance request started just above.
        beneficiaryNetCall();
    }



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

            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));

        }
    }

    /**
     * Shows the working wallet figure as the current balance next to the pending withdrawal, both
     * with a rupee prefix; a false status toasts the server message.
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
            _tvCurrentBalance.setText("₹  "+data.getWorkingWallet());
        }
        else
        {
            Constant.toast(getActivity(), response.getMessage());
        }
    }

    /**
     * One error path for all three requests, so a failed beneficiary load and a failed withdrawal
     * look the same to the user: the dialog closes and a fixed message is shown.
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
     * Amount, passcode and comment are required; the server checks the passcode.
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
        // Amounts below 50 are rejected: "49" fails and "50" passes.
        if(Double.parseDouble(amount) < 50)
        {
            _edtAmount.setError("Minimum withdraw should be 50 ");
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
        // requireActivity throws IllegalStateException when the fragment is not attached, where
        // getActivity would return null.
        if(Constant.isNetworkAvailable(requireActivity())){
            return true;
        }
        return false;
    }

    /**
     * The dialog is shown and the request sent only after validation passes; the request goes to
     * withdrawalMt with a fresh Retrofit client.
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

            // Sends amount, comment, the stored "bank_account_no" preference and the passcode. The
            // spinner selection is not part of this request.
            mCompositeDisposable.add(requestInterface.withdrawalMt(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtAmount.getText().toString(),_edtComment.getText().toString(),QuickStartPreferences.getString(getActivity(),"bank_account_no"),_edtPassCode.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));
        }
    }

    /**
     * On success it empties the form, reloads the balance without checking visibility and shows a
     * success alert. On failure it shows a failure alert and keeps the input.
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
     * Does nothing when offline, which leaves the spinner empty until the next view creation;
     * otherwise it requests beneficiaryReport with the stored "trackid" and "uid".
     */
    private void beneficiaryNetCall() {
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

            mCompositeDisposable.add(requestInterface.beneficiaryReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe
                            (this::handleResponse, this::handleError));

        }
    }



    /**
     * Appends the returned beneficiaries and rebuilds the spinner from the whole list; a false
     * status toasts the message and leaves the spinner as it was.
     */
    private void handleResponse(BeneficiaryModel response) {
        if(progressDialog.isShowing())
        {
            if (progressDialog!= null)
            {
                progressDialog.dismiss();
            }
        }
        if(response.isStatus())
        {
            beneficiaryReportArrayList.addAll(response.getData());
            setBeneficiary();
        }
        else
        {
            Constant.toast(getActivity(), response.getMessage());
        }
    }

    /**
     * Builds each label as the name followed by the bank account in brackets, so name A with
     * account 1234 gives "A(1234)". Setting a non-empty adapter makes the spinner select position
     * 0 and fire onItemSelected, which sets beneficiaryId from the first item.
     */
    public void setBeneficiary()
    {
        ArrayList<String> list = new ArrayList<>();
        for(int i=0; i<beneficiaryReportArrayList.size(); i++)
        {
            list.add(beneficiaryReportArrayList.get(i).getName()+"("+beneficiaryReportArrayList.get(i).getBankAcc()+")");
        }
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBeneficiary.setAdapter(adapter);
        _spinnerBeneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes beneficiaryReportArrayList directly because the labels were
                // built from it in the same order.
                beneficiaryId = beneficiaryReportArrayList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Records the visibility hint. When the view already exists, a visible hint reloads the
     * balance, so each return to this page refreshes it; a hint that comes before creation is only
     * stored for initialization to check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            walletBalanceNetCall();
        }
    }

    /**
     * Resetting isStarted means visibility hints between views send no request, and clearing drops
     * pending subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
