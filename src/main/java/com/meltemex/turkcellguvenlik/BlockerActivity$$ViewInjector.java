/*
 * Binds BlockerActivity's password field and button from a view source, and routes the button's
 * clicks to buttonClick. Reset drops both references so the activity no longer holds the views.
 */
package com.meltemex.turkcellguvenlik;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.FontEditText;

@SuppressWarnings("unchecked")
public class BlockerActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BlockerActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so the cast below never sees null.
    view = finder.findRequiredView(source, R.id.passwordEt, "field 'mPasswordEt'");
    target.mPasswordEt = (FontEditText) view;
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'buttonClick'");
    target.mButton = (Button) view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // buttonClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(
          );
        }
      });
  }

  public static void reset(BlockerActivity target) {
    target.mPasswordEt = null;
    target.mButton = null;
  }
}
