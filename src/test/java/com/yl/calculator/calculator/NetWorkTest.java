/*
 * Runs the network speed test activity against a local HTTP server. A system property points
 * SpeedManager's URL at "/file", where the handler counts uploaded bytes and answers GET with 4
 * MiB. The tests check the delay, download and upload figures and the finish toast. They also
 * check that stopping or leaving mid-test ends it with no report, and that starting while offline
 * is refused. Before each test, the shadow ConnectivityManager is set to a connected Wi-Fi
 * network.
 */
package com.yl.calculator.calculator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tools.speedlib.SpeedManager;
import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_Activity_TestNetWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest extends CalTestBase {
    private HttpServer server;
    /**
     * The server's handler thread updates uploaded and reads pauseMs, so one is atomic and the
     * other volatile.
     */
    private final AtomicLong uploaded = new AtomicLong();
    private volatile long pauseMs;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, which is read back through getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            try (InputStream in = exchange.getRequestBody(); OutputStream out = exchange.getResponseBody()) {
                // pauseMs holds back every reply, which gives a test time to stop before any data
                // moves.
                Thread.sleep(pauseMs);
                byte[] buffer = new byte[8192];
                // The request body is drained before any reply is sent, and every byte read counts
                // as uploaded.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    uploaded.addAndGet(n);
                }
                boolean get = "GET".equals(exchange.getRequestMethod());
                // A GET gets 4 << 20 = 4194304 bytes, which is exactly 512 writes of the 8192-byte
                // buffer. Any other method gets -1, which means no response body.
                exchange.sendResponseHeaders(200, get ? 4 << 20 : -1);
                for (int i = 0; get && i < 512; i++) {
                    out.write(buffer);
                }
            } catch (InterruptedException ignored) {
            }
        });
        server.start();
        // The URL has to be in place before an activity is built, and it is cleared afterwards so
        // no other test sees it.
        System.setProperty(SpeedManager.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/file");
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() {
        System.clearProperty(SpeedManager.URL_PROPERTY);
        server.stop(0);
    }

    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    private static double mbPerSecond(Cal_Activity_TestNetWork activity, int id) {
        // Speeds are shown as, for example, "1.5MB/s", so the suffix is stripped before parsing.
        return Double.parseDouble(text(activity, id).replace("MB/s", ""));
    }

    private static void tap(Cal_Activity_TestNetWork activity, int id) {
        activity.findViewById(id).performClick();
        // Idling with 20 ms advances the looper clock, so short delayed posts from the click run
        // too.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void measuresDelayDownloadAndUpload() throws Exception {
        Cal_Activity_TestNetWork activity = Robolectric.buildActivity(Cal_Activity_TestNetWork.class).setup().get();
        assertEquals("无线网络", text(activity, R.id.tv_net_type));
        tap(activity, R.id.iv_start);
        assertTrue(shown(activity, R.id.iv_stop));
        // The test treats the "测速已完成" toast as the end of a run and allows up to 30 seconds for
        // it.
        await(() -> "测速已完成".equals(ShadowToast.getTextOfLatestToast()), 30000);

        assertTrue(text(activity, R.id.tv_delayed).matches("\\d+"));
        assertTrue(mbPerSecond(activity, R.id.tv_downloading_speed) > 0);
        assertTrue(mbPerSecond(activity, R.id.tv_upload_speed) > 0);
        // The big figure is the best download speed seen.
        assertTrue(Double.parseDouble(text(activity, R.id.tv_speed)) >= mbPerSecond(activity, R.id.tv_downloading_speed));
        // The upload counter must reach at least 256 × 1024 = 262144 bytes.
        assertTrue("the uploads reached the server", uploaded.get() >= 256 * 1024);
        assertTrue(shown(activity, R.id.iv_start));
        assertEquals(R.mipmap.cal_image_test_network_finish, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stopEndsTheTestAndOfflineStartsNone() throws Exception {
        // With a 500 ms pause on every reply, the stop comes before the server answers anything.
        pauseMs = 500;
        Cal_Activity_TestNetWork activity = Robolectric.buildActivity(Cal_Activity_TestNetWork.class).setup().get();
        tap(activity, R.id.iv_start);
        tap(activity, R.id.iv_stop);
        // The wait runs past the pause, so any late result would have been posted by now. The
        // fields must still read zero and no toast may appear.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("0ms", text(activity, R.id.tv_delayed));
        assertEquals("0MB/s", text(activity, R.id.tv_downloading_speed));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.iv_start));

        // Back during a test ends it: nothing more is sent or reported.
        ActivityController<Cal_Activity_TestNetWork> left = Robolectric.buildActivity(Cal_Activity_TestNetWork.class).setup();
        tap(left.get(), R.id.iv_start);
        tap(left.get(), R.id.iv_back);
        left.pause().stop().destroy();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        // The counter is shared by both runs and never reset, so 0 means that neither the stopped
        // run nor the left one uploaded anything.
        assertEquals(0, uploaded.get());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A null active network is read as having no connection.
        setNetwork(null);
        Cal_Activity_TestNetWork offline = Robolectric.buildActivity(Cal_Activity_TestNetWork.class).setup().get();
        assertEquals("网络无连接", text(offline, R.id.tv_net_type));
        tap(offline, R.id.iv_start);
        assertEquals("网络无连接", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(offline, R.id.iv_start));
        assertFalse(shown(offline, R.id.iv_stop));
    }
}
