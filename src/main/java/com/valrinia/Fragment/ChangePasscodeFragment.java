/*
 * Lets the user change their passcode. The submit button validates the three entry fields and, if
 * they pass, sends the current and new passcode with the stored "trackid" and "uid" values. The
 * request runs on the io scheduler and its reply arrives on the main thread. The subscription sits
 * in a CompositeDisposable that is cleared when the view is destroyed. Nothing is fetched when the
 * view opens.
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

public class ChangePasscodeFragment extends Fragment {

    EditText _edtCurrentPasscode,_edtNewPasscode,_edtConfirmPasscode;
    Button _btnSubmit;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_change_passcode,container,false);

        initialization(view);

        return view;
    }

    /**
     * Only binds views and the click handler; no request starts until submit is pressed.
     */
    public void initialization(View view){
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtCurrentPasscode=view.findViewById(R.id.edt_changePasscodeFragment_currentPassCode);
        _edtNewPasscode=view.findViewById(R.id.edt_changePasscodeFragment_newPassCode);
        _edtConfirmPasscode=view.findViewById(R.id.edt_changePasscodeFragment_confirmPassCode);
        _btnSubmit=view.findViewById(R.id.btn_changePasscodeFragment_submit);

        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassCodeNetCall();
            }
        });
    }

    /**
     * Stops at the first failing check and sets an error on that field without moving focus to it.
     * The match check is exact and case-sensitive: new "1234" with confirm "1243" puts the
     * mismatch error on the confirm field. A missing network returns false with no message of its
     * own here.
     */
    private boolean checkValidation() {
        String getCurrentPasscode=_edtCurrentPasscode.getText().toString();
        String getNewPasscode=_edtNewPasscode.getText().toString();
        String getConfirmPasscode=_edtConfirmPasscode.getText().toString();

        if (getCurrentPasscode.equals("")) {
            _edtCurrentPasscode.setError("Please enter the current passcode");
            return false;
        } else if (getNewPasscode.equals("")) {
            _edtNewPasscode.setError("Please enter the new passcode");
            return false;
        } else if (getConfirmPasscode.equals("")) {
            _edtConfirmPasscode.setError("Please enter the confirm passcode");
            return false;
        } else if (!getNewPasscode.equals(getConfirmPasscode)) {
            _edtConfirmPasscode.setError("new passcode and confirm passcode doesn't match");
            return false;
        } else if (!Constant.isNetworkAvailable(getActivity())) {
            return false;
        }
        return true;
    }

    /*------------------- Chahnge passcode net call ---------------*/
    private void changePassCodeNetCall() {
        // Only the current and new values are sent; the confirm field serves solely the match
        // check.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            // A new Retrofit instance is built for each submission.
            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface=retrofit.create(RequestInterface.class);
            // subscribeOn puts the call on the io scheduler, while observeOn moves both callbacks
            // to the main thread so they can update the fields.
            mCompositeDisposable.add(requestInterface.changePasscode(QuickStartPreferences.getString(getActivity(),
                    "trackid"),QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtCurrentPasscode.getText().toString(),_edtNewPasscode.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    /**
     * On success all three fields are emptied before the alert, ready for another change; on
     * failure they keep what was typed so it can be corrected. Both outcomes use Alertdialog and
     * differ only in the flag passed.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            _edtCurrentPasscode.setText("");
            _edtNewPasscode.setText("");
            _edtConfirmPasscode.setText("");
            Constant.Alertdialog(getActivity(),model.getMessage(),true);
        }else {
            Constant.Alertdialog(getActivity(),model.getMessage(),false);
        }
    }
    /**
     * Any error the observable emits closes the dialog and shows a generic toast, leaving the
     * entered values in place.
     */
    private void handleError(Throwable e) {
        if (progressDialog.isShowing() && progressDialog!=null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Network Connection Problem!");
    }
    /*------------------- Chahnge passcode net call ---------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a pending request so its handlers never touch the fields after the view is
        // destroyed.
        mCompositeDisposable.clear();
    }
}
