/*
 * Connects the Lua game layer to the QuickSDK channel SDK and to a stats listener through static
 * methods. Most entry points take a string that parseParams turns into a Bundle. initSDK must run
 * first: it stores the Activity, reads channel settings from string resources, registers every
 * QuickSDK notifier and builds the permission tables, and later calls depend on that static state.
 * Login runs sdkLogin, then QuickSDK login, then the LoginNotifier, then mLoginCheck's server
 * check, then the Lua handle in myloginCallBack. Payment fetches an order id over HTTP on a worker
 * thread before passing an OrderInfo to QuickSDK. The role snapshot in sSdkStatRoleInfo feeds
 * stats events and is cleared whenever exitGame is reported for it.
 */
package com.meldelia.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.meldelia.helper.YouAiSDKHelperBase;
import com.meldelia.lua.Cocos2dxLuaJavaBridgeEx;
import com.meldelia.sdkstat.SdkStatListener;
import com.meldelia.sdkstat.SdkStatRoleInfo;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.RomUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so one Activity, one set of Lua handles and one role snapshot are shared by
 * the whole process. A handle value of 0 means no Lua function is registered.
 */
public class YouAiSDKHelper extends YouAiSDKHelperBase {
    /**
     * Set only by initSDK. Every resource lookup, SDK call and runOnUiThread post reads it, so no
     * other method can run before initSDK.
     */
    private static Activity activity;


    /**
     * Becomes true only in the InitNotifier's onSuccess. Until then sdkLogin stores its handle and
     * defers the login.
     */
    private static Boolean initSdkSuccess = false;
    /**
     * Lua handle called with an empty map when QuickSDK reports a successful logout. 0 means
     * nothing is called.
     */
    private static int  switchCallBack;

    /**
     * The single Lua handle that receives every login result, success or failure. While it is 0,
     * init success does not start a login.
     */
    private static int myloginCallBack = 0;
    /**
     * Set by showExitDialog and called by the ExitNotifier's onSuccess. It is not released here
     * when it is replaced.
     */
    private static int exitDialogCallBack = 0;

    /**
     * Set by the first poolSdkInit call. After that, poolSdkInit returns at once, and sdkLogin
     * stops scheduling it and waits for init instead.
     */
    private static Boolean initSdkLock =false;

    /**
     * Default instance, which initSdkStatListener may replace. Only the instance in place when
     * initSDK_ runs receives the init call.
     */
    private static SdkStatListener sSdkStatListener = new SdkStatListener();
    /**
     * Current role snapshot for stats events. It is filled by submitRoleData, or by paySuccess
     * when it is empty. Each exit path reports exitGame and then sets it to null, so the same role
     * is never reported as exiting twice.
     */
    private static SdkStatRoleInfo sSdkStatRoleInfo = null;

    /**
     * Called from onDestroy, but only when the handle is greater than 0.
     */
    private static int appDestoryCallback = 0; //应用销毁回调

    /**
     * Toggles between 0 and 1 in sdkLogin once init has succeeded. A nonzero value makes the next
     * sdkLogin log out instead of opening the login UI. switchAccount sets it to 1.
     */
    private static int loginState = 0;
    //管理权限
    private static PermissionPageUtils permissionPageUtils = null;
    /**
     * Maps a permission title such as "CAMERA" to a two-entry map: "permission" holds the Android
     * permission string and "request_code" holds the decimal request code.
     */
    private static Map<String, Map<String, String>> mPermissionData = null;
    /**
     * Reverse index from a decimal request-code string to a permission title, used when results
     * arrive by code only.
     */
    private static Map<String, String> mPermissionRequestCodeToKey = null;
    /**
     * Maps symbolic outcome names to the exact strings returned to Lua by checkPermission.
     */
    private static Map<String, String> mPermissionCheckResult = null;
    /**
     * Called with an empty map after every permission result, whatever the request code.
     */
    private static int mRequestPermissionsCallback = 0; //请求权限结果返回
    /**
     * One-shot: onResume calls it and then resets it to 0, so Lua must register it again before
     * each resume it wants to hear about.
     */
    private static int mPermissionsResumeCallback =0; //应用恢复时的权限回调
    private static int mShowPermissionsTipsCallback = 0; //提示用户开启权限

    private static int verifyRealNameCallback = 0; //实名验证


    /**
     * Run in insertion order by initSDK_. The list is never cleared, so every later enterGame runs
     * all of them again.
     */
    private static ArrayList<Callable> initCallables = new ArrayList<Callable>(); //进入游戏时执行的初始化回调

    /**
     * Raw text of the exUserType string resource. getUserType parses it on each call.
     */
    private static String userType = "";
    /**
     * Login-check endpoint used by mLoginCheck. It is null if setUrl's input had no loginUrl key.
     */
    private static String sLoginUrl = "";
    /**
     * Base of the order-creation URL that sdkPay extends with "/create?...".
     */
    private static String sPayUrl = "";
    private static String sVer = "";
    /**
     * Last user returned by the LoginNotifier. mLoginCheck does nothing while it is null.
     */
    private static UserInfo mUserInfo = null;
    /**
     * openId returned by the server login check. sdkPay sends it with each order request, so it
     * stays "" until a login check has succeeded.
     */
    public static String mUid = "";
    /**
     * Read from the exPackageName resource and sent inside mLoginCheck's serverSign JSON.
     */
    private static String s_packageName = "";
    /**
     * Read from the exSimpleName resource and sent as sdkSimpleName when an order is created.
     */
    private static String s_simpleName = "";
    /**
     * Role creation time kept from the last submitRoleData and reused by _sdkPay. It is "" if no
     * role data has been submitted.
     */
    private static String  roleCTime = "";


