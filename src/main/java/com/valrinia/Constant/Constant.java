package com.valrinia.Constant;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrinia.Fragment.PersonalDetailsFragment;
import com.valrinia.R;


/**
 * Small static helpers shared by the screens: network check, toast, the alert dialog, and string
 * and date checks.
 */
public class Constant {

    /**
     * True when there is an active network and it is connected. A null context gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Short toast. Nothing is shown when context is null (a fragment that is no longer attached).
     */
    public static void toast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * isSucess true shows the success icon and hides the title; false keeps the layout's image and
     * shows the title. OK only closes the dialog, and the screen stays where it is.
     */
    public static void Alertdialog(Activity activity,String message,boolean isSucess)
    {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.customdailog_alert,null);
        ImageView iv_customDailogBox_image = view.findViewById(R.id.iv_customDailogBox_image);
        TextView tv_customDailogBox_title = view.findViewById(R.id.tv_customDailogBox_title);
        TextView tv_customDailogBox_description = view.findViewById(R.id.tv_customDailogBox_description);
        Button btn_customDailogBox_ok = view.findViewById(R.id.btn_customDailogBox_ok);

        if (isSucess)
        {
            iv_customDailogBox_image.setImageResource(R.drawable.ic_success);
            tv_customDailogBox_title.setVisibility(View.GONE);
        }else {
            tv_customDailogBox_title.setVisibility(View.VISIBLE);
        }

        tv_customDailogBox_description.setText(message);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_customDailogBox_ok.setOnClickListener(view1 -> alertDialog.dismiss());
    }

    public static boolean isValidMail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Converts yyyy-MM-dd to MM/dd/yyyy, as PersonalDetailsFragment does; "" for null, empty or
     * unparsable text.
     */
    public static String changeDateFormat(String date) {
        return PersonalDetailsFragment.changeDateFormat(date);
    }

    /**
     * True when the text is null or empty, so callers use !checkString(text) before reading it.
     */
    public static boolean checkString(String text) {
        return TextUtils.isEmpty(text);
    }
}
