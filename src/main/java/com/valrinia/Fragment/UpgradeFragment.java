/*
 * Shows the investment packages for a top-up, previews the returns of the selected package and
 * sends the top-up to the server. When the view is created, it fills in today's date and starts
 * two requests. One gets the package list and the sponsor flag; the other gets the wallet balance.
 * Each is answered by its own handleResponse overload. Picking a spinner entry stores that
 * package's amount in a field and fills the profit fields. Pressing the button checks the form and
 * posts the stored amount with the sponsor id. Each request shows the shared progress dialog, and
 * each response or error handler dismisses it.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.CheckStatusModel;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.ProductDataModel;
import com.valrinia.Model.ProductModel;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class UpgradeFragment extends Fragment {
    EditText _edtSponserId, _edtInvestmentDate, _edtNoOfDays;
    Spinner _spinnerBookingAmount;
    Button _btnProcess;
    TextView _tvDailyProfit, _tvWeeklyProfit, _tvMonthlyProfit, _tvTotalProfit, _tvPackageBalance, _tvTotalGst;
    LinearLayout _llSponserId;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Packages from the product response, kept in spinner order so a spinner position indexes
     * straight into this list.
     */
    ArrayList<ProductDataModel> bookingAmountArrayList = new ArrayList<>();
    /**
     * Set from the product response; decides whether the sponsor row is shown, whether a sponsor
     * id is required and whether it is cleared after a successful top-up.
     */
    boolean isSponser;
    /**
     * Amount of the last selected package; topupNetCall sends this value, so it stays 0 until the
     * spinner reports a selection.
     */
    float amount;
    String bookingAmount;
    CustomProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
        initialization(view);
        return view;
    }

    /**
     * Must run after inflation because both response handlers write into the views bound here.
     */
    public void initialization(View view) {
        // Created before any request, since each request adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _tvPackageBalance = view.findViewById(R.id.tv_upgradeFragment_packageBalance);
        _tvTotalProfit = view.findViewById(R.id.tv_upgradeFragment_totalProfit);
        _tvDailyProfit = view.findViewById(R.id.tv_upgradeFragment_dailyProfit);
        _tvWeeklyProfit = view.findViewById(R.id.tv_upgradeFragment_weeklyProfit);
        _tvMonthlyProfit = view.findViewById(R.id.tv_upgradeFragment_monthlyProfit);
        _tvTotalGst = view.findViewById(R.id.tv_upgradeFragment_totalGst);
        _edtInvestmentDate = view.findViewById(R.id.edt_upgradeFragment_investmentDate);
        _edtNoOfDays = view.findViewById(R.id.edt_upgradeFragment_noOfDays);
        _edtSponserId = view.findViewById(R.id.edt_upgradeFragment_sponserId);
        _llSponserId = view.findViewById(R.id.ll_upgradeFragment_sponserId);
        _spinnerBookingAmount = view.findViewById(R.id.spinner_upgradeFragment_bookingAmount);
        _btnProcess = view.findViewById(R.id.btn_upgradeFragment_process);
        // Prefilled so the date check in checkValidation passes without user input.
        _edtInvestmentDate.setText(currentDate());
        getProductNetCall();
        walletBalanceNetCall();
        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topupNetCall();
            }
        });
    }

    /**
     * Uses the device's current date with a two-digit day and month and a four-digit year,
     * followed by the space the pattern includes.
     */
    public String currentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy ");
        String todayDate = dateFormat.format(calendar.getTime());
        return todayDate;
    }

    private void getProductNetCall() {

        // Without a network the request is skipped with no dialog and no toast, and the spinner
        // stays empty.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Non-cancelable, so the dialog stays until a response or error handler dismisses it.
            progressDialog.setCancelable(false);
            // The RxJava2 adapter lets interface methods return observables, and the Gson
            // converter parses the JSON body into the model.
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // trackid and uid come from stored preferences; subscribeOn runs the call on an IO
            // thread and observeOn delivers the result on the main thread, where the handlers
            // touch views.
            mCompositeDisposable.add(requestInterface.getProduct(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), throwable -> {
                        handleError(throwable);
                    }));
        }
    }

    /**
     * Records the sponsor flag and toggles the sponsor row before the status check, so both apply
     * even when the server reports failure. On success the packages are appended and the spinner
     * is rebuilt; otherwise the server message is shown.
     */
    private void handleResponse(ProductModel productModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        isSponser = productModel.isSponser();
        if (productModel.isSponser()) {
            _llSponserId.setVisibility(View.VISIBLE);
        } else {
            _llSponserId.setVisibility(View.GONE);
        }
        if (productModel.isStatus()) {
            bookingAmountArrayList.addAll(productModel.getData());
            setProductAmount();
        } else {
            Constant.toast(getActivity(), productModel.getMessage());
        }
    }

    /**
     * Shared by all three requests: any error the observable emits gives the same generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Network Connection Problem!");
    }

    /**
     * Labels are built in list order, so the selection listener can use its position directly as
     * an index into bookingAmountArrayList.
     */
    public void setProductAmount() {
        ArrayList<String> amountList = new ArrayList<>();
        for (int i = 0; i < bookingAmountArrayList.size(); i++) {
            amountList.add(String.valueOf(bookingAmountArrayList.get(i).getAmount()));
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, amountList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBookingAmount.setAdapter(spinnerAdapter);
        _spinnerBookingAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the amount for topupNetCall and previews the returns with GST fixed at 0.
                amount = bookingAmountArrayList.get(i).getAmount();
                float percentage = bookingAmountArrayList.get(i).getGrowth();
                int days = bookingAmountArrayList.get(i).getDays();
                setAllTypeProfit(amount, percentage, days, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Daily profit is amount × percentage / 100. The total multiplies it by the package days,
     * weekly by 6 and monthly by 26, and scales the percentage the same way. For amount 1000,
     * percentage 0.5 and 100 days: daily 5.0 (0.5 %), weekly 30.0 (3.0 %), monthly 130.0 (13.0 %),
     * total 500.0 (50.0 %). Floats are joined into the text without rounding.
     */
    public void setAllTypeProfit(float amount, float percentage, int no_of_days, float gst) {
        float perDayProfit = amount * percentage / 100;
        _tvDailyProfit.setText(" ₹ " + perDayProfit + " (" + percentage + " %)");
        _tvTotalProfit.setText(" ₹ " + perDayProfit * no_of_days + " (" + no_of_days * percentage + " %)");
        _tvWeeklyProfit.setText(" ₹ " + perDayProfit * 6 + " (" + 6 * percentage + " %)");
        _tvMonthlyProfit.setText(" ₹ " + perDayProfit * 26 + " (" + 26 * percentage + " %)");
        // With the gst of 0 passed by the spinner listener and an amount of 1000, this reads
        // "Amount with0.0% GST(1000.0)".
        _tvTotalGst.setText("Amount with" + gst + "% GST(" + (amount + amount * gst / 100) + ")");
        // Filled from the package, so the no-of-days check passes once a package is selected.
        _edtNoOfDays.setText(String.valueOf(no_of_days));
    }

    /**
     * Same request pattern as getProductNetCall, but the dashboard result resolves to the
     * DashboardModel overload.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), throwable -> {
                        handleError(throwable);
                    }));
        }
    }

    /**
     * On success, only the fund value from the dashboard data is shown, as the package balance.
     */
    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dashboardModel.isStatus()) {
            DashboardDataModel data = dashboardModel.getData();
            _tvPackageBalance.setText("₹  " + data.getMyFund());
        } else {
            Constant.toast(getActivity(), dashboardModel.getMessage());
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: booking amount, then the sponsor id
     * only when isSponser is true, then date, days and network. Empty means the empty string, so
     * whitespace passes. A missing network returns false with no message.
     */
    private boolean checkValidation() {
        String sponserId = _edtSponserId.getText().toString();
        String invesmentDate = _edtInvestmentDate.getText().toString();
        String noOfDays = _edtNoOfDays.getText().toString();
        if (isSponser) {
            // The selected item is null while the spinner has no adapter or no entries, as happens
            // when the product request failed or was skipped.
            if (_spinnerBookingAmount.getSelectedItem() == null) {
                Constant.toast(getActivity(), "Please select the booking amount ");
                return false;
            } else if (sponserId.equals("")) {
                _edtSponserId.setError("Please enter the sponser id");
                return false;
            } else if (invesmentDate.equals("")) {
                _edtInvestmentDate.setError("Please select the current date");
                return false;
            } else if (noOfDays.equals("")) {
                _edtNoOfDays.setError("Please enter the no of days");
                return false;
            } else if (!Constant.isNetworkAvailable(getActivity())) {
                return false;
            } else {
                return true;
            }
        } else {
            if (_spinnerBookingAmount.getSelectedItem() == null) {
                Constant.toast(getActivity(), "Please select the booking amount ");
                return false;
            } else if (invesmentDate.equals("")) {
                _edtInvestmentDate.setError("Please select the current date");
                return false;
            } else if (noOfDays.equals("")) {
                _edtNoOfDays.setError("Please enter the no of days");
                return false;
            } else if (!Constant.isNetworkAvailable(getActivity())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Sends the stored amount as String.valueOf(float), so 1000 becomes "1000.0". The sponsor id
     * text is sent in both cases and is empty when nothing was typed.
     */
    private void topupNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.topup(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"), String.valueOf(amount), _edtSponserId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> handleResponse(model), throwable -> {
                        handleError(throwable);
                    }));
        }
    }

    /**
     * The server message is shown either way; the sponsor id is cleared only after a successful
     * top-up by a sponsor, so after a failure it stays in the field.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {
            if (isSponser) {
                _edtSponserId.setText("");
            }
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        } else {
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending subscriptions so no handler runs against destroyed views; clear leaves
        // the composite usable for a new view.
        mCompositeDisposable.clear();
    }
}
