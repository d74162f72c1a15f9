/*
 * Activates a product for a sponsor id taken from stored preferences. On start it fills the fund
 * balance and sponsor id from QuickStartPreferences, checks the sponsor id with the server to show
 * the sponsor name, and loads the product list into a spinner. Picking a product requests that
 * product's activation numbers for the stored trackid and fills the pin spinner, whose selection
 * sets pinID and PinNumber. Submit validates the form and posts a top-up activation; every request
 * runs on the io scheduler, reports on the main thread, shows the shared progress dialog and is
 * held in mCompositeDisposable until onDestroy clears it.
 */
package com.valrinia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Adapter.PinReportReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.ActivatModel;
import com.valrinia.Model.ActivationDataModel;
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
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class ActiveActivity extends AppCompatActivity {
    /**
     * The sponsor id field is prefilled with the stored trackid, and its text is the id sent to
     * validSponserId and topUpActivate.
     */
    private TextView edt_signUpActivity_sponserId,edt_Amount,edt_MobileNo,edt_NoOfPin;
    private TextView tv_sponserName;
    TextView tv_fund_rs;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    Spinner _spinneProduct,_spinnerPin;
    Button btn_submit;
    /**
     * Selection state set by the spinner listeners: productID comes from the product spinner, and
     * pinID and PinNumber from the pin spinner. They start empty and keep their last values until
     * the next selection.
     */
    String productID = "",pinID="",PinNumber="";
    /**
     * Products received from GetProducts, indexed in step with the product spinner rows so that a
     * selected position maps straight to its product.
     */
    List<GetProductDataModel> getProductDataModelArrayList = new ArrayList<>();
    /**
     * Each response replaces the pins, and the pin spinner is rebuilt from the whole list.
     */
    List<ActivationDataModel> activationDataModelArrayList = new ArrayList<>();
    private PinReportReportAdapter pinReportReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Active");
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
/**
 * Binds the views and starts the sponsor check and the product request; the sponsor id text must
 * be set before the check because that request reads the field.
 */
private void init()
{
    mCompositeDisposable = new CompositeDisposable();
    progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);
    _spinneProduct = findViewById(R.id.spinner_signUpActivity_Product);
    _spinnerPin = findViewById(R.id.spinner_signUpActivity_Pin);
    edt_signUpActivity_sponserId = findViewById(R.id.tv_signUpActivity_sponserId);
    tv_fund_rs = findViewById(R.id.tv_fund_rs);
    // Shows the stored my_fund balance behind a rupee sign; this screen only displays it and does
    // not reload it.
    tv_fund_rs.setText("₹  "+ QuickStartPreferences.getString(this,"my_fund"));
    // Must run before validSponserIdNetCall, which sends this field's text as the sponsor id to
    // check.
    edt_signUpActivity_sponserId.setText(QuickStartPreferences.getString(getApplicationContext(),"trackid"));
    tv_sponserName = findViewById(R.id.tv_sponserName);
    btn_submit = findViewById(R.id.btn_submit);
    validSponserIdNetCall();
    // Submit only sends the top-up once checkValidation passes; a failed check has already shown
    // its own toast or, when there is no network, nothing.
    btn_submit.setOnClickListener(view -> {
            if (checkValidation())
            {
                topUpActive();
            }


    });
    getProductNetCall();
}

    /**
     * Only runs when a network is available; otherwise nothing is sent and tv_sponserName keeps
     * its laid-out text.
     */
    private void validSponserIdNetCall()
    {
        if (Constant.isNetworkAvailable(getApplicationContext()))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // Builds a fresh Retrofit client per call with the Gson converter and RxJava2 adapter.
            // subscribeOn io keeps the request off the main thread, and observeOn mainThread lets
            // the handlers touch views.
            final RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            this.mCompositeDisposable.add(requestInterface.validSponserId(edt_signUpActivity_sponserId.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleResponseValidSponser(model),
                    e -> handleError(e)));
        }
    }
    /**
     * On success the response data string is the sponsor name; on failure the server message is
     * toasted and the name is left unchanged.
     */
    private void handleResponseValidSponser(CheckStatusModel model)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }

        if (model.isStatus()) {
            tv_sponserName.setText(model.getData());
        } else {
            Constant.toast(getApplicationContext(), model.getMessage());
        }
    }

    //get Product Name
    private void getProductNetCall()
    {
        if (Constant.isNetworkAvailable(this))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            final RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            this.mCompositeDisposable.add(requestInterface.GetProducts().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleProductResponse(model),
                    e -> handleError(e)));

        }
    }
    /**
     * Adds the returned products and rebuilds the product spinner from the whole list; a false
     * status only toasts the server message.
     */
    private void handleProductResponse(GetProductModel model)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (model.isStatus())
        {
            getProductDataModelArrayList.addAll(model.getData());
            setProductCode();
        }else {
            Constant.toast(this, model.getMessage());
        }
    }
    /**
     * Builds the spinner labels from product names in list order, so spinner row k is list entry
     * k; the listener relies on that to turn a position into a product id.
     */
    public void setProductCode()
    {
        List<String> productNames = new ArrayList<>();
        for(int k=0;k<getProductDataModelArrayList.size();k++){
            productNames.add(getProductDataModelArrayList.get(k).getProductName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinneProduct.setAdapter(dataAdapter);
        _spinneProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                productID = getProductDataModelArrayList.get(position).getProductID();
                // Each product choice sets productID and at once requests that product's
                // activation numbers for the stored trackid, so the pin spinner follows the
                // current product.
                getpinNetCall(productID,QuickStartPreferences.getString(getApplicationContext(),"trackid"));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //get all Pin
    private void getpinNetCall(String productID,String trackID)
    {
        if (Constant.isNetworkAvailable(this))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            final RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            this.mCompositeDisposable.add(requestInterface.GetActivationNo(productID,trackID).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handlepinResponse(model),
                    e -> handleError(e)));
        }

    }
    /**
     * Has three outcomes: a false status toasts the server message; success with no entries toasts
     * Data not Available and removes the pin spinner's adapter; otherwise the pin spinner is
     * rebuilt.
     */
    private void handlepinResponse(ActivatModel model)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (model.isStatus())
        {
            if (model.getData().size() == 0)
            {
                Toast.makeText(getApplicationContext(),"Data not Available",Toast.LENGTH_LONG).show();
                _spinnerPin.setAdapter(null);
            }else {

                activationDataModelArrayList.clear();
                activationDataModelArrayList.addAll(model.getData());
                setPinCode();
            }
        }else {
            Constant.toast(this, model.getMessage());
        }
    }
    /**
     * Pin rows show each entry's text in list order. Selecting row k stores entry k's value as
     * pinID and its text as PinNumber, which is what makePinRequestNetCall sends.
     */
    public void setPinCode()
    {
        List<String> pins = new ArrayList<>();
        for(int k=0;k<activationDataModelArrayList.size();k++){
            pins.add(activationDataModelArrayList.get(k).getText());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pins);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerPin.setAdapter(dataAdapter);
        _spinnerPin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                pinID = activationDataModelArrayList.get(position).getValue();
                //PinNumber
                PinNumber = activationDataModelArrayList.get(position).getText();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the trimmed sponsor id, the stored uid and the selected productID to topUpActivate;
     * the chosen pin is not part of this request.
     */
    public void topUpActive()
    {
        if (Constant.isNetworkAvailable(this))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            final RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            this.mCompositeDisposable.add(requestInterface.topUpActivate(edt_signUpActivity_sponserId.getText().toString().trim(),QuickStartPreferences.getString(this,"uid"),productID).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handleTopResponse(model),
                    e -> handleError(e)));
        }
    }

    /**
     * Success only toasts the server message and stays on this screen; failure shows the alert
     * dialog, whose OK button returns to HomeActivity.
     */
    private void handleTopResponse(CheckStatusModel model)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (model.isStatus())
        {
            Constant.toast(this,model.getMessage());
        }else {
            Alertdialog(this,model.getMessage(),false);
        }
    }
    /**
     * isSucess swaps in the success icon and hides the title; otherwise the title stays visible
     * with the layout's own image. The OK listener dismisses the dialog and starts HomeActivity
     * with NEW_TASK and CLEAR_TOP, so an existing HomeActivity in the task comes forward with the
     * screens above it closed, then finishes this activity. Because the dialog is cancelable, back
     * or an outside tap closes it without navigating.
     */
    public void Alertdialog(Activity activity,String message,boolean isSucess)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.customdailog_alert,null);
        ImageView iv_customDailogBox_image = view.findViewById(R.id.iv_customDailogBox_image);
        TextView tv_customDailogBox_title = view.findViewById(R.id.tv_customDailogBox_title);
        TextView tv_customDailogBox_description = view.findViewById(R.id.tv_customDailogBox_description);
        Button btn_customDailogBox_ok = view.findViewById(R.id.btn_customDailogBox_ok);

        if (isSucess)
        {
            iv_customDailogBox_image.setImageResource(R.drawable.ic_success);
            tv_customDailogBox_title.setVisibility(View.GONE);
        }else {
            tv_customDailogBox_title.setVisibility(View.VISIBLE);
        }

        tv_customDailogBox_description.setText(message);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setLayout(150,200);
        alertDialog.show();

        btn_customDailogBox_ok.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            Intent intent = new Intent(ActiveActivity.this,HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Posts an activation with productID, PinNumber, the stored trackid and the trimmed sponsor
     * id.
     */
    private void makePinRequestNetCall()
    {
        if (Constant.isNetworkAvailable(this))
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
            final RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            this.mCompositeDisposable.add(requestInterface.MakeActivation(productID,PinNumber,QuickStartPreferences.getString(getApplicationContext(),"trackid"),edt_signUpActivity_sponserId.getText().toString().trim()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(model -> handlemakePinRequestResponse(model),
                    e -> handleError(e)));
        }

    }
    /**
     * Both outcomes toast the server message; only success requests the product list again.
     */
    private void handlemakePinRequestResponse(MakePinRequestModel model)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (model.isStatus())
        {

            Constant.toast(this,model.getMessage());
            getProductNetCall();
        }
        else {
            Constant.toast(this,model.getMessage());
        }

    }
    /**
     * Serves every request for any thrown error, network or parsing alike; it dismisses the dialog
     * and shows one generic message, so the cause is not shown to the user.
     */
    private void handleError(Throwable error)
    {
        if (progressDialog.isShowing() && progressDialog != null)
        {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Problem!");
    }

    /**
     * Checks run in order and the first failure wins: empty sponsor id, then no selected product
     * row, then no network, and only the first two show a toast. For example, an empty id with no
     * products loaded reports just the sponsor id message.
     */
    private boolean checkValidation() {
        if (edt_signUpActivity_sponserId.getText().toString().equals("")) {
            Constant.toast(this, "Please enter the sopnser id ");
            return false;
        }
        else if (_spinneProduct.getSelectedItem() == null)
        {
            Constant.toast(this, "Please select the Package ");
            return false;
        }

        else if (!Constant.isNetworkAvailable(this))
            return false;
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the composite disposes pending requests, so their handlers are not called after
        // this activity is destroyed.
        mCompositeDisposable.clear();
    }
}
