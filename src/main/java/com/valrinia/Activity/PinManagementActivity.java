/*
 * Lets the user request pins for a product. On open it fills the mobile field with the stored
 * "trackid" and loads the product list into a spinner. Each edit of the pin-count field asks the
 * server for the amount for the current productID and count, and writes the reply into the amount
 * field. Submit validates the form and then sends productID, count, mobile number, amount and
 * trackid. productID is the state shared between the spinner listener and both requests. Every
 * request shows the same non-cancelable progress dialog, and the disposables are cleared in
 * onDestroy.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Adapter.PinReportReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.GetProductDataModel;
import com.valrinia.Model.GetProductModel;
import com.valrinia.Model.MakePinRequestModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class PinManagementActivity extends AppCompatActivity {

    Spinner _spinneProduct;
    private RecyclerView _recyclerView;
    private Button btn_submit;
    private EditText edt_NoOfPin,edt_Amount,edt_MobileNo;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    private PinReportReportAdapter pinReportReportAdapter;

    /**
     * This is written only by the spinner's selection listener; until a product is selected,
     * requests send this empty string.
     */
    String productID="";
    String trackid="";
    /**
     * The order matches the spinner positions because setProductCode builds the names by walking
     * this list from index 0, so a spinner position is also an index here.
     */
    ArrayList<GetProductDataModel>getProductDataModelArrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request Activation No");

        init();
    }

    private void init(){

        mCompositeDisposable =new CompositeDisposable();
        progressDialog =new CustomProgressDialog(this,R.drawable.custom_progress_layout);

        _spinneProduct= findViewById(R.id.spinner_signUpActivity_Product);
        edt_NoOfPin= findViewById(R.id.edt_NoOfPin);
        edt_Amount= findViewById(R.id.edt_Amount);
        edt_MobileNo= findViewById(R.id.edt_MobileNo);
        btn_submit= findViewById(R.id.btn_submit);

        // The stored trackid is only a default for the mobile field; whatever the field holds at
        // submit time is what gets sent.
        trackid=QuickStartPreferences.getString(getApplicationContext(),"trackid");
        edt_MobileNo.setText(trackid);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkValidation()){
                    makePinRequestNetCall();
                }
            }
        });

        // onTextChanged runs on every change, deletions included, so typing "12" sends one amount
        // request for "1" and another for "12", and clearing the field sends an empty count.
        edt_NoOfPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateAmountNetCall();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The product fetch comes last, after the views and listeners are in place that its
        // response handler relies on.
        getProductNetCall();
    }


    private void makePinRequestNetCall() {
        if (Constant.isNetworkAvailable(this)){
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
            // Arguments go as productID, pin count, mobile number, amount and trackid, all trimmed
            // except the two non-field values. The amount is whatever the field holds, whether it
            // was filled by the server or typed.
            mCompositeDisposable.add(requestInterface.MakePinRequest(productID,
                    edt_NoOfPin.getText().toString().trim(),
                    edt_MobileNo.getText().toString().trim(),
                    edt_Amount.getText().toString().trim(),
                    QuickStartPreferences.getString(getApplicationContext(),"trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handlemakePinRequestResponse(model), error -> handleError(error)));
        }


    }

    /**
     * Both outcomes only toast the server message; the form keeps its values.
     */
    private void handlemakePinRequestResponse(MakePinRequestModel model){

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        if (model.isStatus()) {
            Constant.toast(PinManagementActivity.this, model.getMessage());
        }else {
            Constant.toast(PinManagementActivity.this, model.getMessage());
        }

    }
    private void calculateAmountNetCall() {
        if (Constant.isNetworkAvailable(this)){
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

            // The server gets the current productID and the trimmed count, and
            // handleCalculateAmountResponse writes its reply into the amount field.
            mCompositeDisposable.add(requestInterface.GetAmountAccToProduct(productID,edt_NoOfPin.getText().toString().trim())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleCalculateAmountResponse(model), error -> handleError(error)));
        }


    }
    private void handleCalculateAmountResponse(CheckStatusModel model){

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        if (model.isStatus()) {

            // Writing to the amount field does not start another request, because the text watcher
            // is attached only to the pin-count field.
            edt_Amount.setText(model.getData());
            // Set Value On view
        }else {
            Constant.toast(PinManagementActivity.this, model.getMessage());
        }

    }

    private void getProductNetCall() {
        if (Constant.isNetworkAvailable(this)){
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


            mCompositeDisposable.add(requestInterface.GetProducts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleProductResponse(model), error -> handleError(error)));
        }


    }
    private void handleProductResponse(GetProductModel model){

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        if (model.isStatus()) {

            // addAll appends, and init is the only caller of getProductNetCall in this screen, so
            // the list is filled once per activity.
            getProductDataModelArrayList.addAll(model.getData());
            setProductCode();
        }else {
            Constant.toast(PinManagementActivity.this, model.getMessage());
        }

    }

    /**
     * Errors here only close the dialog and show no message; a failed product load leaves the
     * spinner empty.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
    }

    public void setProductCode(){

        ArrayList<String> spinnerArray = new ArrayList<String>();

        for (int i=0;i<getProductDataModelArrayList.size();i++){
            spinnerArray.add(getProductDataModelArrayList.get(i).getProductName());
        }

        // The spinner shows names only; the matching IDs stay in getProductDataModelArrayList at
        // the same positions.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinneProduct.setAdapter(spinnerArrayAdapter);

        _spinneProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position i indexes straight into the data list, which relies on the
                // order kept by the loop above.
                productID = getProductDataModelArrayList.get(i).getProductID().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Checks stop at the first failure, so with both count and amount empty only the count field
     * gets an error.
     */
    private boolean checkValidation() {

        String noOfPin = edt_NoOfPin.getText().toString().trim();
        String amount = edt_Amount.getText().toString().trim();
        // Despite its name, this variable holds the mobile number field.
        String remarks = edt_MobileNo.getText().toString().trim();

        if (noOfPin.equals("")) {
            edt_NoOfPin.setError("Please enter the No Of Pin");
            return false;
        } else if (amount.equals("")) {
            edt_Amount.setError("Please enter the Amount");
            return false;
        } else if (remarks.equals("")) {
            edt_MobileNo.setError("Please enter the Mobile no");
            return false;
        } else if (_spinneProduct.getSelectedItem() == null) {
            Constant.toast(PinManagementActivity.this, "Please select the Package ");
            return false;
        } else if (!Constant.isNetworkAvailable(this)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing cancels any amount, product or submit request still pending, so no handler
        // touches this screen's views after it is destroyed.
        mCompositeDisposable.clear();
    }
}
