/*
 * Acts as the app's entry point: if the stored "userstate" flag is not set, onCreate hands off to
 * SignUpActivity and finishes before any layout is inflated, so everything else assumes that check
 * was passed. Otherwise onCreate builds the fixed banner and tile lists, and each onResume fetches
 * the dashboard through Retrofit and RxJava and writes the answer into the four balance views on
 * the main thread. The options menu is generated from MENU. An activity entry is started on top,
 * while a fragment entry replaces the container and goes on the back stack. A back-stack listener
 * then swaps the container and the home content so that only one of them is visible. Requests are
 * collected in a CompositeDisposable that onDestroy clears.
 */
package com.valrinia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Adapter.HomeSliderAdapter;
import com.valrinia.Adapter.PatnerAdapter;
import com.valrinia.Adapter.RechargeHomeAdapter;
import com.valrinia.Adapter.TravelEntertainmentAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Fragment.AddAccountFragment;
import com.valrinia.Fragment.AddBeneficiaryFragment;
import com.valrinia.Fragment.BeneficiaryReportFragment;
import com.valrinia.Fragment.CustomerReportFragment;
import com.valrinia.Fragment.SupportFragment;
import com.valrinia.Fragment.TicketReportFragment;
import com.valrinia.Fragment.AddMoneyFragment;
import com.valrinia.Fragment.FundTransferFragment;
import com.valrinia.Fragment.MainWalletToPackageWalletFragment;
import com.valrinia.Fragment.WithdrawalFragment;
import com.valrinia.Fragment.WithdrawalInstantFragment;
import com.valrinia.Fragment.DirectIncomeFragment;
import com.valrinia.Fragment.ExtraWalletBounsFragment;
import com.valrinia.Fragment.FundTransferReportFragment;
import com.valrinia.Fragment.HistoryFragment;
import com.valrinia.Fragment.LevelIncomeFragment;
import com.valrinia.Fragment.MemberShipFragment;
import com.valrinia.Fragment.PackageHistoryFragment;
import com.valrinia.Fragment.RechargeCommission;
import com.valrinia.Fragment.RechargeFragment;
import com.valrinia.Fragment.RechargeReportFragment;
import com.valrinia.Fragment.ReferalCommisionFragment;
import com.valrinia.Fragment.UpgradeReportFragment;
import com.valrinia.Fragment.WithdrawalReportFragment;
import com.valrinia.Fragment.BankDetailsFragment;
import com.valrinia.Fragment.ChangePasscodeFragment;
import com.valrinia.Fragment.ChangePasswordFragment;
import com.valrinia.Fragment.ContactDetailsFragment;
import com.valrinia.Fragment.PersonalDetailsFragment;
import com.valrinia.Fragment.UpgradeFragment;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.DashboardDataModel;
import com.valrinia.Model.DashboardModel;
import com.valrinia.Model.HomeSliderModel;
import com.valrinia.Network.API;
import com.valrinia.R;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The launcher and the home screen. With nobody signed in (userstate not true) it opens
 * SignUpActivity and finishes. Otherwise it shows the dashboard figures, the banner, the service,
 * partner and travel tiles, and a menu of the screens that nothing else starts.
 */
public class HomeActivity extends AppCompatActivity {

    /** Menu entries: a title and the activity or fragment it opens. */
    public static final Object[][] MENU = {
            {"Coupons", Coupan.class},
            {"Shop Addresses", AaadAddressActivity.class},
            {"Add Address", AddAddressActivity.class},
            {"Update Address", UpdateAdressActivity.class},
            {"Product Details", ProductDetailsActivity.class},
            {"Order Details", ViewMyOrderDetailsActivity.class},
            {"Scan QR Code", AndroidQRCodeScanner.class},
            {"Add Customer", AddAccountFragment.class},
            {"Customer Report", CustomerReportFragment.class},
            {"Add Beneficiary", AddBeneficiaryFragment.class},
            {"Beneficiary Report", BeneficiaryReportFragment.class},
            {"Support", SupportFragment.class},
            {"Ticket Report", TicketReportFragment.class},
            {"Add Money", AddMoneyFragment.class},
            {"Add Money Online", AddMoneyActivity.class},
            {"Fund Transfer", FundTransferFragment.class},
            {"Main Wallet to Package Wallet", MainWalletToPackageWalletFragment.class},
            {"Withdrawal", WithdrawalFragment.class},
            {"Instant Withdrawal", WithdrawalInstantFragment.class},
            {"Wallet Bonus", WalletBounsActivity.class},
            {"Passbook", PassbookActivity.class},
            {"Fund Transfer Report", FundTransferReportFragment.class},
            {"History", HistoryFragment.class},
            {"Extra Wallet Bonus", ExtraWalletBounsFragment.class},
            {"Referral Commission", ReferalCommisionFragment.class},
            {"Package History", PackageHistoryFragment.class},
            {"Withdrawal Report", WithdrawalReportFragment.class},
            {"Direct Income", DirectIncomeFragment.class},
            {"Level Income", LevelIncomeFragment.class},
            {"Membership Income", MemberShipFragment.class},
            {"Recharge Commission", RechargeCommission.class},
            {"Upgrade Report", UpgradeReportFragment.class},
            {"Recharge Report", RechargeReportFragment.class},
            {"My Account", MyAccountActivity.class},
            {"Personal Details", PersonalDetailsFragment.class},
            {"Contact Details", ContactDetailsFragment.class},
            {"Bank Details", BankDetailsFragment.class},
            {"Change Password", ChangePasswordFragment.class},
            {"Change Passcode", ChangePasscodeFragment.class},
            {"My Team", TreeActivity.class},
            {"Team Levels", TeamActivity.class},
            {"Upgrade", UpgradeFragment.class},
            {"Pin Activation Zone", ActivationZoneActivity.class},
            {"Recharge", RechargeFragment.class},
    };

