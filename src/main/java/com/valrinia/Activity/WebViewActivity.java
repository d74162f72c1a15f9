/*
 * Shows a web page whose address and heading come from the launching intent's "url" and "title"
 * extras, keeping a non-cancelable progress dialog on screen while a page loads. The WebViewClient
 * keeps every link the page follows inside this WebView, shows the dialog again for each one, and
 * dismisses it when a page finishes.
 */
package com.valrinia.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

public class WebViewActivity extends AppCompatActivity {

    ProgressDialog progDailog;
    WebView webView;
    TextView title;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);


        // The dialog is shown before anything loads and cannot be cancelled by the user, so only
        // onPageFinished removes it.
        progDailog = ProgressDialog.show(this, "", "Loading...", true);
        progDailog.setCancelable(false);

        String txtTitle = getIntent().getStringExtra("title");

        back = findViewById(R.id.ivBack);
        back.setOnClickListener(view -> onBackPressed());
        title = findViewById(R.id.txt_title);
        title.setText(txtTitle);

        String url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progDailog.show();
                view.loadUrl(url);

                return true;
            }

            public void onPageFinished(WebView view, String url) {
                progDailog.dismiss();
            }
        });
        // The first load runs with the dialog already showing from onCreate.
        webView.loadUrl(url);

    }
}
