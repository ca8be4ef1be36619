// Stand-in for the foundation SDK's loading dialog: one ProgressDialog shown over an activity and
// dismissed later from anywhere.
package com.jalvivel.foundation.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
