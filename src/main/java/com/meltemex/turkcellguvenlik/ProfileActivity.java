/*
 * Shows the signed-in user's profile and handles leaving the service. onCreate binds views with
 * ButterKnife, injects the request client, application, device policy manager and admin component
 * from the Dagger graph, and sets up the toolbar; onResume either closes the screen when nobody is
 * signed in or refreshes every view through setViews from the application's user and emergency
 * contact. Tapping the profile area or picking an options item opens the edit screen, while a
 * toolbar menu item sends a deactivation request and then, whatever the outcome, logout wipes
 * stored preferences and session state, removes device admin rights, stops the background service
 * and restarts at the login screen. The progress dialog lives in a static field shared by the show
 * and dismiss helpers.
 */
package com.meltemex.turkcellguvenlik;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.ActivationRequest;
import com.meltemex.turkcellguvenlik.models.Contact;
import com.meltemex.turkcellguvenlik.models.DeactivationRequest;
import com.meltemex.turkcellguvenlik.models.User;
import com.meltemex.turkcellguvenlik.models.UserHealthInfo;
import com.meltemex.turkcellguvenlik.models.UserInfo;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.util.DaggerModule;
import com.meltemex.turkcellguvenlik.widget.FontTextView;
import com.splunk.mint.Mint;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends ActionBarActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.nameTv)
    FontTextView mNameTv;
    @InjectView(R.id.nationalIdTv)
    FontTextView mNationalIdTv;
    @InjectView(R.id.bloodTypeTv)
    FontTextView mBloodTypeTv;
    @InjectView(R.id.diseasesLl)
    LinearLayout mDiseasesLl;
    @InjectView(R.id.contactNameTv)
    FontTextView mContactNameTv;
    @InjectView(R.id.contactMsisdnTv)
    FontTextView mContactMsisdnTv;
    @InjectView(R.id.contactRelationTv)
    FontTextView mContactRelationTv;
    @Inject
    protected Requests retrofitRequests;
    @InjectView(R.id.hasDiseaseTv)
    FontTextView mHasDiseaseTv;
    @InjectView(R.id.titleTv)
    FontTextView mTitleTv;
    /**
     * Static, so one dialog reference is shared by every instance; showProgressDialog overwrites
     * it and dismissProgressDialog closes whatever it holds.
     */
    static ProgressDialog progressDialog;
    @InjectView(R.id.ll_profile)
    LinearLayout mLlProfile;
    @Inject
    TurkcellGuvenlik guvenlik;
    @Inject
    DevicePolicyManager mDPM;
    @Inject
    ComponentName mAdminAccessReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_profile);

        // Views must be bound before setSupportActionBar uses mToolbar, and the Dagger fields must
        // be set before the menu listener or onResume reads them.
        ButterKnife.inject(this);
        DaggerModule.getObjectGraph((TurkcellGuvenlik) getApplication()).inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.inflateMenu(R.menu.menu_profile);
        // Any toolbar menu item starts the deactivation; the clicked item is not checked.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                adminDisableRequest(retrofitRequests, guvenlik, getContext());
                return true;
            }
        });


    }

    private static void dismissProgressDialog() {
        try {
            // Exceptions from dismiss, for example a NullPointerException when no dialog was ever
            // shown, are printed and swallowed so the callers still go on to logout.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showProgressDialog(Context context) {
        try {
            // If the dialog cannot be shown, the exception is printed and the field keeps its
            // previous value.
            progressDialog = ProgressDialog.show(context, "Yükleniyor", "Lütfen bekleyiniz");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a deactivation request from the saved activation request's name and email plus the
     * stored device token, then always ends in logout: after the server answers, after the call
     * fails, or at once when there is no activation request. A null guvenlik argument falls back
     * to the application object.
     */
    void adminDisableRequest(Requests retrofitRequests, TurkcellGuvenlik guvenlik, Context context){
        DeactivationRequest deactivationRequest = new DeactivationRequest();
        if(guvenlik == null)
            guvenlik = (TurkcellGuvenlik) getApplication();
        ActivationRequest activationRequest=guvenlik.getActivationRequest();
        if(activationRequest!=null){
            deactivationRequest.setName(activationRequest.getName());
            deactivationRequest.setEmail(activationRequest.getEmail());
            deactivationRequest.setDeviceToken(guvenlik.getDeviceToken());

            showProgressDialog(context);
            // The progress dialog stays up until one of the two callbacks runs, and both dismiss
            // it before logging out.
            retrofitRequests.deactivationRequest(deactivationRequest, new Callback<Response>() {
                        @Override
                        public void success(Response o, Response response) {
                            dismissProgressDialog();
                            logout();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e("AdminAccessReceiver requestAdminaccess", "failed", error);
                            dismissProgressDialog();
                            logout();
                        }
                    }
            );
        }else{
            logout();
        }
    }

    private void logout() {
        // Two named preference files plus the application's own sharedPref are cleared with
        // commit, which writes synchronously, so nothing from the old session is read back
        // afterwards.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.prefs_key_package_bundle_id), Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesLogin = getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
       guvenlik.sharedPref.edit().clear().commit();
        sharedPreferencesLogin.edit().clear().commit();
        sharedPreferences.edit().clear().commit();
        // startNewMainActivity finishes this activity, but finishing is not immediate, so the
        // calls below still run within this method.
        startNewMainActivity(this, LoginActivity.class);
        // Removes this app's device admin rights held through the injected receiver component.
        mDPM.removeActiveAdmin(mAdminAccessReceiver);
        guvenlik.setActivationResponse(null);
        guvenlik.setActivationRequest(null);
        guvenlik.setDeviceToken(null);
        guvenlik.setToken(null);
        guvenlik.stopService(new Intent(guvenlik, MainBackgroundService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void startNewMainActivity(Activity currentActivity, Class<? extends Activity> newTopActivityClass) {
        Intent intent = new Intent(currentActivity, newTopActivityClass);
        // NEW_TASK together with CLEAR_TASK makes the login activity the root of a fresh task,
        // dropping the activities that were in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        currentActivity.startActivity(intent);
        // finishAffinity, available from Jelly Bean, also closes the activities below this one in
        // the same task; on older versions only this activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @OnClick(R.id.ll_profile)
    public void edit() {
       editClick();
    }

    private void editClick() {
        startActivity(new Intent(getContext(), ProfileEditActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this);
        // With no signed-in user the screen closes without touching any view.
        if (guvenlik.getSignedInUser() == null)
            finish();
        else
            setViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item opens the edit screen, whichever one was picked.
        startActivity(new Intent(getContext(), ProfileEditActivity.class));
        return true;
    }

    /**
     * Assumes getInfo() is non-null whenever a user exists. A user whose health info was never set
     * shows as one with none recorded.
     */
    private void setViews() {
        User user = guvenlik.getSignedInUser();
        if (user != null) {
            UserInfo userInfo = user.getInfo();
            mNameTv.setText(userInfo.getName());
            // A fresh UserHealthInfo is used in place of a missing one, so the checks below need
            // no null guards on the record itself.
            UserHealthInfo healthInfo = userInfo.getHealthInfo() != null ? userInfo.getHealthInfo() : new UserHealthInfo();
            mNationalIdTv.setText(userInfo.getNationalId());
            // The blood type is an index into bloodTypesArray, so 0 picks its first entry; a null
            // type leaves the previous text in place, and an index past the array's end throws.
            if (healthInfo.getBloodType() != null) {
                mBloodTypeTv.setText(getResources().getStringArray(R.array.bloodTypesArray)[healthInfo.getBloodType()]);
            }

            // setViews runs on every resume, so drop the disease rows added last time
            mDiseasesLl.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TextView tv;
            // Rows are added in a fixed order: asthma, heart, diabetes, hypertension, then the
            // free-text other disease only when it is non-empty.
            if (healthInfo.isAsthma()) {
                tv = (TextView) inflater.inflate(R.layout.view_disease, null);
                tv.setText(R.string.asthma);
                mDiseasesLl.addView(tv);
            }
            if (healthInfo.isHeart()) {
                tv = (TextView) inflater.inflate(R.layout.view_disease, null);
                tv.setText(R.string.heart);
                mDiseasesLl.addView(tv);
            }
            if (healthInfo.isDiabetes()) {
                tv = (TextView) inflater.inflate(R.layout.view_disease, null);
                tv.setText(R.string.diabetes);
                mDiseasesLl.addView(tv);
            }
            if (healthInfo.isHypertension()) {
                tv = (TextView) inflater.inflate(R.layout.view_disease, null);
                tv.setText(R.string.hypertension);
                mDiseasesLl.addView(tv);
            }
            if (healthInfo.getOtherDisease() != null && !healthInfo.getOtherDisease().isEmpty()) {
                tv = (TextView) inflater.inflate(R.layout.view_disease, null);
                tv.setText(healthInfo.getOtherDisease());
                mDiseasesLl.addView(tv);
            }
            // The text follows the rows just added, so it is reset when every disease was removed.
            if (mDiseasesLl.getChildCount() > 0) {
                mHasDiseaseTv.setText(getString(R.string.has));
            } else {
                mHasDiseaseTv.setText(getString(R.string.hasNot));
            }

            Contact emergencyContact = guvenlik.getEmergencyContact();
            // Without an emergency contact the three contact fields keep whatever text they
            // already had.
            if(emergencyContact != null){
                mContactNameTv.setText(emergencyContact.getName());
                mContactMsisdnTv.setText(emergencyContact.getMsisdn());
                mContactRelationTv.setText(emergencyContact.getRelation());
            }
        }
    }

    /**
     * Returns the activity itself.
     */
    private Context getContext() {
        return this;
    }
}
