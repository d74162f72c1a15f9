/*
 * Exercises the wallet payment screens end to end against the test server. open builds a screen
 * and waits until its balance text matches the member's wallet. pick runs the operator picker
 * round trip. pay types the number and amount, taps the pay button and checks the recharge entry
 * booked in server.state. Bill screens reuse pay with their own field ids, and the menu tests
 * check that home and recharge tiles start the right activity.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.valrinia.Activity.HomeActivity;
import com.valrinia.RechargeActivity.BroadbandActivity;
import com.valrinia.RechargeActivity.DTHRechargeActivity;
import com.valrinia.RechargeActivity.ElectricityRechargeActivity;
import com.valrinia.RechargeActivity.FASTagActivity;
import com.valrinia.RechargeActivity.FastagBillPaymeentActivity;
import com.valrinia.RechargeActivity.InsuranceActivity;
import com.valrinia.RechargeActivity.InsuranceBillPaymeentActivity;
import com.valrinia.RechargeActivity.LoanActivity;
import com.valrinia.RechargeActivity.LoanBillPaymeentActivity;
import com.valrinia.RechargeActivity.MetroRechargeActivity;
import com.valrinia.RechargeActivity.MobileRechargeActivity;
import com.valrinia.RechargeActivity.PostpaidRechargeActivity;
import com.valrinia.RechargeActivity.RechargeOperaterActivity;
import com.valrinia.standin.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** The recharge and bill payment screens, the recharge menu and the home service tiles. */
public class RechargeMenuTest extends StandInTest {

    /**
     * Ids in the order pay uses them: number field, amount field, then the button that pays.
     */
    private static final int[] FORM = {R.id.edt_rechargeForm_number, R.id.edt_rechargeForm_amount, R.id.btn_rechargeForm_recharge};
    private static final int[] BILL = {R.id.edt_vehincleno, R.id.amountv, R.id.paybill};
    private State.Member member;

    @Before
    public void picasso() {
        // Registers Picasso's content provider under the app's authority before each test, so
        // Picasso has its context when screens use it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valrinia.com.squareup.picasso");
    }

    private List<State.Entry> recharges() {
        // Reads while holding the state object's monitor, so a list that a request is changing is
        // not read midway.
        synchronized (server.state) {
            return server.state.entries(member, "recharge");
        }
    }

