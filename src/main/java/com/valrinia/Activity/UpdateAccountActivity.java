/*
 * Edits the signed-in user's profile. The fields are prefilled from the name, email and mobile
 * extras and the stored trackid. A fetched country list fills a spinner, preselected from the
 * country extra. The update button runs checkValidation and then updateProfileNetCall, which sends
 * the edited values with the stored trackid and uid through Retrofit. A successful update writes
 * the new values to preferences, sets MyAccountActivity.refresh to 1 and finishes. The two
 * handleResponse overloads share one progress dialog and are told apart by response type.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.CountryDataModel;
import com.valrinia.Model.CountryModel;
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

public class UpdateAccountActivity extends AppCompatActivity {

    EditText _edtFullName, _edtEmail, _edtMobileNo, _edtUserId;
    Button _btnUpdate;
    Spinner _spinnerCountry;

    /**
     * country comes from the intent and is used only to preselect the spinner. selectedCountry is
     * what the update sends.
     */
    String name, email, mobile, country, selectedCountry;

    /**
     * Spinner positions index this list directly, because setCountryCode builds the spinner names
     * in the same order.
     */
    List<CountryDataModel> countryArrayList = new ArrayList<>();

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_account);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Account");

        initialization();
    }

    public void initialization() {

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtFullName = findViewById(R.id.edt_updateProfileActivity_fullName);
        _edtEmail = findViewById(R.id.edt_updateProfileActivity_emailId);
        _edtMobileNo = findViewById(R.id.edt_updateProfileActivity_mobileNo);
        _edtUserId = findViewById(R.id.edt_updateProfileActivity_userid);
        _btnUpdate = findViewById(R.id.btn_updateProfileActivity_update);
        _spinnerCountry = findViewById(R.id.spinner_updateProfileActivity_country);

        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfileNetCall();
            }
        });

        // setUserInfo runs first so that country is already set when setCountryCode looks for a
        // match.
        setUserInfo();
        getCountryNetCall();
    }

    public void setUserInfo(){


         name = getIntent().getStringExtra("name");
         email = getIntent().getStringExtra("email");
         mobile = getIntent().getStringExtra("mobile");
         country = getIntent().getStringExtra("country");

        _edtFullName.setText(name);
        _edtEmail.setText(email);
        _edtMobileNo.setText(mobile);
        // The user id is prefilled from preferences, not from the intent.
        _edtUserId.setText(QuickStartPreferences.getString(this, "trackid"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in screen order and stops at the first empty one. The final result also
     * needs network availability, so it can return false without marking any field.
     */
    private boolean checkValidation() {

        String userId = _edtUserId.getText().toString();
        String fullName = _edtFullName.getText().toString();
        String emailId = _edtEmail.getText().toString();
        String mobileNo = _edtMobileNo.getText().toString();

        // Only an exactly empty string fails here. Whitespace-only input passes.
        if (userId.equals("")) {
            _edtUserId.setError("Please enter the user id");
            return false;
        }
        if (fullName.equals("")) {
            _edtFullName.setError("Please enter the full name");
            return false;
        }
        if (emailId.equals("")) {
            _edtEmail.setError("Please enter the email");
            return false;
        }
        if (mobileNo.equals("")) {
            _edtMobileNo.setError("Please enter the mobile no");
            return false;
        }
        // This is null while the country list is empty or not yet loaded, which blocks the update
        // until the countries arrive.
        if (_spinnerCountry.getSelectedItem() == null) {
            Constant.toast(this, "Please select the currency code");
            return false;
        }

        return Constant.isNetworkAvailable(this);
    }

    private void getCountryNetCall() {


        // When offline, the country list is never loaded, and the check on the spinner selection
        // then keeps failing.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getCountry()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response), throwable -> handleError(throwable)));
        }
    }

    private void handleResponse(CountryModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        if (model.isStatus()) {

            // Appends without clearing. This is only safe because getCountryNetCall runs once,
            // from initialization.
            countryArrayList.addAll(model.getData());

            setCountryCode();

        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        Constant.toast(this, "Network Connection Problem!");
    }

    /**
     * Fills the spinner and preselects the country passed in. index starts at 0, so the first
     * entry is chosen when nothing matches, and the last match wins if several match. For example,
     * the country at position 3 leads to setSelection(3).
     */
    public void setCountryCode() {

        List<String> countryNames = new ArrayList<String>();
        int index = 0;

        for (int i = 0; i < countryArrayList.size(); i++) {

            if (countryArrayList.get(i).getCountry().equals(country)){
                index = i;
            }
            countryNames.add(countryArrayList.get(i).getCountry());
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerCountry.setAdapter(countryAdapter);

        _spinnerCountry.setSelection(index);

        // selectedCountry is set only by this listener. Spinner reports its initial selection after
        // layout, so attaching the listener after setSelection still fills selectedCountry.
        _spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // Reads the name from countryArrayList by the spinner position, relying on the
                // list and the spinner sharing the same order.
                selectedCountry = countryArrayList.get(position).getCountry();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void updateProfileNetCall() {

        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored trackid, not the user id field. selectedCountry is null if the
            // spinner listener has not yet fired.
            mCompositeDisposable.add(requestInterface.updateUserProfile(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"),
                    _edtFullName.getText().toString(),
                    _edtEmail.getText().toString(),
                    _edtMobileNo.getText().toString(),
                    selectedCountry, "", "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> handleResponse(response), throwable -> handleError(throwable)));
        }
    }

    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        if (model.isStatus()) {
            MyAccountActivity.refresh=1;
            Constant.toast(this, model.getMessage());
            // Preferences change only after the server confirms. The saved trackid comes from the
            // user id field, even though the request sent the stored value.
            QuickStartPreferences.setString(this, "trackid", _edtUserId.getText().toString());
            QuickStartPreferences.setString(this, "username", _edtFullName.getText().toString());
            QuickStartPreferences.setString(this, "useremail", _edtEmail.getText().toString());
            QuickStartPreferences.setString(this, "mobile", _edtMobileNo.getText().toString());
            finish();

        } else {
            // On failure the screen stays open with its edits, so the user can correct them and
            // press update again.
            Constant.Alertdialog(this, model.getMessage(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both the country request and the update request if either is still pending.
        mCompositeDisposable.clear();
    }
}
