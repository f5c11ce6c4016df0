/*
 * Tests the settings fragment, hosted through Screens.host. Before each test a policy.PolicyServer
 * starts on a free port and serves a temporary folder, PolicyServer.address is pointed at it, and
 * the server is stopped after the test. The privacy and user-agreement rows open PrivacyActivity,
 * whose WebView must load the server's page when one is held and a bundled asset otherwise. The
 * advice row opens feedback. The personalized-notice switch must flip, stay flipped for a new
 * fragment, and be hidden when the channel string differs.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.real.time.camera.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.activity.PrivacyActivity;
import pictrue.qokghi.editor.ad.NoticeSettings;
import pictrue.qokghi.editor.fragment.SettingFragment;
import pictrue.qokghi.editor.util.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Each test gets an empty folder, so the server holds no page unless hold() writes one.
     */
    @Rule
    public final TemporaryFolder pages = new TemporaryFolder();
    private final SettingFragment page = new SettingFragment();
    private final AppCompatActivity host = Screens.host(page);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, which is then read back to build the address.
        server = policy.PolicyServer.start(0, pages.getRoot().toPath());
        // The address ends in a slash, and the expected URLs append "m/" and the page path to it.
        PolicyServer.address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Writes a small HTML page at the given path relative to the served folder, creating its
     * folders first.
     */
    private void hold(String page) throws Exception {
        File file = new File(pages.getRoot(), page);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "<html><body>" + page + "</body></html>");
    }

    /** Taps the row, opens the screen it started, and answers the page its web view loaded. */
    private String open(int row, String title) throws Exception {
        Screens.click(page.getView().findViewById(row));
        Intent intent = shadowOf(host).getNextStartedActivity();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals(title, Screens.title(privacy.getWindow().getDecorView(), R.id.topbar));
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        // The URL may be chosen away from the main thread, so this waits up to 100 rounds of 50
        // ms, about 5 seconds, idling the main looper each round until a load is seen; null is
        // returned if none happens.
        for (int i = 0; i < 100 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            Screens.idle(10);
        }
        return web.getLastLoadedUrl();
    }

    @Test
    public void pagesHeldByTheServerAreLoadedFromIt() throws Exception {
        // The held paths have no "m/" folder, yet the expected URLs carry that prefix before them.
        hold("com.real.time.camera/xiaomi.html");
        hold("com.real.time.camera.UserRule/xiaomi.html");
        assertEquals(PolicyServer.address + "m/com.real.time.camera/xiaomi.html", open(R.id.qib_private, "隐私政策"));
        assertEquals(PolicyServer.address + "m/com.real.time.camera.UserRule/xiaomi.html", open(R.id.qib_user, "用户协议"));
    }

    @Test
    public void otherwiseTheLocalPagesAreLoaded() throws Exception {
        // With an empty folder, both rows fall back to the assets, and they must do the same once
        // the server is stopped.
        assertEquals("file:///android_asset/privacy_policy_xiaomi.html", open(R.id.qib_private, "隐私政策"));
        assertEquals("file:///android_asset/user_agreement.html", open(R.id.qib_user, "用户协议"));
        server.stop(0);
        assertEquals("file:///android_asset/privacy_policy_xiaomi.html", open(R.id.qib_private, "隐私政策"));
        assertEquals("file:///android_asset/user_agreement.html", open(R.id.qib_user, "用户协议"));
    }

    @Test
    public void adviceOpensFeedback() {
        Screens.click(page.getView().findViewById(R.id.qib_advice));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeSwitchFlipsAndIsKept() {
        ImageView notice = page.getView().findViewById(R.id.qib_user_notice);
        // The first tap turns personalization off and shows a toast saying so.
        Screens.click(notice);
        assertFalse(NoticeSettings.isPersonalized());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // A new fragment in a new host must show the closed icon, which proves the setting
        // outlives the fragment that changed it.
        SettingFragment again = new SettingFragment();
        Screens.host(again);
        ImageView shown = again.getView().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(shown.getDrawable()).getCreatedFromResId());
        // Tapping again turns it back on, with the matching toast and the open icon.
        Screens.click(shown);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /** A host whose build ships on another channel. */
    public static class OtherChannel extends AppCompatActivity {
        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Only the channel string is changed; every other id is answered by the real
                    // resources.
                    return id == R.string.channel ? "vivo" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void noticeSwitchIsHiddenOnOtherChannels() {
        SettingFragment other = new SettingFragment();
        // Hosted by hand rather than through Screens.host, so that its activity is OtherChannel.
        Robolectric.setupActivity(OtherChannel.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        assertEquals(View.GONE, other.getView().findViewById(R.id.qib_user_notice).getVisibility());
        // The default host from the field, on the normal channel, still shows the switch.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.qib_user_notice).getVisibility());
    }
}
