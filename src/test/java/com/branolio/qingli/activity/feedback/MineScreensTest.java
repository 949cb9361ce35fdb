/*
 * Robolectric tests of the Mine tab rows and the feedback screen against a local FeedbackServer.
 * setUp starts the server on a free port with its store file in a per-test temporary folder and
 * points the system property qingli.api at it; tearDown stops the server and clears the property.
 * Feedback tests type text, click submit, wait for the answering toast and read the store back;
 * the QQ test changes what the package manager reports between clicks of the contact row.
 */
package com.branolio.qingli.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.branolio.qingli.R;
import com.branolio.qingli.activity.main.MainActivity;
import com.branolio.qingli.activity.webview.CommonWebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import feedbackserver.FeedbackServer;

/**
 * Jobs 15 to 17: the Mine tab's feedback and privacy rows, and the QQ contact row of the
 * feedback screen. The feedback server is the stand-in, started on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * A fresh folder for each test, so the store starts absent and stored() sees only this test's
     * feedback.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private File store;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        store = new File(tmp.getRoot(), "feedback.jsonl");
        // Port 0 lets the system pick a free port, which the next line reads back from the
        // server's address.
        server = FeedbackServer.start(0, store);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The app builds its requests on this base URL; tests change it to reach another path or a
        // stopped server.
        System.setProperty("qingli.api", baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any activity is built, so a launch finds them
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops with no delay; clearing the property keeps this base URL from reaching later
        // tests.
        server.stop(0);
        System.clearProperty("qingli.api");
    }

    /** Opens the Mine tab, clicks the row and returns the screen it asked for. */
    private Intent clickMineRow(int rowId) {
        // Built fresh on each call; the Mine tab is clicked and idled first so the row is on
        // screen before it is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(rowId).performClick();
        idle();
        // Returns the requested intent only; callers build the target activity from it themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks submit and waits (at most 10 s) for the toast that answers it. */
    private static String submit(FeedBackActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(text);
        // Clearing earlier toasts makes the wait below stop only on this submit's answer.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_submit).performClick();
        // 200 rounds of 50 ms cap the wait at 10 s; each idle() runs whatever has reached the main
        // looper, where the toast is shown.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String stored() throws Exception {
        // An empty string when the server never wrote the store.
        return store.exists() ? new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void feedbackRowPostsFeedbackToServer() throws Exception {
        Intent intent = clickMineRow(R.id.tv_feedback);
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // The text, angle brackets included, must reach the store unchanged, together with the app
        // name and version name.
        assertEquals("感谢您的反馈！", submit(activity, "清理后还是很卡 <1>"));
        String line = stored();
        assertTrue(line, line.contains("\"FeedbackContent\":\"清理后还是很卡 <1>\""));
        assertTrue(line, line.contains("\"FeedbackAppName\":\"手机清理\""));
        assertTrue(line, line.contains("\"FeedbackAppVName\":\"1.0.1\""));
        // One submit stores exactly one line.
        assertEquals(1, line.split("\n").length);
    }

    @Test
    public void feedbackRefusedShowsWhy() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_feedback_content);

        // the button turns blue only while there is text
        input.setText("x");
        // getCreatedFromResId reports which drawable resource the background was built from.
        assertEquals(R.drawable.rect_bg_blue, shadowOf(activity.findViewById(R.id.bt_submit).getBackground()).getCreatedFromResId());
        input.setText("");
        assertEquals(R.drawable.rect_bg_gray, shadowOf(activity.findViewById(R.id.bt_submit).getBackground()).getCreatedFromResId());

        // empty: refused before anything is sent
        assertEquals("反馈内容不能为空！", submit(activity, ""));
        // blank: the server refuses it and its message is shown
        assertEquals("FeedbackContent is empty", submit(activity, "   "));
        // an answer that is no CommonResponseBean: the HTTP message
        System.setProperty("qingli.api", baseUrl + "nothing/");
        // A path the server doesn't serve answers 404, and its reason phrase is what the toast
        // shows.
        assertEquals("Not Found", submit(activity, "hallo"));
        // no server: the network error
        server.stop(0);
        // The base URL is right again, but the server is down, so the connection fails and the
        // message names the port.
        System.setProperty("qingli.api", baseUrl);
        String error = submit(activity, "hallo");
        assertTrue(error, error.contains(String.valueOf(server.getAddress().getPort())));
        // None of the four refused attempts stored anything.
        assertEquals("", stored());
    }

    @Test
    public void qqRowOpensChatOnlyWhenQQInstalledAndResolvable() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The intent the contact row is expected to start, compared by action and data.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "com.tencent.mobileqq";
        resolveInfo.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";

        // QQ not installed, though something resolves the intent
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chat, resolveInfo);
        activity.findViewById(R.id.ll_right).performClick();
        // Nothing starts while QQ's package is missing, even though the intent resolves.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // installed and resolvable
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registering the package makes QQ count as installed; the resolve info added before still
        // applies.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.ll_right).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(chat.getData(), started.getData());

        // installed, nothing resolves the intent
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(chat, "com.tencent.mobileqq");
        activity.findViewById(R.id.ll_right).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyRowLoadsPolicyPage() {
        Intent intent = clickMineRow(R.id.tv_yingsi);
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview_main);
        // The policy page is loaded during setup; the shadow records the last URL passed to the
        // web view.
        assertEquals("http://app.example/content/agreement/privacy_agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
