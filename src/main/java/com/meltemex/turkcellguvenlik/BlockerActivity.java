/*
 * Shows a lock screen that asks for a password before it closes. The intent's BUNDLE_KEY extra
 * chooses which stored password the application object returns for comparison. Back presses are
 * ignored, so the screen closes only through buttonClick. Adjust sessions follow resume and pause.
 */
package com.meltemex.turkcellguvenlik;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.FontEditText;

public class BlockerActivity extends FragmentActivity {


    public static final String BUNDLE_KEY = "BUNDLE_KEY";

    @InjectView(R.id.passwordEt)
    FontEditText mPasswordEt;

    @InjectView(R.id.button)
    Button mButton;

    String bundle;
    TurkcellGuvenlik guvenlik;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocker);
        ButterKnife.inject(this);
        guvenlik = (TurkcellGuvenlik) this.getApplication();
        // This is null when the launching intent lacks the extra. It is still passed unchanged to
        // getAppPassword.
        bundle = getIntent().getStringExtra(BUNDLE_KEY);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    @OnClick(R.id.button)
    void buttonClick(){
        String appPassword = guvenlik.getAppPassword(bundle);
        String enteredPassword = mPasswordEt.getText().toString();
        // Calling equals on the entered text keeps this safe when no password is stored and
        // appPassword is null.
        boolean isPasswordCorrect = enteredPassword.equals(appPassword);

        // The screen closes on a match, or when no password is stored, so any input unlocks then.
        // For example, with "1234" stored, an entry of "12" shows the toast.
        if(!isPasswordCorrect && appPassword != null){
            Toast.makeText(this, getString(R.string.wrongPasswordText),Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }
}