    //初始化接口
    public static void initSdkStatListener(SdkStatListener sdkStatListener){
        // Must be called before initSDK_, because initSDK_ calls init only on the listener in
        // place at that moment.
        sSdkStatListener = sdkStatListener;
    }
    /**
     * Only the first call gets past the guard and sets initSdkLock. Every later call, including
     * those posted by sdkLogin and by the init failure path, returns at once.
     */
    public static void poolSdkInit(){
        if(initSdkLock)
            return;
        Log.d("youaisdk", "poolSdkInit");
        initSdkLock = true;
    }
    public static int getUserType() {
        // Throws NumberFormatException when the exUserType resource is not a decimal integer, or
        // when initSDK has not run and the field is still "".
        return Integer.parseInt(userType);
    }

    /**
     * Must run before login and payment, since mLoginCheck reads sLoginUrl and sVer and sdkPay
     * reads sPayUrl. Bundle.getString gives null for any key missing from the input.
     */
    public static void setUrl(String halfUrl)
    {
        Log.d("youaisdk", "setUrl");
        Bundle params = parseParams(halfUrl);
        sLoginUrl = params.getString("loginUrl");
        Log.d("youaisdk", "sLoginUrl  " + sLoginUrl);
        sVer = params.getString("ver");
        sPayUrl = params.getString("payUrl");
    }
    public static void mLoginCheck(){
        // Without a stored UserInfo there is no UID or token to verify, so the method only logs,
        // and Lua gets no login result.
        if(mUserInfo == null){
            Log.d("youaisdk", "loginCheck ：mUserInfo 丢失");
            return ;
        }
        // Both lookups read resources on each call. A non-numeric exUserType throws here before
        // any request is made.
        String channel = YouAiSDKHelper.getGameChannelId();
        int userType = YouAiSDKHelper.getUserType();
            JSONObject jsonObject = new JSONObject();
        // The serverSign JSON takes the form {"packageName":..., "channelType":...}. If put fails,
        // the object still serializes with the keys added before the failure.
        try {
            jsonObject.put("packageName", s_packageName);
            jsonObject.put("channelType",String.valueOf(Extend.getInstance().getChannelType()) );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String serverSign = jsonObject.toString();
        // logincheck is inherited and reports back through the listener. onFinish sends Lua result
        // "true" with timestamp, token, openId and userType, and onFailed sends only result
        // "false", both to myloginCallBack.
        logincheck(activity, sLoginUrl, mUserInfo.getUID(), mUserInfo.getToken(),serverSign, channel, userType,sVer,
                new YouAiSDKHelperBase.LoginCheckListner() {
            @Override
            public void onFinish(String openId, String serverSign, int userType, String timestamp) {
                // Stored before Lua is told of success, so a payment started from the Lua callback
                // already has the openId.
                mUid = openId;
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("timestamp", timestamp);
                hashMap.put("token", serverSign);
                hashMap.put("openId", openId);
                hashMap.put("userType", String.valueOf(userType));
                hashMap.put("result", "true");
                Log.d("youaisdk", " onLoginSuccess userType"+ userType);
                Log.d("youaisdk", " onLoginSuccess openId"+ openId);
                Log.d("youaisdk", " onLoginSuccess serverSign"+ serverSign);

                Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(myloginCallBack, hashMap, false);
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("msg====" + msg);
                System.out.println("登录失败");
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("result", "false");
                Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(myloginCallBack, hashMap, false);
            }
        });

    }
    /**
     * Must be called once with the game's Activity before any other method. getIdentifier returns
     * 0 for a missing resource name, and getString(0) then throws, so exUserType, exSimpleName and
     * exPackageName must all exist.
     */
    public static void initSDK(Activity a) {
        Log.d("youaisdk", "initSDK");
        activity = a;
        String packageName = a.getApplicationContext().getPackageName();

        int _userTypeId = a.getApplicationContext().getResources().getIdentifier("exUserType", "string", packageName);
        userType = a.getApplicationContext().getResources().getString(_userTypeId);

        int _simpleNameId = a.getApplicationContext().getResources().getIdentifier("exSimpleName", "string", packageName);
        s_simpleName = a.getApplicationContext().getResources().getString(_simpleNameId);

        int _packageNameId = a.getApplicationContext().getResources().getIdentifier("exPackageName", "string", packageName);
        s_packageName = a.getApplicationContext().getResources().getString(_packageNameId);


        // Every notifier is registered before Sdk.init below, so no SDK callback can arrive
        // without a handler.
        QuickSDK.getInstance().setIsLandScape(true);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                    initSdkSuccess = true;
                    Log.d("youaisdk", "sdk初始化成功");
                    // Replays a login that Lua asked for while init was pending. sdkLogin is
                    // called with the stored handle itself, so its release check leaves that
                    // handle alive.
                    if (myloginCallBack != 0) {
                        YouAiSDKHelper.sdkLogin(myloginCallBack);
                    }
            }

            @Override
            public void onFailed(String exceptionCode, String exceptionMsg) {
                Log.e("youaisdk", "sdk 初始化失败 再次 初始化");
                // Posts poolSdkInit to the UI thread. Because the first poolSdkInit call already
                // set initSdkLock, a later call returns at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YouAiSDKHelper.poolSdkInit();
                    }
                });
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d("youaisdk", "onLoginSuccess");
                // Stored before the call because mLoginCheck reads the user from this field, not
                // from a parameter.
                mUserInfo = userInfo;
                mLoginCheck();

            }

            @Override
            public void onCancel() {
                Log.d("youaisdk", "onLoginCancel");
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("result", "false");
                Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(myloginCallBack, hashMap, false);

            }

            @Override
            public void onFailed(String code, String message) {
                Log.d("youaisdk", "onLoginFailed");
                System.out.println("code====" + code);
                System.out.println("登录失败");
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("result", "false");
                Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(myloginCallBack, hashMap, false);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                System.out.println("(YouAiSDKHelper.switchCallBack===" + switchCallBack);
                if(switchCallBack != 0){
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    System.out.println("onLogoutSuccess  onLogoutSuccess  onLogoutSuccess");
                    Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(switchCallBack, hashMap, false);
                }
                if(sSdkStatRoleInfo != null){
                    sSdkStatListener.exitGame(sSdkStatRoleInfo);
                    sSdkStatRoleInfo = null;
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d("youaisdk", "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onCancel() {

            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String cpOrderID, String orderID, String extrasParams) {
                Log.d("youaisdk", "onPaySuccess");
            }

            @Override
            public void onFailed(String cpOrderID, String code, String message) {
                Log.d("youaisdk", "onPayFailed：pay failed,cpOrderID:" + cpOrderID + ",message:" + code);
                if(sSdkStatRoleInfo!=null){
                    sSdkStatListener.payFailed(sSdkStatRoleInfo, 0.0, "充值", "人民币", "支付失败");
                }
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d("youaisdk", "支付取消：pay failed,cpOrderID:" + cpOrderID);
                if(sSdkStatRoleInfo!=null){
                    sSdkStatListener.payFailed(sSdkStatRoleInfo, 0.0, "充值", "人民币", "支付失败");
                }
            }

        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                System.out.println("(YouAiSDKHelper.exitDialogCallBack===" + exitDialogCallBack);
                if(exitDialogCallBack != 0){
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(exitDialogCallBack, hashMap, false);
                }
                if(sSdkStatRoleInfo != null){
                    sSdkStatListener.exitGame(sSdkStatRoleInfo);
                    sSdkStatRoleInfo = null;
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e("youaisdk", "sdk 退出登录失败");

            }
        });
        // Sdk.init receives the Activity and the product credentials, and onCreate then passes the
        // Activity's creation on to the SDK.
        Sdk.getInstance().init(a, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(a);
        // The permission tables are built last. checkPermission and requestPermission look them up
        // and cannot be used before initSDK.
        permissionPageUtils = new PermissionPageUtils(activity); //处理权限
        initPermissionsData();
    }

    /**
     * Reached only through callSDKFunc "enterGame", which posts it to the UI thread. Callables run
     * first, each exception printed without stopping the rest, then poolSdkInit, then the stats
     * listener is initialized with the channel id.
     */
    public static void initSDK_() {
        Log.d("youaisdk", "initSDK_");
        for (Callable c : initCallables) {
            try {
                c.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        poolSdkInit();
        sSdkStatListener.init(activity, YouAiSDKHelper.getGameChannelId());
    }

    /**
     * A callable added after enterGame waits until the next initSDK_ run.
     */
    public static void addInitCallable(Callable c) {
        initCallables.add(c);
    }

    public static void setLogoutCallback(int luaFHandler) {
        // Releases the previous handle before storing the new one. Registering a logout callback
        // also ends the current role's stats session.
        if ( switchCallBack != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(switchCallBack);
        }
        switchCallBack = luaFHandler;
        if (sSdkStatRoleInfo != null) {
            sSdkStatListener.exitGame(sSdkStatRoleInfo);
            sSdkStatRoleInfo = null;
        }
    }

public static void sdkLogin(int luaFHandler) {
    Log.d("youaisdk", "sdkLogin");
    Log.d("youaisdk", "sdkLogin:after YouAiSDKHelper.loginState======"+ loginState);
    // The previous Lua handle is released before it is replaced, so only the latest login callback
    // stays referenced; every login result below goes to this one handle. The init notifier's replay
    // passes the stored handle itself, which is not released.
    if (myloginCallBack != 0 && myloginCallBack != luaFHandler) {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(myloginCallBack);
    }
    myloginCallBack = luaFHandler;
    // Three cases follow. If init has not succeeded and poolSdkInit has never run, it is
    // scheduled. If init is still pending, nothing happens until InitNotifier.onSuccess replays
    // this call. Once init has succeeded, loginState decides between logging in and logging out.
    if (!initSdkSuccess && !initSdkLock) {
        Log.d("youaisdk", "sdk 初始化未成功 再次 初始化");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YouAiSDKHelper.poolSdkInit();
            }
        });

    } else if (!initSdkSuccess) {
        Log.d("youaisdk", "sdk 初始化未完成 等待初始化");
    } else {
        Log.d("youaisdk", "sdkLogin:YouAiSDKHelper.loginState======"+ loginState);
        // Example: with loginState 0 the state becomes 1 and the login UI opens. After
        // switchAccount sets 1, the next call resets it to 0 and logs out, and the LogoutNotifier
        // then calls switchCallBack.
        if(loginState != 0){
            loginState = 0;
            Log.d("youaisdk", "sdkLogin:PoolSdkHelper.logout");
            User.getInstance().logout(activity);
        } else {
            loginState = 1;
            // Login is posted to the UI thread, while the logout branch above calls QuickSDK on
            // the caller's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(activity);
                }
            });
        }
    }
}

    public static void setVerifyRealNameCallback(int luaFHandler){
        // Releases the old Lua handle before storing the new one, so at most one real-name handle
        // stays referenced.
        if (verifyRealNameCallback != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(verifyRealNameCallback);
        }
        verifyRealNameCallback = luaFHandler;
    }
    public static String getGameChannelId() {
        // Resolves the exGameChannelId resource on every call. It throws if initSDK has not set
        // activity or the resource is missing.
        String packageName = activity.getApplicationContext().getPackageName();
        int _channelResId = activity.getApplicationContext().getResources().getIdentifier("exGameChannelId", "string", packageName);
        return activity.getApplicationContext().getResources().getString(_channelResId);
    }

    public static void submitRoleData(String halfUrl) {
        Log.d("youaisdk", "submitRoleData");
        // Builds the QuickSDK role record from the params, forwards it, then replaces the stats
        // snapshot and reports the event that matches calltype.
        Bundle params = parseParams(halfUrl);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        gameRoleInfo.setServerID(params.getString("serverid"));
        gameRoleInfo.setServerName(params.getString("servername"));
        gameRoleInfo.setGameRoleName(params.getString("rolename"));
        gameRoleInfo.setGameRoleID(params.getString("roleid"));
        gameRoleInfo.setGameUserLevel(params.getString("rolelevel"));
        gameRoleInfo.setVipLevel(params.getString("vip"));
        gameRoleInfo.setGameBalance(params.getString("diamond"));
        gameRoleInfo.setPartyName(params.getString("partyName"));

        // Kept in a field as well because _sdkPay sends the same creation time with each order.
        roleCTime = params.getString("roleCTime");
        gameRoleInfo.setRoleCreateTime(roleCTime);
        gameRoleInfo.setPartyId(params.getString("partyId"));
        gameRoleInfo.setGameRoleGender(params.getString("rolesex"));
        gameRoleInfo.setGameRolePower(params.getString("fightPower"));
        gameRoleInfo.setPartyRoleId(params.getString("partyRoleId"));
        gameRoleInfo.setPartyRoleName(params.getString("partyRoleName"));
        gameRoleInfo.setProfessionId(params.getString("professionId"));
        gameRoleInfo.setProfession(params.getString("profession"));
        gameRoleInfo.setFriendlist(params.getString("priendlist"));

        // calltype must be present and numeric, or parseInt throws before anything is sent. The
        // last argument to setGameRoleInfo is true only for calltype 2.
        int calltype = Integer.parseInt(params.getString("calltype"));
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, calltype == 2);

        String roleId = params.getString("roleid");
        String roleName = params.getString("rolename");
        String roleLevel = params.getString("rolelevel");
        String serverName = params.getString("servername");

        Log.d("youaisdk", "submitRoleData callType " + calltype);
        Log.d("youaisdk", "submitRoleData rolename " + roleName);
        Log.d("youaisdk", "submitRoleData roleid " + roleId);
        Log.d("youaisdk", "submitRoleData servername " + serverName);

        // Always replaces the previous snapshot, so later pay and exit stats use this role.
        sSdkStatRoleInfo = new SdkStatRoleInfo();
        sSdkStatRoleInfo.setServerName(serverName);
        sSdkStatRoleInfo.setRoleName(roleName);
        sSdkStatRoleInfo.setRoleLevel(roleLevel);
        sSdkStatRoleInfo.setRoleId(roleId);

        // 1 reports entering the game, 2 creating a role and 3 a level-up. Any other value updates
        // the role data without a stats event.
        switch (calltype) {
            case 1:
                sSdkStatListener.enterGame(sSdkStatRoleInfo);
                break;
            case 2:
                sSdkStatListener.createRole(sSdkStatRoleInfo);
                break;
            case 3:
                sSdkStatListener.levelUp(sSdkStatRoleInfo);
                break;
            default:
                break;
        }
    }

    public static void callSDKFunc(String halfUrl) {
        // The params must contain oper, because a missing key leaves oper null and equals then
        // throws. An oper that matches no case does nothing.
        Bundle params = parseParams(halfUrl);
        String oper = params.getString("oper");
        if (oper.equals("openUrl")) {
            // Opens the URL with an ACTION_VIEW intent. startActivity throws
            // ActivityNotFoundException when no installed app can handle it.
            String url = params.getString("url");
            // set the URL to open
            Uri webpage = Uri.parse(url);
            // create an ACTION_VIEW intent with the webpage as the data
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // start the activity with the myIntent
            activity.startActivity(myIntent);
        } else if (oper.equals("copy2Clipboard")) {
            // Places the text on the system clipboard under the label "text".
            String str = params.getString("str");
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", str);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } else if (oper.equals("enterGame")) {
            // initSDK_ is posted to the UI thread, so the queued callables and the stats init run
            // there whatever thread the call came from.
            Log.d("youaisdk", "callSDKFunc enterGame");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YouAiSDKHelper.initSDK_();
                }
            });

        }
    }

    //获取自定义配置
    public static String getSdkSetting(String halfUrl) {
        // A missing key param makes key null and equals throws. Unknown keys return "". Every
        // branch reads string resources by name, and a missing resource throws.
        Bundle params = parseParams(halfUrl);
        String key = params.getString("key");
        if (key.equals("startAgreement")) {
            String packageName = activity.getApplicationContext().getPackageName();
            int _startAgreementId = activity.getApplicationContext().getResources().getIdentifier("startAgreement", "string", packageName);
            String startAgreement = activity.getApplicationContext().getResources().getString(_startAgreementId);
            // Only the exact resource text "true" gives {"value":true}, and anything else gives
            // {"value":false}.
            if ("true".equals(startAgreement)) {
                return "{\"value\":true}";
            }
            return "{\"value\":false}";
        } else if (key.equals("exAgreementData")) {
            String packageName = activity.getApplicationContext().getPackageName();
            int _agreement1Id = activity.getApplicationContext().getResources().getIdentifier("exAgreement1", "string", packageName);
            String agreement1 = activity.getApplicationContext().getResources().getString(_agreement1Id);
            int _agreement2Id = activity.getApplicationContext().getResources().getIdentifier("exAgreement2", "string", packageName);
            String agreement2 = activity.getApplicationContext().getResources().getString(_agreement2Id);
            try {
                JSONObject obj = new JSONObject();
                // Empty resources are left out. Example: exAgreement1 "a" and exAgreement2 "" give
                // {"exAgreement1":"a"}, and both empty give {}.
                if (agreement1.length() > 0) {
                    obj.put("exAgreement1", agreement1);
                }
                if (agreement2.length() > 0) {
                    obj.put("exAgreement2", agreement2);
                }
                return obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else if (key.equals("exAgreementOper")) {
            String packageName = activity.getApplicationContext().getPackageName();
            int _agreementOper1Id = activity.getApplicationContext().getResources().getIdentifier("agreementOper1", "string", packageName);
            String agreementOper1 = activity.getApplicationContext().getResources().getString(_agreementOper1Id);
            int _agreementOper2Id = activity.getApplicationContext().getResources().getIdentifier("agreementOper2", "string", packageName);
            String agreementOper2 = activity.getApplicationContext().getResources().getString(_agreementOper2Id);
            try {
                JSONObject obj = new JSONObject();
                // Same rule as the agreement data: only non-empty resources become keys.
                if (agreementOper1.length() > 0) {
                    obj.put("agreementOper1", agreementOper1);
                }
                if (agreementOper2.length() > 0) {
                    obj.put("agreementOper2", agreementOper2);
                }
                return obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else if (key.equals("exAgreementGuide")) {
            String packageName = activity.getApplicationContext().getPackageName();
            // Returns the raw resource text rather than JSON.
            int _agreementGuideId = activity.getApplicationContext().getResources().getIdentifier("exAgreementGuide", "string", packageName);
            return activity.getApplicationContext().getResources().getString(_agreementGuideId);
        }
        return "";
    }

    public static void sdkPay(final String halfUrl) {
        Log.d("youaisdk", "sdkPay");
        // Runs on a new thread because Android does not allow network I/O on the main thread. Lua
        // gets no return value, and failures are only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    Bundle params = parseParams(halfUrl);
                    String serverId = params.getString("serverid");
                    String roleId = params.getString("roleid");
                    String custom = params.getString("custom");
                    String goodsId = params.getString("goodsId");

                    // Example: serverid "1", roleid "42", time 123456 s, custom "x" and goodsId
                    // "g" give "1|42|123456|x|g".
                    String common = serverId + "|" + roleId + "|"+ System.currentTimeMillis() / 1000 + "|" + custom  + "|"  + goodsId ;

                    // Needs setUrl for sPayUrl and a finished login check for mUid. The values are
                    // concatenated into the query as they are.
                    String url = sPayUrl + "/create?sdkSimpleName=" + s_simpleName +"&common="+ common + "&openId=" + mUid;

                    final URL orderUrl = new URL(url);
                    final HttpURLConnection connection = (HttpURLConnection) orderUrl.openConnection();
                    connection.setDoInput(true);

                    connection.setRequestMethod("GET");
                    connection.connect();//连接

                    int code = connection.getResponseCode();//获取响应码
                    // Any status other than 200 only logs, and no payment starts.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder result = new StringBuilder();

                        String s = null;
                        //最后的字符串中将不会包含最后一行的换行符\n
                        while ((s = reader.readLine()) != null) {
                            // readLine drops line breaks, so a response split over several lines
                            // is joined with no separators before JSON parsing.
                            result.append(s);
                        }
                        Log.e("youaisdk",result.toString());
                        JSONObject object = new JSONObject(result.toString());
                        // The body must be JSON with code 1 and a msg that is itself a JSON string
                        // holding queryId and orderId. Any other code ends the call without
                        // paying, and parse errors fall into the catch below.
                        if(object.getInt("code") == 1){
                            object = new JSONObject(object.getString("msg"));
                            String orderId = object.getString("queryId");
                            String _cpOrderId = object.getString("orderId");
                            // queryId becomes the order's extras params and orderId the CP order
                            // id, and _sdkPay then runs on this worker thread.
                            _sdkPay(halfUrl,orderId,_cpOrderId);
                        }
                    } else {
                        Log.e("youaisdk","订单号请求失败");
                    }

                    connection.disconnect();//断开连接

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void _sdkPay(final String halfUrl ,final String orderId ,final String cpOrderId) {
        Log.d("youaisdk", "sdkPay");
        // Builds a one-item order from the same params string sdkPay received. A missing or
        // non-numeric amount throws NumberFormatException before QuickSDK is called.
        Bundle params = parseParams(halfUrl);
        String serverId = params.getString("serverid");
        String roleId = params.getString("roleid");
        String roleName = params.getString("rolename");
        String serverName = params.getString("servername");
        String roleLevel = params.getString("rolelevel");
        String productId = params.getString("orderid");


        final String myPayAmount = params.getString("amount");
        String custom = params.getString("custom");
        String goodsId = params.getString("goodsId");

        Log.d("youaisdk", "sdkPay _orderId"+ productId);
        Log.d("youaisdk", "sdkPay goodsId"+ goodsId);
        Log.d("youaisdk", "sdkPay custom"+ custom);
        Log.d("youaisdk", "sdkPay myPayAmount"+ myPayAmount);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setGoodsName(params.getString("goodsName"));
        orderInfo.setGoodsDesc(params.getString("goodsName"));
        orderInfo.setCount(1);
        double _amount = Double.parseDouble(myPayAmount);

        orderInfo.setAmount(_amount);
        orderInfo.setGoodsID(goodsId);
        // The server's queryId travels with the order as its extras params.
        orderInfo.setExtrasParams(orderId);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId);
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setGameRoleName(roleName);
        gameRoleInfo.setGameRoleID(roleId);
        gameRoleInfo.setGameUserLevel(roleLevel);
        gameRoleInfo.setVipLevel(params.getString("viplevel"));
        gameRoleInfo.setGameBalance(params.getString("diamond"));
        // Party name is fixed to "0", and creation time comes from the last submitRoleData.
        gameRoleInfo.setPartyName("0");
        gameRoleInfo.setRoleCreateTime(roleCTime);

        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);

    }

    //渠道中心入口处理
    public static Boolean hasChannelCenter() {
        // Returns false on every call.
        Boolean  channelCenter = false;
        Log.d("youaisdk", "hasChannelCenter " + channelCenter);
        return channelCenter;
    }

    //直接切换到渠道中心
    public static void openChannelCenter() {
        Log.d("youaisdk", "openChannelCenter ");
    }


    public static void switchAccount(int luaFHandler) {
        // Lua's handle is called at once with an empty map. The role's stats session ends, and
        // loginState is set to 1 so the next sdkLogin logs out through QuickSDK.
        Log.d("youaisdk", "switchAccount ");

        HashMap<String, String> hashMap = new HashMap<String, String>();
        Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(luaFHandler, hashMap, true);
        if (sSdkStatRoleInfo != null) {
            sSdkStatListener.exitGame(sSdkStatRoleInfo);
            sSdkStatRoleInfo = null;
        }
        loginState = 1;
        Log.d("youaisdk", "switchAccount:YouAiSDKHelper.loginState======"+ loginState);


    }

    public static void setAppDestoryCallback(int luaFHandler){
        if (appDestoryCallback != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(appDestoryCallback);
        }
        // Replaces the handle after releasing the previous one.
        appDestoryCallback = luaFHandler;
    }

    public static boolean hasSdkExitDialog(){
        // Asks QuickSDK whether the channel shows its own exit dialog. exitGame branches on this
        // answer.
        return QuickSDK.getInstance().isShowExitDialog();
    }
    //显示退出框
    public static void showExitDialog(int luaFHandler){
        // Stores the handle for the ExitNotifier, then asks the SDK to exit on the UI thread. Lua
        // is called only when the SDK reports success.
        Log.d("youaisdk", "showExitDialog");
        exitDialogCallBack = luaFHandler;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(activity);
            }
        });

    }

    public static void exitGame(int luaFHandler ,int exitDialogLuaFHandler){
        Log.d("youaisdk", "exitGame");
        // Exactly one of the two handles is kept or called and the other is released. With a
        // channel dialog, luaFHandler waits for the ExitNotifier. Without one, the stats session
        // ends and exitDialogLuaFHandler is called immediately.
        if(hasSdkExitDialog()){
            Log.d("youaisdk", "exitGame hasSdkExitDialog = true");
            showExitDialog(luaFHandler);
            Cocos2dxLuaJavaBridge.releaseLuaFunction(exitDialogLuaFHandler);

        } else {
            Log.d("youaisdk", "exitGame hasSdkExitDialog = false");
            if(sSdkStatRoleInfo != null){
                sSdkStatListener.exitGame(sSdkStatRoleInfo);
                sSdkStatRoleInfo = null;
            }

            HashMap<String, String> hashMap = new HashMap<String, String>();
            Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(exitDialogLuaFHandler, hashMap, true);
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFHandler);
        }
    }


    public static void onStart() {
        // Each lifecycle method passes the stored Activity to the SDK. The host Activity must call
        // them from its matching callbacks, after initSDK.
        Sdk.getInstance().onStart(activity);
    }



    public static void onStop() {
        Sdk.getInstance().onStop(activity);
    }

    public static void onDestroy() {
        // Order matters: the SDK and listener are shut down, the role exit is reported, and Lua is
        // notified before System.exit(0) ends the process, after which nothing else runs.
        Sdk.getInstance().onDestroy(activity);
        sSdkStatListener.onDestroy();
        if(sSdkStatRoleInfo != null){
            sSdkStatListener.exitGame(sSdkStatRoleInfo);
            sSdkStatRoleInfo = null;
        }
        if(appDestoryCallback > 0){
            Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(appDestoryCallback, new HashMap<String, String>() , false);
        }

        System.exit(0);
    }

    public static void onResume() {
        // The resume callback is posted to the UI thread and cleared after one call.
        Sdk.getInstance().onResume(activity);
        sSdkStatListener.onResume();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mPermissionsResumeCallback != 0){
                    Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(mPermissionsResumeCallback, new HashMap<String, String>() ,true);
                    mPermissionsResumeCallback = 0;
                }

            }
        });
    }

    public static void onPause() {
        Sdk.getInstance().onPause(activity);
    }

    public static void onRestart() {
        Sdk.getInstance().onRestart(activity);
    }

    public static void onConfigurationChanged(final Configuration mConfig) {
    }

    public static void onNewIntent(Intent intent) {
        // Passes the new Intent on without the Activity, unlike the other lifecycle methods.
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the SDK handle results from activities it started, such as login or payment
        // screens.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);

    }

    public static void paySuccess( final String halfUrl){
        Log.d("youaisdk", "paySuccess");
        // Creates a snapshot from the params only when none exists. An existing snapshot is kept
        // even if the params name a different role.
        Bundle params = parseParams(halfUrl);
        String roleId = params.getString("roleid");
        String roleName = params.getString("rolename");
        String roleLevel = params.getString("rolelevel");
        String serverName = params.getString("servername");
        if (sSdkStatRoleInfo == null) {
            sSdkStatRoleInfo = new SdkStatRoleInfo();
            sSdkStatRoleInfo.setServerName(serverName);
            sSdkStatRoleInfo.setRoleName(roleName);
            sSdkStatRoleInfo.setRoleLevel(roleLevel);
            sSdkStatRoleInfo.setRoleId(roleId);
        }
        YouAiSDKHelperBase.paySuccessHelper(activity, sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitPayForCoins(String halfUrl) {
        // The submit methods pass the current snapshot, which may be null, to the base helpers.
        YouAiSDKHelperBase.submitPayForCoinsHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitConsumeCoins(String halfUrl) {
        YouAiSDKHelperBase.submitConsumeCoinsHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitGainCoins(String halfUrl) {
        YouAiSDKHelperBase.submitGainCoinsHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitGainItems(String halfUrl) {
        YouAiSDKHelperBase.submitGainItemsHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitUseItems(String halfUrl) {
        YouAiSDKHelperBase.submitUseItemsHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitStartActivity(String halfUrl) {
        YouAiSDKHelperBase.submitStartActivityHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    public static void submitFinishActivity(String halfUrl) {
        YouAiSDKHelperBase.submitFinishActivityHelper(sSdkStatListener, sSdkStatRoleInfo, halfUrl);
    }

    //权限处理
    public static void initPermissionsData(){
        // Fills the outcome strings, then registers each permission under a title with its request
        // code. READ_PHONE_NUMBERS and READ_PHONE_STATE both map to
        // android.permission.READ_PHONE_STATE under different codes.
        mPermissionCheckResult = new HashMap<>();
        mPermissionCheckResult.put("has_permission", "true");
        mPermissionCheckResult.put("no_permission", "false");
        mPermissionCheckResult.put("no_permission_not_request", "false_not_request");
        mPermissionCheckResult.put("alway_no_permission", "alway_false");
        mPermissionCheckResult.put("null_permission", "null");
        setPermissionData("READ_PHONE_NUMBERS","android.permission.READ_PHONE_STATE",0x1001);
        setPermissionData("GET_ACCOUNTS","android.permission.GET_ACCOUNTS",0x1002);
        setPermissionData("RECORD_AUDIO","android.permission.RECORD_AUDIO",0x1003);
        setPermissionData("WRITE_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE",0x1004);
        setPermissionData("READ_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE",0x1005);
        setPermissionData("CALL_PHONE","android.permission.CALL_PHONE",0x1006);
        setPermissionData("READ_CALENDAR","android.permission.READ_CALENDAR",0x1007);
        setPermissionData("WRITE_CALENDAR","android.permission.WRITE_CALENDAR",0x1008);
        setPermissionData("CAMERA","android.permission.CAMERA",0x1009);
        setPermissionData("READ_CONTACTS","android.permission.READ_CONTACTS",0x1010);
        setPermissionData("WRITE_CONTACTS","android.permission.WRITE_CONTACTS",0x1011);
        setPermissionData("ACCESS_FINE_LOCATION","android.permission.ACCESS_FINE_LOCATION",0x1012);
        setPermissionData("ACCESS_COARSE_LOCATION","android.permission.ACCESS_COARSE_LOCATION",0x1013);
        setPermissionData("READ_PHONE_STATE","android.permission.READ_PHONE_STATE",0x1014);
        setPermissionData("READ_CALL_LOG","android.permission.READ_CALL_LOG",0x1015);
        setPermissionData("WRITE_CALL_LOG","android.permission.WRITE_CALL_LOG",0x1016);
        setPermissionData("ADD_VOICEMAIL","com.android.voicemail.permission.ADD_VOICEMAIL",0x1017);
        setPermissionData("USE_SIP","android.permission.USE_SIP",0x1018);
        setPermissionData("PROCESS_OUTGOING_CALLS","android.permission.PROCESS_OUTGOING_CALLS",0x1019);
        setPermissionData("SEND_SMS","android.permission.SEND_SMS",0x1020);
        setPermissionData("RECEIVE_SMS","android.permission.RECEIVE_SMS",0x1021);
        setPermissionData("READ_SMS","android.permission.READ_SMS",0x1022);
        setPermissionData("RECEIVE_WAP_PUSH","android.permission.RECEIVE_WAP_PUSH",0x1023);
        setPermissionData("RECEIVE_MMS","android.permission.RECEIVE_MMS",0x1024);
    }
    public static  void setPermissionData(String permissionTitle,String permission,int requestCode){
        // Both maps are created lazily. A repeated title or code overwrites the earlier entry.
        // Example: ("CAMERA", "android.permission.CAMERA", 0x1009) stores request_code "4105" and
        // maps "4105" to "CAMERA".
        if(mPermissionData == null) {
            mPermissionData = new HashMap<>();
        }
        Map<String, String> data = new HashMap<>();
        data.put("permission",permission);
        data.put("request_code", String.valueOf(requestCode));
        mPermissionData.put(permissionTitle,data);

        if(mPermissionRequestCodeToKey == null) {
            mPermissionRequestCodeToKey = new HashMap<>();
        }
        mPermissionRequestCodeToKey.put(String.valueOf(requestCode),permissionTitle);
    }
    //权限判断
    public static String checkPermission(String permissionName,boolean isFirst){
        // An unknown title returns "null" and a granted permission "true". When the permission is
        // denied and isFirst is false, no rationale gives "alway_false" and Vivo or Oppo ROMs give
        // "false_not_request". Every other denial gives "false".
        String back = mPermissionCheckResult.get("null_permission");
        Map<String,String> _data = mPermissionData.get(permissionName);
        String perm = null;
        if(_data != null){
            perm = _data.get("permission");
        }
        if(perm != null){
            boolean ret = PermissionPageUtils.selfPermissionGranted(perm,activity.getApplicationContext());
            if(ret){
                back = mPermissionCheckResult.get("has_permission");
            } else {
                boolean isCanShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,perm);
                // Android reports no rationale both before the first request and after a permanent
                // denial, so isFirst is what separates the two cases.
                if(!isFirst && !isCanShow){

                    back = mPermissionCheckResult.get("alway_no_permission");

                } else if(!isFirst && (RomUtil.isVivo() || RomUtil.isOppo())){
                    back = mPermissionCheckResult.get("no_permission_not_request");
                } else {
                    back = mPermissionCheckResult.get("no_permission");
                }
            }
        }
        return back;
    }
    //权限判断
    public static String checkPermission( final String halfUrl){

        Bundle params = parseParams(halfUrl);
        String permissionName = params.getString("permissionName");
        String _isFirst = params.getString("isFirst");
        // isFirst is true only for the exact text "true". A missing key makes _isFirst null and
        // equals throws.
        boolean isFirst = _isFirst.equals("true");

        return checkPermission(permissionName,isFirst);
    }
    //权限判断
    public static String checkPermission(int requestCode,boolean isFirst){
        // Codes that are not in the reverse index give "null" without any permission check.
        String  permissionName = mPermissionRequestCodeToKey.get(String.valueOf(requestCode));
        if(permissionName != null){
            return checkPermission(permissionName,isFirst);
        }
        return mPermissionCheckResult.get("null_permission");
    }
    //打开权限页
    public static void openPermissionPage(){
        // Does nothing before initSDK has created the helper.
        if(permissionPageUtils == null)
            return;
        permissionPageUtils.jumpPermissionPage();
    }
    //获取权限
    public static void requestPermission( final String halfUrl){
        // Asks the system only for a known title that is not already granted. The result comes
        // back through onRequestPermissionsResult with that title's registered code.
        String back = checkPermission(halfUrl);
        Bundle params = parseParams(halfUrl);
        String permissionName = params.getString("permissionName");
        Map<String,String> _data = mPermissionData.get(permissionName);

        if(_data != null) {

            if(!back.equals(mPermissionCheckResult.get("has_permission"))){

                ActivityCompat.requestPermissions(activity,new String[]{_data.get("permission")},Integer.parseInt(_data.get("request_code")));
            }

        }
    }
    public static void onRequestPermissionsResult(int requestCode,@NonNull String permissions[],@NonNull int[] grantResults){

        // The Lua callback receives an empty map with no grant result, so Lua has to read the new
        // state through checkPermission.
        String  permissionName = mPermissionRequestCodeToKey.get(String.valueOf(requestCode));
        if(permissionName != null){
            checkPermission(requestCode,false);
        }
        if(mRequestPermissionsCallback != 0){
            Cocos2dxLuaJavaBridgeEx.callLuaFunctionWithSet(mRequestPermissionsCallback, new HashMap<String, String>() ,false);
        }
    }

    public static void setRequestPermissionsCallback(int funHandler){
        Log.d("youaisdk", "setRequestPermissionsCallback");
        // Releases the old handle only when it differs, so registering the same handle twice keeps
        // it alive. The two setters below follow the same rule.
        if ( mRequestPermissionsCallback != 0  && mRequestPermissionsCallback != funHandler) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mRequestPermissionsCallback);
        }
        mRequestPermissionsCallback = funHandler;
    }

    public static void setPermissionsResumeCallback(int funHandler){
        Log.d("youaisdk", "setPermissionsResumeCallback");
        if ( mPermissionsResumeCallback != 0  && mPermissionsResumeCallback != funHandler) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mPermissionsResumeCallback);
        }
        mPermissionsResumeCallback = funHandler;
    }

    public static void setShowPermissionsTipsCallback(int funHandler){
        Log.d("youaisdk", "setShowPermissionsTipsCallback");
        if ( mShowPermissionsTipsCallback != 0  && mShowPermissionsTipsCallback != funHandler) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mShowPermissionsTipsCallback);
        }
        mShowPermissionsTipsCallback = funHandler;
    }

    public static boolean hasRealNameVerifyFun(){
        // Returns true on every call.
        return  true;

    }
}
