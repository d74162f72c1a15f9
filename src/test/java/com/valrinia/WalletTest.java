/*
 * Checks each wallet screen reached from home's options menu against the balances in server.state:
 * deposit requests, gateway top-up, fund transfer, main-to-package wallet moves, withdrawals and
 * bonus totals. open clicks the matching menu entry on a new home, and started builds whatever
 * activity that click queued. Tests seed a member with signIn, type and tap, wait for the balance
 * labels to change, then check the wallet fields and booked entries in server.state. Labels carry
 * the rupee sign and two spaces, so expected texts are written that way.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrinia.Activity.AddMoneyActivity;
import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.SelectBankActivity;
import com.valrinia.Activity.WalletBounsActivity;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The wallet screens, opened from the home menu, against the stand-in server. */
public class WalletTest extends StandInTest {

    /** Home with the menu entry of that title clicked: a fragment shows in home, an activity is started. */
    private static HomeActivity open(String title) {
        // Home is returned either way; when the entry starts an activity, the caller reads it with
        // started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals compares the characters of any CharSequence title.
            if (title.contentEquals(item.getTitle())) {
                shadowOf(home).clickMenuItem(item.getItemId());
            }
        }
        return home;
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // The class built is the one passed in, not read from the intent; getNextStartedActivity
        // consumes the intent, so this is called once per tap.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addMoneySendsADepositRequestForTheChosenCompanyAccount() {
        // The wallet starts at 120, and the deposit request must leave it there.
        State.Member member = signIn("Dev Deposit", 120);
        HomeActivity home = open("Add Money");
        await(() -> text(home, R.id.tv_addMoneyFragment_balance).equals("₹  120.00"));
        tap(home, R.id.btn_addMoneyFragment_process);
        // An empty amount is refused on the field before anything is sent.
        assertEquals("Please Enter the amount", ((EditText) home.findViewById(R.id.edt_addMoneyFragment_amount)).getError().toString());

        type(home, R.id.edt_addMoneyFragment_amount, "500");
        tap(home, R.id.edt_addMoneyFragment_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is written into the field as 03.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(home, R.id.edt_addMoneyFragment_date).equals("05 / 03 / 2026 "));
        // After a payment mode is chosen, process moves bank selection to its own screen.
        tap(home, R.id.rb_addMoneyFragment_usingPaytem);
        tap(home, R.id.btn_addMoneyFragment_process);
        SelectBankActivity select = started(home, SelectBankActivity.class);
        ListView banks = select.findViewById(R.id.lv_selectBankActivity_banks);
        await(() -> banks.getAdapter() != null);
        // Item 1 of the bank list is chosen; submit then sends the request and finishes the
        // selection screen.
        shadowOf(banks).performItemClick(1);
        tap(select, R.id.btn_selectBankActivity_submit);
        await(select::isFinishing);

