/*
 * Checks the report screens reached from HomeActivity's options menu against ledger entries booked
 * straight into server.state. book writes an entry and its detail pairs under the state lock. open
 * finds a menu item by title and either builds the activity it started or returns home showing a
 * fragment. rows lays a list out and flattens each row's texts into a "|"-joined string. lists
 * ties these together: it books the member's two entries plus entries that must be left out, opens
 * the report, and asserts that only the two appear in booking order. shown keeps the last opened
 * screen for later assertions.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.PassbookActivity;
import com.valrinia.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reports, opened from home's menu, against ledger entries arranged on the stand-in: each
 * lists the signed-in member's entries of its kind, a pull reloads, an empty report says so.
 */
public class ReportsTest extends StandInTest {

    /**
     * Today's date in the month/day/year pattern the withdrawal and income rows are expected to
     * start with or contain, fixed when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    /**
     * The screen opened by the latest lists or open call, kept so that a test can read more views
     * from it after lists returns.
     */
    private static Activity shown;

    /** Opens a menu entry by title: the activity it starts, or home showing the fragment. */
    @SuppressWarnings("unchecked")
    private static Activity open(String title) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu is filled by calling onCreateOptionsMenu on a RoboMenu, so its titles can be
        // searched and an item's id clicked.
        RoboMenu menu = new RoboMenu(context());
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                shadowOf(home).clickMenuItem(menu.getItem(i).getItemId());
                // A null started intent means the entry swapped a fragment into home instead of
                // starting a screen, so home itself is returned.
                Intent started = shadowOf(home).getNextStartedActivity();
                // The started component's class is loaded by name and built with the started
                // intent, so any extras it carries reach the screen.
                return started == null ? home : Robolectric.buildActivity((Class<? extends Activity>)
                        Class.forName(started.getComponent().getClassName()), started).setup().get();
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Books an entry: {kind, detail name, value, ...}. */
    private static void book(State.Member member, double amount, String... entry) {
        synchronized (server.state) {
            // The description is the kind, " of ", and the amount as a double; for example book(m,
            // 11, "transfer", "to", "VA100001") gives "transfer of 11.0" with detail to=VA100001.
            State.Entry booked = server.state.book(member, entry[0], amount, entry[0] + " of " + amount);
            // The arguments after the kind are read as name/value pairs, so they must come in
            // pairs.
            for (int i = 1; i < entry.length; i += 2) {
                booked.details.put(entry[i], entry[i + 1]);
            }
        }
    }

    /** The rows the list shows once filled, each as its texts joined by "|". */
    private static List<String> rows(RecyclerView list, int count) {
        // Waits for at least count rows, then reads every row the adapter has, so extra rows show
        // up in the size of the result.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /**
     * Depth first: a TextView gives its text, a ViewGroup joins each child's result, each followed
     * by "|", and any other view gives "". A row holding TextViews "a" and "b" yields "a|b|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return texts.toString();
    }

    /**
     * Books two entries of its kind for a new member, one of another kind (when given) and one of
     * its kind for the root member, opens the report and checks it lists just the member's two.
     */
    private static List<String> lists(String title, int listId, String[] mine, String... other) throws Exception {
        State.Member member = signIn("Reader " + title, 0);
        // Books the report's kind at 11 and 22, optionally another kind at 88, and the report's
        // kind at 99 for the root member VA100001; only 11 and 22 may be listed.
        book(member, 11, mine);
        book(member, 22, mine);
        if (other.length > 0) {
            book(member, 88, other);
        }
        book(server.state.members.get("VA100001"), 99, mine);
        shown = open(title);
        List<String> rows = rows(shown.findViewById(listId), 1);
        // Exactly two rows, oldest first, with amounts shown to two decimals.
        assertEquals(title + " " + rows, 2, rows.size());
        assertTrue(title + " " + rows, rows.get(0).contains("11.00") && rows.get(1).contains("22.00"));
        return rows;
    }

    @Test
    public void passbookAndTransferReportsListTheMembersLedger() throws Exception {
        String[] transfer = {"transfer", "to", "VA100001"};
        // The passbook's first row shows the description that book derived, "transfer of 11.0".
        assertTrue(lists("Passbook", R.id.recyclerView, transfer).get(0).contains("transfer of 11.0"));
        lists("Fund Transfer Report", R.id.recyclerView_fundTransferReportFragment, transfer);
        assertTrue(lists("History", R.id.recyclerView_historyFragment, transfer).get(1).contains("Credit"));
        lists("Extra Wallet Bonus", R.id.recyclerView_extraWalletBounsFragment, transfer);
        lists("Referral Commission", R.id.recyclerView_referalCommissionFragment, transfer);
    }

    @Test
    public void packageHistoryListsMainToPackageTransfers() throws Exception {
        // The deposit entry, being of another kind, must be left out of the package history.
        lists("Package History", R.id.recyclerView_packageHistoryFragment, new String[]{"package"}, "deposit");
    }

