package com.meltemex.turkcellguvenlik;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue;
import com.meltemex.turkcellguvenlik.util.DaggerModule;
import com.meltemex.turkcellguvenlik.util.RestAdapterModule;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test on the app's own Application, with a scripted server on the address that the
 * settings base_url and base_login_auth_url name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected TurkcellGuvenlik app;
    protected MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        app = (TurkcellGuvenlik) RuntimeEnvironment.getApplication();
        server.start(new URL(app.getString(R.string.base_url)).getPort());
    }

    /** The graphs and the queue are per process; each test is a new process. */
    @After
    public void resetProcessState() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
        newProcess();
    }

    protected static void newProcess() throws Exception {
        for (Field cached : new Field[] { DaggerModule.class.getDeclaredField("graph"),
                RestAdapterModule.class.getDeclaredField("graph"), RequestSendTaskQueue.class.getDeclaredField("queue") }) {
            cached.setAccessible(true);
            cached.set(null, null);
        }
        TurkcellGuvenlik.isLogin = false;
    }

    protected RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request came", request);
        return request;
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Lets the background HTTP calls answer and their callbacks run on the main thread. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Butter Knife ignores a click until the main looper has run after the one before. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected Intent awaitStarted(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
