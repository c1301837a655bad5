package com.tortelio.gayway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelio.gayway.Service.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the phone's launcher does, with Robolectric as the host, and prints each page
 * shown. -Dtaps=id,id,... taps those views in turn, and the page is printed after each.
 * Run: mvn -q test -Dtest=Launcher -Dipinfo.url=http://127.0.0.1:PORT/ -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private Activity intro;

    @Test
    public void start() throws InterruptedException {
        // The intent the phone's launcher sends when the app icon is tapped.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        // Two seconds take the intro past the loading image to the question page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String page = page();
        System.out.println(page);
        // With no taps, split gives one empty string, skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("tap " + tap);
            // Each name must be a view id on the current page; otherwise findViewById gives null
            // and the run stops.
            intro.findViewById(intro.getResources().getIdentifier(tap, "id", intro.getPackageName())).performClick();
            // Runs the main looper until the page changes, as the lookup answers on another thread
            for (long end = System.currentTimeMillis() + 5000; page.equals(page()) && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            page = page();
            System.out.println(page);
        }
    }

    /** The visible texts of the page, any activity started and whether the intro is finishing. */
    private String page() {
        StringBuilder out = new StringBuilder("--- page\n");
        texts(intro.getWindow().getDecorView(), out);
        // Peeking leaves the intent queued, so each later print shows it again.
        Intent started = shadowOf(intro).peekNextStartedActivity();
        if (started != null) {
            out.append("started: ").append(started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction() + " " + started.getData()).append('\n');
        }
        return out.append("IntroActivity finishing: ").append(intro.isFinishing()).toString();
    }

    private void texts(View view, StringBuilder out) {
        // isShown is false when the view or any parent is not visible, so a hidden go-on button is
        // not printed.
        if (!view.isShown()) {
            return;
        }
        // Views with no id are left out, as the entry name needs an id.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            out.append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