    /** A report screen left before its answer came is not filled once it is gone. */
    @Test
    public void aReportLeftBeforeItsAnswerIsNotFilledAfterwards() {
        State.Member member = signIn("Reader Leaving", 0);
        book(member, 11, "transfer", "to", "VA100001");
        RecyclerView history, passbook;
        // Both screens are created and destroyed while this thread holds server.state, so any
        // server work that takes the same lock cannot complete before they are gone.
        synchronized (server.state) {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            tapMenu(home.get(), "History");
            // Idling runs home's fragment transaction so the history list exists to be captured.
            shadowOf(Looper.getMainLooper()).idle();
            history = home.get().findViewById(R.id.recyclerView_historyFragment);
            home.pause().stop().destroy();
            ActivityController<PassbookActivity> book = Robolectric.buildActivity(PassbookActivity.class).setup();
            passbook = book.get().findViewById(R.id.recyclerView);
            book.pause().stop().destroy();
        }
        // Waits 1.5 seconds of wall time, running the looper meanwhile, so a late answer has time
        // to reach the destroyed screens.
        long answered = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > answered);
        // A null adapter means no answer was ever applied to either list.
        assertNull(history.getAdapter());
        assertNull(passbook.getAdapter());
    }

    @Test
    public void withdrawalReportListsWithdrawalsWithHowTheyArePaid() throws Exception {
        State.Member member = signIn("Reader Withdrawal Report", 50);
        synchronized (server.state) {
            // Set under the lock like the other writes to the member.
            member.packageWallet = 30;
        }
        // Two withdrawals sent through the app's own API, 11 through withdrawal and 22 through
        // withdrawalMt; blockingFirst waits for each answer so both are booked before the report
        // opens.
        api().withdrawal(member.trackid, member.uid, "11", member.passcode, "rent").blockingFirst();
        api().withdrawalMt(member.trackid, member.uid, "22", "fees", "30211456700", member.passcode).blockingFirst();
        shown = open("Withdrawal Report");
        List<String> rows = rows(shown.findViewById(R.id.recyclerView_withdrawalReportFragment), 2);
        // Row texts in order: date, amount, payout type, description, an empty text, then the type
        // again.
        assertTrue(rows.get(0), rows.get(0).startsWith(TODAY + "|11.00|Bank|Bank withdrawal: rent||Bank"));
        assertTrue(rows.get(1), rows.get(1).startsWith(TODAY + "|22.00|Instant|Instant withdrawal: fees||Instant"));
    }

    @Test
    public void incomeReportsListTheirTypeWithMemberIdAndDate() throws Exception {
        // Each pair is a menu title and the types detail that report lists; the extra entry for
        // each report has the next report's type, wrapping at the end, so for i = 3 it is
        // "Affilated Income".
        String[][] screens = {{"Direct Income", "Affilated Income"}, {"Level Income", "Level Income"},
                {"Membership Income", "MemberShip"}, {"Recharge Commission", "Recharge Commission"}};
        int[] lists = {R.id.recyclerView_directincomeReportFragment, R.id.recyclerView_levelcomeReportFragment,
                R.id.rv_memeberShipFragment, R.id.recyclerView_rechargeCommisionReportFragment};
        for (int i = 0; i < lists.length; i++) {
            String type = screens[i][1];
            List<String> rows = lists(screens[i][0], lists[i], new String[]{"income", "types", type, "from", "VA100007"},
                    "income", "types", screens[(i + 1) % lists.length][1]);
            // The first row must match exactly: source member, an empty text, amount, type, date
            // and the derived description.
            assertEquals("VA100007||11.00|" + type + "|" + TODAY + "|income of 11.0|", rows.get(0));
        }
    }

    @Test
    public void upgradeReportListsTopUpsWithTheirTotal() throws Exception {
        lists("Upgrade Report", R.id.recyclerView_upgradeReportFragmentt, new String[]{"topup", "days", "30"}, "deposit");
        // The total sums only the member's two top-ups, 11 + 22 = 33, shown as " ₹ 33.00"; the
        // root member's 99 and the deposit do not count.
        assertEquals(" ₹ 33.00", text((HomeActivity) shown, R.id.tv_upgradeReportFragment_depositeTotal));
    }

    @Test
    public void rechargeReportListsRecharges() throws Exception {
        List<String> rows = lists("Recharge Report", R.id.rv_rechargeDetails_recyclerview, new String[]{"recharge",
                "number", "9876543210", "operator", "Airtel", "rechargeType", "Prepaid", "referenceno", "R-1", "status", "Success"}, "deposit");
        // The second row must show status, number with "+91 ", amount after "INR ", any non-empty
        // text, operator, reference number and type.
        assertTrue(rows.get(1), rows.get(1).matches("Success\\|\\+91 9876543210\\|INR 22.00\\|.+\\|Airtel\\|R-1\\|Prepaid\\|"));
    }

    @Test
    public void pullToRefreshShowsAnEntryAddedMeanwhile() throws Exception {
        State.Member member = signIn("Refresher", 0);
        book(member, 11, "withdrawal");
        Activity home = open("Withdrawal Report");
        RecyclerView list = home.findViewById(R.id.recyclerView_withdrawalReportFragment);
        assertEquals(1, rows(list, 1).size());

        book(member, 22, "withdrawal");
        ViewGroup swipe = home.findViewById(R.id.sw_refresh_withdrawalReportFragment);
        // A press at y 10, moves to 400 and 800, then a release at 800, all at x 100, make a
        // downward drag on the refresh layout that the test relies on to start a reload.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        // Robolectric draws no frames, so end the spinner's move to its place as the last frame would.
        View spinner = swipe.getChildAt(swipe.getChildAt(0).getAnimation() != null ? 0 : 1);
        // getMethod finds only public methods, inherited ones included; setAccessible lets the
        // call through even if the declaring class is not public.
        java.lang.reflect.Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        // The reload must bring in the entry of 22 booked after the first load.
        assertTrue(rows(list, 2).get(1).contains("22.00"));
    }

    @Test
    public void anEmptyIncomeReportSaysNoDataAndListsNothing() throws Exception {
        signIn("Newcomer", 0);
        Activity home = open("Level Income");
        // With no level income booked, the screen shows this toast and its list stays empty.
        await(() -> "Data not Available...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerView_levelcomeReportFragment)).getAdapter().getItemCount());
    }
}
