/*
 * Robolectric tests that drive YouAiSDKHelper through AppActivity and read its effects from three
 * recorders. The first is Cocos2dxLuaJavaBridge.calls, whose entries read "lua N <- json" for a
 * call and "lua N released" for a release. The others are log lines under youaisdk, sdkstat and
 * quicksdk, read through ShadowLog, and the QuickSDK User object. setUp resets shared state before
 * each test, start brings the Activity to resumed, and lua and awaitLog poll because sign-in and
 * init answers come from other threads.
 */
package com.meldelia.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.meldelia.sdkstat.SdkStatListener;
import com.meldelia.sdkstat.SdkStatRoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Lua side against YouAiSDKHelper as AppActivity starts it, with the stand-ins of
 * stubs/ and the game server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class YouAiSDKHelperTest {
    /**
     * Role text with the keys the helper reads; tests add it to a halfUrl so that a role becomes
     * known to the stats.
     */
    private static final String ROLE = "serverid=3&servername=S3&roleid=88&rolename=Hero&rolelevel=5";
    /**
     * How SdkStatRoleInfo.toString prints ROLE, so whole sdkstat lines can be compared.
     */
    private static final String ROLE_LOG = "server=S3 role=Hero level=5 roleId=88";
    /**
     * Server port, 0 until the first setUp; being static, the server started there serves every
     * later test.
     */
    private static int port;

    @Before
    public void setUp() throws Exception {
        // The helper keeps its state in static fields, which outlive a test: start each one afresh.
        for (Field field : YouAiSDKHelper.class.getDeclaredFields()) {
            Class<?> type = field.getType();
            field.setAccessible(true);
            // Resets by field type: int to 0, boxed Boolean to false, String to "", ArrayList and
            // SdkStatListener to a new no-argument instance, and anything else to null. The fresh
            // SdkStatListener puts logging stats back in place of a listener a test installed.
            field.set(null, type == int.class ? (Object) 0 : type == Boolean.class ? (Object) false
                    : type == String.class ? "" : type == ArrayList.class || type == SdkStatListener.class
                    ? type.getDeclaredConstructor().newInstance() : null);
        }
        // calls is shared across tests, so clearing it lets exact list comparisons see only this
        // test's Lua traffic.
        Cocos2dxLuaJavaBridge.calls.clear();
        // The exit test turns the exit dialog on; every test starts with it off.
        QuickSDK.getInstance().showExitDialog = false;
        if (port == 0) {
            // start returns the port it bound, which setUrl then puts into every URL.
            port = stubs.GameServer.start(0);
        }
    }

    private static ActivityController<AppActivity> start() {
        // setup takes the Activity through create, start and resume, and idle then runs what those
        // steps posted to the main looper.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void setUrl(String loginPath) {
        // parseParams splits only on & and the first =, so the : and / in these URLs need no
        // encoding; a loginPath of /nosuch makes the server answer 404.
        YouAiSDKHelper.setUrl("loginUrl=http://127.0.0.1:" + port + loginPath + "&payUrl=http://127.0.0.1:" + port + "/pay&ver=1");
    }

    // Runs the main looper until the Lua function has been called, and returns what it got.
    private static JSONObject lua(int handle) throws Exception {
        String prefix = "lua " + handle + " <- ";
        // Up to 500 rounds of 20 ms, about ten seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            // Each round first runs the main looper, where answers posted from other threads are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            // A copy is scanned, so calls added meanwhile cannot break the iteration.
            for (String call : new ArrayList<>(Cocos2dxLuaJavaBridge.calls)) {
                if (call.startsWith(prefix)) {
                    // The first matching call wins, so a handle called twice returns its earlier
                    // argument.
                    return new JSONObject(call.substring(prefix.length()));
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Lua function " + handle + " was not called: " + Cocos2dxLuaJavaBridge.calls);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String awaitLog(String tag, String start) throws InterruptedException {
        // Polls the log without running the main looper, for about ten seconds, and returns the
        // first line that begins with start.
        for (int i = 0; i < 500; i++) {
            for (String message : logs(tag)) {
                if (message.startsWith(start)) {
                    return message;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + tag + " log " + start + " in " + logs(tag));
    }

    @Test
    public void startReadsResourcesInitsQuickSdkAndBuildsPermissionTables() throws Exception {
        // After start, the user type is 1, the channel id is 1001 and the init line appears;
        // CAMERA, not granted, answers "false" on a first ask.
        start();
        assertEquals(1, YouAiSDKHelper.getUserType());
        assertEquals("1001", YouAiSDKHelper.getGameChannelId());
        awaitLog("youaisdk", "sdk初始化成功");
        assertEquals("false", YouAiSDKHelper.checkPermission("permissionName=CAMERA&isFirst=true"));
    }

    @Test
    public void loginIsCheckedByTheGameServer() throws Exception {
        start();
        setUrl("/login");
        // The server at /login accepts the sign-in, so handle 1 gets result true with openId,
        // token and timestamp filled and userType as the string 1.
        YouAiSDKHelper.sdkLogin(1);
        JSONObject result = lua(1);
        assertEquals("true", result.getString("result"));
        assertTrue(result.getString("openId").startsWith("1001_qk"));
        assertFalse(result.getString("token").isEmpty());
        assertFalse(result.getString("timestamp").isEmpty());
        assertEquals("1", result.getString("userType"));
    }

    @Test
    public void loginCancelledFailedOrRefusedAnswersFalse() throws Exception {
        start();
        // Each failure kind answers the bare {"result":"false"}: a cancelled sign-in, a failed
        // one, and one the server refuses with 404 at /nosuch.
        setUrl("/nosuch");
        User.refuseNextLogin = "cancel";
        YouAiSDKHelper.sdkLogin(1);
        assertEquals("{\"result\":\"false\"}", lua(1).toString());
        YouAiSDKHelper.sdkLogin(2); // logs out
        User.refuseNextLogin = "no network";
        YouAiSDKHelper.sdkLogin(3);
        assertEquals("{\"result\":\"false\"}", lua(3).toString());
        // The answer to handle 4 is not checked; only the answer to handle 5 is.
        YouAiSDKHelper.sdkLogin(4);
        YouAiSDKHelper.sdkLogin(5); // signed in, but the server answers 404
        assertEquals("{\"result\":\"false\"}", lua(5).toString());
    }

    @Test
    public void loginAskedBeforeInitEndsIsReplayed() throws Exception {
        // Only create runs, so the sign-in is asked for before start and resume; handle 1 still
        // gets result true and stays unreleased.
        Robolectric.buildActivity(AppActivity.class).create();
        setUrl("/login");
        YouAiSDKHelper.sdkLogin(1);
        awaitLog("youaisdk", "sdk 初始化未成功");
        assertEquals("true", lua(1).getString("result"));
        assertFalse(Cocos2dxLuaJavaBridge.calls.contains("lua 1 released"));
    }

    @Test
    public void switchAccountAnswersAtOnceAndTheNextLoginLogsOut() throws Exception {
        start();
        setUrl("/login");
        YouAiSDKHelper.sdkLogin(1);
        lua(1);
        YouAiSDKHelper.setLogoutCallback(5);
        // switchAccount answers handle 6 with {} at once and releases it; the logout callback 5
        // fires only at the next sdkLogin, and handle 7 then gets no answer.
        YouAiSDKHelper.switchAccount(6);
        assertEquals("{}", lua(6).toString());
        assertTrue(Cocos2dxLuaJavaBridge.calls.contains("lua 6 released"));
        YouAiSDKHelper.sdkLogin(7);
        assertEquals("{}", lua(5).toString());
        assertFalse(Cocos2dxLuaJavaBridge.calls.toString().contains("lua 7 <-"));
    }

    @Test
    public void roleDataGoesToQuickSdkAndStatsByCalltype() {
        start();
        // calltype 1 to 4 in turn: User.roleCreated is true only for 2, and the stats get
        // enterGame, createRole and levelUp for 1, 2 and 3, with nothing for 4; the leading
        // onResume comes from start.
        for (int calltype = 1; calltype <= 4; calltype++) {
            YouAiSDKHelper.submitRoleData("calltype=" + calltype + "&" + ROLE);
            assertEquals(calltype == 2, User.getInstance().roleCreated);
        }
        assertEquals("Hero", User.getInstance().gameRoleInfo.gameRoleName);
        assertEquals(Arrays.asList("onResume", "enterGame | " + ROLE_LOG, "createRole | " + ROLE_LOG,
                "levelUp | " + ROLE_LOG), logs("sdkstat"));
    }

    @Test
    public void payCreatesTheOrderAndReportsAnUnpaidAnswer() throws Exception {
        start();
        setUrl("/login");
        YouAiSDKHelper.sdkLogin(1);
        lua(1);
        YouAiSDKHelper.submitRoleData("calltype=1&" + ROLE);
        // The pay answer is unpaid: the youaisdk failure line holds "cpOrderID:youai", and the
        // stats get payFailed with amount 0.0 and the fixed texts asserted below for type,
        // currency and reason.
        YouAiSDKHelper.sdkPay(ROLE + "&orderid=p1&amount=6&goodsName=Gems&goodsId=g1&custom=c");
        assertTrue(awaitLog("youaisdk", "onPayFailed").contains("cpOrderID:youai"));
        assertEquals("payFailed | " + ROLE_LOG + " | 0.0 | 充值 | 人民币 | 支付失败", awaitLog("sdkstat", "payFailed"));
    }

    @Test
    public void statReportsNeedRoleInfoAndReachTheGamesListener() {
        start();
        // No role is known yet, so this gainCoins reports nothing; paySuccess then brings role
        // text, and the later calls without role keys report with that role.
        YouAiSDKHelper.submitGainCoins("coins=5&reason=quest");
        YouAiSDKHelper.paySuccess("orderid=o1&amount=6&" + ROLE);
        YouAiSDKHelper.submitPayForCoins("amount=6&coins=60");
        YouAiSDKHelper.submitConsumeCoins("coins=10&reason=shop");
        YouAiSDKHelper.submitGainItems("itemId=i1&itemCount=2&reason=box");
        YouAiSDKHelper.submitUseItems("itemId=i1&itemCount=1&reason=heal");
        YouAiSDKHelper.submitStartActivity("activityId=a1");
        YouAiSDKHelper.submitFinishActivity("activityId=a1&result=win");
        assertEquals(Arrays.asList("onResume", "paySuccess | " + ROLE_LOG + " | o1 | 6.0",
                "payForCoins | " + ROLE_LOG + " | 6.0 | 60", "consumeCoins | " + ROLE_LOG + " | 10 | shop",
                "gainItems | " + ROLE_LOG + " | i1 | 2 | box", "useItems | " + ROLE_LOG + " | i1 | 1 | heal",
                "startActivity | " + ROLE_LOG + " | a1", "finishActivity | " + ROLE_LOG + " | a1 | win"), logs("sdkstat"));

        final List<String> got = new ArrayList<>();
        // A game listener replaces the default: its gainCoins override receives 5 and quest, and
        // the role stays known from before.
        YouAiSDKHelper.initSdkStatListener(new SdkStatListener() {
            @Override
            public void gainCoins(SdkStatRoleInfo role, int coins, String reason) {
                got.add(coins + " " + reason);
            }
        });
        YouAiSDKHelper.submitGainCoins("coins=5&reason=quest");
        assertEquals(Arrays.asList("5 quest"), got);
    }

    @Test
    public void enterGameRunsQueuedCallablesThenStartsStats() throws Exception {
        start();
        final List<String> ran = new ArrayList<>();
        // Callables run in the order added, and the one that throws does not stop the third; stats
        // init is then logged with channel 1001.
        YouAiSDKHelper.addInitCallable(() -> ran.add("first"));
        YouAiSDKHelper.addInitCallable(() -> {
            throw new IllegalStateException("broken");
        });
        YouAiSDKHelper.addInitCallable(() -> ran.add("third"));
        YouAiSDKHelper.callSDKFunc("oper=enterGame");
        assertEquals(Arrays.asList("first", "third"), ran);
        assertEquals("init | 1001", awaitLog("sdkstat", "init"));
    }

    @Test
    public void openUrlAndCopyToClipboard() {
        Activity activity = start().get();
        // The url value is encoded once in the halfUrl and arrives decoded in the VIEW intent.
        YouAiSDKHelper.callSDKFunc("oper=openUrl&url=https%3A%2F%2Fexample.com%2Fnews%3Fid%3D1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news?id=1", intent.getDataString());
        // + decodes to a space, so the clipboard gets "invite code 42".
        YouAiSDKHelper.callSDKFunc("oper=copy2Clipboard&str=invite+code+42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsForLuaLeaveOutEmptyResources() {
        start();
        // Each answer is compared whole, so no other keys may appear; an unknown key answers the
        // empty string.
        assertEquals("{\"value\":true}", YouAiSDKHelper.getSdkSetting("key=startAgreement"));
        assertEquals("{\"exAgreement1\":\"User Agreement\"}", YouAiSDKHelper.getSdkSetting("key=exAgreementData"));
        assertEquals("{\"agreementOper1\":\"Agree\"}", YouAiSDKHelper.getSdkSetting("key=exAgreementOper"));
        assertEquals("Please read and agree to the User Agreement.", YouAiSDKHelper.getSdkSetting("key=exAgreementGuide"));
        assertEquals("", YouAiSDKHelper.getSdkSetting("key=unknown"));
        assertFalse(YouAiSDKHelper.hasChannelCenter());
        assertTrue(YouAiSDKHelper.hasRealNameVerifyFun());
    }

    @Test
    public void exitWithAndWithoutTheSdksExitDialog() throws Exception {
        start();
        YouAiSDKHelper.submitRoleData("calltype=1&" + ROLE);
        QuickSDK.getInstance().showExitDialog = true;
        // With the exit dialog shown, handle 1 gets {} and handle 2 is only released.
        YouAiSDKHelper.exitGame(1, 2);
        assertEquals("{}", lua(1).toString());
        assertEquals(Arrays.asList("lua 1 <- {}", "lua 2 released"), Cocos2dxLuaJavaBridge.calls);

        Cocos2dxLuaJavaBridge.calls.clear();
        QuickSDK.getInstance().showExitDialog = false;
        // Without it, handle 4 gets {} and is released, then handle 3 is released; across both
        // exits, exitGame reaches the stats once.
        YouAiSDKHelper.exitGame(3, 4);
        assertEquals(Arrays.asList("lua 4 <- {}", "lua 4 released", "lua 3 released"), Cocos2dxLuaJavaBridge.calls);
        assertEquals(1, logs("sdkstat").stream().filter(m -> m.startsWith("exitGame")).count());
    }

    @Test
    public void lifecycleReachesQuickSdkAndResumeCallbackFiresOnce() throws Exception {
        ActivityController<AppActivity> controller = start();
        // Callback 9 fires on the next resume and is released, and the later resume does not call
        // it again.
        YouAiSDKHelper.setPermissionsResumeCallback(9);
        controller.pause().resume();
        assertEquals("{}", lua(9).toString());
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 7);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("lua 9 <- {}", "lua 9 released"), Cocos2dxLuaJavaBridge.calls);
        // QuickSDK logs every forwarded event in order; the result line shows request 7 and
        // RESULT_OK, which is -1.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult 7 -1"),
                logs("quicksdk"));
    }

    @Test
    public void destroyClosesSdkAndStatsCallsLuaAndEndsTheProcess() throws Exception {
        ActivityController<AppActivity> controller = start();
        YouAiSDKHelper.submitRoleData("calltype=1&" + ROLE);
        YouAiSDKHelper.setAppDestoryCallback(4);
        // Turns System.exit into a SecurityException carrying the status, so the test JVM survives
        // onDestroy; the empty checkPermission allows everything else, including removing this
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.pause().stop().destroy();
            fail("onDestroy did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // After the exit, handle 4 has got {}, QuickSDK saw onDestroy, and the stats logged
        // onDestroy before exitGame.
        assertEquals("{}", lua(4).toString());
        assertTrue(logs("quicksdk").contains("onDestroy"));
        assertEquals(Arrays.asList("onResume", "enterGame | " + ROLE_LOG, "onDestroy", "exitGame | " + ROLE_LOG),
                logs("sdkstat"));
    }

    @Test
    public void permissionCheckAnswers() {
        Activity activity = start().get();
        // An unknown permission name and the code 0x1999 both answer the string null.
        assertEquals("null", YouAiSDKHelper.checkPermission("permissionName=NOPE&isFirst=true"));
        assertEquals("null", YouAiSDKHelper.checkPermission(0x1999, true));
        // CAMERA, not granted, not a first ask and with no rationale due, answers alway_false.
        // With a rationale due it answers false, and on a vivo device false_not_request, even with
        // the rationale set. Once granted, code 0x1009 answers true.
        assertEquals("alway_false", YouAiSDKHelper.checkPermission("permissionName=CAMERA&isFirst=false"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals("false", YouAiSDKHelper.checkPermission("permissionName=CAMERA&isFirst=false"));
        ShadowBuild.setManufacturer("vivo");
        assertEquals("false_not_request", YouAiSDKHelper.checkPermission("permissionName=CAMERA&isFirst=false"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("true", YouAiSDKHelper.checkPermission(0x1009, false));
    }

    @Test
    public void permissionRequestResultAndPermissionPage() throws Exception {
        AppActivity activity = start().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RECORD_AUDIO is already granted, so no request is made.
        YouAiSDKHelper.requestPermission("permissionName=RECORD_AUDIO&isFirst=true");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        YouAiSDKHelper.requestPermission("permissionName=CAMERA&isFirst=true");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // CAMERA is requested alone, under request code 0x1009.
        assertEquals(0x1009, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));

        YouAiSDKHelper.setRequestPermissionsCallback(8);
        // A grant (0 is PERMISSION_GRANTED) for 0x1009 fires callback 8 with {}.
        activity.onRequestPermissionsResult(0x1009, request.requestedPermissions, new int[]{0});
        assertEquals("{}", lua(8).toString());

        YouAiSDKHelper.openPermissionPage();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings page opens for this test app's package.
        assertEquals("package:com.meldelia.game", intent.getDataString());
    }
}
