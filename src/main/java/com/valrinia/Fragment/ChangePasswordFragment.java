/*
 * Lets the user change their password. The submit button validates the current, new and confirm
 * fields and, if they pass, sends the current and new password with the stored "trackid" and "uid"
 * values. The request runs on the io scheduler, its reply arrives on the main thread, and its
 * subscription sits in a CompositeDisposable cleared when the view is destroyed. Nothing is
 * fetched when the view opens.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class ChangePasswordFragment extends Fragment {

    EditText _edtCurrentPassword,_edtNewPassword,_edtConfirmPassword;
    Button _btnSubmit;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_change_password,container,false);

        initialization(view);

        return view;
    }

    /**
     * Only binds views and the click handler; the first request waits for a press of submit.
     */
    public void initialization(View view){
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtCurrentPassword=view.findViewById(R.id.edt_changePasswordFragment_currentPasword);
        _edtNewPassword=view.findViewById(R.id.edt_changePasswordFragment_newPasword);
        _edtConfirmPassword=view.findViewById(R.id.edt_changePasswordFragment_confirmPasword);
        _btnSubmit=view.findViewById(R.id.btn_changePasswordFragment_submit);

        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePasswordNetCall();
            }
        });
    }

    /**
     * Checks run in field order and stop at the first failure, which gets an error text but not
     * focus. Matching is exact and case-sensitive, so new "abc" and confirm "Abc" flag the confirm
     * field. Fields holding only spaces count as filled. With no network the method returns false
     * without a message of its own here.
     */
    private boolean checkValidation() {
        String getCurrentPassword=_edtCurrentPassword.getText().toString();
        String getNewPassword=_edtNewPassword.getText().toString();
        String getConfirmPassword=_edtConfirmPassword.getText().toString();

        if (getCurrentPassword.equals("")) {
            _edtCurrentPassword.setError("Please enter the current password");
            return false;
        } else if (getNewPassword.equals("")) {
            _edtNewPassword.setError("Please enter the new password");
            return false;
        } else if (getConfirmPassword.equals("")) {
            _edtConfirmPassword.setError("Please enter the confirm password");
            return false;
        } else if (!getNewPassword.equals(getConfirmPassword)) {
            _edtConfirmPassword.setError("new password and confirm password doesn't match");
            return false;
        } else if (!Constant.isNetworkAvailable(getActivity())) {
            return false;
        }
        return true;
    }

    /*------------------- Chahnge Password net call ---------------*/
    private void changePasswordNetCall() {
        // When validation fails, no dialog is shown and no request is made.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            // A new Retrofit instance is built for every submission, with the RxJava2 adapter and
            // Gson parsing.
            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface=retrofit.create(RequestInterface.class);
            // The confirm value is never sent; only the current and new passwords go with the
            // stored tokens. Callbacks run on the main thread because of observeOn.
            mCompositeDisposable.add(requestInterface.changePassword(QuickStartPreferences.getString(getActivity(),
                    "trackid"),QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtCurrentPassword.getText().toString(),_edtNewPassword.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    /**
     * On success the three fields are cleared before the alert opens; on failure the typed values
     * stay for correction. Both branches call Alertdialog, differing only in its flag.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            _edtCurrentPassword.setText("");
            _edtNewPassword.setText("");
            _edtConfirmPassword.setText("");
            Constant.Alertdialog(getActivity(),model.getMessage(),true);
        }else {
            Constant.Alertdialog(getActivity(),model.getMessage(),false);
        }
    }
    /**
     * Connection and parsing errors both end here: the dialog closes, a generic toast shows and
     * the fields keep their values.
     */
    private void handleError(Throwable e) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }
    /*------------------- Chahnge Password net call ---------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending request so a late reply cannot clear fields of a destroyed view.
        mCompositeDisposable.clear();
    }
}
