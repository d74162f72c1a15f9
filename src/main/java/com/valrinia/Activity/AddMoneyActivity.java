/*
 * Lets the user top up a wallet balance through the Razorpay checkout and reports the payment to
 * the app's server before and after it. On creation it shows the saved balance, requests an order
 * id into the orderId field, and sets up six preset buttons that fill the amount field. Pay checks
 * the saved profile and network, then AddNetCall registers the order; a successful reply opens a
 * confirmation dialog, Yes opens Checkout, and onPaymentSuccess calls AddNetCall again to confirm.
 * Every request is added to one CompositeDisposable, which onDestroy clears. orderId stays empty
 * until the order-id reply arrives, so tapping Pay before then sends an empty id.
 */
package com.valrinia.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.AddFundModel;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Network.CheckNetwork;
import com.valrinia.PauUmoney.AppEnvironment;
import com.valrinia.PauUmoney.BaseApplication;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class AddMoneyActivity extends AppCompatActivity implements PaymentResultListener {


    /**
     * Holds every in-flight request subscription so onDestroy can dispose of them all at once and
     * no reply reaches a destroyed screen.
     */
    private CompositeDisposable mCompositeDisposable;

    TextView tv_fund_rs;
    EditText _edtMoney;
    Button _btnPay;
    /**
     * Filled by handleResponseAddFund(CheckStatusModel) from the order-id request, then sent with
     * both the registration call and the confirmation call.
     */
    String orderId="";
    Uri dynamicLinkUri;
    CustomProgressDialog progressDialog;
    Button tvsget, tvshare, tvcreate;
    private TextView tvshow;
    private TextView add50, add100, add200, add500,add1000,add2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Money");

        mCompositeDisposable = new CompositeDisposable();
        tv_fund_rs = findViewById(R.id.tv_fund_rs);
        // The balance is read once at creation from the value saved under my_fund; nothing on this
        // screen updates it after a payment.
        tv_fund_rs.setText("\u20B9  "+QuickStartPreferences.getString(this, "my_fund"));
        _edtMoney = findViewById(R.id.edtMoney_addMoneyActivity);
        // Limits typed amounts with the regex filter defined at the bottom of this class; with (7,
        // 2) the pattern allows at most six whole digits and one decimal digit.
        _edtMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        _btnPay = findViewById(R.id.btnPay_addMoneyActivity);

        add50 = findViewById(R.id.add_50);
        add100 = findViewById(R.id.add_100);
        add200 = findViewById(R.id.add_200);
        add500 = findViewById(R.id.add_500);
        add1000 = findViewById(R.id.add_1000);
        add2000 = findViewById(R.id.add_2000);

        // Each preset button highlights itself (button_bg, white text), resets the other five to
        // the edittext background with #00B9F5 text, then writes its amount into the field; the
        // five handlers below repeat this with their own value.
        add50.setOnClickListener(view -> {
            if (view == add50) {
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add50.setTextColor(Color.parseColor("#FFFFFF"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                // setText still passes through the field's input filter, just as typed text does.
                _edtMoney.setText("50");
            }
        });

        add100.setOnClickListener(view -> {
            if (view == add100) {
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add100.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("100");
            }
        });

        add200.setOnClickListener(view -> {
            if (view == add200) {
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add200.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("200");
            }
        });

        add500.setOnClickListener(view -> {
            if (view == add500) {
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add500.setTextColor(Color.parseColor("#FFFFFF"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("500");
            }
        });

        add1000.setOnClickListener(view -> {
            if (view == add1000) {
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add1000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#00B9F5"));

                _edtMoney.setText("1000");
            }
        });

        add2000.setOnClickListener(view -> {
            if (view == add2000) {
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add2000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#00B9F5"));

                _edtMoney.setText("2000");
            }
        });


        setupCitrusConfigs();

        // Requested as soon as the screen opens so orderId is ready before Pay is tapped; the
        // reply arrives later on the main thread.
        GetOrderIdNetCall();

        _btnPay.setOnClickListener(view -> {
            if (checkValidation()) {
                // Only the first step runs here: the order is registered with paid=false, and
                // checkout opens only after that reply succeeds and the user confirms.
                AddNetCall(QuickStartPreferences.getString(getApplicationContext(), "trackid"), _edtMoney.getText().toString().trim(), orderId, false);
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure: an empty amount puts an error on the
     * field, and a missing name, mobile or email shows a toast. Otherwise the result is whatever
     * CheckNetwork reports about connectivity. The three profile values are needed later for the
     * dialog and the checkout prefill.
     */
    private boolean checkValidation() {
        String amt = _edtMoney.getText().toString();
        String username = QuickStartPreferences.getString(this, "username");
        String mobile = QuickStartPreferences.getString(this, "mobile");
        String email = QuickStartPreferences.getString(this, "useremail");
        if (amt.equals("")) {
            _edtMoney.setError("Please Enter the money");
            return false;
        } else if (username.equals("")) {
            Constant.toast(this, "Please update your name after that pay payment");
            return false;
        } else if (mobile.equals("")) {
            Constant.toast(this, "Please update your mobile no after that pay payment");
            return false;
        } else if (email.equals("")) {
            Constant.toast(this, "Please update your email after that pay payment");
            return false;
        } else return CheckNetwork.isInternetAvailable(this);
    }

    private void setupCitrusConfigs() {
        AppEnvironment appEnvironment = ((BaseApplication) getApplication()).getAppEnvironment();
        if (appEnvironment != AppEnvironment.PRODUCTION) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as back;
        // super still runs and supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh Retrofit client for this one call. subscribeOn(io) runs the request off the
     * main thread and observeOn(mainThread) delivers the reply there, so the handlers can touch
     * views and show toasts.
     */
    private void GetOrderIdNetCall() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        mCompositeDisposable.add(requestInterface.GetOrderid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        model -> handleResponseAddFund(model),
                        throwable -> handleError(throwable)
                )
        );
    }

    /**
     * On success stores the returned data as the order id; on failure shows the server's message
     * and leaves orderId as it was.
     */
    private void handleResponseAddFund(CheckStatusModel model) {

        if (model.isStatus()) {
            orderId = model.getData();
        } else {
            Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registers the order before paying (AddFundByGateway), or confirms it once paid
     * (UpdateGatewayResponse).
     */
    private void AddNetCall(String TrackId, String amount, String orderId, boolean paid) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // paid picks the endpoint. true sends the confirmation for a completed payment and only
        // toasts the reply; false registers the order and hands the reply to
        // handleResponseAddFund, whose overload is chosen by the declared type of model.
        mCompositeDisposable.add((paid ? requestInterface.UpdateFundByGateway(TrackId, amount, orderId) : requestInterface.AddFundByGateway(TrackId, amount, orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        model -> {
                            if (paid) {
                                Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                handleResponseAddFund(model);
                            }
                        },
                        throwable -> handleError(throwable)
                )
        );

    }

    /**
     * Runs after the registration reply: on success it reads the saved name, mobile and email and
     * asks the user to confirm before checkout opens. The amount is read from the field again at
     * this point, so that text is what startPayment charges.
     */
    private void handleResponseAddFund(AddFundModel model) {

        if (model.isStatus()) {

            String full_name = QuickStartPreferences.getString(getApplicationContext(), "username");
            String Mobile = QuickStartPreferences.getString(getApplicationContext(), "mobile");
            String email = QuickStartPreferences.getString(getApplicationContext(), "useremail");
            String btcKey = QuickStartPreferences.getString(getApplicationContext(), "btc_address");
            String TrackId = QuickStartPreferences.getString(getApplicationContext(), "trackid");

            conform_order_fromUpi_dialogBox(full_name, Mobile, email, _edtMoney.getText().toString().trim());

        } else {

            Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Yes passes the collected details to startPayment. No has an empty handler, so the dialog
     * just closes and no checkout opens. Html.fromHtml is used only to colour the title, message
     * and buttons.
     */
    public void conform_order_fromUpi_dialogBox(String fullName, String mobile, String email, String priceAmt) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setIcon(R.drawable.aadilogo);
        adb.setTitle(Html.fromHtml("<font color='#8E4ED6'>Confirm Payment</font>"));
        adb.setMessage(Html.fromHtml("<font color='#8E4ED6'>Do you want to confirm Payment?</font>"));
        adb.setPositiveButton(Html.fromHtml("<font color='#8E4ED6'>Yes</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPayment(fullName, mobile, email, priceAmt);
            }
        });
        adb.setNegativeButton(Html.fromHtml("<font color='#991D24'>No</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.create().show();
    }

    /**
     * Builds the Checkout options object and opens the gateway screen. The outcome comes back to
     * this activity through onPaymentSuccess or onPaymentError because it implements
     * PaymentResultListener.
     */
    public void startPayment(String name, String mobile, String email, String amount) {
        final Activity activity = this;
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            // The name is shown on the checkout screen, and prefill puts the saved email and
            // mobile into the gateway's form.
            options.put("name", name);
            options.put("description", "Sample Services");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");

            // Converts rupees to paise: "250.5" times 100 is 25050.0, which rounds to 25050.
            // Math.round also absorbs floating error, so 19.99 * 100 = 1998.9999999999998 becomes
            // 1999. A non-numeric amount throws here and ends up in the catch below.
            options.put("amount", Math.round(Double.parseDouble(amount) * 100));//pass amount in whole currency subunits

            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", mobile);

            options.put("prefill", preFill);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Log.e("TagPaument", "TagPaument " + s);
        Toast.makeText(getApplicationContext(), "payment successfully.. ", Toast.LENGTH_LONG).show();
        AddNetCall(QuickStartPreferences.getString(getApplicationContext(), "trackid"), _edtMoney.getText().toString().trim(), orderId, true);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Only tells the user. No server call is made here, so the order registered earlier gets
        // no follow-up from this screen.
        try {
            Toast.makeText(this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("OnPaymentError", "Exception in onPaymentError", e);
        }
    }

    /**
     * Shared failure path for every request: dismisses progressDialog only when one exists and is
     * showing, then shows one generic network message whatever the error was.
     */
    private void handleError(Throwable error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Problem!");
    }

    /**
     * Accepts or rejects each edit by testing a regex built from the two limits. Each limit is
     * reduced by one, so (7, 2) yields: up to six digits optionally followed by a dot and at most
     * one digit, or an empty string, or a lone dot.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The match is tested against dest, the field's text before this edit, not the text it
            // would become. On a mismatch the incoming characters are replaced with an empty
            // string; returning null keeps them as typed.
            Matcher matcher = mPattern.matcher(dest);
            return !matcher.matches() ? "" : null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes of every pending subscription, so late replies cannot show toasts or
        // dialogs for this finished activity.
        mCompositeDisposable.clear();
    }
}
