/*
 * Drives the login screen under Robolectric against a mock web server that replays queued replies
 * in order. Each test queues JSON replies, starts the activity or clicks through it, and waits for
 * requests or dialogs. It then checks the recorded request bodies, the stored login preferences,
 * the app-wide sign-in state and the activity that was started. Building the screen sends a silent
 * sign-in first, so the helpers queue its reply and then take its request off, which keeps later
 * take() calls lined up with the test's own requests. The popup helper tells a message popup from
 * a loading dialog by whether it has a message view.
 */
package com.meltemex.turkcellguvenlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.ActivationRequest;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The login screen against scripted sign-in service and backend replies. */
public class LoginTest extends AppTestBase {

    /**
     * Path prefix shared by the sign-in service endpoints checked below; backend calls such as the
     * token exchange and the user endpoints use other paths.
     */
    private static final String AUTH = "/BigLdapProxy/SDK/AuthAPI/";
    /**
     * Backend reply to the token exchange, carrying the session token T1 and the user's name, both
     * read back from the app after sign-in.
     */
    private static final String USER = "{\"token\":\"T1\",\"user\":{\"info\":{\"name\":\"Ayşe Yılmaz\"}}}";

    /**
     * Login preferences under a resource-named key; tests seed the stored token and client secret
     * here and read back what the screen saved.
     */
    private SharedPreferences loginPrefs() {
        return app.getSharedPreferences(app.getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
    }

    /** Starts the screen; the silent sign-in gets the given reply. */
    private LoginActivity start(String silentReply) throws Exception {
        // Queued before the activity is built because the silent sign-in goes out during setup.
        server.enqueue(json(silentReply));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Done when either the screen moved on (a request went out and an activity was started) or
        // the manual form became visible; replies other than code 0 take the second path.
        await(() -> server.getRequestCount() > 0 && shadowOf(login).peekNextStartedActivity() != null
                || login.mRelativeLayoutBaseLogin.getVisibility() == View.VISIBLE);
        return login;
    }

    private LoginActivity startOnForm() throws Exception {
        // Code 2 leaves the screen on the form; take() then removes the silent request so the
        // test's first take() returns its own request.
        LoginActivity login = start("{\"code\":\"2\"}");
        take();
        return login;
    }

    private LoginActivity startOn3gPanel() throws Exception {
        // Code 201 with a masked number opens the 3G panel, which shows that masked number.
        LoginActivity login = start("{\"code\":\"201\",\"maskedMsisdn\":\"532***4567\"}");
        take();
        return login;
    }

    /** The latest popup's message; null while a loader is the latest dialog. */
    private static String popup() {
        // A loading dialog has no popupMessageTv, so the lookup yields null and the helper reports
        // no message.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.popupMessageTv);
        return message == null ? null : message.getText().toString();
    }

    private void signIn(LoginActivity login, String msisdn, String password, String... replies) throws Exception {
        login.mEditTextNormalLoginMsisdn.setText(msisdn);
        login.mEditTextNormalLoginPassword.setText(password);
        for (String reply : replies)
            server.enqueue(json(reply));
        // Counted before the click so the wait below needs a request newer than those already
        // sent.
        int before = server.getRequestCount();
        click(login.mButtonNormalLoginSignIn);
        // Ends once a new request went out and the loader closed, or once the latest dialog is a
        // message popup; the second case covers field checks that send nothing.
        await(() -> server.getRequestCount() > before && !ShadowDialog.getLatestDialog().isShowing()
                || popup() != null);
    }

    @Test
    public void silentSignInWithStoredTokenOpensHome() throws Exception {
        // Seeds a stored remember-me token and client secret, which the silent request must carry.
        loginPrefs().edit().putString("authTokenORrememberMeToken", "R1").putString("clientSecret", "S1").commit();
        // The sign-in service grants token A2 and a new secret S2; the next queued reply answers
        // the backend token exchange.
        server.enqueue(json("{\"code\":\"0\",\"authToken\":\"A2\",\"rememberMe\":\"yes\",\"clientSecret\":\"S2\"}"));
        server.enqueue(json(USER));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), started(awaitStarted(login)));
        RecordedRequest silent = take();
        assertEquals(AUTH + "requestAuthToken.json", silent.getPath());
        String body = silent.getBody().readUtf8();
        assertTrue(body, body.contains("\"rememberMeToken\":\"R1\"") && body.contains("\"clientSecret\":\"S1\""));
        RecordedRequest exchange = take();
        assertEquals("/users/login", exchange.getPath());
        assertTrue(exchange.getBody().readUtf8().contains("\"turkcellToken\":\"A2\""));
        // The exchange goes out before any session token exists, so it carries no token header.
        assertNull(exchange.getHeader("x-tcellguvenlik-token"));
        // The granted token and secret replace the seeded ones in the login preferences.
        assertEquals("A2", loginPrefs().getString("authTokenORrememberMeToken", null));
        assertEquals("S2", loginPrefs().getString("clientSecret", null));
        assertEquals("Ayşe Yılmaz", app.getSignedInUser().getInfo().getName());
        assertEquals("T1", app.getToken());
        // By the time home opens, the static login flag on the application class is set.
        assertTrue(TurkcellGuvenlik.isLogin);
    }

    @Test
    public void silentSignInRepliesOtherThanZeroShowTheForm() throws Exception {
        // The 201 case is checked first, while no network is reported: the 3G panel shows with the
        // masked number.
        LoginActivity login = startOn3gPanel();
        assertEquals(View.VISIBLE, login.mLinearLayout3gLoginBase.getVisibility());
        assertEquals("532***4567", login.mTextView3gLoginMaskedMsisdn.getText().toString());

        // Once Wi-Fi is reported connected, each of the replies 201, 200, 2 and 7 ends on the
        // plain form with the 3G panel hidden and no activity started.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (String reply : new String[] { "{\"code\":\"201\"}", "{\"code\":\"200\"}", "{\"code\":\"2\"}", "{\"code\":\"7\"}" }) {
            login = start(reply);
            assertEquals(reply, View.VISIBLE, login.mRelativeLayoutBaseLogin.getVisibility());
            assertEquals(reply, View.GONE, login.mLinearLayout3gLoginBase.getVisibility());
            assertNull(reply, shadowOf(login).getNextStartedActivity());
        }
        // A server error on the silent request also falls back to the form; the start helper can't
        // be used because it wraps its reply as JSON.
        server.enqueue(new MockResponse().setResponseCode(500));
        LoginActivity failed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> failed.mRelativeLayoutBaseLogin.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failed.mRelativeLayoutBaseLogin.getVisibility());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void passwordSignInKeepsSecretAndOpensHome() throws Exception {
        LoginActivity login = startOnForm();
        // A checked remember-me box must go out as rememberMe yes.
        login.mCheckBoxNormalLoginRememberMe.setChecked(true);
        // Two replies: the sign-in service's grant first, then the backend's user for the token
        // exchange.
        signIn(login, "05321234567", "gizli1",
                "{\"code\":\"0\",\"authToken\":\"A3\",\"rememberMe\":\"yes\",\"clientSecret\":\"S3\"}", USER);

        assertEquals(MainActivity.class.getName(), started(awaitStarted(login)));
        String body = take().getBody().readUtf8();
        // The leading 0 of 05321234567 is dropped, giving username 5321234567; no captcha was
        // asked, so captchaToken is sent as null.
        assertTrue(body, body.contains("\"username\":\"5321234567\"") && body.contains("\"password\":\"gizli1\"")
                && body.contains("\"rememberMe\":\"yes\"") && body.contains("\"captchaToken\":null"));
        String exchange = take().getBody().readUtf8();
        // The exchange carries the granted token and the same trimmed number as msisdn.
        assertTrue(exchange, exchange.contains("\"turkcellToken\":\"A3\"") && exchange.contains("\"msisdn\":\"5321234567\""));
        assertEquals("S3", loginPrefs().getString("clientSecret", null));
        assertEquals("A3", loginPrefs().getString("authTokenORrememberMeToken", null));
        assertEquals("T1", app.getToken());
    }

    @Test
    public void passwordSignInRepliesAndChecks() throws Exception {
        LoginActivity login = startOnForm();
        // Each reply code is paired with the popup it must show; an unlisted code such as 99 shows
        // the general service failure text.
        String[][] cases = {
                { "{\"code\":\"2\"}", app.getString(R.string.loginInvalidCredentials) },
                { "{\"code\":\"103\"}", app.getString(R.string.loginInvalidUsername) },
                { "{\"code\":\"5\"}", app.getString(R.string.loginInvalidCaptcha) },
                { "{\"code\":\"3\"}", app.getString(R.string.loginAccountLocked) },
                { "{\"code\":\"1\"}", app.getString(R.string.loginPasswordExpired) },
                { "{\"code\":\"99\"}", app.getString(R.string.serviceOnFailure) },
        };
        for (String[] c : cases) {
            signIn(login, "5321234567", "yanlis", c[0]);
            assertEquals(c[0], c[1], popup());
            // Only code 2 (invalid credentials) clears the password field; the other codes leave
            // it filled.
            assertEquals(c[0].contains("\"2\""), login.mEditTextNormalLoginPassword.getText().length() == 0);
            // Removes this case's request so take() stays aligned for the next case.
            take();
        }
        // None of these codes shows the captcha row.
        assertEquals(View.GONE, login.mLinearLloginPasswordCaptcha.getVisibility());

        // A 500 from the sign-in service gives the same general failure popup.
        server.enqueue(new MockResponse().setResponseCode(500));
        signIn(login, "5321234567", "yanlis");
        assertEquals(app.getString(R.string.serviceOnFailure), popup());
        take();

        // The field checks below must send nothing: a number of only spaces counts as empty, and
        // an empty password shows its own popup.
        int sent = server.getRequestCount();
        signIn(login, "  ", "gizli");
        assertEquals(app.getString(R.string.loginErrorGsmEmpty), popup());
        signIn(login, "5321234567", "");
        assertEquals(app.getString(R.string.loginErrorTurkcellSifre), popup());
        assertEquals(sent, server.getRequestCount());
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void captchaRowShowsAndItsImageIsLoaded() throws Exception {
        LoginActivity login = startOnForm();
        // Code 4 asks for a captcha; the plain-text reply answers the captcha image fetch that
        // follows it.
        server.enqueue(json("{\"code\":\"4\"}"));
        server.enqueue(new MockResponse().setBody("captcha"));
        signIn(login, "5321234567", "gizli");
        // Three requests in all: silent sign-in, password sign-in, then the captcha fetch, which
        // can still be pending when the helper returns on the popup.
        await(() -> server.getRequestCount() >= 3);

        assertEquals(View.VISIBLE, login.mLinearLloginPasswordCaptcha.getVisibility());
        assertEquals(app.getString(R.string.loginCaptchaRequired), popup());
        // Drops the password request, so the next take() is the captcha fetch.
        take();
        assertEquals(AUTH + "captcha.json", take().getPath());

        // Code 2 with showCaptcha yes shows the captcha-required popup instead of invalid
        // credentials, yet still clears the password.
        server.enqueue(json("{\"code\":\"2\",\"showCaptcha\":\"yes\"}"));
        server.enqueue(new MockResponse().setBody("captcha"));
        login.mEditTextNormalLoginPaswordCaptcha.setText("x7k");
        signIn(login, "5321234567", "gizli");
        // The typed captcha text goes out as captchaToken.
        assertTrue(take().getBody().readUtf8().contains("\"captchaToken\":\"x7k\""));
        assertEquals(app.getString(R.string.loginCaptchaRequired), popup());
        assertEquals("", login.mEditTextNormalLoginPassword.getText().toString());
    }

    @Test
    public void threeGSignInKeepsTokenAndSecret() throws Exception {
        LoginActivity login = startOn3gPanel();
        // The 3G sign-in needs the last two digits of the number.
        login.mEditText3gLoginlastTwoDigit.setText("67");
        // This grant has no rememberMe field; the request is still sent with rememberMe yes, and
        // the token and secret are still stored.
        server.enqueue(json("{\"code\":\"0\",\"authToken\":\"A4\",\"clientSecret\":\"S4\"}"));
        server.enqueue(json(USER));
        click(login.mButton3gLogin);

        assertEquals(MainActivity.class.getName(), started(awaitStarted(login)));
        RecordedRequest gsm = take();
        assertEquals(AUTH + "serviceLoginWithGSM.json", gsm.getPath());
        String body = gsm.getBody().readUtf8();
        assertTrue(body, body.contains("\"lastTwoDigits\":\"67\"") && body.contains("\"rememberMe\":\"yes\""));
        assertTrue(take().getBody().readUtf8().contains("\"turkcellToken\":\"A4\""));
        assertEquals("A4", loginPrefs().getString("authTokenORrememberMeToken", null));
        assertEquals("S4", loginPrefs().getString("clientSecret", null));
    }

    @Test
    public void threeGPanelRepliesChecksAndClosing() throws Exception {
        LoginActivity login = startOn3gPanel();
        // A single digit is refused before any request, so the count stays at the silent sign-in's
        // 1.
        login.mEditText3gLoginlastTwoDigit.setText("1");
        click(login.mButton3gLogin);
        assertEquals(app.getString(R.string.loginErrorTwoDigit), popup());
        assertEquals(1, server.getRequestCount());

        login.mEditText3gLoginlastTwoDigit.setText("12");
        // Code 104 shows the invalid-digits popup, while code 7 below falls to the general failure
        // popup.
        server.enqueue(json("{\"code\":\"104\"}"));
        click(login.mButton3gLogin);
        await(() -> server.getRequestCount() == 2 && app.getString(R.string.login3gInvalidTwoDigis).equals(popup()));
        assertEquals(app.getString(R.string.login3gInvalidTwoDigis), popup());

        server.enqueue(json("{\"code\":\"7\"}"));
        click(login.mButton3gLogin);
        await(() -> server.getRequestCount() == 3 && app.getString(R.string.serviceOnFailure).equals(popup()));
        assertEquals(app.getString(R.string.serviceOnFailure), popup());

        // Code 200 sets the app's login type to Wi-Fi and hides the panel; with no Wi-Fi reported,
        // the too-many-calls popup follows.
        server.enqueue(json("{\"code\":\"200\"}"));
        click(login.mButton3gLogin);
        await(() -> "LOGIN_TYPE_WIFI".equals(app.loginType));
        // Advances the main looper clock one second so delayed UI work has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, login.mLinearLayout3gLoginBase.getVisibility());
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login3gTooManyCall), popup()); // the connection is still mobile
        // After the popup's button dismisses it, no loading dialog (one without a message view)
        // may still be showing.
        message.findViewById(R.id.popupButton).performClick();
        assertFalse(message.isShowing());
        assertTrue("no loader is left", ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.popupMessageTv) == null));

        // Each of the three closers (close icon, other-login button, back press) must hide the 3G
        // panel without finishing the screen.
        for (int closer = 0; closer < 3; closer++) {
            login = startOn3gPanel();
            if (closer == 0)
                click(login.mImageViewLogin3gLoginLastTwoDigitClose);
            else if (closer == 1)
                click(login.mButton3gLoginOther);
            else
                login.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, login.mLinearLayout3gLoginBase.getVisibility());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void mobileSignatureFormChecksFields() throws Exception {
        LoginActivity login = startOnForm();
        // With the number empty, the number check fails first; with it filled, an ID of 123 fails
        // the ID check while 12 passes.
        click(login.mButtonMobilsignLoginSignIn);
        assertEquals(app.getString(R.string.loginErrorGsmEmpty), popup());
        login.mEditTextMobilsignLoginMsisdn.setText("05321234567");
        login.mEditTextMobilsignLoginTck.setText("123");
        click(login.mButtonMobilsignLoginSignIn);
        assertEquals(app.getString(R.string.loginErrorTcId), popup());

        login.mEditTextMobilsignLoginTck.setText("12");
        click(login.mButtonMobilsignLoginSignIn);
        // The accepted form leaves a loader showing with no message, and the server has still seen
        // only the silent request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(popup());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void changePasswordScreenSendsAndShowsResult() throws Exception {
        LoginActivity login = startOnForm();
        // The change-password link starts ChangePasswordActivity, and its intent is reused to
        // build that screen.
        click(login.mLinearLayoutChangePassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), started(next));

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        View send = change.findViewById(R.id.changePasswordButton);
        change.mMsisdnEt.setText("05321234567");
        // A missing current password is refused before anything is sent.
        send.performClick();
        assertEquals(app.getString(R.string.loginErrorTurkcellSifre), popup());
        change.mPasswordEt.setText("eski1");
        change.mNewPasswordEt.setText("yeni2");
        server.enqueue(json("{\"code\":\"2\"}"));
        send.performClick();
        // Waits for the change request and the loader to close; code 2 then shows the failure
        // popup.
        await(() -> server.getRequestCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.changePasswordFailed), popup());
        RecordedRequest request = take();
        // The change request also drops the leading 0 from the number and sends old and new
        // passwords side by side.
        assertEquals(AUTH + "changePassword.json", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"5321234567\"") && body.contains("\"password\":\"eski1\"")
                && body.contains("\"newPassword\":\"yeni2\""));

        // Code 0 finishes the change screen and shows a done toast.
        server.enqueue(json("{\"code\":\"0\"}"));
        send.performClick();
        await(change::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals(app.getString(R.string.changePasswordDone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerLinkAndPasswordSms() throws Exception {
        LoginActivity login = startOnForm();
        // The register link opens an https page through a view intent.
        click(login.findViewById(R.id.registerTurkcellTv));
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());

        // The password link prepares an SMS intent with a fixed address and body.
        click(login.findViewById(R.id.getPassTv));
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("2222", sms.getStringExtra("address"));
        assertEquals("SIFRE", sms.getStringExtra("sms_body"));

        // With activity checks on, Robolectric refuses intents that no activity can handle, so the
        // SMS icon's start fails and the screen shows a toast.
        shadowOf(app).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(login.findViewById(R.id.getPassIv));
        assertEquals("SMS uygulamasi bulunamadı", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backend403AtTokenExchangeClearsStateAndRestartsLogin() throws Exception {
        // Seeds an activation, a device token and a stored token so the 403 path can be seen
        // clearing them.
        app.setActivationRequest(new ActivationRequest());
        app.setDeviceToken("D1");
        loginPrefs().edit().putString("authTokenORrememberMeToken", "R1").commit();
        server.enqueue(json("{\"code\":\"0\",\"authToken\":\"A5\"}"));
        // Forbidden at the backend token exchange, after the silent sign-in succeeded.
        server.enqueue(new MockResponse().setResponseCode(403));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent restart = awaitStarted(login);
        assertEquals(LoginActivity.class.getName(), started(restart));
        // Login restarts in a fresh task, the background service is stopped, a failure toast
        // shows, and the activation, device token, user and token all end up null.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);
        assertEquals(MainBackgroundService.class.getName(), started(shadowOf(app).getNextStoppedService()));
        assertEquals(app.getString(R.string.serviceOnFailure), ShadowToast.getTextOfLatestToast());
        assertNull(app.getActivationRequest());
        assertNull(app.getDeviceToken());
        assertNull(app.getSignedInUser());
        assertNull(app.getToken());
        assertTrue(login.isFinishing());
    }
}
