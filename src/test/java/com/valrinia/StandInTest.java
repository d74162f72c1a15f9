package com.valrinia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valrinia.Activity.HomeActivity;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Network.API;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.standin.StandInServer;
import com.valrinia.standin.State;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the tests that drive the app's screens against the stand-in server: starts it once,
 * signs members in as the app does, and waits for the app's network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Retrofit hands a Call's callbacks to the main looper only on Android (java.vm.name "Dalvik"),
     * as the screens expect; so its Platform is loaded once as it would be there.
     */
    @Before
    public void loadRetrofitAsOnAndroid() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new member under the root member, saved in the prefs as sign-up saves one. */
    protected static State.Member signIn(String name, double wallet) {
        State.Member member;
        synchronized (server.state) {
            member = server.state.newMember(name, name.replace(' ', '.') + System.nanoTime() + "@mail.example",
                    digits(10), "secret1", "VA100001", "India");
            member.wallet = wallet;
        }
        QuickStartPreferences.setString(context(), "trackid", member.trackid);
        QuickStartPreferences.setString(context(), "uid", member.uid);
        QuickStartPreferences.setString(context(), "username", member.name);
        QuickStartPreferences.setString(context(), "mobile", member.mobile);
        QuickStartPreferences.setString(context(), "useremail", member.email);
        QuickStartPreferences.set_Boolean(context(), "userstate", true);
        return member;
    }

    /** The app's own requests, sent to the stand-in as the screens send them. */
    protected static RequestInterface api() {
        return new Retrofit.Builder().baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
    }

    /** A made-up number of that many digits, new at each call, whatever the clock's own length. */
    protected static String digits(int count) {
        return String.format("%0" + count + "d", Math.floorMod(System.nanoTime(), (long) Math.pow(10, count)));
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens home for a new member and taps the menu entry with that title; home is returned. */
    protected static HomeActivity fromHome(String title) {
        signIn("Menu User", 0);
        return tapMenu(Robolectric.buildActivity(HomeActivity.class).setup().get(), title);
    }

    /** Taps home's menu entry with that title; home is returned. */
    protected static HomeActivity tapMenu(HomeActivity home, String title) {
        for (int i = 0; i < HomeActivity.MENU.length; i++) {
            if (HomeActivity.MENU[i][0].equals(title)) {
                shadowOf(home).clickMenuItem(i + 1);
                return home;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    protected static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(AppCompatActivity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Lays out a list so that its rows exist, and returns the row at that position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
