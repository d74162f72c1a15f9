/*
 * Shows and edits the contact details of the user whose track id and uid are stored in
 * preferences, talking to a REST API through Retrofit with RxJava. When the view is created it
 * fetches the profile, fills the text fields and remembers the stored country. It then fetches the
 * country list and selects that country in the spinner, so the profile must arrive first for the
 * match to work. The update button validates the fields and posts them. Each response type goes to
 * its own handleResponse overload, failures share handleError, and all subscriptions live in one
 * CompositeDisposable that is cleared with the view.
 */
package com.valrinia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.CountryDataModel;
import com.valrinia.Model.CountryModel;
import com.valrinia.Model.ProfileDataModel;
import com.valrinia.Model.ProfileModel;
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

public class ContactDetailsFragment extends Fragment {
    /**
     * Holds every in-flight request subscription so onDestroyView can cancel them together;
     * initialization creates a new one for each new view.
     */
    private CompositeDisposable mCompositeDisposable;
    EditText _edtMobile,
            _edtHomePhone,
            _edtAddress,
            _edtCity,
            _edtDistrict,
            _edtState,
            _edtZipCode;
    /**
     * Country entries from the last country response, in the order the spinner shows them; the
     * spinner position is used as an index into this list, so the two must stay in step.
     */
    List<CountryDataModel> countryArrayList = new ArrayList<>();
    Spinner _spinnerCountry;
    Button _btnUpdate;
    /**
     * Country name from the profile response, set in setUserDetails and read by setCountryCode to
     * choose the initial spinner item; it is null until the profile arrives.
     */
    String country;

    public ContactDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * One dialog shared by all three requests; each response or error handler dismisses it, so it
     * never stays up after a call finishes.
     */
    CustomProgressDialog progressDialog;
    /**
     * Holds the selected country name. Only the spinner listener sets it, and
     * it stays null until that listener fires.
     */
    String selectedCountry;

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        initialization(view);

