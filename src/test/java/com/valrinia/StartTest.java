/*
 * Drives the app's entry screens under Robolectric against the static server that the tests share:
 * launch resolves the manifest's launcher intent and builds whatever activity it names, and the
 * tests go from there to sign-up, home and the request layer. Sign-up tests seed members straight
 * into server.state under its lock. They then type into the form and wait for the screen's
 * asynchronous answers before checking both server.state and the stored preferences. The request
 * test builds its own Retrofit client, whose interceptor records requests instead of sending them.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.SignUpActivity;
import com.valrinia.Activity.WebViewActivity;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Network.API;
import com.valrinia.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Starts the app as Android would, from the manifest's launcher, against the stand-in server:
 * sign-up, then home. `mvn -B test -Dtest=StartTest` runs just this.
 */
public class StartTest extends StandInTest {

    @SuppressWarnings("unchecked")
    private static Activity launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage reads the launcher entry from the manifest, so this follows
        // whatever screen the manifest names rather than a fixed class.
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage("com.valrinia");
        // Class.forName returns Class<?>, hence the unchecked cast suppressed above.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, and building it with the
        // launcher intent keeps that intent on the activity.
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    @Test
    public void withNobodySignedInTheLauncherOpensSignUp() throws Exception {
        // With userstate false the launched screen finishes itself and starts sign-up; a later
        // test casts the same launch to HomeActivity, so the redirect comes from that screen.
        QuickStartPreferences.set_Boolean(context(), "userstate", false);
        Activity launcher = launch();
        assertTrue(launcher.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be read once.
        assertEquals(SignUpActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only sponsor and email vary per test; the rest is fixed, so each confirm field matches its
     * original and validation turns only on what the caller passes.
     */
    private static SignUpActivity fillSignUp(String sponsor, String email) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(activity, R.id.edt_signUpActivity_sponserId, sponsor);
        type(activity, R.id.edt_signUpActivity_name, "Asha Rao");
        type(activity, R.id.edt_signUpActivity_emailId, email);
        type(activity, R.id.edt_signUpActivity_confirmEmailI, email);
        type(activity, R.id.edt_signUpActivity_mobileNo, digits(10));
        type(activity, R.id.edt_signUpActivity_password, "pass1234");
        type(activity, R.id.edt_signUpActivity_confirmPassword, "pass1234");
        return activity;
    }

    @Test
    public void signUpCreatesTheMemberAndHomeShowsItsDashboard() throws Exception {
        // The server is static and keeps its members between tests, so nanoTime keeps this email
        // new and away from the taken-email check.
        String email = "asha" + System.nanoTime() + "@mail.example";
        State.Member sponsor;
        // The lock keeps this insertion from interleaving with any other code synchronized on
        // server.state.
        synchronized (server.state) {
            sponsor = server.state.newMember("Meera Sponsor", "meera" + System.nanoTime() + "@mail.example", digits(10), "pw", "VA100001", "India");
        }
        SignUpActivity signUp = fillSignUp(sponsor.trackid, email);
        // Typing the sponsor id makes the screen look the sponsor up; the shown name proves the
        // lookup answered before the OTP step.
        await(() -> text(signUp, R.id.tv_sponserName).equals("Meera Sponsor"));

        signUp.findViewById(R.id.btn_signUpActivity_otp).performClick();
        // Submit becomes visible only once the OTP request has answered.
        await(() -> signUp.findViewById(R.id.btn_signUpActivity_submit).getVisibility() == View.VISIBLE);
        // The OTP is read from server.state.otps, keyed by email, rather than from any message.
        type(signUp, R.id.edt_signUpActivity_otp, server.state.otps.get(email));
        signUp.findViewById(R.id.btn_signUpActivity_submit).performClick();
        await(signUp::isFinishing);

        State.Member member = server.state.memberByEmail(email);
        assertNotNull(member);
        assertEquals(sponsor.trackid, member.sponsor);
        // A completed sign-up stores the new member's trackid in preferences, which the later
        // launch of home relies on.
        assertEquals(member.trackid, QuickStartPreferences.getString(context(), "trackid"));
        Intent home = shadowOf(signUp).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        synchronized (server.state) {
            // The deposit is booked on the server only; launching home again makes it fetch the
            // new balance.
            server.state.book(member, "deposit", 250, "Opening deposit");
        }
        Activity homeScreen = launch();
        // The balance label carries the rupee sign and two spaces, and home also copies the plain
        // figure into the my_fund preference.
        await(() -> text((HomeActivity) homeScreen, R.id.tv_home_balance).equals("₹  250.00"));
        assertEquals("250.00", QuickStartPreferences.getString(context(), "my_fund"));
    }

    /** Passwords and passcodes go in the request body, never in the address that servers and proxies log. */
    @Test
    public void passwordsAndPasscodesTravelInTheBodyNotTheAddress() throws Exception {
        // Requests are gathered in call order, so sent.get(i) pairs with bodies[i] below.
        List<Request> sent = new ArrayList<>();
        RequestInterface app = new Retrofit.Builder().baseUrl(API.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    // Throwing from the interceptor stops each call before it reaches the network,
                    // and the IOException goes to the error consumer.
                    throw new IOException("kept, not sent");
                }).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
        // One consumer serves both success and error, so each blockingSubscribe returns whatever
        // the outcome.
        Consumer<Object> none = answer -> { };
        app.register("Nina", "VA100001", "nina@mail.example", "9876543210", "India", "pw1", "").blockingSubscribe(none, none);
        app.login("nina", "pw2").blockingSubscribe(none, none);
        app.changePassword("VA1", "u1", "pw3", "pw4").blockingSubscribe(none, none);
        app.changePasscode("VA1", "u1", "pc5", "pc6").blockingSubscribe(none, none);
        app.withdrawal("VA1", "u1", "10", "pc7", "rent").blockingSubscribe(none, none);
        app.withdrawalMt("VA1", "u1", "10", "fees", "3021", "pc8").blockingSubscribe(none, none);

        // Every secret value starts with pw or pc, so one check on the query catches any that
        // leaked; matching the whole body also proves no other field travels in it.
        String[] bodies = {"Password=pw1", "Password=pw2", "oldpassword=pw3&newpassword=pw4",
                "oldpassword=pc5&newpassword=pc6", "passcode=pc7", "passcode=pc8"};
        for (int i = 0; i < bodies.length; i++) {
            Buffer body = new Buffer();
            sent.get(i).body().writeTo(body);
            assertEquals(bodies[i], body.readUtf8());
            // url().query() is null when the address has no query; String.valueOf turns that into
            // the text null, which passes the check.
            String query = String.valueOf(sent.get(i).url().query());
            assertFalse(query, query.contains("pw") || query.contains("pc"));
        }
    }

    @Test
    public void signUpRefusesAnUnknownSponsorAndATakenEmail() {
        // VA999999 is no member, so the lookup answers with a toast and the sponsor name stays
        // hidden.
        SignUpActivity unknown = fillSignUp("VA999999", "new" + System.nanoTime() + "@mail.example");
        await(() -> "Invalid sponsor id".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.tv_sponserName).getVisibility());

        // The count taken before the attempt lets the test show that no member was added.
        int members = server.state.members.size();
        // VA100001 is a member already held in server.state, and submit is tapped with no OTP
        // step, so the refusal comes from the email alone.
        SignUpActivity taken = fillSignUp("VA100001", "root@valrinia.example");
        taken.findViewById(R.id.btn_signUpActivity_submit).performClick();
        await(() -> "Email already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(members, server.state.members.size());
        // Null means the screen started nothing after refusing.
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void homeTilesOpenThePartnerShopAndShowTheTravelMessage() throws Exception {
        // A zero balance is enough here because only navigation is checked.
        signIn("Home Viewer", 0);
        HomeActivity home = (HomeActivity) launch();

        // Row 1 of the partner list opens an in-app web page and passes the title and address as
        // extras.
        row(home.findViewById(R.id.rv_home_patner), 1).findViewById(R.id.rl_rechargeItem).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("Flipkart", shop.getStringExtra("title"));
        assertEquals("https://www.flipkart.com/", shop.getStringExtra("url"));

        // The travel tile at row 2 only shows a toast, and home stays open.
        row(home.findViewById(R.id.rv_home_travel), 2).findViewById(R.id.rv_rechargeItem_RelativeLayout).performClick();
        assertEquals("Flight", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
