/*
 * Shows the splash layout and starts the ring with the argument 20; once startBeginningActivity
 * runs, TermsOfUseActivity opens.
 */
package com.meltemex.turkcellguvenlik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.DoughnutViewLoad;

/**
 * Launcher: runs the loading ring, which calls startBeginningActivity when it completes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((DoughnutViewLoad) findViewById(R.id.doughnutViewLoad)).startAnimation(20);
    }

    public void startBeginningActivity() {
        startActivity(new Intent(this, TermsOfUseActivity.class));
        // Finishing removes the splash from the back stack, so Back from the terms screen does not
        // return to it.
        finish();
    }
}
