/*
 * Exercises the team screens reached from home's options menu: the member tree, team levels,
 * package upgrade and the pin activation zone. Members and pins are put straight into
 * server.state, then the screen is opened through menu, next or zone. Each test waits for the
 * server's answer before checking rows or balances. next consumes the intent the last tap queued,
 * so it must follow the tap that started a screen. After each test, settle drains the main looper
 * until no dialog has shown for a while, so late answers stay in their own test.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Adapter.TreeAdapter;
import com.valrinia.standin.State;
import com.valrinia.standin.Team;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member tree, team levels, upgrade, activation pins and activation, against the stand-in. */
public class TeamTest extends StandInTest {

    /** Lets the screens finish the calls they started, so that none answers into the next test. */
    @After
    public void settle() throws InterruptedException {
        // At most 250 rounds of about 20 ms each, so roughly five seconds at worst; the loop stops
        // after 20 rounds in a row with no dialog showing, about 400 ms of quiet.
        for (int quiet = 0, i = 0; quiet < 20 && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A dialog still showing resets the quiet count to zero, so the loop keeps waiting
            // while a screen displays one.
            quiet = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /** Opens the screen the last tap started. */
    @SuppressWarnings("unchecked")
    private static <T extends AppCompatActivity> T next(Activity from) throws Exception {
        // This is null if the last tap started nothing, which fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the intent keeps its extras, such as a trackid, on the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps home's menu entry of that title. */
    private static HomeActivity menu(String title) {
        // Each call builds a new home, so menu entries never depend on an earlier screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(context());
        // onCreateOptionsMenu fills the menu as the framework would, so the titles are the ones a
        // user sees.
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // Every item with that title is clicked; a title with no match clicks nothing and the
            // home is returned as it is.
            if (title.equals(menu.getItem(i).getTitle())) {
                shadowOf(home).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        return home;
    }

    /** Opens a tile of the Pin Activation Zone. */
    private static <T extends AppCompatActivity> T zone(int tile) throws Exception {
        // Tile 0 is the pin request form, tile 1 the pin report and tile 2 activation, as the
        // tests below use them.
        AppCompatActivity zone = next(menu("Pin Activation Zone"));
        row(zone.findViewById(R.id.recyclerView_activationZone), tile).findViewById(R.id.btn_memberZone).performClick();
        return next(zone);
    }

    /**
     * The sponsor's trackid becomes the upline; nanoTime keeps the email unique, and the password
     * is fixed.
     */
    private static State.Member join(String name, State.Member sponsor) {
        synchronized (server.state) {
            return server.state.newMember(name, name + System.nanoTime() + "@mail.example", digits(10), "pw", sponsor.trackid, "India");
        }
    }

    /** Waits for a toast with that text, whatever the other answers of the screen toast after it. */
    private static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    private static String txt(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(AppCompatActivity screen, int list) {
        // The adapter stays null until the screen sets it, so null counts as no rows rather than
        // failing.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void directMembersListAndATappedMembersTree() throws Exception {
        // The first child joins before the second, so it is row 0 and the second is placed Right;
        // the grandchild sits under the first child.
        State.Member owner = signIn("Tree Owner", 0);
        State.Member left = join("Lea", owner);
        join("Ravi", owner);
        State.Member grandchild = join("Gita", left);

        AppCompatActivity tree = next(menu("My Team"));
        await(() -> count(tree, R.id.recyclerView_treeActivity) == 2);
        RecyclerView list = tree.findViewById(R.id.recyclerView_treeActivity);
        assertEquals(left.trackid, txt(row(list, 0), R.id.tv_TrackId));
        assertEquals("Right", txt(row(list, 1), R.id.tv_Placement));

        ((ViewGroup) row(list, 0)).getChildAt(0).performClick();
        // A tap on the row's first child view opens that member's own tree, titled with its name.
        AppCompatActivity leaTree = next(tree);
        assertEquals("Lea", leaTree.getSupportActionBar().getTitle());
        // The child's tree holds the child as root at row 0 and the grandchild at row 1, with a
        // left count of 1.
        await(() -> count(leaTree, R.id.recyclerView_treeActivity) == 2);
        RecyclerView nodes = leaTree.findViewById(R.id.recyclerView_treeActivity);
        assertEquals(left.trackid, txt(row(nodes, 0), R.id.tv_treeAdapter_memberId));
        assertEquals("Left : 1", txt(row(nodes, 0), R.id.tv_treeAdapter_left));

        row(nodes, 1).findViewById(R.id.ll_treeAdapter_changeColor).performClick();
        // Tapping a non-root node opens the tree of that node's member and passes its trackid.
        assertEquals(grandchild.trackid, shadowOf(leaTree).getNextStartedActivity().getStringExtra("trackid"));

        // Binding one holder to row 1, then row 0, then row 1 again checks that each binding
        // replaces the tap action and visibility left by the one before.
        TreeAdapter adapter = (TreeAdapter) nodes.getAdapter();
        TreeAdapter.ViewHolder reused = adapter.onCreateViewHolder(nodes, 0);
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0);
        reused.itemView.findViewById(R.id.ll_treeAdapter_changeColor).performClick();
        // After row 0 is bound over row 1, a tap starts nothing, so the root row does not keep row
        // 1's tap action.
        assertNull(shadowOf(leaTree).getNextStartedActivity());
        adapter.onBindViewHolder(reused, 1);
        // Placement shows again for row 1 after the holder was bound to the root row.
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_treeAdapter_placement).getVisibility());
    }

    @Test
    public void teamLevelsAndALevelsMembers() throws Exception {
        // Two direct members, only the second of them active; a third joins one level lower, under
        // the first.
        State.Member owner = signIn("Team Owner", 0);
        State.Member first = join("Anil", owner);
        join("Bina", owner).active = true;
        join("Chetan", first);

        AppCompatActivity team = next(menu("Team Levels"));
        // Five level rows are shown even though only two levels hold members.
        await(() -> count(team, R.id.recyclerView_teamActivity) == 5);
        RecyclerView levels = team.findViewById(R.id.recyclerView_teamActivity);
        // Level one counts 2 members, 1 of them active.
        assertEquals("2", txt(row(levels, 0), R.id.tvTotal));
        assertEquals("1", txt(row(levels, 0), R.id.tvActive));

        // Row 1 is the second level, whose only member is shown with the first direct member as
        // its parent.
        row(levels, 1).findViewById(R.id.cardView).performClick();
        AppCompatActivity members = next(team);
        await(() -> count(members, R.id.recyclerView_teamActivity) == 1);
        RecyclerView list = members.findViewById(R.id.recyclerView_teamActivity);
        assertEquals("Chetan", txt(row(list, 0), R.id.tvName));
        assertEquals(first.trackid, txt(row(list, 0), R.id.tvParentId));
    }

    @Test
    public void upgradeChargesTheBalanceAndRecordsIt() {
        // 3000 in the wallet covers the package at index 1.
        State.Member member = signIn("Upgrader", 3000);
        HomeActivity home = menu("Upgrade");
        await(() -> text(home, R.id.tv_upgradeFragment_packageBalance).equals("₹  3000.00"));
        Spinner amounts = home.findViewById(R.id.spinner_upgradeFragment_bookingAmount);
        // Three packages are offered; selecting index 1 fills the day count with 90.
        await(() -> amounts.getCount() == 3);
        amounts.setSelection(1);
        await(() -> text(home, R.id.edt_upgradeFragment_noOfDays).equals("90"));

        home.findViewById(R.id.btn_upgradeFragment_process).performClick();
        awaitToast("Upgraded to Silver");
        // 3000 minus the 2500 package leaves 500, and the charge is booked as a topup entry.
        assertEquals(500, member.wallet, 0.001);
        assertEquals(2500, server.state.entries(member, "topup").get(0).amount, 0.001);
    }

    @Test
    public void requestPinsForTheAmountOfTheirCount() throws Exception {
        // The default product costs 1000 a pin, so 2 pins show an amount of 2000.00.
        State.Member member = signIn("Pin Buyer", 5000);
        AppCompatActivity pins = zone(0);
        await(() -> ((Spinner) pins.findViewById(R.id.spinner_signUpActivity_Product)).getCount() == 3);
        type(pins, R.id.edt_NoOfPin, "2");
        await(() -> text(pins, R.id.edt_Amount).equals("2000.00"));

        pins.findViewById(R.id.btn_submit).performClick();
        awaitToast("2 pins issued");
        // Both pins belong to the member and carry product id 1, and the wallet drops from 5000 to
        // 3000.
        assertEquals(2, server.state.pins.stream().filter(p -> p.owner.equals(member.trackid) && p.productId.equals("1")).count());
        assertEquals(3000, member.wallet, 0.001);
    }

    /**
     * Adds a pin straight to server.state with a fixed issue day; nanoTime keeps the pin number
     * unique.
     */
    private static Team.Pin pin(State.Member owner, String product) {
        synchronized (server.state) {
            Team.Pin pin = new Team.Pin();
            pin.number = "T" + System.nanoTime();
            pin.productId = product;
            pin.owner = owner.trackid;
            pin.issued = "2026-03-04";
            server.state.pins.add(pin);
            return pin;
        }
    }

    @Test
    public void activeTopsUpTheMemberTypedFromTheWalletAndRefusesPastTheBalance() throws Exception {
        // The newcomer joins under VA100001, so the member activated sits outside the activator's
        // own team.
        State.Member member = signIn("Activator", 3000);
        State.Member newcomer = join("Newcomer", server.state.members.get("VA100001"));

        AppCompatActivity active = zone(2);
        // The id field first shows the signed-in member's own name.
        await(() -> text(active, R.id.tv_sponserName).equals("Activator"));
        Spinner products = active.findViewById(R.id.spinner_signUpActivity_Product);
        await(() -> products.getCount() == 3);
        // Index 1 is the package with product id 2 that costs 2500, so the wallet goes from 3000
        // to 500.
        products.setSelection(1);
        type(active, R.id.tv_signUpActivity_sponserId, newcomer.trackid);
        active.findViewById(R.id.btn_submit).performClick();
        awaitToast(newcomer.trackid + " topped up to Silver");
        assertEquals(500, member.wallet, 0.001);
        assertTrue(newcomer.active);
        assertEquals("2", newcomer.details.get("productID"));

        // A second submit would cost 2500 again against 500, so the server refuses and the wallet
        // stays at 500.
        active.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals("Insufficient balance: your wallet holds ₹ 500.00",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_customDailogBox_description)).getText().toString());
        assertEquals(500, member.wallet, 0.001);
        // Dismissing the dialog lets settle count quiet rounds instead of running to its cap.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void pinReportListsTheIssuedPins() throws Exception {
        State.Member member = signIn("Reporter", 0);
        // Product 3 shows as Gold; the second pin is marked used yet still listed, so the report
        // has 2 rows.
        Team.Pin first = pin(member, "3");
        pin(member, "1").used = true;

        AppCompatActivity report = zone(1);
        await(() -> count(report, R.id.recyclerView_pinReport) == 2);
        RecyclerView list = report.findViewById(R.id.recyclerView_pinReport);
        assertEquals(first.number, txt(row(list, 0), R.id.tv_ticketReportAdapter_ticket));
        assertEquals("Gold", txt(row(list, 0), R.id.tv_ticketReportAdapter_time));
        // The issue day, stored with dashes and the year first, is shown with slashes and the year
        // last.
        assertEquals("03/04/2026", txt(row(list, 0), R.id.tv_ticketReportAdapter_action));
    }
}
