package com.valrinia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless dialog holding only a spinner drawn with the given drawable. Callers use the
 * plain Dialog methods (show, dismiss, hide, isShowing, setCancelable).
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The drawable is the spinner's indeterminate image.
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(context.getDrawable(resourceIdOfImage));
        setContentView(progressBar);
    }
}
