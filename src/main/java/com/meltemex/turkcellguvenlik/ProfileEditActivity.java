/*
 * Profile edit screen that loads the signed-in user's personal, health and emergency contact
 * details into form fields. A menu tap validates the fields, writes them into the user's UserInfo
 * and sends it to the server. onCreate binds views, injects guvenlik and the request interface,
 * then fills the form; onResume closes the screen when no user is signed in. A successful save
 * stores the returned info on the user and restarts MainActivity as a fresh task. A 403 response
 * clears the stored login state, stops the background service and opens LoginActivity.
 */
package com.meltemex.turkcellguvenlik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.adjust.sdk.Adjust;
import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.Contact;
import com.meltemex.turkcellguvenlik.models.User;
import com.meltemex.turkcellguvenlik.models.UserHealthInfo;
import com.meltemex.turkcellguvenlik.models.UserInfo;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.util.DaggerModule;
import com.meltemex.turkcellguvenlik.widget.FontEditText;
import com.splunk.mint.Mint;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileEditActivity extends ActionBarActivity {

    /**
     * Intent extra key. When it is true, onCreate scrolls the form to its bottom once the layout
     * is done.
     */
    public static final String SCROLL_TO_CONTACT = "SCROLL_TO_CONTACT";

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.nameTv)
    FontEditText mNameTv;
    @InjectView(R.id.nationalIdTv)
    FontEditText mNationalIdTv;
    @InjectView(R.id.bloodTypeSpn)
    Spinner mBloodTypeSpn;
    @InjectView(R.id.otherDiseaseCb)
    CheckBox mOtherDiseaseCb;
    @InjectView(R.id.otherDiseaseEt)
    EditText mOtherDiseaseEt;

    @InjectView(R.id.contactNameTv)
    FontEditText mContactNameTv;
    @InjectView(R.id.contactMsisdnTv)
    FontEditText mContactMsisdnTv;
    @InjectView(R.id.contactRelationTv)
    FontEditText mContactRelationTv;
    @InjectView(R.id.asthmaCb)
    CheckBox mAsthmaCb;
    @InjectView(R.id.heartCb)
    CheckBox mHeartCb;
    @InjectView(R.id.diabetesCb)
    CheckBox mDiabetesCb;
    @InjectView(R.id.hypertensionCb)
    CheckBox mHypertensionCb;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Application object that supplies the signed-in user and the emergency contact and receives
     * the login-state updates. Both injected fields are set in onCreate, before any use.
     */
    @Inject
    TurkcellGuvenlik guvenlik;
    @Inject
    Requests retrofitRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

        setContentView(R.layout.activity_profile_edit);
        // This must come after setContentView, because the view binder looks the ids up in the
        // inflated layout.
        ButterKnife.inject(this);

        // Fills guvenlik and retrofitRequest. guvenlik must be set before getSignedInUser on the
        // next line.
        DaggerModule.getObjectGraph((TurkcellGuvenlik) getApplication()).inject(this);
        User user = guvenlik.getSignedInUser();

        // The toolbar becomes the action bar, so the options menu that triggers the save appears
        // in it. The title is emptied so that only the navigation icon shows.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.drawable.header_ikon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without finishing this screen and without saving the form.
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        });

        // With no user the fields stay empty, and onResume then finishes the screen. When a user
        // exists, its info is read without a null check; health info that was never set reads as
        // none recorded, as the save below handles it.
        if (user != null) {
            UserInfo userInfo = user.getInfo();
            mNameTv.setText(userInfo.getName());
            UserHealthInfo userHealthInfo = userInfo.getHealthInfo() != null ? userInfo.getHealthInfo() : new UserHealthInfo();
            mNationalIdTv.setText(userInfo.getNationalId());
            if (userHealthInfo.getBloodType() != null) {
                // The stored blood type is used directly as a spinner position; for example, a
                // stored 3 selects the fourth entry. The save only writes positions above 0, so
                // the spinner's entry order must match the stored values.
                mBloodTypeSpn.setSelection(userHealthInfo.getBloodType());
            }

            Contact emergencyContact = guvenlik.getEmergencyContact();
            if (emergencyContact != null) {
                mContactNameTv.setText(emergencyContact.getName());
                mContactMsisdnTv.setText(emergencyContact.getMsisdn());
                mContactRelationTv.setText(emergencyContact.getRelation());
            }
            mAsthmaCb.setChecked(userHealthInfo.isAsthma());
            mHeartCb.setChecked(userHealthInfo.isHeart());
            mHypertensionCb.setChecked(userHealthInfo.isHypertension());
            mDiabetesCb.setChecked(userHealthInfo.isDiabetes());

            // A null value and an empty value both count as no other disease: the box is left
            // unchecked and the text field disabled.
            boolean showOtherDisease = userHealthInfo.getOtherDisease() != null && !userHealthInfo.getOtherDisease().isEmpty();
            mOtherDiseaseCb.setChecked(showOtherDisease);
            if (showOtherDisease) {
                mOtherDiseaseEt.setText(userHealthInfo.getOtherDisease());
            } else {
                mOtherDiseaseEt.setEnabled(false);
            }
            // The listener is attached after setChecked above, so setting the initial state does
            // not fire it. From then on, the text field is enabled only while the box is checked.
            mOtherDiseaseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mOtherDiseaseEt.setEnabled(isChecked);
                }
            });
        }

        if (getIntent().getBooleanExtra(SCROLL_TO_CONTACT, false)) {
            // post delays the scroll until after layout, when the scroll view knows its content
            // height; at this point in onCreate nothing has been measured yet.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adjust session tracking, paired with Adjust.onResume in onResume.
        Adjust.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    /**
     * Every menu item saves, because the item id is never checked. guvenlik.getSignedInUser() must
     * not be null here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        UserInfo userInfo = guvenlik.getSignedInUser().getInfo();
        // Name and national id are copied onto the info object before any contact check. The
        // checks below can still return before anything is sent.
        userInfo.setName(mNameTv.getText().toString());
        userInfo.setNationalId(mNationalIdTv.getText().toString());

        UserHealthInfo userHealthInfo = userInfo.getHealthInfo();
        if (userHealthInfo == null) {
            userHealthInfo = new UserHealthInfo();
            userInfo.setHealthInfo(userHealthInfo);
        }

        userHealthInfo.setAsthma(mAsthmaCb.isChecked());
        userHealthInfo.setDiabetes(mDiabetesCb.isChecked());
        userHealthInfo.setHeart(mHeartCb.isChecked());
        userHealthInfo.setHypertension(mHypertensionCb.isChecked());
        // The stored value is replaced when the box is checked and the text is non-empty.
        // Otherwise it is emptied, which the profile shows as no other disease.
        if (mOtherDiseaseCb.isChecked() && !mOtherDiseaseEt.getText().toString().equals("")) {
            userHealthInfo.setOtherDisease(mOtherDiseaseEt.getText().toString());
        } else {
            userHealthInfo.setOtherDisease("");
        }
        // Position 0 leaves the stored blood type as it was, so choosing it never clears a saved
        // value. For example, picking position 2 stores 2.
        if (mBloodTypeSpn.getSelectedItemPosition() != 0) {
            userHealthInfo.setBloodType(mBloodTypeSpn.getSelectedItemPosition());
        }

        // Contact validation runs only when the name or the number has text; if both are empty,
        // any stored contact is kept. For example, name "A" with number "555" fails the
        // ten-character check and returns without saving.
        if ((mContactNameTv.getText()!=null && !mContactNameTv.getText().toString().isEmpty()) || (mContactMsisdnTv.getText()!=null && !mContactMsisdnTv.getText().toString().isEmpty())) {
            // The number is checked before the name, so when both are wrong only the number field
            // shows an error. Only the length is checked here, not which characters were typed.
            if (mContactMsisdnTv.getText().toString().length() < 10) {
                mContactMsisdnTv.setError(getString(R.string.phone_must_ten));
                // Returning true consumes the menu tap; no request is sent and no progress dialog
                // appears.
                return true;
            }
            if (mContactNameTv.getText().toString().isEmpty()) {
                mContactNameTv.setError(getString(R.string.name_not_emty));
                return true;
            }
            Contact emergencyContact = userHealthInfo.getEmergencyContact();
            if (emergencyContact == null) {
                // A new Contact is created only when none is stored. Otherwise the existing one is
                // updated in place and set back on the health info.
                emergencyContact = new Contact();
            }
            emergencyContact.setMsisdn(mContactMsisdnTv.getText().toString());
            emergencyContact.setName(mContactNameTv.getText().toString());
            emergencyContact.setRelation(mContactRelationTv.getText().toString());
            userHealthInfo.setEmergencyContact(emergencyContact);
        }


        // The dialog stays up while the request runs, and each callback dismisses it first.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "Yükleniyor", "Lütfen bekleyiniz");
        // The Retrofit callbacks run later, after this method has already returned true.
        retrofitRequest.sendUserInfo(userInfo, new Callback<UserInfo>() {
            @Override
            public void success(UserInfo userInfo, Response response) {
                // The UserInfo returned by the server replaces the user's info, and the user is
                // then saved through setUser.
                User user = guvenlik.getSignedInUser();
                user.setInfo(userInfo);
                guvenlik.setUser(user);

                progressDialog.dismiss();
                // Makes MainActivity the root of a cleared task, which also removes this screen.
                startNewMainActivity(ProfileEditActivity.this, MainActivity.class);
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();

                // Only HTTP 403 leads to the logout path. Network errors have no response, and
                // other statuses only show the toast.
                if(error!=null && error.getResponse() != null && error.getResponse().getStatus() == 403){
                    // Clears the stored activation, device token and login data before the app
                    // moves to the login screen.
                    guvenlik.setActivationRequest(null);
                    guvenlik.setActivationResponse(null);
                    guvenlik.setDeviceToken(null);
                    guvenlik.setLoginResponse(null);
                    Intent it = new Intent(guvenlik, LoginActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK combined with CLEAR_TASK leaves the login screen as the only
                    // activity in its task.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);
                    finish();
                    guvenlik.stopService(new Intent(guvenlik, MainBackgroundService.class));

                }
                // The toast also shows after a 403, following the redirect to the login screen.
                Toast.makeText(getContext(), "Bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            }
        });

        // Returns at once; the result of the save arrives only through the callbacks above.
        return true;
    }

    /**
     * Starts the given activity as the root of a fresh task: NEW_TASK with CLEAR_TASK removes
     * every activity in the task, including currentActivity. CLEAR_TASK exists only from Honeycomb
     * (API 11), so older devices get only CLEAR_TOP.
     */
    static void startNewMainActivity(Activity currentActivity, Class<? extends Activity> newTopActivityClass) {
        Intent intent = new Intent(currentActivity, newTopActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this);
        // Closes the screen when no user is signed in. This covers a sign-out that happened while
        // the screen was in the background, and the no-user case from onCreate, where the form was
        // left empty.
        if(guvenlik.getSignedInUser() == null){
            finish();
        }
    }

    /**
     * Lets the anonymous listeners and callbacks pass this activity as a Context without writing
     * ProfileEditActivity.this.
     */
    private Context getContext() {
        return this;
    }
}
