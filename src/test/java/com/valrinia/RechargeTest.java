/*
 * Drives each recharge and bill payment screen under Robolectric for a newly signed-in member
 * whose wallet holds 2000. open signs the member in when no intent is given and waits for the
 * balance to show. pick clicks an operator field, builds RechargeOperaterActivity from the intent
 * the screen started for a result, and hands the picker's result back. pay types a number and
 * amount, submits, and compares the member's wallet and ledger entries in server.state before and
 * after. member is set by open with a null intent and read by entries and pay, so that call must
 * come first in each test.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.valrinia.RechargeActivity.BroadbandActivity;
import com.valrinia.RechargeActivity.BroadbandBillPaymeentActivity;
import com.valrinia.RechargeActivity.CableTVActivity;
import com.valrinia.RechargeActivity.DataCardRechargeActivity;
import com.valrinia.RechargeActivity.GasRechargeActivity;
import com.valrinia.RechargeActivity.PipedGasRechargeActivity;
import com.valrinia.RechargeActivity.RechargeOperaterActivity;
import com.valrinia.RechargeActivity.TelephoneRechargeActivity;
import com.valrinia.RechargeActivity.WaterActivity;
import com.valrinia.standin.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Recharge and bill payment screens against the stand-in, opened as a service tile opens them
 * (no extras), with the operator picked through RechargeOperaterActivity.
 */
public class RechargeTest extends StandInTest {

    /**
     * The member signed in by the latest open call with a null intent; entries and pay look up
     * this member's ledger only.
     */
    private State.Member member;

