// Stand-in for the maker's QR camera scanner: starts the app's scanner screen (Intent action SCAN_ACTION
// carrying the settings) and hands the answer that comes back to the waiting listener. The camera
// side answers through deliverResult / deliverFailure; an empty result means "pick from album".
package com.friendtimes.component.scanner.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.friendtimes.component.scanner.bean.ScannerParams;

public class ScannerTool {

    public static final String SCAN_ACTION = "com.friendtimes.component.scanner.SCAN";

    private static OnScannerResultListener pendingListener;

    public static void openScannerWithParams(Context context, OnScannerResultListener listener, ScannerParams params) {
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("scanTitleMsg", params.getScanTitleMsg());
        intent.putExtra("cameraRejectedMsg", params.getCameraRejectedMsg());
        intent.putExtra("ambientBrightnessMsg", params.getAmbientBrightnessMsg());
        intent.putExtra("showImage", params.isShowImage());
        start(context, listener, intent);
    }

    public static void openScanner(Context context, OnScannerResultListener listener, String language, boolean showAlbum) {
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("language", language);
        intent.putExtra("showImage", showAlbum);
        start(context, listener, intent);
    }

    /** The scanner read a code (or, with the album offered, "" for "pick from album"). */
    public static void deliverResult(String result) {
        OnScannerResultListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) listener.onScannerResult(result);
    }

    /** The scanner failed or the user cancelled it. */
    public static void deliverFailure(boolean isCancel, String msg) {
        OnScannerResultListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) listener.onScannerFailure(isCancel, msg);
    }

    private static void start(Context context, OnScannerResultListener listener, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        pendingListener = listener;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            deliverFailure(false, "no scanner: " + e.getMessage());
        }
    }
}
