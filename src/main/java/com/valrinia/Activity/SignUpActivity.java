/*
 * Runs a sign-up screen that checks a sponsor ID as it is typed, requests an email OTP, then
 * registers the user through a chain of server calls. Register first runs checkValidation, then an
 * email-exists check and a mobile-exists check over Volley, and only then the Retrofit register
 * call. A successful register saves the returned profile to preferences and opens HomeActivity.
 * The chained calls share one progressDialog, which stays up across the chain and is dismissed by
 * whichever handler ends it. Rx subscriptions go into mCompositeDisposable, which onDestroy
 * clears.
 */
package com.valrinia.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.CountryDataModel;
import com.valrinia.Model.GetProductDataModel;
import com.valrinia.Model.GetProductModel;
import com.valrinia.Model.LoginDataModel;
import com.valrinia.Model.LoginModel;
import com.valrinia.Model.Otp;
import com.valrinia.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;
import com.valrinia.Network.VolleySingleton;

public class SignUpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	EditText _edtSponserId;
	EditText _edtName;
	EditText _edtEmail;
	EditText _edtConfirmEmail;
	EditText _edtMobileNo;
	EditText _edtPassword;
	EditText _edtConfirmPassword;
	Button _btnRegister;
	Spinner _spinnerCountry;
	Spinner _spinnerPlacement;
	Spinner _spinneProduct;
	EditText edt_signUpActivity_pin;
	private TextView tv_sponserName;
	EditText et_otp;
	Button btnOtp;
	/**
	 * Shared by every network path. It is shown when a request starts, and only a response or
	 * error handler closes it, so every exit branch must dismiss it or the screen stays blocked.
	 */
	CustomProgressDialog progressDialog;
	/**
	 * Holds every Rx subscription started here so onDestroy can cancel them together. It is
	 * created in initialization, so no network method may run before that.
	 */
	private CompositeDisposable mCompositeDisposable;

	List<CountryDataModel> countryArrayList = new ArrayList<>();
	/**
	 * Kept index-aligned with the product spinner. setProductCode builds the spinner's names in
	 * this list's order, so spinner position i maps to getProductDataModelArrayList.get(i).
	 */
	List<GetProductDataModel> getProductDataModelArrayList = new ArrayList<>();
	/**
	 * Entries for the spinner in getStates; the chosen text becomes state.
	 */
	private static final String[] STATES = {"Andhra Pradesh", "Arunachal Pradesh",
			"Assam", "Bihar", "Chhattisgarh", "Goa",
			"Gujarat", "Haryana", "Himachal Pradesh",
			"Jharkhand", "Karnataka", "Kerala",
			"Madhya Pradesh", "Maharashtra", "Manipur",
			"Meghalaya", "Mizoram", "Nagaland", "Odisha",
			"Punjab", "Rajasthan", "Sikkim", "Tamil Nadu",
			"Telangana", "Tripura", "Uttar Pradesh",
			"Uttarakhand", "West Bengal"};
	/**
	 * Only productID starts as an empty string. placementId and state stay null until their
	 * spinner reports a selection.
	 */
	String placementId, state, productID = "";
	/**
	 * Replaced with a fresh list from R.array.placement on each setPlacement call.
	 */
	ArrayList<String> placementArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialization, because every findViewById there resolves
		// against it.
		setContentView(R.layout.activity_sign_up);
		// Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise and
		// this line would throw.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Sign Up");
		initialization();
	}

	public void initialization() {
		// The disposable container and dialog are created before any listener is attached, because
		// the listeners below start network calls that use both.
		mCompositeDisposable = new CompositeDisposable();
		progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
		_edtSponserId = findViewById(R.id.edt_signUpActivity_sponserId);
		_edtName = findViewById(R.id.edt_signUpActivity_name);
		_edtEmail = findViewById(R.id.edt_signUpActivity_emailId);
		_edtConfirmEmail = findViewById(R.id.edt_signUpActivity_confirmEmailI);
		_edtMobileNo = findViewById(R.id.edt_signUpActivity_mobileNo);
		_edtPassword = findViewById(R.id.edt_signUpActivity_password);
		_edtConfirmPassword = findViewById(R.id.edt_signUpActivity_confirmPassword);
		edt_signUpActivity_pin = findViewById(R.id.edt_signUpActivity_pin);
		tv_sponserName = findViewById(R.id.tv_sponserName);
		et_otp = findViewById(R.id.edt_signUpActivity_otp);
		btnOtp = findViewById(R.id.btn_signUpActivity_otp);
		_btnRegister = findViewById(R.id.btn_signUpActivity_submit);
		_spinnerCountry = findViewById(R.id.spinner_signUpActivity_country);
		_spinnerPlacement = findViewById(R.id.spinner_signUpActivity_placement);
		_spinneProduct = findViewById(R.id.spinner_signUpActivity_Product);
		btnOtp.setOnClickListener(v -> sendOtpCall());
		// The trimmed email and mobile go only to the two existence checks. registerNetCall later
		// reads all fields again as typed.
		_btnRegister.setOnClickListener(v -> {
			if (checkValidation()) {
				ValidateEmailAccount(_edtEmail.getText().toString().trim(), _edtMobileNo.getText().toString().trim());
			}
		});

		_edtSponserId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The lookup fires on each text change while the ID is longer than 7 characters,
				// so typing an eighth and then a ninth character sends two separate requests.
				// Seven or fewer characters only clears the shown name.
				if (_edtSponserId.getText().toString().length() > 7) {
					validSponserIdNetCall();
				} else {
					tv_sponserName.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
		});
		getStates();
	}

	public void onReceive(Context context, Intent intent) {
		ComponentName chosenComponent = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow behaves like the back button; the item is still passed to
		// super afterwards.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	private void getProductNetCall() {
		// When offline nothing happens: no dialog and no message are shown by this method.
		if (Constant.isNetworkAvailable(this)) {
			progressDialog.show();
			progressDialog.setCancelable(false);
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(API.BASE_URL)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			RequestInterface apiService = retrofit.create(RequestInterface.class);
			// subscribeOn runs the request on the IO scheduler wherever it sits in the chain,
			// while observeOn moves the result to the main thread so the handlers can touch views.
			mCompositeDisposable.add(apiService.GetProducts()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(model -> handleProductResponse(model),
							throwable -> handleError(throwable)));
		}
	}

	private void handleProductResponse(GetProductModel productModel) {
		if (progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		// The list is cleared before the status check so a successful response replaces earlier
		// products rather than appending to them.
		getProductDataModelArrayList.clear();

		if (productModel.isStatus()) {
			getProductDataModelArrayList.addAll(productModel.getData());
			setProductCode();
		} else {
			Constant.toast(this, productModel.getMessage());
		}
	}

	private void getStates() {
		ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, STATES);
		// Only the closed spinner uses simple_spinner_item; the open list uses the dropdown
		// layout.
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spinnerCountry.setAdapter(stateAdapter);
		_spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// state stores the selected item's text, one of STATES.
				state = _spinnerCountry.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void setProductCode() {
		ArrayList<String> productNames = new ArrayList<>();
		// Names are added in list order; the selection listener below relies on this to map a
		// spinner position back to a product.
		for (int i = 0; i < getProductDataModelArrayList.size(); i++) {
			productNames.add(getProductDataModelArrayList.get(i).getProductName());
		}
		ArrayAdapter<String> pad = new ArrayAdapter<>
				(SignUpActivity.this, android.R.layout.simple_spinner_item, productNames);
		pad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spinneProduct.setAdapter(pad);

		_spinneProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The spinner position indexes straight into the product list, which works only
				// while both still hold the same items in the same order.
				productID = getProductDataModelArrayList.get(i).getProductID();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	public void setPlacement() {
		Resources res = getResources();
		placementArrayList = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.placement)));
		ArrayAdapter<String> pad = new ArrayAdapter<>
				(SignUpActivity.this, android.R.layout.simple_spinner_item, placementArrayList);
		pad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spinnerPlacement.setAdapter(pad);
		// Selects the first entry; placementId is set only when the listener attached below is
		// notified of a selection.
		_spinnerPlacement.setSelection(0);
		_spinnerPlacement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				placementId = _spinnerPlacement.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * Checks fields in screen order and stops at the first failure, so only that field gets an
	 * error. For example, with both name and email empty, only the name field is marked. Mobile
	 * and password are only checked for being non-empty. The final step returns network
	 * availability, so an offline device fails validation without any field error being set here.
	 */
	private boolean checkValidation() {
		String name = _edtName.getText().toString();
		String email = _edtEmail.getText().toString();
		String confimailId = _edtConfirmEmail.getText().toString();
		String mobileNo = _edtMobileNo.getText().toString();
		String password = _edtPassword.getText().toString();
		String confirmPassword = _edtConfirmPassword.getText().toString();
		if (name.equals("")) {
			_edtName.setError("Please enter the name");
			return false;
		}
		if (email.equals("")) {
			_edtEmail.setError("Please enter the email id");
			return false;
		}
		if (!Constant.isValidMail(email)) {
			_edtEmail.setError("Please enter the valid email id");
			return false;
		}
		if (confimailId.equals("")) {
			_edtConfirmEmail.setError("Please enter the confirm email id");
			return false;
		}
		if (!email.equals(confimailId)) {
			_edtConfirmEmail.setError("email and confirm email did not match");
			return false;
		}
		if (mobileNo.equals("")) {
			_edtMobileNo.setError("Please enter the mobile no");
			return false;
		}
		if (password.equals("")) {
			_edtPassword.setError("Please enter the password");
			return false;
		}
		if (confirmPassword.equals("")) {
			_edtConfirmPassword.setError("Please enter the confirm password");
			return false;
		}
		if (!password.equals(confirmPassword)) {
			_edtConfirmPassword.setError("password and confirm Password did not match");
			return false;
		}
		return Constant.isNetworkAvailable(SignUpActivity.this);
	}

	/**
	 * Posts with the email in the query string. Uri.encode percent-escapes characters such as @
	 * and +, so the address survives the URL. A "status" of "true" in any letter case passes
	 * control to ValidateMobileNumber with the dialog still showing. Any other status dismisses
	 * the dialog and shows the server's message.
	 */
	public void ValidateEmailAccount(final String email, final String userMobile) {
		progressDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "IsEmailAlreadyExists?Email=" + Uri.encode(email),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// getString throws if "status" is absent or the body is not JSON; the
							// catch below turns either case into the generic message.
							if (json.getString("status").equalsIgnoreCase("true")) {
								ValidateMobileNumber(userMobile);
							} else {
								progressDialog.dismiss();
								Toast.makeText(SignUpActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							try {

								e.printStackTrace();
								progressDialog.dismiss();
								Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP errors end the chain here: generic toast and dialog
						// dismissed.
						Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				return params;
			}
		};

		// The timeout is 50,000 ms per attempt. With Volley's default retry count of one and
		// backoff multiplier of 1, the retry's timeout grows to 50,000 + 50,000 × 1 = 100,000 ms.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		stringRequest.setRetryPolicy(policy);

		// Goes onto the app-wide Volley queue, not into mCompositeDisposable, so onDestroy does
		// not cancel it.
		VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
	}

	/**
	 * Same request pattern as ValidateEmailAccount. Here a "true" status continues into
	 * registerNetCall, which shows the already visible dialog again.
	 */
	public void ValidateMobileNumber(final String userMobile) {
		progressDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "IsMobileAlreadyExists?mobile=" + Uri.encode(userMobile),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("status").equalsIgnoreCase("true")) {
								registerNetCall();
							} else {
								progressDialog.dismiss();
								Toast.makeText(SignUpActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							try {

								e.printStackTrace();
								progressDialog.dismiss();
								Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				return params;
			}
		};

		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		stringRequest.setRetryPolicy(policy);

		VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
	}

	/**
	 * No local validation runs first: the email and name go to the OTP request exactly as typed,
	 * even if empty.
	 */
	private void sendOtpCall() {

		if (Constant.isNetworkAvailable(this)) {
			progressDialog.show();
			progressDialog.setCancelable(false);
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(API.BASE_URL)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			RequestInterface apiService = retrofit.create(RequestInterface.class);
			mCompositeDisposable.add(apiService.EmailSendOTP(_edtEmail.getText().toString(),
					_edtName.getText().toString())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(model -> handleResponse(model),
							throwable -> handleError(throwable)));
		}
	}

	/**
	 * Chosen over the LoginModel overload because the OTP observable emits Otp. Status is compared
	 * as text, case-insensitively. Success reveals the OTP field and Register button and hides the
	 * OTP button, so a second OTP cannot be requested from this screen.
	 */
	private void handleResponse(Otp otp) {
		if (progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		if (otp.getStatus().equalsIgnoreCase("true")) {
			Constant.toast(this, otp.getMessage());
			et_otp.setVisibility(View.VISIBLE);
			btnOtp.setVisibility(View.GONE);
			_btnRegister.setVisibility(View.VISIBLE);
		} else {
			Constant.Alertdialog(this, otp.getMessage(), false);
		}
	}

	private void registerNetCall() {
		progressDialog.show();
		progressDialog.setCancelable(false);

		// This client is used only for registration: 10-minute connect, 30-second read and write.
		// The other Retrofit calls use Retrofit's default client.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.MINUTES) // connect timeout
				.readTimeout(30, TimeUnit.SECONDS)    // socket timeout
				.writeTimeout(30, TimeUnit.SECONDS)
				.build();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(API.BASE_URL)
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		RequestInterface apiService = retrofit.create(RequestInterface.class);
		// Arguments are positional and must follow the order declared in
		// RequestInterface.register. The last is sent as an empty string. state holds the
		// chosen state name from the first spinner.
		mCompositeDisposable.add(apiService.register(_edtName.getText().toString(),
				_edtSponserId.getText().toString(), _edtEmail.getText().toString(), _edtMobileNo.getText().toString(),
				state, _edtPassword.getText().toString(), "")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(model -> handleResponse(model),
						throwable -> handleError(throwable)));
	}

	private void handleResponse(LoginModel model) {
		// On success the dialog is left showing; getUserData dismisses it after the profile is
		// saved.
		if (model.isStatus()) {
			getUserData(model.getData());
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Constant.Alertdialog(this, model.getMessage(), false);
		}
	}

	/**
	 * Writes each returned profile field to preferences under a fixed key. Only then does it mark
	 * the user as signed in and move to HomeActivity, so the home screen can read those keys when
	 * it starts.
	 */
	public void getUserData(LoginDataModel model) {
		QuickStartPreferences.setString(SignUpActivity.this, "trackid", model.getTrackid());
		QuickStartPreferences.setString(SignUpActivity.this, "uid", model.getUID());
		QuickStartPreferences.setString(SignUpActivity.this, "username", model.getName());
		QuickStartPreferences.setString(SignUpActivity.this, "mobile", model.getMobile());
		QuickStartPreferences.setString(SignUpActivity.this, "useremail", model.getEmail());
		QuickStartPreferences.setString(SignUpActivity.this, "sponser_id", model.getSponserID());
		QuickStartPreferences.setString(SignUpActivity.this, "user_role", model.getUrole());
		QuickStartPreferences.setString(SignUpActivity.this, "btc_address", model.getBtcaddress());
		QuickStartPreferences.setString(SignUpActivity.this, "eth_address", model.getEthaddress());
		QuickStartPreferences.setString(SignUpActivity.this, "bank_account_no", model.getBankAccountNo());
		QuickStartPreferences.setString(SignUpActivity.this, "userpic", model.getProfilePic());
		QuickStartPreferences.setString(SignUpActivity.this, "productID", model.getProductID());
		if (progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		Constant.toast(this, "Register Successfully");
		// "userstate" is written after all profile fields, so it is true only once they are
		// stored.
		QuickStartPreferences.set_Boolean(SignUpActivity.this, "userstate", true);
		Intent intent = new Intent(SignUpActivity.this, HomeActivity.class);
		// CLEAR_TOP removes any instance of HomeActivity's activities above it, and finish() below
		// drops this screen, so Back from home does not return to sign-up.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void validSponserIdNetCall() {
		// Uses the application context for the connectivity check; when offline the sponsor name
		// is neither looked up nor cleared.
		if (Constant.isNetworkAvailable(getApplicationContext())) {
			progressDialog.show();
			progressDialog.setCancelable(false);
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(API.BASE_URL)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			RequestInterface apiService = retrofit.create(RequestInterface.class);
			mCompositeDisposable.add(apiService.validSponserId(_edtSponserId.getText().toString())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(model -> handleResponseValidSponser(model),
							throwable -> handleError(throwable)));
		}
	}

	private void handleResponseValidSponser(CheckStatusModel statusModel) {
		if (progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		// On success the server's data string is shown as the sponsor name. On failure the view is
		// hidden. Shortening the ID later only clears its text and does not change its visibility.
		if (statusModel.isStatus()) {
			tv_sponserName.setVisibility(View.VISIBLE);
			tv_sponserName.setText(statusModel.getData());
		} else {
			Constant.toast(getApplicationContext(), statusModel.getMessage());
			tv_sponserName.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared error sink for every Rx call in this class. The throwable's type and message are
	 * ignored, and every failure shows the same network message after the dialog is closed.
	 */
	private void handleError(Throwable error) {
		if (progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		Constant.toast(this, "Network Connection Problem!");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long Id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clear() disposes the pending subscriptions so no handler touches views after
		// destruction, while leaving the container itself usable.
		mCompositeDisposable.clear();
	}
}
