/*
 * ButterKnife binder for the terms screen. inject finds the web view and the accept button and
 * routes button clicks to accept; reset drops both view references.
 */
package com.meltemex.turkcellguvenlik;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrozo.turkcell.emergencycall.R;

public class TermsOfUseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TermsOfUseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = (WebView) view;
    view = finder.findRequiredView(source, R.id.button3gLogin, "field 'mButton3gLogin' and method 'accept'");
    target.mButton3gLogin = (Button) view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call accept
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
  }

  public static void reset(TermsOfUseActivity target) {
    target.mWv = null;
    target.mButton3gLogin = null;
  }
}
