/*
 * Static helpers for the SDK bridge, with no state of their own. parseParams turns the query-style
 * halfUrl text into a Bundle, and every stat helper starts from it. Each stat helper returns at
 * once when no role is known; otherwise it reads its keys and hands typed values to the given
 * SdkStatListener. logincheck builds a GET request from the sign-in values and runs it on a new
 * thread. It then hands the server's decoded reply, or the failure, back through LoginCheckListner
 * on the Activity's UI thread.
 */
package com.meldelia.helper;

import android.app.Activity;
import android.os.Bundle;

import com.meldelia.sdkstat.SdkStatListener;
import com.meldelia.sdkstat.SdkStatRoleInfo;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class YouAiSDKHelperBase {

    /**
     * Receives the outcome of logincheck: one of the two methods is called per request, always
     * posted through activity.runOnUiThread.
     */
    public interface LoginCheckListner {
        /**
         * The second argument carries the token field of the server reply, whatever serverSign was
         * sent.
         */
        void onFinish(String openId, String serverSign, int userType, String timestamp);

        void onFailed(String msg);
    }

    /**
     * Reads URL query text, k1=v1&k2=v2, into a Bundle of decoded strings; a missing key reads as
     * null, and null or empty text gives an empty Bundle.
     */
    public static Bundle parseParams(String halfUrl) {
        Bundle params = new Bundle();
        if (halfUrl == null || halfUrl.isEmpty()) {
            return params;
        }
        // Splitting on & happens before decoding, so an encoded %26 stays inside its value:
        // "a=1%262&b" gives a="1&2" and b="". An empty piece between && stores "" under the key
        // "", and a repeated key keeps its last value.
        for (String pair : halfUrl.split("&")) {
            // Only the first = splits, so "k=a=b" stores "a=b" under k.
            int i = pair.indexOf('=');
            if (i < 0) {
                params.putString(decode(pair), "");
            } else {
                params.putString(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return params;
    }

    /**
     * URLDecoder also turns + into a space and throws IllegalArgumentException on a broken %
     * escape, which goes on to the caller; UTF-8 is always present, so the catch only rewraps.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Spaces become + and characters such as & and = become % escapes, so a value cannot add query
     * keys of its own.
     */
    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Asks the game server to check a sign-in. The reply is {"code":1,"msg":"<JSON text>"} with
     * openId, token, userType and timestamp in msg; any other code, a non-200 status or an
     * exception goes to onFailed. The listener is called on the UI thread.
     */
    public static void logincheck(final Activity activity, final String loginUrl, final String uid, final String token,
                                  final String serverSign, final String channel, final int userType, final String ver,
                                  final LoginCheckListner listener) {
        // Runs on a new thread because Android forbids network calls on the main thread.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // loginUrl is used unchanged and gets a ? appended, so it must not hold a
                    // query already. userType goes in as a plain number, and a null string value
                    // makes encode throw, which lands in onFailed.
                    String url = loginUrl + "?uid=" + encode(uid) + "&token=" + encode(token)
                            + "&serverSign=" + encode(serverSign) + "&channel=" + encode(channel)
                            + "&userType=" + userType + "&ver=" + encode(ver);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // getResponseCode sends the request; anything but 200, a 404 included, becomes
                    // an IOException so it takes the same onFailed path as network errors.
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("login check answered " + code);
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder result = new StringBuilder();
                    String s;
                    while ((s = reader.readLine()) != null) {
                        result.append(s);
                    }
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") != 1) {
                        throw new IOException("login check refused: " + object.optString("msg"));
                    }
                    // msg is JSON text held in a string, so it is parsed a second time; a missing
                    // or mistyped field throws JSONException and goes to onFailed.
                    object = new JSONObject(object.getString("msg"));
                    final String openId = object.getString("openId");
                    final String serverToken = object.getString("token");
                    final int serverUserType = object.getInt("userType");
                    final String timestamp = object.getString("timestamp");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(openId, serverToken, serverUserType, timestamp);
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e.toString());
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    // Each stat helper below reads its halfUrl and reports one event; with no role info nothing
    // is reported.
    public static void paySuccessHelper(Activity activity, SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        // The amount is required: a missing one reaches Double.parseDouble as null and throws
        // NullPointerException, a non-number throws NumberFormatException, and neither is caught
        // here.
        listener.paySuccess(role, params.getString("orderid"), Double.parseDouble(params.getString("amount")));
    }

    public static void submitPayForCoinsHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        // coins goes through Integer.parseInt, so "60" works but "60.5" or a value past the int
        // range throws.
        listener.payForCoins(role, Double.parseDouble(params.getString("amount")), Integer.parseInt(params.getString("coins")));
    }

    public static void submitConsumeCoinsHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        // Without a reason key, null is passed on as the reason.
        listener.consumeCoins(role, Integer.parseInt(params.getString("coins")), params.getString("reason"));
    }

    public static void submitGainCoinsHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        listener.gainCoins(role, Integer.parseInt(params.getString("coins")), params.getString("reason"));
    }

    public static void submitGainItemsHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        // itemCount is required and parsed as an int; itemId and reason pass through as null when
        // absent.
        listener.gainItems(role, params.getString("itemId"), Integer.parseInt(params.getString("itemCount")), params.getString("reason"));
    }

    public static void submitUseItemsHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        listener.useItems(role, params.getString("itemId"), Integer.parseInt(params.getString("itemCount")), params.getString("reason"));
    }

    public static void submitStartActivityHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        listener.startActivity(role, parseParams(halfUrl).getString("activityId"));
    }

    public static void submitFinishActivityHelper(SdkStatListener listener, SdkStatRoleInfo role, String halfUrl) {
        if (role == null) {
            return;
        }
        Bundle params = parseParams(halfUrl);
        // result is passed on as text, null when the key is missing.
        listener.finishActivity(role, params.getString("activityId"), params.getString("result"));
    }
}