    /**
     * The four dashboard figures; handleResponse fills them, each with a rupee prefix.
     */
    TextView _tvBalance, _tvMyFund, _tvTotalEarned, _tvTotalBonus;
    /**
     * Only showContainer toggles these two: _container holds a menu fragment, and _homeContent is
     * the rest of the home screen, so exactly one is visible at a time.
     */
    View _homeContent, _container;
    /**
     * Stays null when onCreate leaves for SignUpActivity, and onResume and onDestroy test for that
     * case.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shown before the dashboard request, and dismissed by whichever of handleResponse or
     * handleError runs.
     */
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return after finish() is needed because finish() does not end onCreate; without it
        // the layout and views would be set up for a closing activity and the disposable would be
        // created.
        if (!QuickStartPreferences.getBoolean(this, "userstate")) {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        mCompositeDisposable = new CompositeDisposable();

        _tvBalance = findViewById(R.id.tv_home_balance);
        _tvMyFund = findViewById(R.id.tv_home_myFund);
        _tvTotalEarned = findViewById(R.id.tv_home_totalEarned);
        _tvTotalBonus = findViewById(R.id.tv_home_totalBonus);
        _homeContent = findViewById(R.id.sv_home_content);
        _container = findViewById(R.id.fl_home_container);

        // Two banner pages, each a HomeSliderModel carrying only a drawable id; a new banner is
        // one more id in this array.
        ArrayList<HomeSliderModel> sliderList = new ArrayList<>();
        for (int icon : new int[]{R.drawable.banner_offers, R.drawable.banner_wallet}) {
            HomeSliderModel model = new HomeSliderModel();
            model.setIcon(icon);
            sliderList.add(model);
        }
        ((ViewPager) findViewById(R.id.vp_home_slider)).setAdapter(new HomeSliderAdapter(this, sliderList));

        // Sixteen labels and sixteen icons written in matching order, laid out in 4 columns, so 4
        // rows. A new tile must be added to both lists at the same position.
        RecyclerView rvRecharge = findViewById(R.id.rv_home_recharge);
        rvRecharge.setLayoutManager(new GridLayoutManager(this, 4));
        rvRecharge.setAdapter(new RechargeHomeAdapter(this,
                new ArrayList<>(Arrays.asList("Mobile\nRecharge", "DataCard\nRecharge", "Postpaid\nRecharge", "DTH\nRecharge",
                        "Electricity\nBill", "Landline\nBill", "Cable\nTV", "Piped\nGas", "Water\nBill", "WhatsApp\n", "KYC\n",
                        "LPG\nGas", "FASTag\n", "Insurance\n", "Loan\n", "Broadband\n")),
                new ArrayList<>(Arrays.asList(R.drawable.smartphone1, R.drawable.pendrive1, R.drawable.postpaid1,
                        R.drawable.satellite_dish1, R.drawable.light_bulb1, R.drawable.telephone1, R.drawable.cable1,
                        R.drawable.piped_gas1, R.drawable.water, R.drawable.whatsapp1, R.drawable.kyc1, R.drawable.gas_station1,
                        R.drawable.fastag1, R.drawable.insurance1, R.drawable.loan1, R.drawable.wifi))));

        // Five partners in 3 columns give two rows, the second with two tiles; the names and icons
        // are written in matching order.
        RecyclerView rvPatner = findViewById(R.id.rv_home_patner);
        rvPatner.setLayoutManager(new GridLayoutManager(this, 3));
        rvPatner.setAdapter(new PatnerAdapter(this,
                new ArrayList<>(Arrays.asList("Amazon", "Flipkart", "Myntra", "Grofers", "Lime Road")),
                new ArrayList<>(Arrays.asList(R.drawable.ic_amazon, R.drawable.ic_flipkart, R.drawable.ic_myntra,
                        R.drawable.ic_grofers, R.drawable.ic_limeroad))));

        // Same shape as the partner grid: five entries in matching order, 3 columns.
        RecyclerView rvTravel = findViewById(R.id.rv_home_travel);
        rvTravel.setLayoutManager(new GridLayoutManager(this, 3));
        rvTravel.setAdapter(new TravelEntertainmentAdapter(this,
                new ArrayList<>(Arrays.asList("Bus \nBooking", "Train \nBooking", "Flight \nBooking", "Hotel \nBooking", "Movie \nTickets")),
                new ArrayList<>(Arrays.asList(R.drawable.ic_bus, R.drawable.ic_train, R.drawable.ic_flight,
                        R.drawable.ic_hotel, R.drawable.ic_movie))));

        // Runs on every back-stack change, so pushing a menu fragment hides the home content and
        // popping the last one with back brings it back.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showContainer);
    }

