/*
 * Shows the wallet balance and gathers what is needed to add money: an amount, a date, and a
 * payment mode of Bank, Paytm or PhonePe. On creation it requests the dashboard to fill the
 * balance and sets the date field to today's date. Tapping the date field opens a picker that
 * overwrites the date in the same format. The Process button makes no request itself: once
 * checkValidation passes, it starts SelectBankActivity with the amount, date and mode as extras.
 * The balance request is held in a CompositeDisposable that onDestroyView clears.
 */
package com.valrinia.Fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrinia.Activity.SelectBankActivity;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class AddMoneyFragment extends Fragment {

    TextView _tvBalance;
    EditText _edtAmount,_edtDate;
    RadioGroup _rgPaymentMode;
    RadioButton _rbUsingBank,_rbUsingPaytm,_rbUsingPhonePe;
    Button _btnProcess;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Label for the checked payment mode, set only by the radio group listener. It is null until a
     * mode is checked, and checkValidation requires a checked mode before the label is sent.
     */
    String checkMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money,container,false);
        initialization(view);
        return view;
    }

    public void initialization(View view){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _rgPaymentMode=view.findViewById(R.id.rg_addMoneyFragment_paymentMode);
        _rbUsingBank=view.findViewById(R.id.rb_addMoneyFragment_usingBank);
        _rbUsingPaytm=view.findViewById(R.id.rb_addMoneyFragment_usingPaytem);
        _rbUsingPhonePe=view.findViewById(R.id.rb_addMoneyFragment_usingPhonePe);
        _tvBalance=view.findViewById(R.id.tv_addMoneyFragment_balance);
        _edtAmount=view.findViewById(R.id.edt_addMoneyFragment_amount);
        _edtDate=view.findViewById(R.id.edt_addMoneyFragment_date);

        _btnProcess=view.findViewById(R.id.btn_addMoneyFragment_process);
        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkValidation()){

                    Intent intent = new Intent(getActivity(), SelectBankActivity.class);
                    intent.putExtra("amount",_edtAmount.getText().toString());
                    intent.putExtra("date",_edtDate.getText().toString());
                    intent.putExtra("paymentMode",checkMode);
                    startActivity(intent);
                }
            }
        });

        // Maps the checked button id to the label sent as paymentMode; an id matching none of the
        // three leaves the previous label.
        _rgPaymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.rb_addMoneyFragment_usingBank){
                    checkMode="Bank";
                }
                else if (i == R.id.rb_addMoneyFragment_usingPaytem){
                    checkMode="Paytm";
                }
                else if (i == R.id.rb_addMoneyFragment_usingPhonePe){
                    checkMode="PhonePe";
                }
            }
        });

        walletBalanceNetCall();
        // Prefills today's date so the date field passes validation without the picker being
        // opened.
        currentDate();

        _edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker();
            }
        });


    }

    /**
     * Checks amount, date, payment mode and then the network, stopping at the first failure with a
     * field error or toast. Each text field passes once it is non-empty. True is returned only
     * when all three are present and a connection is available; with no connection the result is
     * false and nothing is shown here.
     */
    private boolean checkValidation(){
        boolean validation =false;

        String amount = _edtAmount.getText().toString();
        String date=_edtDate.getText().toString();

        if (amount.equals("")){
            _edtAmount.setError("Please Enter the amount");
            return false;
        }
        else if (date.equals("")){
            _edtDate.setError("Please select the date");
            return false;
        }
        else if (_rgPaymentMode.getCheckedRadioButtonId() != View.NO_ID){

        }
        else {
            Constant.toast(getActivity(),"please select the payment mode");
            return false;
        }
        if (Constant.isNetworkAvailable(getActivity())){
            validation=true;
        }
        return validation;
    }


    //wallet Balance
    private void walletBalanceNetCall(){
        // Without a connection the balance text keeps its layout value and no message is shown.
        if (Constant.isNetworkAvailable(getActivity())){

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError)
            );
        }
    }
    private void handleResponse(DashboardModel responseModel){

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        if (responseModel.isStatus()){

            DashboardDataModel model=responseModel.getData();
            // Shows the myFund value as the server returned it, after a rupee sign and two spaces.
            _tvBalance.setText("₹  " +model.getMyFund());
        }
        else {
            Constant.toast(getActivity(),responseModel.getMessage());
        }
    }

    private void handleError(Throwable t){

        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        Constant.toast(getActivity(),"Network Connection Problem!");
    }


    //get current date
    public void currentDate(){
        Calendar calendar = Calendar.getInstance();
        String currentdate=null;
        // The pattern keeps spaces around the slashes and a trailing space, the same shape
        // onDateSet writes. Day 7 of month 11 gives "07 / 11 / " followed by the four-digit year
        // and a space.
        SimpleDateFormat formatter = new SimpleDateFormat("dd / MM / yyyy ");
        currentdate = formatter.format(calendar.getTime());
        _edtDate.setText(currentdate);
    }

    //DatePicker
    public void datePicker(){
        // The picker always opens on today's date, not on the date currently in the field.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                // selectedMonth is zero-based, so 1 is added. The result has currentDate's format:
                // day 5 with selectedMonth 2 starts "05 / 03 / ".
                String date= String.format("%02d / %02d / %d ", selectedDay, selectedMonth+1, selectedYear);
                _edtDate.setText(date);
            }
        },year,month,day);
        datePickerDialog.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the balance request if it is still pending, so handleResponse does not write to
        // a view that is gone.
        mCompositeDisposable.clear();
    }
}