        assertEquals("Deposit request of ₹ 500.00 sent for approval", toast());
        // The newest deposit request is the last one in depositRequests.
        Map<String, String> request = server.state.depositRequests.get(server.state.depositRequests.size() - 1);
        assertEquals(member.trackid + " 500.00 Paytm HDFC Bank Pending", String.join(" ", request.get("trackid"),
                request.get("amount"), request.get("paymentMode"), request.get("BankName"), request.get("status")));
        // A deposit request awaits approval, so the wallet stays at 120.
        assertEquals(120, member.wallet, 0.001);
    }

    /** Registers a top-up of 100 and answers Yes to "Confirm Payment", which opens the checkout. */
    private static AlertDialog payHundred(AddMoneyActivity pay) throws Exception {
        // orderId is private, so it is read by reflection; a rename would throw
        // NoSuchFieldException here.
        java.lang.reflect.Field orderId = AddMoneyActivity.class.getDeclaredField("orderId");
        orderId.setAccessible(true);
        await(() -> {
            try {
                // The wait ends once orderId is no longer empty, so the pay tap below has an order
                // to pay.
                return !orderId.get(pay).equals("");
            } catch (IllegalAccessException e) {
                // setAccessible makes this unexpected; wrapping it lets the lambda throw it.
                throw new AssertionError(e);
            }
        });
        // add_100 puts 100 in the amount before pay opens the Confirm Payment dialog.
        tap(pay, R.id.add_100);
        tap(pay, R.id.btnPay_addMoneyActivity);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Yes starts the checkout; the dialog is returned so that the caller can check that no new
        // one replaced it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return confirm;
    }

    @Test
    public void gatewayTopUpIsCreditedOnlyOnceThePaymentIsMade() throws Exception {
        State.Member member = signIn("Gateway Payer", 40);
        AddMoneyActivity pay = started(open("Add Money Online"), AddMoneyActivity.class);
        AlertDialog confirm = payHundred(pay);
        // Starting the checkout ends in the error toast here and the wallet stays at 40, so
        // opening it credits nothing.
        await(() -> "Payment error please try again".equals(toast()));
        assertEquals(40, member.wallet, 0.001);

        // The success callback is called by hand with a payment id; only then is 100 credited,
        // taking 40 to 140.
        pay.onPaymentSuccess("pay_test_1");
        await(() -> "₹ 100.00 added to your wallet".equals(toast()));
        assertEquals(140, member.wallet, 0.001);
        // The same dialog is still the latest, so success opened no new alert.
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Fund transfer with the receiver looked up by id; returns home once the amount is typed and sent. */
    private static HomeActivity transfer(State.Member to, String amount, String balance) {
        HomeActivity home = open("Fund Transfer");
        // The balance label shows that the server has answered before the receiver is typed.
        await(() -> text(home, R.id.tv_fundTransferFragment_balance).equals(balance));
        type(home, R.id.edt_fundTransferFragment_memberid, to.trackid);
        // Typing the id makes the screen look up the name, and the amount is typed only once the
        // name shows.
        await(() -> text(home, R.id.edt_fundTransferFragment_memberName).equals(to.name));
        type(home, R.id.edt_fundTransferFragment_amount, amount);
        tap(home, R.id.btn_fundTransferFragment_fundTransfer);
        return home;
    }

    @Test
    public void fundTransferMovesTheAmountToTheOtherMember() {
        State.Member to = signIn("Transfer Receiver", 10);
        // The member signed in last acts as sender, so the receiver is signed in first.
        signIn("Transfer Sender", 300);
        HomeActivity home = transfer(to, "120", "₹  300.00");
        await(() -> "₹ 120.00 transferred to Transfer Receiver".equals(toast()));
        // 300 minus 120 leaves 180, and the receiver goes from 10 to 130.
        await(() -> text(home, R.id.tv_fundTransferFragment_balance).equals("₹  180.00"));
        assertEquals(130, to.wallet, 0.001);
    }

    @Test
    public void fundTransferOverTheBalanceIsRefused() {
        State.Member to = signIn("Rich Receiver", 10);
        State.Member from = signIn("Poor Sender", 50);
        transfer(to, "80", "₹  50.00");
        // 80 is over the 50 held, so nothing moves on either side.
        await(() -> "Insufficient balance: your wallet holds ₹ 50.00".equals(toast()));
        assertEquals(50, from.wallet, 0.001);
        assertEquals(10, to.wallet, 0.001);
    }

    @Test
    public void anUnknownMemberIdClearsTheNameOfTheLastOne() {
        State.Member known = signIn("Known Member", 0);
        State.Member from = signIn("Careful Sender", 100);
        HomeActivity home = open("Fund Transfer");
        type(home, R.id.edt_fundTransferFragment_memberid, known.trackid);
        await(() -> text(home, R.id.edt_fundTransferFragment_memberName).equals("Known Member"));
        // Appending 7 gives an id no member has; the failed lookup toasts and blanks the name left
        // from the known member.
        type(home, R.id.edt_fundTransferFragment_memberid, known.trackid + "7");
        await(() -> "Invalid sponsor id".equals(toast()));
        assertEquals("", text(home, R.id.edt_fundTransferFragment_memberName));

        type(home, R.id.edt_fundTransferFragment_amount, "30");
        tap(home, R.id.btn_fundTransferFragment_fundTransfer);
        // With the name blank, the field error stops the transfer before any request, so no
        // transfer entry is booked.
        assertEquals("Please enter the member name", ((EditText) home.findViewById(R.id.edt_fundTransferFragment_memberName)).getError().toString());
        assertEquals(0, server.state.entries(from, "transfer").size());
    }

    @Test
    public void walletToWalletMovesMainToPackageWallet() {
        State.Member member = signIn("Package Saver", 200);
        HomeActivity home = open("Main Wallet to Package Wallet");
        await(() -> text(home, R.id.tv_mainWalletToPackageWallet_myFund).equals("₹  200.00"));
        type(home, R.id.edt_mainWalletToPackageWallet_amount, "75");
        tap(home, R.id.btn_mainWalletToPackageWallet_fundTransfer);
        // 200 minus 75 leaves 125 in the main wallet and puts 75 in the package wallet.
        await(() -> text(home, R.id.tv_mainWalletToPackageWallet_eWallet).equals("₹  75.00"));
        assertEquals("₹  125.00", text(home, R.id.tv_mainWalletToPackageWallet_myFund));
        assertEquals(75, member.packageWallet, 0.001);
    }

    @Test
    public void withdrawalWithThePasscodeTakesTheAmountOff() {
        State.Member member = signIn("Bank Withdrawer", 500);
        HomeActivity home = open("Withdrawal");
        await(() -> text(home, R.id.tv_withdrawalFragment_currentBalance).equals("₹  500.00"));
        type(home, R.id.edt_withdrawalFragment_amount, "200");
        // The passcode is read from the member in server.state.
        type(home, R.id.edt_withdrawalFragment_passcode, member.passcode);
        type(home, R.id.edt_withdrawalFragment_comment, "rent");
        tap(home, R.id.btn_withdrawalFragment_process);
        // The 200 shows as pending, and the balance drops from 500 to 300.
        await(() -> text(home, R.id.tv_withdrawalFragment_pendingWithdrawal).equals("₹  200.00"));
        assertEquals("₹  300.00", text(home, R.id.tv_withdrawalFragment_currentBalance));
        // The comment is booked into the entry's description after a fixed prefix.
        assertEquals("Bank withdrawal: rent", server.state.entries(member, "withdrawal").get(0).description);
    }

    @Test
    public void instantWithdrawalListsTheBeneficiariesAndTakesTheAmountOff() {
        State.Member member = signIn("Instant Withdrawer", 50);
        // The stored account number matches the beneficiary's account, which the booked entry
        // later carries as accno.
        QuickStartPreferences.setString(context(), "bank_account_no", "30211456700");
        synchronized (server.state) {
            // Instant withdrawal draws on the package wallet, so 500 goes there while the main
            // wallet keeps 50.
            member.packageWallet = 500;
            server.state.beneficiaries.add(Map.of("trackid", member.trackid, "id", "7", "name", "Ravi Kumar",
                    "mobile", "9876500000", "bankAcc", "30211456700", "ifsc", "SBIN0001234"));
        }
        HomeActivity home = open("Instant Withdrawal");
        await(() -> text(home, R.id.tv_withdrawalFragment_currentBalance).equals("₹  500.00"));
        Spinner beneficiaries = home.findViewById(R.id.spinner_withdrawalFragment_beneficiary);
        await(() -> beneficiaries.getAdapter() != null && beneficiaries.getAdapter().getCount() == 1);
        // Spinner entries read as the beneficiary's name with its account number in brackets.
        assertEquals("Ravi Kumar(30211456700)", beneficiaries.getAdapter().getItem(0));

        // An oversized amount with no passcode is stopped by the passcode error.
        type(home, R.id.edt_withdrawalFragment_amount, "99999999999");
        type(home, R.id.edt_withdrawalFragment_comment, "fees");
        tap(home, R.id.btn_withdrawalFragment_process);
        EditText passcode = home.findViewById(R.id.edt_withdrawalFragment_passcode);
        assertEquals("Please enter the passcode", String.valueOf(passcode.getError()));
        type(home, R.id.edt_withdrawalFragment_amount, "100");
        // A wrong passcode reaches the server and comes back as a dialog, which is dismissed so
        // the retry shows its own answer.
        type(home, R.id.edt_withdrawalFragment_passcode, "not" + member.passcode);
        tap(home, R.id.btn_withdrawalFragment_process);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Invalid passcode", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_customDailogBox_description)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        type(home, R.id.edt_withdrawalFragment_passcode, member.passcode);
        tap(home, R.id.btn_withdrawalFragment_process);
        // 100 is taken from the package wallet's 500, leaving 400, and the main wallet is still
        // 50.
        await(() -> text(home, R.id.tv_withdrawalFragment_pendingWithdrawal).equals("₹  100.00"));
        assertEquals("₹  400.00", text(home, R.id.tv_withdrawalFragment_currentBalance));
        assertEquals(50, member.wallet, 0.001);
        assertEquals("30211456700", server.state.entries(member, "withdrawal").get(0).details.get("accno"));
    }

    @Test
    public void walletBonusShowsTotalPendingAndPaidBonus() {
        State.Member member = signIn("Bonus Earner", 0);
        synchronized (server.state) {
            // 300 of income and 120 of bonus paid give 180 pending, 300 minus 120.
            server.state.book(member, "income", 300, "Level Income from VA1000002");
            server.state.book(member, "bonus", 120, "Bonus paid");
        }
        WalletBounsActivity bonus = started(open("Wallet Bonus"), WalletBounsActivity.class);
        await(() -> text(bonus, R.id.tv_walletBounsActivity_mainWalletBouns).equals("₹  300.00"));
        assertEquals("₹  180.00", text(bonus, R.id.tv_walletBounsActivity_pendingWalletBouns));
        assertEquals("₹  120.00", text(bonus, R.id.tv_walletBounsActivity_paidWalletBouns));
    }
}
