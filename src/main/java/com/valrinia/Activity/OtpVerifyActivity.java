/*
 * Shows an OTP entry screen for the mobile number passed in the "mobileno" Intent extra and talks
 * to the server through Retrofit with RxJava. The verify button checks the field, then sends the
 * stored "trackid" and "uid" preferences, the typed code and the number. On success it toasts the
 * server message and closes the screen; on failure it shows an alert. The resend button sends the
 * same values without a code. Both requests share one progress dialog, which is shown before the
 * call and dismissed in the handlers, and one CompositeDisposable, which is cleared in onDestroy.
 */
package com.valrinia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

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

public class OtpVerifyActivity extends AppCompatActivity {

    EditText _edtOtp;
    Button _btnVerify,_btnResendOtp;
    String mobileno;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("OTP Verification");

        // getStringExtra returns null when the starting Intent lacks the extra, and the value is
        // sent as is in both requests.
        mobileno=getIntent().getStringExtra("mobileno");
        // This must come after setContentView, because initialization looks up views from that
        // layout.
        initialization();

    }

    public void initialization(){

        // The container has to exist before either click listener can add a subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog =new CustomProgressDialog(this ,R.drawable.custom_progress_layout);

        _edtOtp= findViewById(R.id.edt_otpVerifyActivity_otp);
        _btnVerify = findViewById(R.id.btn_otpVerifyActivity_verify);
        _btnResendOtp = findViewById(R.id.btn_otpVerifyActivity_resend);

        _btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpVarifyNetCall();
            }
        });
        _btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOtpNetCall();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkValidation(){

        // Only an exactly empty field is rejected; the text is not trimmed, so a field holding
        // only spaces passes.
        if(_edtOtp.getText().toString().equals("")){
            _edtOtp.setError("Please enter the otp");
            return false;
        }else if (!Constant.isNetworkAvailable(this)){
            return false;
        }
        return true;
    }

    private void otpVarifyNetCall() { // Push Data OTP ,UID ,OTP Verify Number
        if(checkValidation()){

            //Any Request that you call will have progress dialog showing
            progressDialog.show();
            // The dialog is made non-cancelable so it stays up while the request runs; only the
            // response or error handler dismisses it.
            progressDialog.setCancelable(false);

            // The RxJava2 adapter lets the interface return a stream, and Gson turns the JSON body
            // into the AddCustomerModel passed to handleResponse.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            //Creating service
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            String _otpCode=_edtOtp.getText().toString();

            // The arguments are trackid, uid, the code and the mobile number, in that order.
            // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread)
            // delivers results on the UI thread, which the handlers need because they touch the
            // dialog and views.
            mCompositeDisposable.add(requestInterface.verifyotp(QuickStartPreferences.getString(this,"trackid"),
                    QuickStartPreferences.getString(this,"uid"),
                    _otpCode,
                    mobileno)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model->handleResponse(model),error->handleError(error)));

        }
    }

    private void handleResponse(AddCustomerModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        // A true status ends the flow by finishing this screen. A false status keeps the screen
        // open behind an alert with the server message, so the user can retry.
        if(model.isStatus()){
            Constant.toast(OtpVerifyActivity.this,model.getMessage());
            finish();
        }
        else {
            Constant.Alertdialog(this,model.getMessage(),false);
        }

    }

    /**
     * Any failure, such as no connection, a non-2xx reply or a parse error, gives this same toast,
     * and the screen stays open.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }


    /**
     * Sets "userstate" to true, then opens HomeActivity; CLEAR_TOP removes activities above an
     * existing HomeActivity in the task.
     */
    public void changeActivity()
    {
        Constant.toast(this, "Register Successfully");
        QuickStartPreferences.set_Boolean(this,"userstate",true);
        Intent intent= new Intent(this,HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void resendOtpNetCall() {

        // Unlike verify, resend needs no code, so only connectivity is checked.
        if (Constant.isNetworkAvailable(this)) {

            //Any Request that you call will have progress dialog showing
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            //Creating service
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request carries trackid, uid and the mobile number, and its errors go to the
            // same handleError as verify.
            mCompositeDisposable.add(requestInterface.ResendOtp(QuickStartPreferences.getString(OtpVerifyActivity.this, "trackid"),
                    QuickStartPreferences.getString(OtpVerifyActivity.this, "uid"),
                    mobileno)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponseResend(model), error -> handleError(error)));




        }


    }
    /**
     * Both outcomes only toast the server message and leave the screen open, so the user can type
     * the newly sent code.
     */
    private void handleResponseResend(AddCustomerModel model) {

        //Its handle resend otp  response
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        if (model.isStatus()) {

            Constant.toast(OtpVerifyActivity.this, model.getMessage());

        } else {
            Constant.toast(OtpVerifyActivity.this, model.getMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request, so no handler runs against this destroyed
        // activity.
        mCompositeDisposable.clear();
    }
}