        return view;
    }


    /**
     * Runs from onCreateView, so the views and the disposable container exist before any request
     * or click can use them.
     */
    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _edtMobile = view.findViewById(R.id.edt_contactDetailsFragment_mobile);
        _edtHomePhone = view.findViewById(R.id.edt_contactDetailsFragment_homePhone);
        _edtAddress = view.findViewById(R.id.edt_contactDetailsFragment_address);
        _edtCity = view.findViewById(R.id.edt_contactDetailsFragment_city);
        _edtDistrict = view.findViewById(R.id.edt_contactDetailsFragment_district);
        _edtState = view.findViewById(R.id.edt_contactDetailsFragment_state);
        _edtZipCode = view.findViewById(R.id.edt_contactDetailsFragment_zipCode);
        _btnUpdate = view.findViewById(R.id.btn_contactDetailsFragment_update);
        _spinnerCountry = view.findViewById(R.id.spinner_contactDetailsFragment_country);


        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateContactsNetCall();
            }
        });
        // Only the profile is fetched here; the country list is requested later from
        // setUserDetails, once the stored country is known.
        getUserDetailNetCall();
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, marking it with an
     * error or, for the country, a toast. It returns true only when every check passes and the
     * network is available; with no network it returns false without any message. Whitespace-only
     * text counts as filled, because only an exact empty string fails.
     */
    private boolean checkValidation() {
        String mobile = _edtMobile.getText().toString();
        String homePhone = _edtHomePhone.getText().toString();
        String address = _edtAddress.getText().toString();
        String city = _edtCity.getText().toString();
        String district = _edtDistrict.getText().toString();
        String state = _edtState.getText().toString();
        String zipCode = _edtZipCode.getText().toString();

        if (mobile.equals("")) {
            _edtMobile.setError("Please enter the mobile No");
            return false;
        } else if (homePhone.equals("")) {
            _edtHomePhone.setError("Please enter the home phone");
            return false;
        } else if (address.equals("")) {
            _edtAddress.setError("Please enter the address");
            return false;
        } else if (city.equals("")) {
            _edtCity.setError("Please enter the city");
            return false;
        } else if (district.equals("")) {
            _edtDistrict.setError("Please enter the btc district");
            return false;
        } else if (state.equals("")) {
            _edtState.setError("Please enter the state");
            return false;
        } else if (_spinnerCountry.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the country code");
            return false;
        } else if (zipCode.equals("")) {
            _edtZipCode.setError("Please enter the zip code");
            return false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }

        return false;
    }


    /**
     * Requests the country list only when a connection is available; otherwise nothing happens and
     * the spinner stays empty. The dialog is made non-cancelable so the user waits for the reply.
     */
    private void getCountryNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // subscribeOn runs the request on the IO scheduler wherever it appears in the chain,
            // and observeOn delivers the result on the main thread so the handler may touch views.
            // The lambda's parameter type picks the CountryModel overload of handleResponse.
            mCompositeDisposable.add(requestInterface.getCountry()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }

    }

    private void handleResponse(CountryModel countryModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        countryArrayList.clear();
        if (countryModel.isStatus()) {
            countryArrayList.addAll(countryModel.getData());
            setCountryCode();
        } else {
            Constant.toast(getActivity(), countryModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    /**
     * Builds the spinner names from countryArrayList and selects the entry equal to the profile's
     * country. For countries [A, B, C] and stored country B, position becomes 1. With no match it
     * stays 0. If a name appears twice the later index wins, because the loop keeps overwriting
     * position. The listener copies the chosen name into selectedCountry, which the update request
     * sends.
     */
    public void setCountryCode() {
        int position = 0;
        List<String> countryNames = new ArrayList<>();
        for (int i = 0; i < countryArrayList.size(); i++) {
            if (countryArrayList.get(i).getCountry().equals(country))
                position = i;
            countryNames.add(countryArrayList.get(i).getCountry());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerCountry.setAdapter(adapter);
        _spinnerCountry.setSelection(position);
        _spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is valid for countryArrayList because the adapter was built from the
                // same list in the same order.
                selectedCountry = countryArrayList.get(i).getCountry();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Sends the edited fields, the country chosen in the spinner and the stored track id and uid;
     * nothing is sent when checkValidation returns false.
     */
    private void updateContactsNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.updatecontactDetails(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtHomePhone.getText().toString(),
                    _edtAddress.getText().toString(),
                    _edtCity.getText().toString(),
                    _edtDistrict.getText().toString(),
                    _edtState.getText().toString(),
                    selectedCountry,
                    _edtZipCode.getText().toString()
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    /**
     * Handles the update reply. Success shows the server message as a toast and failure shows it
     * in an alert dialog; the fields keep the edited text either way.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (checkStatusModel.isStatus()) {
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        } else {
            Constant.Alertdialog(getActivity(), checkStatusModel.getMessage(), false);
        }
    }


    /**
     * Fetches the profile with the stored track id and uid. Without a connection it does nothing,
     * so the form stays empty and the country list is never requested.
     */
    private void getUserDetailNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.getUserDetails(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid")
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), error -> handleError(error)));
        }
    }

    /**
     * Only a successful status fills the form, and through setUserDetails it goes on to request
     * the country list.
     */
    private void handleResponse(ProfileModel profileModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());
        } else {
            Constant.Alertdialog(getActivity(), profileModel.getMessage(), false);
        }
    }

    /**
     * Stores the country before calling getCountryNetCall, because setCountryCode reads it to
     * choose the spinner's initial item.
     */
    public void setUserDetails(ProfileDataModel profileDataModel) {

        country = profileDataModel.getCountry();
        _edtMobile.setText(profileDataModel.getMobile());
        _edtHomePhone.setText(profileDataModel.getPhoneresi());
        _edtAddress.setText(profileDataModel.getArea());
        _edtCity.setText(profileDataModel.getCity());
        _edtDistrict.setText(profileDataModel.getDistrict());
        _edtState.setText(profileDataModel.getState());
        _edtZipCode.setText(profileDataModel.getPincode());

        getCountryNetCall();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels pending requests so no handler runs against views that are gone. clear
        // rather than dispose keeps the container usable, though initialization replaces it for a
        // new view anyway.
        mCompositeDisposable.clear();
    }
}
