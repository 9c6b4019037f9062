/*
 * Injects the application from the Dagger object graph, then routes by sign-in state; with a user
 * it shows the home layout, whose profile button opens ProfileActivity.
 */
package com.meltemex.turkcellguvenlik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.util.DaggerModule;

import javax.inject.Inject;

/**
 * Home after sign-in. With no signed-in user it hands over to LoginActivity.
 */
public class MainActivity extends ActionBarActivity {

    @Inject
    TurkcellGuvenlik guvenlik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the check below, which reads the injected field.
        DaggerModule.getObjectGraph((TurkcellGuvenlik) getApplication()).inject(this);
        if (guvenlik.getSignedInUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning before setContentView leaves the finished activity without a layout or
            // listeners.
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.profileButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });
    }
}
