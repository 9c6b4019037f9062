/*
 * First-run terms screen. It shows the bundled terms page; when the user accepts, it stores an
 * isAccept flag in shared preferences and opens LoginActivity. On later launches the stored flag
 * sends the user straight to MainActivity.
 */
package com.meltemex.turkcellguvenlik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrozo.turkcell.emergencycall.R;

public class TermsOfUseActivity extends ActionBarActivity {

    @InjectView(R.id.wv)
    WebView mWv;
    @InjectView(R.id.button3gLogin)
    Button mButton3gLogin;

    TurkcellGuvenlik guvenlik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        ButterKnife.inject(this);

        guvenlik = ((TurkcellGuvenlik) getApplication());


        boolean isAccept = guvenlik.sharedPref.getBoolean("isAccept", false);
        // On this path the page load below still runs, because finish only takes effect after
        // onCreate returns.
        if (isAccept) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


        mWv.loadUrl("file:///android_asset/guvenlik_terms.html");
    }

    @OnClick(R.id.button3gLogin)
    public void accept() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();


        // commit writes the flag synchronously, so it is saved before accept returns, even though
        // startActivity and finish were already called.
        guvenlik.sharedPref.edit().putBoolean("isAccept", true).commit();
    }
}
