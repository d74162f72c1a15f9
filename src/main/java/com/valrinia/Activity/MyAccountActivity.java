/*
 * Loads the signed-in member's profile with getUserDetails, keyed by the stored trackid and uid,
 * and shows it; the edit button passes the loaded values on as extras. The static refresh flag is
 * the only link back from the edit screen: onResume reloads when it is 1 or when nothing has
 * loaded yet, and resets it first. Requests run on the io scheduler, their results are handled on
 * the main thread, and they are collected in a CompositeDisposable that onDestroy clears.
 */
package com.valrinia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.ProfileDataModel;
import com.valrinia.Model.ProfileModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the member's account details from the profile and opens UpdateAccountActivity with them.
 * That screen sets refresh to 1 when it saves, and the profile is then loaded again on return.
 */
public class MyAccountActivity extends AppCompatActivity {

    /**
     * Static, so another activity can set it and a new instance still sees it. A value of 1 asks
     * for one reload; any other value means nothing.
     */
    public static int refresh = 0;

    TextView _tvUserId, _tvName, _tvEmail, _tvMobile, _tvCountry;
    Button _btnEdit;
    /**
     * Null until a successful response arrives; it gates the edit button and the first load in
     * onResume.
     */
    ProfileDataModel profile;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Account");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _tvUserId = findViewById(R.id.tv_myAccountActivity_userId);
        _tvName = findViewById(R.id.tv_myAccountActivity_name);
        _tvEmail = findViewById(R.id.tv_myAccountActivity_email);
        _tvMobile = findViewById(R.id.tv_myAccountActivity_mobile);
        _tvCountry = findViewById(R.id.tv_myAccountActivity_country);
        _btnEdit = findViewById(R.id.btn_myAccountActivity_edit);

        // Nothing to edit until the profile has loaded.
        _btnEdit.setOnClickListener(v -> {
            if (profile != null) {
                Intent intent = new Intent(this, UpdateAccountActivity.class);
                intent.putExtra("name", profile.getName());
                intent.putExtra("email", profile.getEmail());
                intent.putExtra("mobile", profile.getMobile());
                intent.putExtra("country", profile.getCountry());
                startActivity(intent);
            }
        });
    }

    /** Loads the profile on first showing, and again after an update set refresh. */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the call gives one reload per update. Because profile stays null after
        // a failed or offline load, the next resume tries again.
        if (profile == null || refresh == 1) {
            refresh = 0;
            getUserDetailNetCall();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The non-cancelable dialog blocks touches until a handler dismisses it. When offline, a toast
     * appears and no dialog is shown.
     */
    private void getUserDetailNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getUserDetails(
                    QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        } else {
            Constant.toast(this, "Please check your internet connection");
        }
    }

    /**
     * The user id shown is the stored trackid, not a profile field. With status false, an alert
     * shows the server message and any earlier profile is kept.
     */
    private void handleResponse(ProfileModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            profile = model.getData();
            _tvUserId.setText(QuickStartPreferences.getString(this, "trackid"));
            _tvName.setText(profile.getName());
            _tvEmail.setText(profile.getEmail());
            _tvMobile.setText(profile.getMobile());
            _tvCountry.setText(profile.getCountry());
        } else {
            Constant.Alertdialog(this, model.getMessage(), false);
        }
    }

    /**
     * Request or parse failures only dismiss the dialog and toast; profile is left as it was.
     */
    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a request still in flight so its handler cannot update views after destruction.
        mCompositeDisposable.clear();
    }
}
