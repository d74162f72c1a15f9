/*
 * Walks the money-transfer forms and the support tickets, each opened as a fragment from home's
 * options menu: customers with OTP verification, and beneficiaries. open fills a menu, clicks the
 * entry and returns the view of the fragment now in home's container, so tests type and tap on
 * that view rather than on an activity. Validation is checked one empty field at a time through
 * tap. Server answers are awaited as toasts, dialogs or row counts. customer seeds verified
 * customers by calling the request interface directly and reading each OTP from server.state.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.OtpVerifyActivity;
import com.valrinia.Activity.TicketChatActivity;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Money transfer customers and beneficiaries, and support tickets, from home's menu. */
public class TransferSupportTest extends StandInTest {

    private static HomeActivity home() {
        // Each test gets a new home; open may be called on it again to swap the fragment shown.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the menu entry of that title, as a tap on it would, and returns the view shown. */
    private static View open(HomeActivity home, String title) {
        Menu menu = new RoboMenu(context());
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // toString lets the match work for any CharSequence title.
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                shadowOf(home).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        // This fits only entries that show a fragment in fl_home_container; requireView throws if
        // that fragment has no view yet.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_home_container);
        return shown.requireView();
    }

    /**
     * This takes the fragment's view rather than an activity, since the forms are reached through
     * open.
     */
    private static void type(View screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /** Taps the button and returns the error of the field, or the toast when the field is null. */
    private static String tap(View screen, int button, int field) {
        screen.findViewById(button).performClick();
        // A field id of 0 selects the latest toast; String.valueOf turns a field with no error
        // into the text null.
        return field == 0 ? ShadowToast.getTextOfLatestToast() : String.valueOf(((EditText) screen.findViewById(field)).getError());
    }

    private static RecyclerView list(View screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // The wait is for exactly that many rows, so callers can read rows straight after.
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A customer added and verified with the OTP the stand-in kept, through the app's requests. */
    private static void customer(State.Member member, String name, String mobile) {
        RequestInterface api = api();
        // blockingFirst waits for each answer, so the OTP is in server.state, keyed by mobile
        // number, before it is read.
        api.addCustomer(member.trackid, member.uid, name, mobile).blockingFirst();
        api.verifyotp(member.trackid, member.uid, server.state.otps.get(mobile), mobile).blockingFirst();
    }

    @Test
    public void addACustomerAndVerifyItsOtp() {
        signIn("Customer Adder", 0);
        HomeActivity home = home();
        View form = open(home, "Add Customer");
        // Name is checked before mobile; each empty submit sets an error on one field only.
        assertEquals("Please enter the name", tap(form, R.id.btn_addAccountFragment_submit, R.id.edt_addAccountFragment_name));
        type(form, R.id.edt_addAccountFragment_name, "Ravi Kumar");
        assertEquals("Please enter the mobile no", tap(form, R.id.btn_addAccountFragment_submit, R.id.edt_addAccountFragment_mobile));
        // 98 and eight more digits make a ten-digit mobile number.
        String mobile = "98" + digits(8);
        type(form, R.id.edt_addAccountFragment_mobile, mobile);
        form.findViewById(R.id.btn_addAccountFragment_submit).performClick();
        // peek waits without consuming, so getNextStartedActivity below still gets the intent.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OtpVerifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mobile, started.getStringExtra("mobileno"));

        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class, started).setup().get();
        View screen = otp.findViewById(android.R.id.content);
        assertEquals("Please enter the otp", tap(screen, R.id.btn_otpVerifyActivity_verify, R.id.edt_otpVerifyActivity_otp));
        // A wrong OTP keeps the screen open and shows the error in the custom dialog.
        type(screen, R.id.edt_otpVerifyActivity_otp, "12345");
        screen.findViewById(R.id.btn_otpVerifyActivity_verify).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid OTP", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_customDailogBox_description)).getText().toString());
        assertFalse(otp.isFinishing());

        // Resend replaces the stored OTP, so the first one is kept to show that it changed.
        String first = server.state.otps.get(mobile);
        screen.findViewById(R.id.btn_otpVerifyActivity_resend).performClick();
        await(() -> ("OTP sent again to " + mobile).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(first, server.state.otps.get(mobile));
        type(screen, R.id.edt_otpVerifyActivity_otp, server.state.otps.get(mobile));
        screen.findViewById(R.id.btn_otpVerifyActivity_verify).performClick();
        // With the current OTP the screen finishes and toasts its success.
        await(otp::isFinishing);
        assertEquals("Customer verified", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerReportListsTheCustomers() {
        State.Member member = signIn("Customer Lister", 0);
        // Both customers are verified before the report opens.
        customer(member, "Meena Shah", "9811100001");
        customer(member, "Arjun Das", "9811100002");
        RecyclerView report = list(open(home(), "Customer Report"), R.id.recyclerView_CustomerReportFragment, 2);
        assertEquals("Meena Shah", text(report, 0, R.id.tv_customerReportAdapter_name));
        // Rows keep the order the customers were added in, and the date column matches
        // State.today().
        assertEquals("9811100002", text(report, 1, R.id.tv_customerReportAdapter_mobile));
        assertEquals(State.today(), text(report, 1, R.id.tv_customerReportAdapter_date));
    }

    @Test
    public void addABeneficiaryForACustomerAndSeeItInTheReport() {
        State.Member member = signIn("Beneficiary Adder", 0);
        HomeActivity home = home();
        View form = open(home, "Add Beneficiary");
        // The bank list loads on its own; with no customer yet, submit answers with a toast whose
        // text ends in a space.
        await(() -> ((Spinner) form.findViewById(R.id.spinner_addBeneficiaryFragment_bankName)).getCount() == 3);
        assertEquals("Please select the mobile no ", tap(form, R.id.btn_addBeneficiaryFragment_submit, 0));

        customer(member, "Lata Iyer", "9822200001");
        // The form is opened again so that its mobile spinner reloads and picks up the new
        // customer.
        View again = open(home, "Add Beneficiary");
        await(() -> ((Spinner) again.findViewById(R.id.spinner_addBeneficiaryFragment_mobileNo)).getCount() == 1
                && ((Spinner) again.findViewById(R.id.spinner_addBeneficiaryFragment_bankName)).getCount() == 3);
        int submit = R.id.btn_addBeneficiaryFragment_submit;
        // Fields are checked in order: name, mobile, account number, then IFSC code.
        assertEquals("Please enter the name", tap(again, submit, R.id.edt_addBeneficiaryFragment_name));
        type(again, R.id.edt_addBeneficiaryFragment_name, "Kiran Iyer");
        assertEquals("Please enter the mobile no", tap(again, submit, R.id.edt_addBeneficiaryFragment_mobile));
        type(again, R.id.edt_addBeneficiaryFragment_mobile, "9833300001");
        assertEquals("Please enter the account no", tap(again, submit, R.id.edt_addBeneficiaryFragment_accountNo));
        type(again, R.id.edt_addBeneficiaryFragment_accountNo, "123456789012");
        assertEquals("Please enter the ifsc code", tap(again, submit, R.id.edt_addBeneficiaryFragment_ifscCode));
        type(again, R.id.edt_addBeneficiaryFragment_ifscCode, "SBIN0001234");
        again.findViewById(submit).performClick();
        await(() -> "Beneficiary added".equals(ShadowToast.getTextOfLatestToast()));

        // The report shows the saved beneficiary with every field as typed.
        RecyclerView report = list(open(home, "Beneficiary Report"), R.id.recyclerView_beneficiaryReportFragment, 1);
        assertEquals("Kiran Iyer", text(report, 0, R.id.tv_beneficiaryReportAdapter_name));
        assertEquals("9833300001", text(report, 0, R.id.tv_beneficiaryReportAdapter_mobileNo));
        assertEquals("123456789012", text(report, 0, R.id.tv_beneficiaryReportAdapter_AccountNo));
        assertEquals("SBIN0001234", text(report, 0, R.id.tv_beneficiaryReportAdapter_ifsc));
    }

    @Test
    public void openATicketSeeItInTheReportAndReplyInItsConversation() {
        signIn("Ticket Opener", 0);
        HomeActivity home = home();
        View form = open(home, "Support");
        // Subject is checked before message.
        assertEquals("Please enter the subject", tap(form, R.id.btn_supportFragment_submit, R.id.edt_supportFragment_subject));
        type(form, R.id.edt_supportFragment_subject, "Wallet not credited");
        assertEquals("Please enter the message", tap(form, R.id.btn_supportFragment_submit, R.id.edt_supportFragment_message));
        type(form, R.id.edt_supportFragment_message, "My deposit is missing");
        form.findViewById(R.id.btn_supportFragment_submit).performClick();
        // Only the ending of the toast is matched.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" opened"));

        RecyclerView tickets = list(open(home, "Ticket Report"), R.id.recyclerView_ticketReportFragment, 1);
        assertEquals("Wallet not credited", text(tickets, 0, R.id.tv_ticketReportAdapter_subject));
        // Tapping the action column opens the ticket's conversation, with the ticket column's
        // value as tokenNo.
        row(tickets, 0).findViewById(R.id.tv_ticketReportAdapter_action).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(text(tickets, 0, R.id.tv_ticketReportAdapter_ticket), started.getStringExtra("tokenNo"));

        TicketChatActivity chat = Robolectric.buildActivity(TicketChatActivity.class, started).setup().get();
        View screen = chat.findViewById(android.R.id.content);
        // The conversation starts with the message typed when the ticket was opened.
        RecyclerView messages = list(screen, R.id.recyclerView_ticketChatActivity, 1);
        assertEquals("My deposit is missing", text(messages, 0, R.id.message));
        assertEquals("Please enter the message", tap(screen, R.id.btn_ticketChatActivity_send, R.id.edt_ticketChatActivity_message));
        type(screen, R.id.edt_ticketChatActivity_message, "It was 500 on Monday");
        screen.findViewById(R.id.btn_ticketChatActivity_send).performClick();
        // The second row appears once the reply is sent, and it is read at position 1.
        list(screen, R.id.recyclerView_ticketChatActivity, 2);
        assertEquals("It was 500 on Monday", text(messages, 1, R.id.message));
    }
}
