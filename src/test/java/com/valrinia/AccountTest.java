/*
 * Drives the account and security screens through HomeActivity's menu, or through the intents
 * those screens start, and checks both the views and the member record returned by signIn. open
 * signs in once per test, keeps the HomeActivity and clicks the menu row whose target class
 * matches. start then builds the activity that the click launched. Most tests save an edit, wait
 * for the confirming toast or dialog text, assert the member fields, and then reopen the screen to
 * check that the saved values load back.
 */
package com.valrinia;

import static com.valrinia.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.KycActivity;
import com.valrinia.Activity.MyAccountActivity;
import com.valrinia.Activity.UpdateAccountActivity;
import com.valrinia.Fragment.BankDetailsFragment;
import com.valrinia.Fragment.ChangePasscodeFragment;
import com.valrinia.Fragment.ChangePasswordFragment;
import com.valrinia.Fragment.ContactDetailsFragment;
import com.valrinia.Fragment.PersonalDetailsFragment;
import com.valrinia.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Account and security: my account, profile details, password, passcode and KYC. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends StandInTest {

    /**
     * JUnit makes a new instance for each test, so the first open of a test signs in; later calls
     * with a null name reuse this activity and member.
     */
    private HomeActivity home;
    private State.Member member;

    /** Signs a member in, opens home and picks the menu entry of the screen. */
    private void open(String name, Class<?> screen) throws Exception {
        if (home == null) {
            member = signIn(name, 0);
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
        // MENU rows hold the target class at index 1. The clicked item id is the row index plus
        // one, e.g. row 0 clicks item 1, and every matching row is clicked.
        for (int i = 0; i < HomeActivity.MENU.length; i++) {
            if (HomeActivity.MENU[i][1] == screen) {
                shadowOf(home).clickMenuItem(i + 1);
            }
        }
    }

    private <T extends Activity> ActivityController<T> start(String name, Class<T> screen) throws Exception {
        open(name, screen);
        // getNextStartedActivity takes the intent the menu click started, so the screen is built
        // with the same extras the app sent.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    private String alert() {
        // Reads the description view of the latest dialog; a dialog without that view gives an
        // empty string, so comparisons fail quietly instead of throwing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(tv_customDailogBox_description);
        return message == null ? "" : message.getText().toString();
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text "null", so assertions can compare any
        // field error as a string.
        return String.valueOf(((TextView) home.findViewById(id)).getError());
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so work queued by setSelection is done before
        // the update button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return home.findViewById(id);
    }

    @Test
    public void accountIsShownEditedAndShownAgain() throws Exception {
        ActivityController<MyAccountActivity> account = start("Account Owner", MyAccountActivity.class);
        MyAccountActivity screen = account.get();
        await(() -> text(screen, tv_myAccountActivity_name).equals("Account Owner"));

        screen.findViewById(btn_myAccountActivity_edit).performClick();
        // The edit button passes the current profile as extras; the test checks the country extra
        // and builds the update screen from that same intent.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("India", edit.getStringExtra("country"));
        UpdateAccountActivity update = Robolectric.buildActivity(UpdateAccountActivity.class, edit).setup().get();
        await(() -> "India".equals(((Spinner) update.findViewById(spinner_updateProfileActivity_country)).getSelectedItem()));
        assertEquals(member.mobile, text(update, edt_updateProfileActivity_mobileNo));
        type(update, edt_updateProfileActivity_fullName, "Account Renamed");
        update.findViewById(btn_updateProfileActivity_update).performClick();
        // The update screen finishes itself after saving, so waiting for isFinishing waits for the
        // save to complete.
        await(update::isFinishing);
        assertEquals("Account Renamed", member.name);

        // The account screen is expected to reload on resume: after a pause and resume, the new
        // name must appear without rebuilding the activity.
        account.pause().resume();
        await(() -> text(screen, tv_myAccountActivity_name).equals("Account Renamed"));
    }

    @Test
    public void personalDetailsAreSavedAndLoadedAgain() throws Exception {
        open("Personal Saver", PersonalDetailsFragment.class);
        assertEquals("", text(home, edt_personalDetailsFragment_fatherName));
        // Waiting for the date field to come back empty lets the fragment's load finish before
        // typing, so loaded values cannot overwrite the input.
        await(() -> text(home, edt_personalDetailsFragment_dob).isEmpty());
        type(home, edt_personalDetailsFragment_dob, "3/9/1990");
        home.findViewById(rb_personalDetailsFragment_female).performClick();
        type(home, edt_personalDetailsFragment_fatherName, "Ravi Rao");
        type(home, edt_personalDetailsFragment_motherName, "Sita Rao");
        home.findViewById(btn_personalDetailsFragment_update).performClick();
        await(() -> "Personal details updated".equals(ShadowToast.getTextOfLatestToast()));
        // The first number lands second in the stored date: 3/9/1990 is saved as 1990-03-09, and
        // after reload it shows as 03/09/1990, padded to two digits.
        assertEquals("1990-03-09", member.details.get("dob"));

        // A null name reuses the signed-in member and home; picking the menu row again rebuilds
        // the fragment from the saved data.
        open(null, PersonalDetailsFragment.class);
        await(() -> text(home, edt_personalDetailsFragment_fatherName).equals("Ravi Rao"));
        assertEquals("03/09/1990", text(home, edt_personalDetailsFragment_dob));
        assertEquals("Sita Rao", text(home, edt_personalDetailsFragment_motherName));
        assertTrue(((RadioButton) home.findViewById(rb_personalDetailsFragment_female)).isChecked());
    }

    @Test
    public void anEmptyFatherNameIsFlaggedOnItsField() throws Exception {
        open("Personal Blank", PersonalDetailsFragment.class);
        await(() -> text(home, edt_personalDetailsFragment_dob).isEmpty());
        type(home, edt_personalDetailsFragment_dob, "3/9/1990");
        home.findViewById(rb_personalDetailsFragment_male).performClick();
        home.findViewById(btn_personalDetailsFragment_update).performClick();
        // The error is checked right after the click with no wait, and dob stays unsaved, so
        // validation stops before any request is sent.
        assertEquals("Please enter the father name", error(edt_personalDetailsFragment_fatherName));
        assertEquals(null, member.details.get("dob"));
    }

    @Test
    public void contactDetailsAreSavedAndLoadedAgain() throws Exception {
        open("Contact Saver", ContactDetailsFragment.class);
        // A count above one means the country list has loaded; position 1 is expected to come back
        // as Nepal after reload.
        await(() -> spinner(spinner_contactDetailsFragment_country).getCount() > 1);
        type(home, edt_contactDetailsFragment_homePhone, "0401234567");
        type(home, edt_contactDetailsFragment_address, "12 Lake Road");
        type(home, edt_contactDetailsFragment_city, "Pokhara");
        type(home, edt_contactDetailsFragment_district, "Kaski");
        type(home, edt_contactDetailsFragment_state, "Gandaki");
        type(home, edt_contactDetailsFragment_zipCode, "33700");
        spinner(spinner_contactDetailsFragment_country).setSelection(1);
        idle();
        home.findViewById(btn_contactDetailsFragment_update).performClick();
        await(() -> "Contact details updated".equals(ShadowToast.getTextOfLatestToast()));

        open(null, ContactDetailsFragment.class);
        await(() -> "Nepal".equals(spinner(spinner_contactDetailsFragment_country).getSelectedItem()));
        assertEquals("12 Lake Road", text(home, edt_contactDetailsFragment_address));
    }

    @Test
    public void bankDetailsAreSavedAndLoadedAgain() throws Exception {
        open("Bank Saver", BankDetailsFragment.class);
        // Two account types once loaded; position 1 is expected to read Current after reload.
        await(() -> spinner(spinner_bankDetailsFragment_accountType).getCount() == 2);
        type(home, edt_bankDetailsFragment_panNo, "ABCDE1234F");
        type(home, edt_bankDetailsFragment_accountName, "Bank Saver");
        type(home, edt_bankDetailsFragment_accountNo, "001122334455");
        type(home, edt_bankDetailsFragment_bankName, "State Bank");
        type(home, edt_bankDetailsFragment_branchName, "Main Branch");
        type(home, edt_bankDetailsFragment_ifscCode, "SBIN0000001");
        spinner(spinner_bankDetailsFragment_accountType).setSelection(1);
        idle();
        home.findViewById(btn_bankDetailsFragment_update).performClick();
        await(() -> "Bank details updated".equals(ShadowToast.getTextOfLatestToast()));

        open(null, BankDetailsFragment.class);
        await(() -> text(home, edt_bankDetailsFragment_accountNo).equals("001122334455"));
        assertEquals("SBIN0000001", text(home, edt_bankDetailsFragment_ifscCode));
        assertEquals("Current", spinner(spinner_bankDetailsFragment_accountType).getSelectedItem());
    }

    /**
     * Ids in the order that change expects: three fields, then the submit button at index 3.
     */
    private static final int[] PASSWORD = {edt_changePasswordFragment_currentPasword,
            edt_changePasswordFragment_newPasword, edt_changePasswordFragment_confirmPasword,
            btn_changePasswordFragment_submit};

    /** Types current, new and confirm into a change form and submits it. */
    private void change(int[] form, String... values) {
        // Only as many fields as there are values get typed, but index 3 is always clicked, so
        // each form array needs its button fourth.
        for (int i = 0; i < values.length; i++) {
            type(home, form[i], values[i]);
        }
        home.findViewById(form[3]).performClick();
    }

    @Test
    public void passwordIsChangedThenTheOldOneIsRefused() throws Exception {
        open("Password Changer", ChangePasswordFragment.class);
        change(PASSWORD, "secret1", "newpass9", "newpass9");
        await(() -> "Password changed".equals(alert()));
        assertEquals("newpass9", member.password);

        // The old password is sent again after the change and must be refused, leaving the new one
        // stored.
        change(PASSWORD, "secret1", "other77", "other77");
        await(() -> "Old password is incorrect".equals(alert()));
        assertEquals("newpass9", member.password);
    }

    @Test
    public void aDifferentConfirmPasswordIsFlagged() throws Exception {
        open("Password Typo", ChangePasswordFragment.class);
        change(PASSWORD, "secret1", "newpass9", "newpass8");
        assertEquals("new password and confirm password doesn't match",
                error(edt_changePasswordFragment_confirmPasword));
        // The mismatch is flagged on the confirm field, and the stored password stays at its
        // sign-in value.
        assertEquals("secret1", member.password);
    }

    @Test
    public void passcodeIsChanged() throws Exception {
        open("Passcode Changer", ChangePasscodeFragment.class);
        // The passcode form is given secret1, the member's password, as its current value.
        change(new int[]{edt_changePasscodeFragment_currentPassCode, edt_changePasscodeFragment_newPassCode,
                edt_changePasscodeFragment_confirmPassCode, btn_changePasscodeFragment_submit}, "secret1", "2468", "2468");
        await(() -> "Passcode changed".equals(alert()));
        assertEquals("2468", member.passcode);
    }

    @Test
    public void kycSendsEachPickedImageInItsSlot() throws Exception {
        KycActivity kyc = start("Kyc Sender", KycActivity.class).get();
        type(kyc, edt_kycActivity_PanNo, "ABCDE1234F");
        type(kyc, edt_kycActivity_AdharNo, "123456789012");
        // The cheque goes first, so the permission answer comes with it.
        int[] buttons = {btn_kycActivity_cheque, btn_kycActivity_Photo, btn_kycActivity_idProof,
                btn_kycActivity_addressProof, btn_kycActivity_backAadhar};
        // Slot names in the same order as the buttons; the width of each decoded image shows which
        // pick reached which slot.
        String[] slots = {"cancelcheque", "photo", "pancard", "adharFront", "adharback"};
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < buttons.length; i++) {
            kyc.findViewById(buttons[i]).performClick();
            // Permissions are granted once, after the first click, and the answer is fed back by
            // hand; the all-zero result array means PERMISSION_GRANTED for each of the three.
            if (i == 0) {
                shadowOf(kyc.getApplication()).grantPermissions(permissions);
                kyc.onRequestPermissionsResult(KycActivity.MY_PEQUEST_CODE, permissions, new int[3]);
            }
            // Item 1 of the chooser dialog is clicked for every slot, and the activity it starts
            // is answered below with the written image.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            File image = new File(kyc.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // Pick i gets width 10 * (i + 1), so the five images are 10, 20, 30, 40 and 50
                // pixels wide and cannot be confused.
                Bitmap.createBitmap(10 * (i + 1), 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Every other pick comes back as the app's own content:// URI, as the camera's does.
            Uri picked = i % 2 == 1 ? FileProvider.getUriForFile(kyc, "com.valrinia.provider", image) : Uri.fromFile(image);
            // receiveResult delivers the result to onActivityResult with the request code of the
            // intent that was started.
            shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(picked));
        }
        kyc.findViewById(btn_kycActivity_submit).performClick();
        await(() -> "KYC documents submitted".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("123456789012", member.details.get("kyc_adhar"));
        for (int i = 0; i < slots.length; i++) {
            // Each slot is stored Base64-encoded; for example, photo (i = 1) must decode to an
            // image 20 pixels wide.
            byte[] sent = Base64.decode(member.details.get("kyc_" + slots[i]), Base64.DEFAULT);
            assertEquals(slots[i], 10 * (i + 1), BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        }
    }
}
