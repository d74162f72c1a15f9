/*
 * Opens shop-related screens the way home's menu does: fromHomeMenu taps the entry on a fresh
 * HomeActivity and returns the intent that was started, which is then used to build the screen.
 * One test waits for the coupon spinner to fill from the server, chooses its second entry and
 * expects that coupon's code as a toast. The other builds each listed screen and checks that its
 * heading text appears exactly once.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.valrinia.Activity.Coupan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends StandInTest {

    private static Intent fromHomeMenu(String title) {
        // fromHome signs in a new member first, so each call starts from a fresh home.
        return shadowOf(fromHome(title)).getNextStartedActivity();
    }

    @Test
    public void couponsAreListedFromTheServerAndTheChosenCodeShows() {
        Coupan coupons = Robolectric.buildActivity(Coupan.class, fromHomeMenu("Coupons")).setup().get();
        Spinner spinner = coupons.findViewById(R.id.ddlCoupan);
        // The spinner's adapter arrives from the server, so the wait is for three entries to be
        // present.
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        // Calling the listener with position 1 and row id 1 acts as choosing the second coupon.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(1, null, spinner), 1, 1);
        await(() -> "RECHARGE10".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachShopMockUpOpensFromHomeWithItsLayout() throws Exception {
        String[][] screens = {
                {"Shop Addresses", "Addresses"}, {"Add Address", "Add Address"}, {"Update Address", "Update Address"},
                {"Product Details", "Product Details"}, {"Order Details", "Order Details"}, {"Scan QR Code", "Scan QR Code"}};
        for (String[] screen : screens) {
            Intent intent = fromHomeMenu(screen[0]);
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
            android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            assertNotNull(screen[1], shadowOf(activity).getContentView());
            // split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
            // how often the heading appears in the window's text; "x Addresses y" splits into 2
            // pieces, a count of 1.
            assertEquals(1, org.robolectric.shadows.ShadowView.innerText(activity.getWindow().getDecorView()).split(screen[1], -1).length - 1);
        }
    }
}