    private <T extends AppCompatActivity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waiting for the balance text means the dashboard call has set walletAmount, which the
        // form checks before any payment.
        await(() -> text(activity, R.id.txtWalletBalance).equals("₹  " + State.money(member.wallet)));
        return activity;
    }

    /** Taps the operator field and picks the operator at that position in the picker it opens. */
    private void pick(AppCompatActivity screen, int position) {
        screen.findViewById(R.id.edt_rechargeForm_operator).performClick();
        // The operator list arrives asynchronously, so the test waits for the picker intent before
        // taking it.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        RechargeOperaterActivity picker = Robolectric.buildActivity(RechargeOperaterActivity.class, started.intent).setup().get();
        row(picker.findViewById(R.id.recyclerView_rechargeOperater), position).findViewById(R.id.txtName).performClick();
        // The picker's own result code and intent are fed back, so onActivityResult sees exactly
        // what the picker set.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Pays, then checks that the balance fell and the recharge was booked as sent. */
    private void pay(AppCompatActivity screen, int[] ids, String number, String amount, String operator, String type) {
        // Balance and entry count before paying; the new booking is then the entry at index paid.
        double wallet = member.wallet;
        int paid = recharges().size();
        type(screen, ids[0], number);
        type(screen, ids[1], amount);
        screen.findViewById(ids[2]).performClick();
        // Waits for both the booking and the refreshed balance, because the form reloads the
        // balance after a successful payment.
        await(() -> recharges().size() > paid && text(screen, R.id.txtWalletBalance).equals("₹  " + State.money(member.wallet)));
        State.Entry entry = recharges().get(paid);
        assertTrue(member.wallet < wallet);
        assertEquals(Double.parseDouble(amount), entry.amount, 0.001);
        // The number, operator name and recharge type must arrive as the form sent them, e.g.
        // Postpaid Recharge for the postpaid screen.
        assertEquals(Arrays.asList(number, operator, type),
                Arrays.asList(entry.details.get("number"), entry.details.get("operator"), entry.details.get("rechargeType")));
    }

    @Test
    public void postpaidDthMetroAndMobileRechargesArePaid() {
        member = signIn("Recharger", 2000);
        // Each row holds the screen class, the picker position, the operator name expected at that
        // position, and the recharge type the screen sends.
        Object[][] screens = {
                {PostpaidRechargeActivity.class, 0, "Relay Postpaid", "Postpaid Recharge"},
                {DTHRechargeActivity.class, 0, "Starbeam DTH", "DTH Recharge"},
                {MetroRechargeActivity.class, 0, "City Metro Card", "Metro Recharge"},
                {MobileRechargeActivity.class, 1, "Relay Mobile", "mobile"}};
        for (Object[] s : screens) {
            // A null intent builds each screen as if it were launched fresh.
            AppCompatActivity screen = open((Class<? extends AppCompatActivity>) s[0], null);
            pick(screen, (int) s[1]);
            pay(screen, FORM, "9800011122", "150", (String) s[2], (String) s[3]);
        }
    }

    @Test
    public void aPlanPickedFromTheListFillsTheMobileRecharge() {
        member = signIn("Plan Picker", 2000);
        MobileRechargeActivity mobile = open(MobileRechargeActivity.class, null);
        pick(mobile, 1);
        ((Spinner) mobile.findViewById(R.id.sp_mobileRechargeActivity_circle)).setSelection(4);
        type(mobile, R.id.edt_rechargeForm_number, "9876543210");
        mobile.findViewById(R.id.btn_mobileRechargeActivity_plans).performClick();
        RecyclerView combo = mobile.findViewById(R.id.rv_mobileRecharge_combo);
        await(() -> combo.getVisibility() == View.VISIBLE);
        row(combo, 1).performClick();
        // Tapping plan row 1 starts a new MobileRechargeActivity carrying operator, number, amount
        // and circle, and the test opens it from that intent.
        MobileRechargeActivity filled = open(MobileRechargeActivity.class, shadowOf(mobile).getNextStartedActivity());
        assertEquals(Arrays.asList("Relay Mobile", "9876543210", "299", "Delhi NCR"),
                Arrays.asList(text(filled, R.id.edt_rechargeForm_operator), text(filled, R.id.edt_rechargeForm_number),
                        text(filled, R.id.edt_rechargeForm_amount),
                        ((Spinner) filled.findViewById(R.id.sp_mobileRechargeActivity_circle)).getSelectedItem().toString()));
        pay(filled, FORM, "9876543210", "299", "Relay Mobile", "mobile");
    }

    @Test
    public void electricityBillIsFetchedAndPaid() {
        member = signIn("Power User", 2000);
        ElectricityRechargeActivity power = open(ElectricityRechargeActivity.class, null);
        pick(power, 0);
        type(power, R.id.edt_rechargeForm_number, "4455");
        power.findViewById(R.id.btn_electricityActivity_fetchBill).performClick();
        await(() -> power.findViewById(R.id.txtBillDetail).getVisibility() == View.VISIBLE);
        String due = text(power, R.id.txt_electricityActivity_amount);
        // The fetched due amount is copied into the amount field, and that same value is then
        // paid.
        assertEquals(due, text(power, R.id.edt_rechargeForm_amount));
        pay(power, FORM, "4455", due, "State Power Distribution", "Electricity Bill");
    }

    @Test
    public void insuranceFastagAndLoanBillsAreFetchedAndPaid() {
        member = signIn("Bill Payer", 5000);
        Object[][] screens = {
                {InsuranceActivity.class, InsuranceBillPaymeentActivity.class, "Evergreen Life Insurance", "Insurance Premium"},
                {FASTagActivity.class, FastagBillPaymeentActivity.class, "Highway FASTag", "FASTag Recharge"},
                {LoanActivity.class, LoanBillPaymeentActivity.class, "Sunrise Finance Loan", "Loan Repayment"}};
        for (Object[] s : screens) {
            RecyclerView operators = open((Class<? extends AppCompatActivity>) s[0], null).findViewById(R.id.bankslist2);
            // Each list screen is expected to show exactly one operator here.
            await(() -> operators.getAdapter() != null && operators.getAdapter().getItemCount() == 1);
            row(operators, 0).performClick();
            // The row click starts the bill screen through the application context, so the intent
            // is read from the application's shadow.
            Intent started = shadowOf((Application) context()).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), started.getComponent().getClassName());
            AppCompatActivity bill = open((Class<? extends AppCompatActivity>) s[1], started);
            type(bill, R.id.edt_vehincleno, "KA01AB1234");
            type(bill, R.id.amountv, "1");
            // Tapping inform fetches the bill; the pay button becomes visible only after that, and
            // the fetched amount is what pay sends.
            bill.findViewById(R.id.inform).performClick();
            await(() -> bill.findViewById(R.id.paybill).getVisibility() == View.VISIBLE);
            pay(bill, BILL, "KA01AB1234", text(bill, R.id.txt_electricityActivity_amount), (String) s[2], (String) s[3]);
        }
    }

    @Test
    public void aHomeServiceTileOpensItsScreen() {
        member = signIn("Tile User", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tile = row(home.findViewById(R.id.rv_home_recharge), 12);
        // Tile 12 of the home grid is FASTag, and its name text carries a trailing newline.
        assertEquals("FASTag\n", ((TextView) tile.findViewById(R.id.tv_recharge_item_name)).getText().toString());
        tile.findViewById(R.id.rv_rechargeItem_RelativeLayout).performClick();
        assertEquals(FASTagActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRechargeMenuTileOpensItsScreen() {
        HomeActivity home = fromHome("Recharge");
        // Back from another entry makes the menu's view again, with its 11 tiles.
        tapMenu(home, "Recharge Report").getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(11, ((RecyclerView) home.findViewById(R.id.rv_rechargeActivity)).getAdapter().getItemCount());
        // Tile 7 of the rebuilt menu is expected to be Broadband.
        View tile = row(home.findViewById(R.id.rv_rechargeActivity), 7);
        assertEquals("Broadband", ((TextView) tile.findViewById(R.id.tv_recharge_item_name)).getText().toString());
        // MaterialRippleLayout hands its click listener to its child, the relative layout.
        tile.findViewById(R.id.rv_rechargeItem_RelativeLayout).performClick();
        assertEquals(BroadbandActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