    /**
     * Runs before each test so Picasso, which gets its context through this provider, is set up
     * under that authority before any picker loads operator logos.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valrinia.com.squareup.picasso");
    }

    private List<State.Entry> entries(String kind) {
        // Takes the same lock on server.state that signIn and ReportsTest.book take while they
        // change the state.
        synchronized (server.state) {
            return server.state.entries(member, kind);
        }
    }

    /** Opens a screen (with no intent, as a tile does, for a new member with 2000) and waits for its balance. */
    private <T extends AppCompatActivity> T open(Class<T> screen, Intent intent) {
        // A null intent stands for a screen opened from a service tile, which gets a fresh member;
        // with an intent (the broadband bill screen) the earlier member is kept, and the 2000
        // awaited below still holds because nothing has been paid yet.
        if (intent == null) {
            member = signIn("Bill Payer", 2000);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The balance arrives from a request, so fields are only touched once it shows, formatted
        // as "₹  " followed by two decimals.
        await(() -> text(activity, R.id.txtWalletBalance).equals("₹  2000.00"));
        return activity;
    }

    /** Taps the operator field and picks the operator at that position in the picker it opens. */
    private RechargeOperaterActivity pick(AppCompatActivity screen, int field, int position) {
        screen.findViewById(field).performClick();
        // The click starts the picker for a result, so the looper is run until that start is
        // recorded.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // get rather than peek consumes the recorded start, so a later pick on the same screen
        // finds its own.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Built from the exact intent the screen sent, so any extras the screen put in reach the
        // picker.
        RechargeOperaterActivity picker = Robolectric.buildActivity(RechargeOperaterActivity.class, started.intent).setup().get();
        // Clicking the name in the row at that position chooses the operator; the picker then sets
        // its result and finishes, as the data card test checks with isFinishing.
        row(picker.findViewById(R.id.recyclerView_rechargeOperater), position).findViewById(R.id.txtName).performClick();
        // The screen only sees the choice once the picker's result code and intent are handed to
        // it, and that is what fills its operator field.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Pays and checks that the wallet fell by the amount (less the commission earned) and the recharge was booked. */
    private void pay(AppCompatActivity screen, int[] ids, String number, String amount, String operator, String type) {
        // Snapshot taken before paying: the wallet and the sum of the member's income entries,
        // since a recharge may also book a commission that is credited to the wallet.
        double wallet = member.wallet, earned = entries("income").stream().mapToDouble(e -> e.amount).sum();
        // Number of recharges so far; the new one is expected at index paid of the list.
        int paid = entries("recharge").size();
        type(screen, ids[0], number);
        type(screen, ids[1], amount);
        screen.findViewById(ids[2]).performClick();
        // Waits until a new recharge is booked and the screen shows the wallet as State.money
        // formats it, so the refreshed balance has come back from the server.
        await(() -> entries("recharge").size() > paid && text(screen, R.id.txtWalletBalance).equals("₹  " + State.money(member.wallet)));
        // Commission is the rise in income; for example, wallet 2000, amount 199 and commission 2
        // must leave 1803, checked within 0.001 to absorb double rounding.
        double commission = entries("income").stream().mapToDouble(e -> e.amount).sum() - earned;
        assertEquals(wallet - Double.parseDouble(amount) + commission, member.wallet, 0.001);
        State.Entry entry = entries("recharge").get(paid);
        // Exactly one new entry, so a second booking from a single click fails here.
        assertEquals(paid + 1, entries("recharge").size());
        // The booked details must carry the typed number, the chosen operator's name and the
        // screen's own recharge type.
        assertEquals(number, entry.details.get("number"));
        assertEquals(operator, entry.details.get("operator"));
        assertEquals(type, entry.details.get("rechargeType"));
    }

    @Test
    public void dataCardRechargeWithTheOperatorPickedFromTheList() {
        DataCardRechargeActivity card = open(DataCardRechargeActivity.class, null);
        // Position 1 of the two operators is picked; the list size, that row's logo drawable, the
        // picker finishing and the name landing in the field are all checked.
        RechargeOperaterActivity picker = pick(card, R.id.edt_dataCardActivity_currentOperater, 1);
        RecyclerView operators = picker.findViewById(R.id.recyclerView_rechargeOperater);
        assertEquals(2, operators.getAdapter().getItemCount());
        assertNotNull(((ImageView) row(operators, 1).findViewById(R.id.imgLogo)).getDrawable());
        assertTrue(picker.isFinishing());
        assertEquals("Relay Mobile", text(card, R.id.edt_dataCardActivity_currentOperater));
        pay(card, new int[] {R.id.edt_dataCardActivity_cardNumber, R.id.edt_dataCardActivity_amount,
                R.id.btn_dataCardActivity_dataCardRecharge}, "9812345678", "199", "Relay Mobile", "mobile");
    }

    @Test
    public void telephoneBillOverTheBalanceIsRefusedThenPaid() {
        TelephoneRechargeActivity phone = open(TelephoneRechargeActivity.class, null);
        pick(phone, R.id.edt_telephoneRechargeActivity_operator, 0);
        int[] ids = {R.id.edt_telephoneRechargeActivity_mobile, R.id.edt_telephoneRechargeActivity_amount,
                R.id.btn_telephoneRechargeActivity_telephoneRecharge};
        // An amount of 2500 is over the 2000 wallet, so the screen refuses it with a toast and
        // books nothing; the same form then pays 349.
        type(phone, ids[0], "0221234567");
        type(phone, ids[1], "2500");
        phone.findViewById(ids[2]).performClick();
        assertEquals("Enter Amount should be less in wallet amount", ShadowToast.getTextOfLatestToast());
        assertTrue(entries("recharge").isEmpty());
        pay(phone, ids, "0221234567", "349", "Cityline Landline", "Landline Bill");
    }

    @Test
    public void waterBillFormRefusesAnEmptyNumberOrAmountThenPays() {
        WaterActivity water = open(WaterActivity.class, null);
        pick(water, R.id.edt_dthRechargeActivity_selectOperator1, 0);
        EditText number = water.findViewById(R.id.edt_dthRechargeActivity_customer_id1);
        EditText amount = water.findViewById(R.id.edt_dthRechargeActivity_amount1);
        // With both fields empty the first submit flags the number; once the number is filled, the
        // second submit flags the amount.
        water.findViewById(R.id.btn_dthRechargeActivity_dthRecharge1).performClick();
        assertNotNull(number.getError());
        number.setText("1001");
        water.findViewById(R.id.btn_dthRechargeActivity_dthRecharge1).performClick();
        assertNotNull(amount.getError());
        // Neither refused submit may have booked a recharge.
        assertTrue(entries("recharge").isEmpty());
        pay(water, new int[] {number.getId(), amount.getId(), R.id.btn_dthRechargeActivity_dthRecharge1},
                "1001", "260", "Municipal Water Board", "Water Bill");
    }

    @Test
    public void cableTvPaymentGoesThrough() {
        CableTVActivity tv = open(CableTVActivity.class, null);
        pick(tv, R.id.edt_cableTvActivity_selectOperator, 0);
        pay(tv, new int[] {R.id.edt_cabletvActivity_consumerNumber, R.id.edt_cabletvActivity_amount,
                R.id.btn_cableActivity_CabletvRecharge}, "778899", "350", "Skyview Cable", "CableTV Recharge");
    }

    /**
     * The gas and piped gas screens share these field and button ids, so one array serves both.
     */
    private static final int[] GAS = {R.id.edt_gasRechargeActivity_consumer_number, R.id.edt_gasRechargeActivity_amount,
            R.id.btn_gasRechargeActivity_gasRecharge};

    @Test
    public void gasCylinderIsPaidOnce() {
        GasRechargeActivity gas = open(GasRechargeActivity.class, null);
        pick(gas, R.id.edt_gasRechargeActivity_select_operator, 0);
        pay(gas, GAS, "5566", "903", "Blueflame LPG", "LPG Gas Cylinder");
    }

    @Test
    public void pipedGasBillIsPaidOnce() {
        PipedGasRechargeActivity gas = open(PipedGasRechargeActivity.class, null);
        pick(gas, R.id.edt_gasRechargeActivity_select_operator, 0);
        pay(gas, GAS, "1234", "420", "Metro Piped Gas", "Piped Gas");
    }

    @Test
    public void broadbandBillIsFetchedAndPaidAndASecondPaymentKeepsTheOperator() {
        BroadbandActivity list = open(BroadbandActivity.class, null);
        RecyclerView operators = list.findViewById(R.id.bankslist4);
        // The broadband screen fills its operator list from the server, so both rows must be
        // present before the first is clicked.
        await(() -> operators.getAdapter() != null && operators.getAdapter().getItemCount() == 2);
        row(operators, 0).performClick();
        // The row click starts the bill screen, whose intent is taken from the application's
        // record of started activities; because an intent is passed, open keeps the same member.
        BroadbandBillPaymeentActivity bill = open(BroadbandBillPaymeentActivity.class,
                shadowOf((Application) context()).getNextStartedActivity());
        assertEquals("Fibrenet Broadband", text(bill, R.id.bankname));
        type(bill, R.id.edt_vehincleno, "2024");
        // A lone "." is not a usable amount, so the fetch button must set the "Please enter
        // amount" error.
        type(bill, R.id.amountv, ".");
        bill.findViewById(R.id.inform).performClick();
        assertEquals("Please enter amount", String.valueOf(((EditText) bill.findViewById(R.id.amountv)).getError()));
        // With amount 1 the fetch succeeds, and paybill becomes visible along with a non-empty
        // customer name.
        type(bill, R.id.amountv, "1");
        bill.findViewById(R.id.inform).performClick();
        await(() -> bill.findViewById(R.id.paybill).getVisibility() == View.VISIBLE);
        assertFalse(text(bill, R.id.txtCustomerName).isEmpty());
        int[] ids = {R.id.edt_vehincleno, R.id.amountv, R.id.paybill};
        // The first payment uses the bill amount exactly as the screen shows it; the second, for
        // 3030 and 100, must still book the same operator without picking again.
        pay(bill, ids, "2024", text(bill, R.id.txt_electricityActivity_amount), "Fibrenet Broadband", "Broadband Recharge");
        pay(bill, ids, "3030", "100", "Fibrenet Broadband", "Broadband Recharge");
    }
}
