/*
 * Shows two wallet balances and sends a transfer of an amount the user types in. Balances load
 * when the view is built and the page is visible, using the same isStarted and isVisible gate as
 * the other report pages. Tapping the button validates the amount and then sends
 * fundtransferToMain. Java overloading sends each stream's result to its matching handler:
 * handleResponse(DashboardModel) fills the balance labels, while handleResponse(CheckStatusModel)
 * clears the field and reloads the balances. Both paths share one progress dialog, one error
 * handler and one CompositeDisposable, which onDestroyView clears.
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

public class MainWalletToPackageWalletFragment extends Fragment {
    TextView _tvMyFund;
    TextView _tvEWallet;
    EditText _edtAmount;
    Button _btnFundTransfer;

    // NETWORK CALLING
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    // VISIBILITY STATE
    private boolean isViewShown = false;
    /**
     * Updated by setUserVisibleHint; a load starts only while this and isStarted are both true.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wallet_to_package_wallet, container, false);
        initialization(view);
        return view;
    }


    public void initialization(View view) {

        // NETWORK CALLING
        mCompositeDisposable = new CompositeDisposable();
        // One dialog serves both the balance request and the transfer request.
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
// INITIALIZATION
        _edtAmount = view.findViewById(R.id.edt_mainWalletToPackageWallet_amount);
        _tvMyFund = view.findViewById(R.id.tv_mainWalletToPackageWallet_myFund);
        _tvEWallet = view.findViewById(R.id.tv_mainWalletToPackageWallet_eWallet);

        //WORK

        _btnFundTransfer = view.findViewById(R.id.btn_mainWalletToPackageWallet_fundTransfer);
        _btnFundTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and the network check take place inside fundTransferNetCall, so a tap
                // with an empty field only marks the field with an error.
                fundTransferNetCall();
            }
        });

        // Must be set before the check below so that a page already visible loads its balances
        // right away.
        isStarted=true;

        if (isVisible && isStarted) {

            walletBalanceNetCall();
        }
    }

    private void walletBalanceNetCall() {
        // Without network the balances are not requested and no message is shown.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Here we are using the RxJava2 adapter to convert calls toObservable
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);


            // trackid and uid come from stored preferences. This stream emits DashboardModel,
            // which routes the lambda to the balance overload of handleResponse.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleResponse(model),
                            error -> handleError(error)));
        }
    }

    private void handleResponse(DashboardModel model) {


        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel dataModel = model.getData();
            // Each label is the rupee sign, two spaces, then the value; for a current balance of
            // 150, it shows "₹  150".
            _tvMyFund.setText("₹  "+dataModel.getCurrentBalance());
            _tvEWallet.setText("₹  "+dataModel.getWorkingWallet());
        } else {
            // A failed status leaves the earlier balances in place and only shows the server's
            // message.
            Constant.toast(getActivity(), model.getMessage());
        }

    }



    /**
     * Used by both requests, so a failed transfer and a failed balance load show the same fixed
     * toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    //VALIDATION
    private boolean checkValidation() {
        // Empty text is the only case rejected here; any other text is passed to the request as
        // typed.
        if (_edtAmount.getText().toString().equals("")) {
            _edtAmount.setError("Please enter the amount");
            return false;
        }
        else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        } else return false;
    }

    private void fundTransferNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Here we are using the RxJava2 adapter to convert calls toObservable
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);


            // The amount is sent as the raw field text, for example "500". The stream emits
            // CheckStatusModel, which selects the transfer overload of handleResponse.
            mCompositeDisposable.add(requestInterface.fundtransferToMain(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtAmount.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleResponse(model),
                            error -> handleError(error)));
        }
    }

    private void handleResponse(CheckStatusModel checkStatusModel) {


        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // On success the field is cleared and a new balance request starts, so the labels reflect
        // the transfer; that request shows the dialog again right after it was dismissed above.
        if (checkStatusModel.isStatus()) {
            _edtAmount.setText("");
            walletBalanceNetCall();
           Constant.toast(getActivity(), checkStatusModel.getMessage());
        } else {
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each switch to visible while the view exists refetches the balances, so changes made
        // elsewhere show up.
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            walletBalanceNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isStarted = false;
        // Cancels outstanding balance or transfer requests so their handlers do not write to
        // released views.
        mCompositeDisposable.clear();
    }
}
