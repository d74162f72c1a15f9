/*
 * Lets the user view and edit their bank details. When the view is created it fetches the profile
 * through Retrofit and RxJava and fills the six text fields and the account type spinner from it.
 * The update button validates the form, then posts all seven values back. Both requests read the
 * "trackid" and "uid" strings from QuickStartPreferences and share one progress dialog. Their
 * replies arrive on the main thread at overloaded handleResponse methods, picked by reply type, or
 * at one shared handleError. Every subscription sits in a CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package com.valrinia.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.ProfileDataModel;
import com.valrinia.Model.ProfileModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class BankDetailsFragment extends Fragment {

    EditText _edtPanNo,_edtAccountName,_edtAccountNo,_edtBankName,_edtBranchName,_edtIfscCode;
    Button _btnUpdate;
    Spinner _spinnerAccountType;
    /**
     * Only the spinner's selection listener writes this, so it stays null until the spinner
     * reports a selection; the update request sends it as the account type.
     */
    String accountType;
    /**
     * Rebuilt from the account_type string array each time setAccountType runs.
     */
    ArrayList<String> accountTypeArrayList;

    CustomProgressDialog progressDialog;
    /**
     * Holds the subscriptions of both requests so onDestroyView can cancel any that are still
     * pending.
     */
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_bank_details,container,false);

        initialization(view);

        return view;
    }

    /**
     * Must run after inflation because every lookup searches the given root; the profile fetch
     * starts last, once the fields it fills are bound.
     */
    public void initialization(View view){
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtPanNo=view.findViewById(R.id.edt_bankDetailsFragment_panNo);
        _edtAccountName=view.findViewById(R.id.edt_bankDetailsFragment_accountName);
        _edtAccountNo=view.findViewById(R.id.edt_bankDetailsFragment_accountNo);
        _edtBankName=view.findViewById(R.id.edt_bankDetailsFragment_bankName);
        _edtBranchName=view.findViewById(R.id.edt_bankDetailsFragment_branchName);
        _edtIfscCode=view.findViewById(R.id.edt_bankDetailsFragment_ifscCode);

        _btnUpdate=view.findViewById(R.id.btn_bankDetailsFragment_update);
        _spinnerAccountType=view.findViewById(R.id.spinner_bankDetailsFragment_accountType);

        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBankDetailsNetCall();
            }
        });

        getUserDetailNetCall();
    }

    /**
     * Checks the fields in form order and stops at the first failure, so only one field gets an
     * error and focus at a time; with an empty PAN and an empty bank name, only the PAN field is
     * flagged. Values are only compared with the empty string, so a field holding just spaces
     * passes.
     */
    private boolean checkValidation() {
        String getPanNo=_edtPanNo.getText().toString();
        String getAccountName=_edtAccountName.getText().toString();
        String getAccountNo=_edtAccountNo.getText().toString();
        String getBankName=_edtBankName.getText().toString();
        String getBranchName=_edtBranchName.getText().toString();
        String getIfscCode=_edtIfscCode.getText().toString();

        if (getPanNo.equals("")) {
            _edtPanNo.setError("Please enter the pan No");
            _edtPanNo.requestFocus();
            return false;
        } else if (getAccountName.equals("")) {
            _edtAccountName.setError("Please enter the account name");
            _edtAccountName.requestFocus();
            return false;
        } else if (getAccountNo.equals("")) {
            _edtAccountNo.setError("Please enter the account no");
            _edtAccountNo.requestFocus();
            return false;
        } else if (getBankName.equals("")) {
            _edtBankName.setError("Please enter the bank name");
            _edtBankName.requestFocus();
            return false;
        } else if (getBranchName.equals("")) {
            _edtBranchName.setError("Please enter the btc branch name");
            _edtBranchName.requestFocus();
            return false;
        } else if (getIfscCode.equals("")) {
            _edtIfscCode.setError("Please enter the ifsc code");
            _edtIfscCode.requestFocus();
            return false;
        } else if (_spinnerAccountType.getSelectedItem()==null) {
            Constant.toast(getActivity(),"Please select the account type");
            return false;
        } else if (!Constant.isNetworkAvailable(getActivity())) {
            return false;
        }
        return true;
    }

    /**
     * Loads the spinner from the account_type array and preselects the entry equal to value. The
     * loop keeps scanning after a match, so with duplicate entries the last one wins. With no
     * match, including a null value, the position stays 0 and the first entry shows. For example,
     * "Savings" against ["Current", "Savings"] selects position 1.
     */
    public void setAccountType(String value){
        Resources resources=getResources();
        accountTypeArrayList=new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.account_type)));

        int getPosition=0;
        for (int i=0;i<accountTypeArrayList.size();i++){
            if (accountTypeArrayList.get(i).equals(value)){
                getPosition=i;
            }
        }

        ArrayAdapter arrayAdapter=new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item,accountTypeArrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerAccountType.setAdapter(arrayAdapter);
        _spinnerAccountType.setSelection(getPosition);
        // The listener copies the selected item into accountType, the only place that field is
        // assigned.
        _spinnerAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                accountType=_spinnerAccountType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /*------------------ Update bank details net call ------------------*/
    private void updateBankDetailsNetCall() {
        // The dialog and request happen only when validation passes; otherwise the user sees only
        // the field error or toast.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            // A new Retrofit instance is built for each request, with the RxJava2 adapter so the
            // interface returns an observable and Gson to parse the reply.
            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface=retrofit.create(RequestInterface.class);
            // Sends the field texts as they are at the moment of the click, followed by
            // accountType. subscribeOn runs the call on the io scheduler while observeOn moves
            // both callbacks to the main thread, so the handlers can touch views.
            mCompositeDisposable.add(requestInterface.updateBankdetails(QuickStartPreferences.getString(getActivity(),
                    "trackid"),QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtPanNo.getText().toString(),_edtAccountName.getText().toString(),_edtAccountNo.getText().toString(),
                    _edtBankName.getText().toString(),_edtBranchName.getText().toString(),_edtIfscCode.getText().toString(),accountType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Update reply: closes the dialog, then shows the server message as a toast on success or as
     * an alert on failure.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            Constant.toast(getActivity(),model.getMessage());
        }else {
            Constant.Alertdialog(getActivity(),model.getMessage(),false);
        }
    }

    /**
     * Shared by both requests; any error the observable emits, whether from the connection or from
     * parsing the reply, ends here with the same generic toast.
     */
    private void handleError(Throwable e) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }
    /*------------------ Update bank details net call ------------------*/

    /*---------------- getUserDetailNetCall ------------------*/
    private void getUserDetailNetCall() {
        // Without a network the fetch is skipped, so the form is not filled and this class sets no
        // adapter on the spinner.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface=retrofit.create(RequestInterface.class);
            // Only the two stored values are sent; the reply is routed to the ProfileModel
            // overload of handleResponse.
            mCompositeDisposable.add(requestInterface.getUserDetails(QuickStartPreferences.getString(getActivity(),
                    "trackid"),QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * On success the data model goes to setUserDetails; on failure the form is left as it is and
     * the message appears in an alert.
     */
    private void handleResponse(ProfileModel model) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            setUserDetails(model.getData());
        }else {
            Constant.Alertdialog(getActivity(),model.getMessage(),false);
        }
    }

    /**
     * Fills the text fields first and builds the spinner last, passing the stored account type so
     * setAccountType can pick the preselected row.
     */
    public void setUserDetails(ProfileDataModel model){
        _edtPanNo.setText(model.getPan());
        _edtAccountName.setText(model.getAccountName());
        _edtAccountNo.setText(model.getBankAccountNo());
        _edtBankName.setText(model.getBankName());
        _edtBranchName.setText(model.getBranchName());
        _edtIfscCode.setText(model.getIFSC());

        setAccountType(model.getAccountType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending requests, so a reply that arrives after the view is gone does
        // not reach handlers that touch its widgets.
        mCompositeDisposable.clear();
    }
}
