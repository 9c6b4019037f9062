/*
 * One Robolectric test drives the run: a child Python process serves port 8480, a loop builds each
 * started activity through setup, and print walks the view trees of the reported activity and of
 * the latest dialog.
 */
package com.meltemex.turkcellguvenlik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: plays the host's part. Starts the stand-in server of stubs/, launches the
 * manifest's launcher activity, runs the main looper (following each activity the app starts)
 * until the app settles, then prints the screen that shows and its texts. README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
        try {
            // Up to 50 probes, 100 ms apart, which is about 5 seconds; if the port never opens,
            // the loop just ends and the launch proceeds.
            for (int i = 0; i < 50; i++) {
                try (Socket probe = new Socket("127.0.0.1", 8480)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            // Each intent resets quiet to 0, so the run stops only after about 30 rounds with no
            // new activity, roughly 1.5 s of real time and 3 s of looper time.
            for (int quiet = 0; intent != null || quiet < 30; ) {
                if (intent != null) {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity next = Robolectric.buildActivity(type, intent).setup().get();
                    // An activity that finishes during setup, such as MainActivity handing over to
                    // LoginActivity, replaces the reported screen only when none has been recorded
                    // yet.
                    shown = next.isFinishing() && shown != null ? shown : next;
                    quiet = 0;
                }
                Thread.sleep(50);
                // The sleep gives HTTP threads real time to answer; idleFor advances the paused
                // main looper by 100 ms and runs whatever comes due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Taking the intent removes it from the queue, so each start is built only once.
                intent = shadowOf(app).getNextStartedActivity();
                quiet++;
            }
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            print(shown.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Popup:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.destroy();
        }
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof WebView)
            System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so unfilled input fields still show their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0)
                System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
