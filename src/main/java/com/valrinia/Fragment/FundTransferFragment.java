/*
 * Lets the user send an amount from their wallet to another member, showing their current balance
 * and looking up the recipient's name from the typed member id. initialization binds the fields,
 * wires the transfer button, fetches the balance and attaches the member-id watcher. Three request
 * types share one progress dialog, one error handler and one CompositeDisposable. The balance and
 * transfer requests land in overloads of handleResponse chosen by response type, and the id lookup
 * lands in handleResponseValidSponser. A successful transfer clears the form and requests the
 * balance again.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

public class FundTransferFragment extends Fragment {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The member name field is filled by the id lookup and must be non-empty for checkValidation
     * to pass, so a transfer needs either a successful lookup or a name typed by hand.
     */
    EditText _edtAmount, _edtMemberId, _edtMemberName;
    TextView _tvBalance;
    Button _btnFundTransfer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _edtAmount = view.findViewById(R.id.edt_fundTransferFragment_amount);
        _edtMemberId = view.findViewById(R.id.edt_fundTransferFragment_memberid);
        _edtMemberName = view.findViewById(R.id.edt_fundTransferFragment_memberName);
        _tvBalance = view.findViewById(R.id.tv_fundTransferFragment_balance);

        _btnFundTransfer = view.findViewById(R.id.btn_fundTransferFragment_fundTransfer);
        _btnFundTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fundTransferNetCall();
            }
        });
        // Runs on every view creation, so coming back to this screen reloads the balance.
        walletBalanceNetCall();
        addMemberIdWatcher();
    }

    public void addMemberIdWatcher(){
        _edtMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup fires on every change once the id is longer than 8 characters: typing
                // a 9th character sends one request and a 10th sends another, each showing the
                // progress dialog. Shorter ids, including the empty text left after a successful
                // transfer, clear the name instead.
                if(_edtMemberId.getText().toString().length()>8){
                    validSponserIdNetCall();
                }else{
                    _edtMemberName.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Fetches the dashboard data only to read the wallet balance from it; when offline, the
     * balance label keeps its previous text.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The lambda's DashboardModel parameter makes Java pick the dashboard overload of
            // handleResponse, while the transfer call's CheckStatusModel picks the other one.
            mCompositeDisposable.add(requestInterface.getDashboard(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel dashboardDataModel = model.getData();
            // Shows the server's fund value as returned, after a fixed currency prefix and two
            // spaces, with no number formatting.
            _tvBalance.setText("\u20b9  "+dashboardDataModel.getMyFund());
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
        Constant.toast(getActivity(),"Network Connection Problem!");
    }

    /**
     * Checks the amount, then the member id, then the member name, and flags only the first empty
     * one. When every field is filled but the device is offline it returns false without marking
     * any field. Only emptiness is checked here, and the values are sent as typed.
     */
    private boolean checkValidation(){
        String amount = _edtAmount.getText().toString();
        String member = _edtMemberId.getText().toString();
        String memberName = _edtMemberName.getText().toString();

        if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            return false;
        }
        else if (member.equals("")) {
            _edtMemberId.setError("Please enter the member id");
            return false;
        }
        else if (memberName.equals("")) {
            _edtMemberName.setError("Please enter the member name");
            return false;
        }
        else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the amount and member id as raw text along with the stored trackid and uid; the member
     * name shown on screen is not part of the request.
     */
    private void fundTransferNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.fundTransfer(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtAmount.getText().toString(),
                    _edtMemberId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    /**
     * On success, emptying the member id fires the watcher with empty text, which blanks the name
     * again. The balance request then shows the dialog anew so the label picks up the server's new
     * figure. On failure the form is kept as typed so the user can retry.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            _edtAmount.setText("");
            _edtMemberId.setText("");
            _edtMemberName.setText("");
            walletBalanceNetCall();
            Constant.toast(getActivity(), model.getMessage());
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Looks up the typed id alone, without trackid or uid. Overlapping lookups from fast typing
     * each complete on their own, so the name shown comes from whichever response arrives last.
     */
    private void validSponserIdNetCall() {
            if (Constant.isNetworkAvailable(getActivity())) {
                progressDialog.show();
                progressDialog.setCancelable(false);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(API.BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                RequestInterface requestInterface = retrofit.create(RequestInterface.class);
                mCompositeDisposable.add(requestInterface.validSponserId(
                        _edtMemberId.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(model -> handleResponseValidSponser(model), error -> handleError(error)));
            }
    }

    /**
     * A true status puts the returned data string into the name field. A false one blanks it, so
     * checkValidation rejects the transfer until a valid id is found.
     */
    private void handleResponseValidSponser(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            _edtMemberName.setText(model.getData());
        } else {
            _edtMemberName.setText("");
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any balance, transfer or lookup request still running, so none of their
        // handlers runs after the view is gone.
        mCompositeDisposable.clear();
    }
}
