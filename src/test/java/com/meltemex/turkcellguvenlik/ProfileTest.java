/*
 * Checks the profile screen, its editor and the token headers on backend calls under Robolectric,
 * with a mock web server scripting the backend. The signIn helper builds a login response holding
 * a fixed health record and sets it on the app, so screens read the user from there without any
 * sign-in request. Tests then queue replies and drive the toolbar menu or views. They check
 * rendered text, recorded request bodies and headers, cleared app state, and which activity or
 * service was started or stopped. The save helper fires the save menu item and waits for both a
 * new request and a started activity.
 */
package com.meltemex.turkcellguvenlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.ActivationRequest;
import com.meltemex.turkcellguvenlik.models.Contact;
import com.meltemex.turkcellguvenlik.models.LoginResponse;
import com.meltemex.turkcellguvenlik.models.User;
import com.meltemex.turkcellguvenlik.models.UserHealthInfo;
import com.meltemex.turkcellguvenlik.models.UserInfo;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's profile, its editor and the backend's token headers. */
public class ProfileTest extends AppTestBase {

    /**
     * Blood type index 3, asthma and heart set, plus the given other disease and contact; null
     * arguments leave those two unset.
     */
    private void signIn(String otherDisease, Contact contact) {
        UserHealthInfo health = new UserHealthInfo();
        health.setBloodType(3);
        health.setAsthma(true);
        health.setHeart(true);
        health.setOtherDisease(otherDisease);
        health.setEmergencyContact(contact);
        UserInfo info = new UserInfo();
        info.setName("Ayşe Yılmaz");
        info.setNationalId("12345678901");
        info.setHealthInfo(health);
        User user = new User();
        user.setInfo(info);
        LoginResponse login = new LoginResponse();
        login.setToken("T1");
        login.setUser(user);
        // Only sets app state and sends nothing, so request counts in each test start at 0.
        app.setLoginResponse(login);
    }