    @Override
    protected void onResume() {
        // Refreshes the figures every time the screen comes to the front, for example after
        // returning from a menu activity; the null check skips this when onCreate redirected to
        // sign-up.
        super.onResume();
        if (mCompositeDisposable != null) {
            dashboardNetCall();
        }
    }

    /**
     * Builds a fresh Retrofit client for each call and asks for the dashboard with the stored
     * trackid and uid. subscribeOn(io) keeps the request off the main thread, and
     * observeOn(mainThread) lets the handlers touch views. When offline, only a toast appears and
     * the dialog is never shown.
     */
    private void dashboardNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard(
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
     * With status true, the fund figure is also saved under "my_fund" in preferences, and each
     * value is shown as text, so a myFund of "250" displays as "₹  250". With status false, the
     * server's message is toasted instead.
     */
    private void handleResponse(DashboardModel model) {
        progressDialog.dismiss();
        if (model.isStatus()) {
            DashboardDataModel data = model.getData();
            QuickStartPreferences.setString(this, "my_fund", data.getMyFund());
            _tvBalance.setText("₹  " + data.getCurrentBalance());
            _tvMyFund.setText("₹  " + data.getMyFund());
            _tvTotalEarned.setText("₹  " + data.getTotalEarned());
            _tvTotalBonus.setText("₹  " + data.getTotalBonus());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Any failure of the request or of parsing its body ends here; dismissing the dialog keeps it
     * from staying on screen.
     */
    private void handleError(Throwable error) {
        progressDialog.dismiss();
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids are index + 1, so id 0 is never used, and the order argument keeps MENU order;
        // for example, "Coupons" at index 0 gets id 1.
        for (int i = 0; i < MENU.length; i++) {
            menu.add(Menu.NONE, i + 1, i, (String) MENU[i][0]);
        }
        return true;
    }

    /**
     * An activity opens on top; a fragment is shown in the container over the home content and
     * then told it is visible, as a pager would, since some fragments load only then.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reverses the id scheme, so id 44 maps to index 43, "Recharge". Ids outside
        // 1..MENU.length, such as the up button, go to the superclass.
        int index = item.getItemId() - 1;
        if (index < 0 || index >= MENU.length) {
            return super.onOptionsItemSelected(item);
        }
        Class<?> screen = (Class<?>) MENU[index][1];
        // An entry that is not an Activity subclass is treated as a Fragment; the factory would
        // reject a class that is neither.
        if (Activity.class.isAssignableFrom(screen)) {
            startActivity(new Intent(this, screen));
            return true;
        }
        // The FragmentFactory creates the fragment through its no-argument constructor, and no
        // arguments bundle is attached.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), screen.getName());
        // replace keeps at most one menu fragment in the container. addToBackStack lets back pop
        // it, which fires showContainer to restore the home content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_home_container, fragment)
                .addToBackStack(null)
                .commit();
        // commit() is asynchronous, so pending transactions are run now to attach the fragment
        // before it is told it is visible.
        getSupportFragmentManager().executePendingTransactions();
        fragment.setUserVisibleHint(true);
        return true;
    }

    private void showContainer() {
        // Any back-stack entry means a menu fragment is on screen; zero means the home content
        // should show.
        boolean showing = getSupportFragmentManager().getBackStackEntryCount() > 0;
        _container.setVisibility(showing ? View.VISIBLE : View.GONE);
        _homeContent.setVisibility(showing ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes any request still in flight, so its handler never touches this
        // destroyed activity's views; the null check covers the sign-up redirect.
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
