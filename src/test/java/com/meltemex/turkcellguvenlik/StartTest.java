/*
 * Drives the launch screens under Robolectric: the splash screen hands off to the terms page,
 * accepting the terms stores a flag and opens login, and a later terms launch goes straight to
 * home. The home screen opens profile when the app holds a login response with a user, and
 * otherwise redirects to login. Each test builds its activity fresh and reads the next started
 * activity from that activity's shadow.
 */
package com.meltemex.turkcellguvenlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.LoginResponse;
import com.meltemex.turkcellguvenlik.models.User;
import com.meltemex.turkcellguvenlik.widget.DoughnutViewLoad;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch, terms and home. */
public class StartTest extends AppTestBase {

    @Test
    public void splashRingCompletesAndOpensTerms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper three seconds runs the splash screen's delayed work before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // A start angle of 360 shows the ring has gone a full turn.
        assertEquals(360f, ((DoughnutViewLoad) splash.findViewById(R.id.doughnutViewLoad)).getStartAngle(), 0f);
        assertEquals(TermsOfUseActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsShowPageAndAcceptIsRemembered() throws Exception {
        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        assertEquals("file:///android_asset/guvenlik_terms.html", shadowOf(terms.mWv).getLastLoadedUrl());
        // This checks that the bundled asset has content, not only that its URL was requested.
        assertTrue(app.getAssets().open("guvenlik_terms.html").available() > 0);

        terms.findViewById(R.id.button3gLogin).performClick();
        assertEquals(LoginActivity.class.getName(), started(shadowOf(terms).getNextStartedActivity()));
        // The second launch below depends on this flag persisting in the app's shared preferences.
        assertTrue(app.sharedPref.getBoolean("isAccept", false));

        TermsOfUseActivity again = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(shadowOf(again).getNextStartedActivity()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeOpensProfileForSignedInUser() {
        // A login response holding an empty User is enough for the profile button to open the
        // profile screen.
        LoginResponse login = new LoginResponse();
        login.setUser(new User());
        app.setLoginResponse(login);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.profileButton).performClick();
        assertEquals(ProfileActivity.class.getName(), started(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void homeWithoutUserOpensLogin() {
        // No login response is set here, so home redirects during setup.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());
    }
}