    private static Contact contact(String name, String msisdn) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setMsisdn(msisdn);
        contact.setRelation("Kardeş");
        return contact;
    }

    private ProfileEditActivity save(ProfileEditActivity edit) throws Exception {
        // Counted before the menu action so a repeated save on the same editor waits for its own
        // request.
        int before = server.getRequestCount();
        edit.mToolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        await(() -> server.getRequestCount() > before && shadowOf(edit).peekNextStartedActivity() != null);
        return edit;
    }

    @Test
    public void profileShowsUserAndOpensEditor() {
        signIn("Migren", contact("Ali Yılmaz", "5321234567"));
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();

        assertEquals("Ayşe Yılmaz", profile.mNameTv.getText().toString());
        assertEquals("12345678901", profile.mNationalIdTv.getText().toString());
        // The shown blood type is the entry at index 3 of the resource array, matching the seeded
        // index.
        assertEquals(app.getResources().getStringArray(R.array.bloodTypesArray)[3], profile.mBloodTypeTv.getText().toString());
        // Three disease rows, with the other disease in the third, after the two flagged
        // conditions.
        assertEquals(3, profile.mDiseasesLl.getChildCount());
        assertEquals("Migren", ((android.widget.TextView) profile.mDiseasesLl.getChildAt(2)).getText().toString());
        assertEquals(app.getString(R.string.has), profile.mHasDiseaseTv.getText().toString());
        assertEquals("Ali Yılmaz", profile.mContactNameTv.getText().toString());
        assertEquals("5321234567", profile.mContactMsisdnTv.getText().toString());
        assertEquals("Kardeş", profile.mContactRelationTv.getText().toString());

        click(profile.mLlProfile);
        assertEquals(ProfileEditActivity.class.getName(), started(shadowOf(profile).getNextStartedActivity()));

        // Back from an editor that removed every disease, then with health info never set.
        app.getSignedInUser().getInfo().setHealthInfo(new UserHealthInfo());
        // Pausing and resuming refreshes the disease rows from the app's user, so an emptied
        // health record shows no rows.
        controller.pause().resume();
        assertEquals(0, profile.mDiseasesLl.getChildCount());
        assertEquals(app.getString(R.string.hasNot), profile.mHasDiseaseTv.getText().toString());
        // A null health record also reads as no disease.
        app.getSignedInUser().getInfo().setHealthInfo(null);
        controller.pause().resume();
        assertEquals(app.getString(R.string.hasNot), profile.mHasDiseaseTv.getText().toString());
    }

    @Test
    public void profileMenuDeactivatesAndLogsOut() throws Exception {
        signIn(null, null);
        ActivationRequest activation = new ActivationRequest();
        activation.setName("Ayşe");
        activation.setEmail("ayse@example.com");
        app.setActivationRequest(activation);
        app.setDeviceToken("D1");
        // A stored app password, so deactivation can be seen removing it.
        app.sharedPref.edit().putString("com.example.bank", "1234").commit();
        app.getSharedPreferences(app.getString(R.string.prefs_key_login), Context.MODE_PRIVATE).edit()
                .putString("clientSecret", "S1").commit();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminAccessReceiver.class);
        // Marks the device admin active so deactivation can be seen removing it.
        shadowOf(dpm).setActiveAdmin(admin);
        // Empty success reply for the deactivate call.
        server.enqueue(new MockResponse());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        profile.mToolbar.getMenu().performIdentifierAction(R.id.action_deactivate, 0);
        Intent login = awaitStarted(profile);
        RecordedRequest deactivate = take();
        assertEquals("/devices/deactivate", deactivate.getPath());
        String body = deactivate.getBody().readUtf8();
        // The body carries the activation's email and the device token.
        assertTrue(body, body.contains("\"email\":\"ayse@example.com\"") && body.contains("\"deviceToken\":\"D1\""));
        assertEquals(LoginActivity.class.getName(), started(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Deactivation clears the app password, every login preference, the device admin, the
        // activation and the token, and stops the background service.
        assertNull(app.getAppPassword("com.example.bank"));
        assertTrue(app.getSharedPreferences(app.getString(R.string.prefs_key_login), Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(dpm.isAdminActive(admin));
        assertNull(app.getActivationRequest());
        assertNull(app.getToken());
        assertEquals(MainBackgroundService.class.getName(), started(shadowOf(app).getNextStoppedService()));

        // A second deactivate goes straight to login; the count staying at 1 shows no new request
        // was sent.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        again.mToolbar.getMenu().performIdentifierAction(R.id.action_deactivate, 0);
        assertEquals(LoginActivity.class.getName(), started(shadowOf(again).getNextStartedActivity()));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void editorPrefillsSavesAndOpensHome() throws Exception {
        signIn(null, contact("Ali Yılmaz", "5321234567"));
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        assertEquals("Ayşe Yılmaz", edit.mNameTv.getText().toString());
        // The spinner starts at the seeded blood type 3; diabetes was never set, so its box is
        // unchecked.
        assertEquals(3, edit.mBloodTypeSpn.getSelectedItemPosition());
        assertTrue(edit.mAsthmaCb.isChecked() && edit.mHeartCb.isChecked() && !edit.mDiabetesCb.isChecked());
        assertEquals("Ali Yılmaz", edit.mContactNameTv.getText().toString());
        // The other-disease field is enabled only while its box is checked.
        assertFalse(edit.mOtherDiseaseEt.isEnabled());
        edit.mOtherDiseaseCb.setChecked(true);
        assertTrue(edit.mOtherDiseaseEt.isEnabled());

        edit.mOtherDiseaseEt.setText("Migren");
        edit.mBloodTypeSpn.setSelection(5);
        edit.mContactMsisdnTv.setText("5329876543");
        // The reply has blood type 5, which the app's user holds after the save.
        server.enqueue(json("{\"name\":\"Ayşe Yılmaz\",\"healthInfo\":{\"bloodType\":5,\"otherDisease\":\"Migren\"}}"));
        save(edit);

        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started(home));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        RecordedRequest sent = take();
        assertEquals("/users/info", sent.getPath());
        String body = sent.getBody().readUtf8();
        // The body carries the new disease, blood type 5 and the edited contact number.
        assertTrue(body, body.contains("\"otherDisease\":\"Migren\"") && body.contains("\"bloodType\":5")
                && body.contains("\"msisdn\":\"5329876543\""));
        assertEquals(5, (int) app.getSignedInUser().getInfo().getHealthInfo().getBloodType());

        // Unchecking the other disease removes it.
        ProfileEditActivity again = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The saved disease makes the box start checked in a new editor.
        assertTrue(again.mOtherDiseaseCb.isChecked());
        again.mOtherDiseaseCb.setChecked(false);
        server.enqueue(json("{\"name\":\"Ayşe Yılmaz\"}"));
        save(again);
        body = take().getBody().readUtf8();
        // An unchecked box sends the other disease as an empty string rather than leaving it out.
        assertTrue(body, body.contains("\"otherDisease\":\"\""));
    }

    @Test
    public void editorValidatesContactBeforeSending() {
        signIn(null, null);
        // With no health record, the editor opens with nothing prefilled.
        app.getSignedInUser().getInfo().setHealthInfo(null);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        edit.mContactNameTv.setText("Ali");
        // Nine digits fail the ten-digit rule; after that, an empty name with a valid number fails
        // the name rule.
        edit.mContactMsisdnTv.setText("532123456");
        edit.mToolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals(app.getString(R.string.phone_must_ten), edit.mContactMsisdnTv.getError().toString());

        edit.mContactNameTv.setText("");
        edit.mContactMsisdnTv.setText("5321234567");
        edit.mToolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals(app.getString(R.string.name_not_emty), edit.mContactNameTv.getError().toString());
        // Idles the main looper so any queued send would have run before requests are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void editorNavigationAndScrollToContact() {
        signIn(null, null);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Clicks the toolbar's ImageButton child, its navigation icon, which opens home.
        for (int i = 0; i < edit.mToolbar.getChildCount(); i++)
            if (edit.mToolbar.getChildAt(i) instanceof ImageButton)
                edit.mToolbar.getChildAt(i).performClick();
        assertEquals(MainActivity.class.getName(), started(shadowOf(edit).getNextStartedActivity()));
        // Without the scroll extra the editor stays at the top.
        assertEquals(0, edit.mScrollView.getScrollY());

        Intent toContact = new Intent(app, ProfileEditActivity.class).putExtra(ProfileEditActivity.SCROLL_TO_CONTACT, true);
        ProfileEditActivity scrolled = Robolectric.buildActivity(ProfileEditActivity.class, toContact).setup().get();
        // Advancing the main looper two seconds lets delayed scroll work run before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scrolled.mScrollView.getScrollY() > 0);
    }

    @Test
    public void editorSave403ClearsStateAndRestartsLogin() throws Exception {
        signIn(null, null);
        app.setDeviceToken("D1");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Forbidden reply to the save.
        server.enqueue(new MockResponse().setResponseCode(403));
        save(edit);

        // As with the login screen's 403, login restarts in a new task, the background service
        // stops, a failure toast shows, the user and device token are cleared and the editor
        // finishes.
        Intent login = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(MainBackgroundService.class.getName(), started(shadowOf(app).getNextStoppedService()));
        assertEquals("Bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        assertNull(app.getSignedInUser());
        assertNull(app.getDeviceToken());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void backendCallsCarryTokenHeadersOnceSignedIn() throws Exception {
        signIn(null, null);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        server.enqueue(json("{\"name\":\"Ayşe Yılmaz\"}"));
        save(edit);
        RecordedRequest first = take();
        // The session token header comes from the login response; the device token header is left
        // off while no device token is set.
        assertEquals("T1", first.getHeader("x-tcellguvenlik-token"));
        assertNull(first.getHeader("x-tcellguvenlik-device-token"));

        // Once a device token is set, both headers go out on the next call.
        app.setDeviceToken("D1");
        server.enqueue(json("{\"name\":\"Ayşe Yılmaz\"}"));
        save(edit);
        RecordedRequest second = take();
        assertEquals("T1", second.getHeader("x-tcellguvenlik-token"));
        assertEquals("D1", second.getHeader("x-tcellguvenlik-device-token"));
    }
}
