/*
 * Collects a customer name and mobile number, checks them, and sends them with the stored trackid
 * and uid to RequestInterface.addCustomer through a Retrofit client that returns an RxJava stream.
 * The submit button is the only entry point: it runs checkValidation and, when that passes, shows
 * the progress dialog and starts the request. handleResponse or handleError then dismisses the
 * dialog. A successful reply whose process is "otp" clears the form and opens OtpVerifyActivity
 * with the number; other replies show the server message through Constant.Alertdialog.
 */
package com.valrinia.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valrinia.Activity.OtpVerifyActivity;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.AddCustomerModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class AddAccountFragment extends Fragment {

    EditText _edtName,_edtMobileNo;
    Button _btnSubmit;
    /**
     * Holds the request subscription; it is created in initialization and cleared in
     * onDestroyView.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account,container,false);
        initialization(view);
        return view;
    }

    public void initialization(View view){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _edtName=view.findViewById(R.id.edt_addAccountFragment_name);
        _edtMobileNo=view.findViewById(R.id.edt_addAccountFragment_mobile);

        _btnSubmit=view.findViewById(R.id.btn_addAccountFragment_submit);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addCustomerNetCall();
            }
        });



    }

    /**
     * Returns true only when the name and the mobile are non-empty and Constant.isNetworkAvailable
     * reports a connection. Checks stop at the first failure, so with both fields empty only the
     * name field shows an error. With both fields filled but no network, the result is false and
     * no field error is set here.
     */
    private boolean checkValidation(){
        boolean validation = false;

        String name=_edtName.getText().toString();
        String mobile=_edtMobileNo.getText().toString();

        if (name.equals("")){
            _edtName.setError("Please enter the name");
            validation=false;
        }
        else if (mobile.equals("")){
            _edtMobileNo.setError("Please enter the mobile no");
            validation=false;
        }
        else if (Constant.isNetworkAvailable(getActivity())){
            validation =true;
        }
        return validation;
    }

    private void addCustomerNetCall(){
        if (checkValidation()){

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn(Schedulers.io()) runs the network call off the main thread.
            // observeOn(AndroidSchedulers.mainThread()) delivers results on the main thread, so
            // the handlers can touch views and the dialog.
            mCompositeDisposable.add(requestInterface.addCustomer(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtName.getText().toString(),
                    _edtMobileNo.getText().toString() )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError)

            );

        }
    }
    private void handleResponse(AddCustomerModel responseModel){

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        // A false status, and a true status with any process other than "otp", both end in the
        // same alert showing the server message.
        if (responseModel.isStatus()){
            if (responseModel.getProcess().equals("otp")){
                // keep the number before the fields are cleared
                String mobileNo = _edtMobileNo.getText().toString();
                _edtMobileNo.setText("");
                _edtName.setText("");
                Intent intent = new Intent(getActivity(), OtpVerifyActivity.class);
                intent.putExtra("mobileno",mobileNo);
                startActivity(intent);
            }
            else {
                Constant.Alertdialog(getActivity(), responseModel.getMessage(),false);
            }
        }
        else {
            Constant.Alertdialog(getActivity(),responseModel.getMessage(),false);
        }
    }

    /**
     * Any failure, from the connection or from reading the reply, leaves the form untouched and
     * shows one fixed toast.
     */
    private void handleError(Throwable t){

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        Constant.toast(getActivity(),"Network Connection Problem!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending request so its handlers do not run against a view that is
        // gone.
        mCompositeDisposable.clear();
    }
}
