/*
 * Shows and edits the signed-in user's personal details: date of birth, gender and parents' names.
 * Building the view wires up the form, fills the date field with today's date and then requests
 * the stored profile, whose successful reply overwrites the fields. The update button validates
 * the form and sends it back to the server. Both requests run on the io scheduler and deliver to
 * the main thread, share one progress dialog and one error handler, and are held in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.valrinia.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.ProfileDataModel;
import com.valrinia.Model.ProfileModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class PersonalDetailsFragment extends Fragment {

    EditText _edtDateOfBirth, _edtFatherName, _edtMothername;
    Button _btnUpdate;
    RadioGroup _rgGender;
    RadioButton _rbMale,_rbFemale;
    /**
     * Holds "Male" or "Female" as last checked in the radio group, or null until a button is
     * checked; it is sent as-is in the update request.
     */
    String checkGender;
    CustomProgressDialog progressDialog;

    /**
     * Created anew in initialization, so each view owns its own set of pending requests.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);
        initialization(view);

        return view;
    }

    public void initialization(View view)
    {
        // Must exist before getUserDetailNetCall at the end of this method adds its subscription.
        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtDateOfBirth = view.findViewById(R.id.edt_personalDetailsFragment_dob);
        _edtFatherName = view.findViewById(R.id.edt_personalDetailsFragment_fatherName);
        _edtMothername = view.findViewById(R.id.edt_personalDetailsFragment_motherName);
        _btnUpdate = view.findViewById(R.id.btn_personalDetailsFragment_update);

        // radiogroup check listener
        _rgGender = view.findViewById(R.id.rg_personalDetailsFragment_gender);
        _rbMale = view.findViewById(R.id.rb_personalDetailsFragment_male);
        _rbFemale = view.findViewById(R.id.rb_personalDetailsFragment_female);

        // The listener also fires when setUserDetails checks a button in code, so a gender loaded
        // from the server fills checkGender without a user tap.
        _rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_personalDetailsFragment_male){
                    checkGender = "Male";
                }
                else if (checkedId==R.id.rb_personalDetailsFragment_female){
                    checkGender = "Female";
                }
            }
        });

        // update button click listener
        _btnUpdate.setOnClickListener(view1 -> updatePersonalDetailsNetCall());

        //edittext date of birth
        _edtDateOfBirth.setOnClickListener(v -> datePicker());

        // Placeholder value; if the profile request succeeds, setUserDetails replaces it with the
        // stored date.
        _edtDateOfBirth.setText(currentDate());

        getUserDetailNetCall();
    }

    //for current date
    public String currentDate() {
        Calendar calendar = Calendar.getInstance();
        // Month and day are zero-padded and separated by " / ", with a trailing space, so month 3
        // prints as "03 / " followed by the day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM / dd / yyyy ");
        String currentDate = simpleDateFormat.format(calendar.getTime());

        return currentDate;
    }

    //for date picker dialog
    public void datePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1, and nothing is
                        // zero-padded, so month index 2 with day 5 gives "3/5/" followed by the
                        // year.
                        String date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                        _edtDateOfBirth.setText(date);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure: an empty date or a
     * missing gender is reported by toast, and an empty parent name by an error on that field.
     * Only when all four pass does the result depend on Constant.isNetworkAvailable. Names are
     * compared to "" without trimming, so a field of spaces passes.
     */
    private boolean checkValidation() {
        String dob = _edtDateOfBirth.getText().toString();
        String fathername = _edtFatherName.getText().toString();
        String mothername = _edtMothername.getText().toString();

        if (dob.equals("")) {
            Constant.toast(getActivity(), "Please select the date of birth");
            return false;
        } else if (_rgGender.getCheckedRadioButtonId() == View.NO_ID) {
            Constant.toast(getActivity(), "please select gender");
            return false;
        }else if (fathername.equals("")) {
            _edtFatherName.setError("Please enter the father name");
            return false;
        } else if (mothername.equals("")) {
            _edtMothername.setError("Please enter the mother name");
            return false;
        }

        return Constant.isNetworkAvailable(getActivity());
    }

    /**
     * Sends nothing unless checkValidation returns true. The ids come from QuickStartPreferences
     * under "trackid" and "uid", and the reply goes to the CheckStatusModel overload of
     * handleResponse.
     */
    private void updatePersonalDetailsNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            // Made non-cancelable so the dialog stays up until handleResponse or handleError
            // dismisses it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                    .build();


            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // observeOn(mainThread) lets the handlers touch views, while subscribeOn(io) keeps the
            // request itself off the UI thread.
            mCompositeDisposable.add(requestInterface.updatePersonaldetails
                    (QuickStartPreferences.getString(getActivity(),"trackid"),
                            QuickStartPreferences.getString(getActivity(),"uid"),
                            _edtDateOfBirth.getText().toString(),
                            checkGender,
                            _edtFatherName.getText().toString(),
                            _edtMothername.getText().toString()
                    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * A true status only shows the server message as a toast and the form keeps what the user
     * entered; a false status shows the message in Constant.Alertdialog instead.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            Constant.toast(getActivity(), model.getMessage());
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    /**
     * Shared by both requests, so a failure of either the load or the update shows the same
     * generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }


    /**
     * Loads the saved profile only when the network check passes; otherwise the form keeps today's
     * date and empty fields. The reply is routed to the ProfileModel overload of handleResponse by
     * the type the request emits.
     */
    private void getUserDetailNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                    .build();


            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getUserDetails
                    (QuickStartPreferences.getString(getActivity(),"trackid"),
                            QuickStartPreferences.getString(getActivity(),"uid")
                    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }

    /**
     * On success hands the data object to setUserDetails; on failure shows the message in an alert
     * and leaves the fields untouched.
     */
    private void handleResponse(ProfileModel model){
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            ProfileDataModel profileDataModel = model.getData();
            setUserDetails(profileDataModel);

        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    public void setUserDetails(ProfileDataModel profileDataModel) {
        // The server's yyyy-MM-dd value is rewritten to MM/dd/yyyy; an empty or unparseable value
        // leaves the field empty.
        _edtDateOfBirth.setText(changeDateFormat(profileDataModel.getDob()));
        _edtFatherName.setText(profileDataModel.getFather());
        _edtMothername.setText(profileDataModel.getMother());

        // Gender is applied only when Constant.checkString returns false, and only the exact
        // strings "Male" and "Female" check a button; any other value leaves the group and
        // checkGender unchanged.
        if (!Constant.checkString(profileDataModel.getGender())) {
            if (profileDataModel.getGender().equals("Male")) {
                _rbMale.setChecked(true);
            }else if (profileDataModel.getGender().equals("Female")) {
                _rbFemale.setChecked(true);
            }
        }
    }

    /**
     * Parses with the old pattern and formats with the new one, so month and day keep their zero
     * padding: month 07 and day 21 come back as "07/21/" followed by the year. Returns "" for null
     * or empty input, and also when parsing fails, after printing the stack trace.
     */
    public static String changeDateFormat(String date)
    {

        String oldFormat = "yyyy-MM-dd";
        String newFormat = "MM/dd/yyyy";

        String formattedDate = "";

        if (!TextUtils.isEmpty(date)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
                Date d = sdf.parse(date);
                sdf = new SimpleDateFormat(newFormat);
                formattedDate = sdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return formattedDate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes requests still in flight so their handlers do not run against views that no
        // longer exist.
        mCompositeDisposable.clear();
    }
}
