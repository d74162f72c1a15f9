/*
 * Starts WebViewActivity under Robolectric with title and url extras, and checks that the title
 * appears in its title view and that its WebView was asked to load the url.
 */
package com.valrinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrinia.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Partner shop")
                .putExtra("url", "https://shop.example/");
        // setup() runs the activity through create, start and resume, so the views exist and the
        // load is requested before the checks.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Partner shop", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow records the url last passed to loadUrl, because Robolectric's WebView fetches
        // no page.
        assertEquals("https://shop.example/", shadowOf(webView).getLastLoadedUrl());
    }
}
