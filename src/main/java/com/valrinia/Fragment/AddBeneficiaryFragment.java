/*
 * Provides a form for adding a beneficiary: a spinner of the user's customer mobile numbers, a
 * spinner of banks, and text fields for name, mobile, account number and IFSC code. On creation
 * and on each swipe-to-refresh it requests the bank list and the customer report. Each reply
 * replaces its backing list and rebuilds the matching spinner, whose selection listener stores
 * bankId, bankName or customerMobile. Submitting runs checkValidation and sends those stored
 * values with the typed fields to AddBeneficiary. Three handleResponse overloads, chosen by
 * response type, share one handleError, one progress dialog and one CompositeDisposable that
 * onDestroyView clears.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.BankDataModel;
import com.valrinia.Model.BankModel;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.CustomerReportDataModel;
import com.valrinia.Model.CustomerReportModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class AddBeneficiaryFragment extends Fragment {

    EditText _edtName, _edtMobileNo, _edtAccountNo, _edtIfscCode;
    Spinner _spinnerBank,_spinnerMobile;
    Button _btnSubmit;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    /**
     * Kept in the same order as the spinner entries built from them, so a spinner position indexes
     * straight into the matching list.
     */
    ArrayList<BankDataModel> bankArrayList = new ArrayList<>();
    ArrayList<CustomerReportDataModel> customerArrayList = new ArrayList<>();

    /**
     * Set only by the spinner selection listeners and read when submitting; they stay null until a
     * selection is reported.
     */
    String customerMobile,bankId,bankName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_beneficiary,container,false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtName = view.findViewById(R.id.edt_addBeneficiaryFragment_name);
        _edtMobileNo = view.findViewById(R.id.edt_addBeneficiaryFragment_mobile);
        _edtAccountNo = view.findViewById(R.id.edt_addBeneficiaryFragment_accountNo);
        _edtIfscCode = view.findViewById(R.id.edt_addBeneficiaryFragment_ifscCode);

        _spinnerBank = view.findViewById(R.id.spinner_addBeneficiaryFragment_bankName);
        _spinnerMobile = view.findViewById(R.id.spinner_addBeneficiaryFragment_mobileNo);

        _btnSubmit = view.findViewById(R.id.btn_addBeneficiaryFragment_submit);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addBeneficiaryNetCall();
            }
        });

        sw_refresh = view.findViewById(R.id.sw_refresh_addBeneficiaryFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Both loads start together and share progressDialog, so whichever reply arrives
                // first dismisses it while the other request may still be running.
                getBankNetCall();
                customerReportNetCall();
                // The refresh indicator is stopped as soon as the requests start, not when they
                // finish; the progress dialog covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });


        // Initial load of both spinners. Each call runs only when Constant.isNetworkAvailable
        // reports a connection; otherwise the spinners stay empty.
        getBankNetCall();
        customerReportNetCall();

    }

    /**
     * Checks run in this order: a customer mobile is selected, then name, mobile, a bank is
     * selected, account number, IFSC code, and finally the network. The first failure ends the
     * check with a toast or a field error. For example, if the customer report came back empty,
     * the mobile spinner has no selection and the method returns false before looking at any text
     * field. True is returned only when everything passes and a connection is available.
     */
    private boolean checkValidation() {
        boolean validations = false;

        String name = _edtName.getText().toString();
        String mobile = _edtMobileNo.getText().toString();
        String accountNo = _edtAccountNo.getText().toString();
        String ifsc = _edtIfscCode.getText().toString();

        // The empty branch lets a selected item pass; only a null selection, such as when the
        // spinner has no entries, fails.
        if (_spinnerMobile.getSelectedItem() != null) {

        }
        else {
            Constant.toast(getActivity(), "Please select the mobile no ");
            return false;
        }
        if (name.equals("")) {
            _edtName.setError("Please enter the name");
            return false;
        } else if (mobile.equals("")) {
            _edtMobileNo.setError("Please enter the mobile no");
            return false;
        } else if (_spinnerBank.getSelectedItem() != null) {

        } else {
            Constant.toast(getActivity(), "Please select the bank ");
            return false;
        }
        if (accountNo.equals("")){
            _edtAccountNo.setError("Please enter the account no");
            validations=false;
        }
        else if (ifsc.equals("")) {
            _edtIfscCode.setError("Please enter the ifsc code");
            validations = false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            validations = true;
        }
        return validations;
    }

    private void addBeneficiaryNetCall() {
        if (checkValidation()) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // customerMobile comes from the customer spinner, and bankId and bankName come from
            // the bank spinner. The remaining values are read from the text fields at submit time.
            // The CheckStatusModel result type selects the matching handleResponse overload.
            mCompositeDisposable.add(requestInterface.AddBeneficiary(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    customerMobile,
                    _edtMobileNo.getText().toString(),
                    _edtName.getText().toString(),
                    _edtAccountNo.getText().toString(),
                    _edtIfscCode.getText().toString(),
                    bankId,
                    bankName )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError)

            );

        }
    }
    /**
     * On success the four text fields are cleared but both spinners keep their selections, so
     * another entry can be added for the same customer and bank. Either way the server message is
     * shown as a toast.
     */
    private void handleResponse(CheckStatusModel responseModel){

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        if (responseModel.isStatus()){

            _edtName.setText("");
            _edtMobileNo.setText("");
            _edtAccountNo.setText("");
            _edtIfscCode.setText("");

            Constant.toast(getActivity(), responseModel.getMessage());
        }
        else {
            Constant.toast(getActivity(), responseModel.getMessage());
        }
    }

    /**
     * Without a connection this does nothing and shows no message.
     */
    private void getBankNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getBanks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError)

            );
        }

    }

    private void handleResponse(BankModel responseModel) {

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        if (responseModel.isStatus()) {

            // The list is cleared before refilling, so a refresh replaces the banks instead of
            // appending duplicates.
            bankArrayList.clear();
            bankArrayList.addAll(responseModel.getData());
            setBankName();

        } else {
            Constant.toast(getActivity(), responseModel.getMessage());
        }
    }

    /**
     * Shared by all three requests: any failure dismisses the dialog and shows the same toast,
     * leaving lists and spinners as they were.
     */
    private void handleError(Throwable t) {

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    /**
     * Builds a new adapter of bank names, in bankArrayList order, each time the list is reloaded.
     * It also re-attaches the listener that records the chosen bank's id and name.
     */
    public void setBankName() {

        ArrayList<String> listSpinner = new ArrayList<>();

        for (int i = 0; i < bankArrayList.size(); i++) {
            listSpinner.add(bankArrayList.get(i).getBankname());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, listSpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBank.setAdapter(adapter);
        _spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i of the spinner is position i of bankArrayList because the adapter was
                // filled from it in order. With banks A, B and C, choosing the second entry stores
                // B's id and name.
                bankId = bankArrayList.get(i).getBankId();
                bankName = bankArrayList.get(i).getBankname();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void customerReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.CustomerReport(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError)

            );
        }
    }

    private void handleResponse(CustomerReportModel responseModel) {

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        if (responseModel.isStatus()) {

            // The same replace-then-rebuild step as for banks, so repeated refreshes never
            // duplicate customers.
            customerArrayList.clear();
            customerArrayList.addAll(responseModel.getData());
            setCustomerMobile();

        } else {
            Constant.toast(getActivity(), responseModel.getMessage());
        }
    }

    /**
     * Mirrors setBankName for the customer spinner, showing each customer's mobile number.
     */
    public void setCustomerMobile() {

        ArrayList<String> listSpinner = new ArrayList<>();

        for (int i = 0; i < customerArrayList.size(); i++) {
            listSpinner.add(customerArrayList.get(i).getMobile());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, listSpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerMobile.setAdapter(adapter);
        _spinnerMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the chosen customer's mobile, which addBeneficiaryNetCall sends alongside
                // the number typed in _edtMobileNo.
                customerMobile=customerArrayList.get(i).getMobile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any of the three requests still pending, so their handlers do not update views
        // after the view is gone.
        mCompositeDisposable.clear();
    }
}
