// Stand-in for the one-key login SDK's manager. The pre-login reads the SIM's own number and
// operator (MCC+MNC) from the TelephonyManager and keeps them for a few minutes; the token request
// spends that pre-login on a fresh one-time token. Without init, a cellular network or a number,
// or with an operator outside the three supported ones, the pre-login fails. Every answer is
// posted to the main looper as a code and a JSON text ({message, innerCode, innerDesc} on failure).
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class OneKeyLoginManager {
    /** Success of init and of the pre-login. */
    public static final int CODE_SUCCESS = 1022;
    /** Success of the token request. */
    public static final int CODE_LOGIN_SUCCESS = 1000;
    public static final int CODE_FAILED = -1;

    public static final int INNER_NOT_INITIALIZED = 1;
    public static final int INNER_NO_MOBILE_NETWORK = 2;
    public static final int INNER_NO_PHONE_NUMBER = 3;
    public static final int INNER_EMPTY_APP_ID = 4;
    public static final int INNER_UNSUPPORTED_OPERATOR = 5;
    public static final int INNER_NO_PRE_LOGIN = 6;

    /** How long a pre-login stays valid for the token request. */
    private static final long PRE_LOGIN_VALID_MILLIS = 5 * 60 * 1000L;

    private static final String TAG = "OneKeyLogin";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private String appId;
    private boolean debug;
    /** Pre-login timeout; the SIM is read at once, so nothing here waits on it. */
    private int timeOutSecs = 4;

    private String preLoginNumber;
    private long preLoginExpiresAt;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTimeOutForPreLogin(int timeOutSecs) {
        this.timeOutSecs = timeOutSecs;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appId == null || appId.isEmpty()) {
            String result = failure("init failed", INNER_EMPTY_APP_ID, "appId is empty");
            post(() -> listener.onInitResult(CODE_FAILED, result), "init", CODE_FAILED, result);
            return;
        }
        this.appId = appId;
        String result = json("message", "init success");
        post(() -> listener.onInitResult(CODE_SUCCESS, result), "init", CODE_SUCCESS, result);
    }

    /** Pre-login: answers the masked number, the operator and its service agreement. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        int code = CODE_FAILED;
        String result;
        if (appId == null) {
            result = failure("not initialized", INNER_NOT_INITIALIZED, "call init with an appId first");
        } else if (!hasCellularNetwork()) {
            result = failure("mobile data network is not available", INNER_NO_MOBILE_NETWORK,
                    "one-key login needs the mobile data network to reach the operator's gateway");
        } else {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            String number = tm.getLine1Number();
            String operator = operatorOf(tm.getSimOperator());
            if (number != null && number.startsWith("+86")) {
                number = number.substring(3);
            }
            if (number == null || number.length() < 7) {
                result = failure("phone number is not available", INNER_NO_PHONE_NUMBER,
                        "the SIM card does not report its own number");
            } else if (operator == null) {
                result = failure("unsupported operator", INNER_UNSUPPORTED_OPERATOR,
                        "SIM operator " + tm.getSimOperator() + " is not supported");
            } else {
                preLoginNumber = number;
                preLoginExpiresAt = SystemClock.elapsedRealtime() + PRE_LOGIN_VALID_MILLIS;
                String lower = operator.toLowerCase();
                try {
                    result = new JSONObject()
                            .put("number", number.substring(0, 3) + "****" + number.substring(number.length() - 4))
                            .put("telecom", operator)
                            .put("protocolName", operator + " service agreement")
                            .put("protocolUrl", "https://operator-agreement.invalid/" + lower)
                            .toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = CODE_SUCCESS;
            }
        }
        int answerCode = code;
        String answer = result;
        post(() -> listener.onPhoneInfoResult(answerCode, answer), "getPhoneInfo", code, result);
    }

    /** Spends a valid pre-login on a fresh one-time token. */
    public void loginAuth(OneKeyLoginListener listener) {
        if (preLoginNumber != null && SystemClock.elapsedRealtime() < preLoginExpiresAt) {
            clearScripCache(context);
            String result = json("token", UUID.randomUUID().toString().replace("-", ""));
            post(() -> listener.onLoginResult(CODE_LOGIN_SUCCESS, result), "loginAuth", CODE_LOGIN_SUCCESS, "");
            return;
        }
        String result = failure("pre-login required", INNER_NO_PRE_LOGIN,
                "no valid pre-login; call getPhoneInfo first");
        post(() -> listener.onLoginResult(CODE_FAILED, result), "loginAuth", CODE_FAILED, result);
    }

    /** Drops the cached pre-login. */
    public void clearScripCache(Context context) {
        preLoginNumber = null;
        preLoginExpiresAt = 0;
    }

    /** The operator behind a SIM's MCC+MNC, or null outside the three supported ones. */
    private static String operatorOf(String simOperator) {
        switch (simOperator == null ? "" : simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return null;
        }
    }

    private boolean hasCellularNetwork() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        }
        return false;
    }

    /** The token is left out of the log. */
    private void post(Runnable answer, String call, int code, String result) {
        if (debug) {
            Log.d(TAG, call + "|" + code + "|" + result);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static String failure(String message, int innerCode, String innerDesc) {
        try {
            return new JSONObject()
                    .put("message", message)
                    .put("innerCode", innerCode)
                    .put("innerDesc", innerDesc)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
