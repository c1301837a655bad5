package com.tortelio.gayway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.tortelio.gayway.Service.IntroActivity;
import com.tortelio.gayway.Service.IntroActivityKt;
import com.tortelio.gayway.Service.NoConnectionFragment;
import com.tortelio.gayway.Service.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private HttpServer server;
    private volatile int status = 200;
    private volatile String answer;

    @Before
    public void clearSharedNoConnectionPage() {
        // NoConnectionFragment keeps one page in its companion, which outlives each activity, so
        // clearing it keeps one test's page out of the next.
        NoConnectionFragment.Companion.setFragment(null);
    }

    @After
    public void stopServer() {
        // Cleared so a later test does not send its lookup to this test's stopped server.
        System.clearProperty("ipinfo.url");
        if (server != null) {
            // Delay 0 stops at once and frees the port for the next test.
            server.stop(0);
        }
    }

    /** Points the lookup at a server on 127.0.0.1 that answers with status and answer. */
    private void serve(int port) throws IOException {
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/json", exchange -> {
            // Answer and status are read on each request and are volatile because the server
            // thread reads them, so a test can change them between lookups without restarting.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // With an empty answer the length 0 would send a chunked body instead of an empty one.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Reads the bound port, since the port asked for may be 0.
        pointLookupAt(server.getAddress().getPort());
    }

    private static void pointLookupAt(int port) {
        System.setProperty("ipinfo.url", "http://127.0.0.1:" + port + "/");
    }

    private static void idleFor(long millis) {
        // Moves the paused main looper's clock on and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, since the lookup answers on another thread. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; it returns without failing, so a timeout shows
        // up in the caller's asserts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(IntroActivityKt.PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String started(IntroActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component, as the policy link starts, would throw here, so those are
        // read with getNextStartedActivity directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static IntroActivity launch() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    private static IntroActivity toPolicyPage() {
        return toPolicyPage(launch());
    }

    private static IntroActivity toPolicyPage(IntroActivity activity) {
        // The question page replaces the loading image after 2 s.
        idleFor(2000);
        activity.findViewById(R.id.toggle_button).performClick();
        activity.findViewById(R.id.go_on_button__to_policy).performClick();
        // Runs the posted page change.
        idleFor(0);
        return activity;
    }

    /** Taps go-on on the policy page and waits for the lookup to open the next screen. */
    private static String lookUp(IntroActivity activity) throws InterruptedException {
        activity.findViewById(R.id.go_on_button_).performClick();
        // The intro finishes once the lookup has opened a screen.
        settle(activity::isFinishing);
        return started(activity);
    }

    @Test
    public void launchShowsLoadingImageThenQuestionPage() {
        // Not yet drawn: drawing plays the loading animation through and moves the clock past 2 s
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).create().start().resume();
        IntroActivity activity = controller.get();
        ImageView loading = activity.findViewById(R.id.loading_progress);
        assertNotNull(loading.getDrawable());
        assertNotNull(loading.getAnimation());
        assertNull(activity.findViewById(R.id.toggle_button));
        // Left within the 2 s and back after them: the question page is there
        controller.pause().saveInstanceState(new Bundle()).stop();
        idleFor(2000);
        controller.restart().resume();
        assertNotNull(activity.findViewById(R.id.container).findViewById(R.id.toggle_button));
    }

    @Test
    public void storedWebModeOpensWebActivityAtOnce() {
        // commit, unlike apply, writes before launch reads the mode.
        prefs().edit().putString("launch", "web").commit();
        IntroActivity activity = launch();
        assertEquals(WebActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toggleShowsGoOnWhichOpensPolicyPage() {
        IntroActivity activity = launch();
        idleFor(2000);
        View goOn = activity.findViewById(R.id.go_on_button__to_policy);
        activity.findViewById(R.id.toggle_button).performClick();
        assertEquals(View.VISIBLE, goOn.getVisibility());
        activity.findViewById(R.id.toggle_button).performClick();
        assertEquals(View.INVISIBLE, goOn.getVisibility());
        // performClick ignores visibility, so this reaches the listener though go-on is hidden
        // again.
        goOn.performClick();
        idleFor(0);
        assertNull(activity.findViewById(R.id.toggle_button));
        assertNotNull(activity.findViewById(R.id.container).findViewById(R.id.link_policy));
    }

    @Test
    public void policyLinkOpensPrivacyAddress() {
        IntroActivity activity = toPolicyPage();
        activity.findViewById(R.id.link_policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy-policy.example/privacy.html", intent.getDataString());
    }

    @Test
    public void lookupPicksScreenByCountry() throws Exception {
        answer = "{\"ip\":\"127.0.0.1\",\"country\":\"FR\"}";
        serve(0);
        assertEquals(Splash_A.class.getName(), lookUp(toPolicyPage()));
        assertFalse(prefs().contains("launch"));

        // The same server answers, now with US, since the answer is read per request.
        answer = "{\"ip\":\"127.0.0.1\",\"country\":\"US\"}";
        assertEquals(WebActivity.class.getName(), lookUp(toPolicyPage()));
        assertEquals("web", prefs().getString("launch", ""));
    }

    @Test
    public void noConnectionPageRetriesOnRefresh() throws Exception {
        int port;
        // A free port with nothing listening, so the lookup is refused and the no-connection page
        // shows.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        pointLookupAt(port);
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity first = toPolicyPage(controller.get());
        first.findViewById(R.id.go_on_button_).performClick();
        // Left while the lookup runs: the page is there on return
        controller.pause().saveInstanceState(new Bundle()).stop();
        // Waits while the activity is stopped, so the page arrives in the background.
        settle(() -> first.findViewById(R.id.refresh_btn) != null);
        controller.restart().resume();
        assertNotNull(first.findViewById(R.id.container).findViewById(R.id.message));
        assertNull(started(first));

        // Recreated, the intro starts over, and its own no-connection page answers to it
        IntroActivity activity = controller.recreate().get();
        assertNull(activity.findViewById(R.id.refresh_btn));
        toPolicyPage(activity).findViewById(R.id.go_on_button_).performClick();
        settle(() -> activity.findViewById(R.id.refresh_btn) != null);

        // No country in the answer: the intro opens Splash_A.
        answer = "{\"ip\":\"127.0.0.1\"}";
        // Serves on the port the lookup already points at, so refresh reaches it without another
        // property change.
        serve(port);
        activity.findViewById(R.id.refresh_btn).performClick();
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Splash_A.class.getName(), started(activity));
    }

    @Test
    public void errorStatusOpensScreenOfStoredMode() throws Exception {
        // No mode is stored here, so the screen of the stored mode is Splash_A.
        status = 500;
        answer = "{}";
        serve(0);
        assertEquals(Splash_A.class.getName(), lookUp(toPolicyPage()));
        assertFalse(prefs().contains("launch"));
    }
}
