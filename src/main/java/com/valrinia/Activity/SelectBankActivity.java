/*
 * Runs two requests in sequence. In onCreate, getBankdetail fills a single-choice list with one
 * row per account and keeps the models in bankList at the same positions. Submit maps the checked
 * position back to a bank and posts a JSON body, built from preferences, the three intent extras
 * and that bank's id, with addfund_. A successful answer finishes the activity, returning to the
 * screen that started it; a failure leaves it open. Each call builds its own Retrofit client, and
 * every subscription goes into one composite that onDestroy clears.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.BankDetailsDataModel;
import com.valrinia.Model.BankDetailsModel;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Network.API;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Second step of adding money from AddMoneyFragment (extras amount, date, paymentMode): lists the
 * company bank accounts from getBankdetail and sends the deposit request for the chosen one with
 * addfund. The wallet is credited once the company approves the request.
 */
public class SelectBankActivity extends AppCompatActivity {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    ListView _lvBanks;
    Button _btnSubmit;
    /**
     * Row i of the list and bankList.get(i) are built in the same loop, so a checked list position
     * indexes straight into this list.
     */
    ArrayList<BankDetailsDataModel> bankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Bank");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        ((TextView) findViewById(R.id.tv_selectBankActivity_amount)).setText("₹  " + getIntent().getStringExtra("amount")
                + " on " + getIntent().getStringExtra("date") + " by " + getIntent().getStringExtra("paymentMode"));
        _lvBanks = findViewById(R.id.lv_selectBankActivity_banks);
        _btnSubmit = findViewById(R.id.btn_selectBankActivity_submit);
        // Tapping submit before the banks load finds no checked row and only toasts.
        _btnSubmit.setOnClickListener(view -> addFundNetCall());

        bankDetailNetCall();
    }

    /**
     * Builds a new client on each call, with Gson for JSON bodies and RxJava2 call adaptation.
     */
    private RequestInterface requestInterface() {
        return new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RequestInterface.class);
    }

    /**
     * When offline, this does nothing at all: no dialog, no toast, and the list stays empty.
     */
    private void bankDetailNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(requestInterface().getBankDetail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /** One row per account: bank, account holder, number, IFSC and UPI id, to pay into before requesting. */
    private void handleResponse(BankDetailsModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            bankList.clear();
            bankList.addAll(model.getData());
            // Each row has four lines: bank and branch, account holder, "A/c" number with IFSC,
            // and the UPI id.
            ArrayList<String> rows = new ArrayList<>();
            for (BankDetailsDataModel bank : bankList) {
                rows.add(bank.getBankName() + ", " + bank.getBranch() + "\n" + bank.getAccountName() + "\nA/c " + bank.getAccountNo()
                        + "  IFSC " + bank.getIFSC() + "\nUPI " + bank.getUpiID());
            }
            // The radio-button row layout only shows the choice; getCheckedItemPosition reports a
            // selection only when the ListView's choice mode is single.
            _lvBanks.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void addFundNetCall() {
        // INVALID_POSITION means nothing is chosen, which is also the case before the list has
        // loaded.
        int position = _lvBanks.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            Constant.toast(this, "Please select the bank");
            return;
        }
        // When offline, submit returns silently, without a toast or a request.
        if (!Constant.isNetworkAvailable(this)) {
            return;
        }
        // The key names, including the upper-case "UID", must match what the server reads. amount,
        // date and paymentMode are sent exactly as the extras arrived.
        JSONObject request = new JSONObject();
        try {
            request.put("trackid", QuickStartPreferences.getString(this, "trackid"));
            request.put("UID", QuickStartPreferences.getString(this, "uid"));
            request.put("amount", getIntent().getStringExtra("amount"));
            request.put("date", getIntent().getStringExtra("date"));
            request.put("paymentMode", getIntent().getStringExtra("paymentMode"));
            request.put("bankID", bankList.get(position).getBankID());
        } catch (JSONException e) {
            // A JSON failure becomes an unchecked exception instead of being ignored, so a
            // half-built request is never sent.
            throw new IllegalStateException(e);
        }
        progressDialog.show();
        progressDialog.setCancelable(false);
        // The body is sent as raw JSON text with the application/json media type.
        mCompositeDisposable.add(requestInterface().addfund_(RequestBody.create(MediaType.parse("application/json"), request.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseAddFund, this::handleError));
    }

    /**
     * The server message is toasted either way. Only success finishes the screen, so after a
     * refusal the user can pick another bank or retry.
     */
    private void handleResponseAddFund(CheckStatusModel model) {
        progressDialog.dismiss();
        Constant.toast(this, model.getMessage());
        if (model.isStatus()) {
            finish();
        }
    }

    /**
     * Shared by both requests; it dismisses the non-cancelable dialog so the screen is usable
     * again.
     */
    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes either request if it is still pending.
        mCompositeDisposable.clear();
    }
}
