/*
 * Lets the user submit a support ticket with a subject and a message. Tapping submit runs
 * supportNetCall, which first passes both fields through checkValidation and only then sends
 * "trackid", "uid", subject and message to the AddTicket endpoint. handleResponse or handleError
 * close the progress dialog and report the outcome. isStarted tracks whether the view exists,
 * isVisible holds the last visibility hint, and mCompositeDisposable holds the request until
 * onDestroyView clears it.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class SupportFragment extends Fragment {

    //..Create Support Ticket
    Button _btnSubmit;
    EditText _edtSubject;
    EditText _edtMesaage;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * isStarted is true only between initialization and onDestroyView; isVisible mirrors the
     * latest setUserVisibleHint value.
     */
    private Boolean isStarted = false, isVisible = false;
    public SupportFragment() {
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        initialization(view);
        return view;
    }
    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        //..Create Support Ticket....
        _edtSubject = view.findViewById(R.id.edt_supportFragment_subject);
        _edtMesaage = view.findViewById(R.id.edt_supportFragment_message);
        _btnSubmit = view.findViewById(R.id.btn_supportFragment_submit);
        // Each tap starts a new request once validation passes.
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportNetCall();
            }
        });
        isStarted = true;
        if (isVisible && isStarted) {

        }
    }
    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time: subject "" and message "" marks only the subject, while subject "Refund" and message
     * "" marks the message. Empty means zero characters, so a subject of spaces passes. With both
     * fields filled but no network it returns false without setting any error.
     */
    private boolean checkValidation() {
        String subject = _edtSubject.getText().toString();
        String message = _edtMesaage.getText().toString();
        if (subject.equals("")) {
            _edtSubject.setError("Please enter the subject");
            return false;
        } else if (message.equals("")) {
            _edtMesaage.setError("Please enter the message");
            return false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        } else {
            return false;
        }
    }
    /*....Support Api......*/
    private void supportNetCall() {
        // Nothing is shown or sent unless checkValidation returned true.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The text is read again here, so the request carries what the fields hold at submit
            // time, the same values validation just accepted.
            mCompositeDisposable.add(requestInterface.AddTicket(
                    QuickStartPreferences.getString(getActivity(),"trackid"),QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtSubject.getText().toString(), _edtMesaage.getText().toString())

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Fields are emptied only on success, so a rejected ticket can be corrected and
            // resent; the server message is toasted in both branches.
            _edtSubject.setText("");
            _edtMesaage.setText("");
            Constant.toast(getActivity(), model.getMessage());
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every failure gets this fixed text; the throwable is not examined.
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted) {
            if (isVisible) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone before disposing, so later visibility hints see isStarted false.
        isStarted = false;
        mCompositeDisposable.clear();
    }
}
