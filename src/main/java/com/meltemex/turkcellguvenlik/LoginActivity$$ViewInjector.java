/*
 * ButterKnife view binder for LoginActivity. inject looks up each required view by resource id in
 * source through the finder, casts it to the widget type of the matching field, and stores it on
 * target. Where the activity declares a handler, inject also attaches a debounced click listener
 * that forwards the click to that handler. reset nulls the same set of fields later. The
 * description string passed with each lookup names the field and/or method the view feeds, and the
 * finder uses it in its error when the view is missing.
 */
package com.meltemex.turkcellguvenlik;

import android.view.View;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.widget.LoginFontCheckBox;
import com.meltemex.turkcellguvenlik.widget.LoginFontEditText;
import com.meltemex.turkcellguvenlik.widget.LoginFontTextView;

/**
 * Has only static members. ButterKnife finds this class by the activity's class name and calls
 * inject when onCreate runs ButterKnife.inject(this).
 */
public class LoginActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call its methods. source is whatever the
   * finder searches, which is the activity itself when the activity injects itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.meltemex.turkcellguvenlik.LoginActivity target, Object source) {
    // One local is reused for every lookup, and each step overwrites it. A listener is always set
    // on the view found in the lookup just before it.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so each of these ids
    // must exist in the login layout.
    view = finder.findRequiredView(source, R.id.textViewHeaderLogin, "field 'mTextViewHeaderLogin'");
    // The finder does not check the type, so a layout that uses a different widget class for this
    // id fails here with a ClassCastException.
    target.mTextViewHeaderLogin = (LoginFontTextView) view;
    view = finder.findRequiredView(source, R.id.relativeLayoutHeaderLogin, "field 'mRelativeLayoutHeaderLogin'");
    target.mRelativeLayoutHeaderLogin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.imageViewNormalLogin, "field 'mImageViewNormalLogin'");
    target.mImageViewNormalLogin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewNormalLogin, "field 'mTextViewNormalLogin'");
    target.mTextViewNormalLogin = (LoginFontTextView) view;
    view = finder.findRequiredView(source, R.id.linearLayoutNormalLogin, "field 'mLinearLayoutNormalLogin'");
    target.mLinearLayoutNormalLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imageViewMobilsignLogin, "field 'mImageViewMobilsignLogin'");
    target.mImageViewMobilsignLogin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewMobilsignLogin, "field 'mTextViewMobilsignLogin'");
    target.mTextViewMobilsignLogin = (LoginFontTextView) view;
    view = finder.findRequiredView(source, R.id.linearLayoutMobilsignLogin, "field 'mLinearLayoutMobilsignLogin'");
    target.mLinearLayoutMobilsignLogin = (LinearLayout) view;
    // Inputs of the password form (number, password and, further down, captcha text), all read by
    // buttonNormalLoginSignIn.
    view = finder.findRequiredView(source, R.id.editTextNormalLoginMsisdn, "field 'mEditTextNormalLoginMsisdn'");
    target.mEditTextNormalLoginMsisdn = (LoginFontEditText) view;
    view = finder.findRequiredView(source, R.id.editTextNormalLoginPassword, "field 'mEditTextNormalLoginPassword'");
    target.mEditTextNormalLoginPassword = (LoginFontEditText) view;
    // Captcha image view, which the activity's loginCaptcha loads with a fresh image from the auth
    // server.
    view = finder.findRequiredView(source, R.id.imageviewloginPasswordCaptcha, "field 'mImageviewloginPasswordCaptcha'");
    target.mImageviewloginPasswordCaptcha = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageviewloginPasswordCaptchaRefresh, "field 'mImageviewloginPasswordCaptchaRefresh'");
    target.mImageviewloginPasswordCaptchaRefresh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editTextNormalLoginPaswordCaptcha, "field 'mEditTextNormalLoginPaswordCaptcha'");
    target.mEditTextNormalLoginPaswordCaptcha = (LoginFontEditText) view;
    // Captcha row; the activity sends captcha text only while this row is visible.
    view = finder.findRequiredView(source, R.id.linearLloginPasswordCaptcha, "field 'mLinearLloginPasswordCaptcha'");
    target.mLinearLloginPasswordCaptcha = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.checkBoxNormalLoginRememberMe, "field 'mCheckBoxNormalLoginRememberMe'");
    target.mCheckBoxNormalLoginRememberMe = (LoginFontCheckBox) view;
    // This view is both stored and wired to a handler, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.linearLayoutChangePassword, "field 'mLinearLayoutChangePassword' and method 'changePassword'");
    target.mLinearLayoutChangePassword = (LinearLayout) view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls changePassword only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePassword();
        }
      });
    // The sign-in button calls the same handler the activity also runs when Done is pressed on the
    // password keyboard.
    view = finder.findRequiredView(source, R.id.buttonNormalLoginSignIn, "field 'mButtonNormalLoginSignIn' and method 'buttonNormalLoginSignIn'");
    target.mButtonNormalLoginSignIn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonNormalLoginSignIn();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayoutOpenMessageSifre, "field 'mLinearLayoutOpenMessageSifre'");
    target.mLinearLayoutOpenMessageSifre = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayoutNormalLoginBase, "field 'mLinearLayoutNormalLoginBase'");
    target.mLinearLayoutNormalLoginBase = (LinearLayout) view;
    // Inputs of the form handled by mobilSignin: the number and a two-character second field.
    view = finder.findRequiredView(source, R.id.editTextMobilsignLoginMsisdn, "field 'mEditTextMobilsignLoginMsisdn'");
    target.mEditTextMobilsignLoginMsisdn = (LoginFontEditText) view;
    view = finder.findRequiredView(source, R.id.editTextMobilsignLoginTck, "field 'mEditTextMobilsignLoginTck'");
    target.mEditTextMobilsignLoginTck = (LoginFontEditText) view;
    // Button for mobilSignin, whose bound form takes no View argument, so doClick passes nothing
    // on.
    view = finder.findRequiredView(source, R.id.buttonMobilsignLoginSignIn, "field 'mButtonMobilsignLoginSignIn' and method 'mobilSignin'");
    target.mButtonMobilsignLoginSignIn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mobilSignin();
        }
      });
    view = finder.findRequiredView(source, R.id.digitalClockMobilSign, "field 'mDigitalClockMobilSign'");
    target.mDigitalClockMobilSign = (DigitalClock) view;
    view = finder.findRequiredView(source, R.id.linearLayoutMobilsignLoginClock, "field 'mLinearLayoutMobilsignLoginClock'");
    target.mLinearLayoutMobilsignLoginClock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textVMobilsignLoginDate, "field 'mTextVMobilsignLoginDate'");
    target.mTextVMobilsignLoginDate = (LoginFontTextView) view;
    view = finder.findRequiredView(source, R.id.linearLayoutMobilsignLoginDate, "field 'mLinearLayoutMobilsignLoginDate'");
    target.mLinearLayoutMobilsignLoginDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayoutOpenMessageAdSoyad, "field 'mLinearLayoutOpenMessageAdSoyad'");
    target.mLinearLayoutOpenMessageAdSoyad = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayoutMobilsignLoginBase, "field 'mLinearLayoutMobilsignLoginBase'");
    target.mLinearLayoutMobilsignLoginBase = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollViewLogin, "field 'mScrollViewLogin'");
    target.mScrollViewLogin = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.linearLayoutBaseLogin, "field 'mLinearLayoutBaseLogin'");
    target.mLinearLayoutBaseLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayoutLoginBaseForLeftMenuClick, "field 'mLinearLayoutLoginBaseForLeftMenuClick'");
    target.mLinearLayoutLoginBaseForLeftMenuClick = (LinearLayout) view;
    // The close icon and the button bound further down share login3GPanelClose. Because that
    // handler's bound form takes a View parameter, both pass the clicked view p0.
    view = finder.findRequiredView(source, R.id.imageViewLogin3gLoginLastTwoDigitClose, "field 'mImageViewLogin3gLoginLastTwoDigitClose' and method 'login3GPanelClose'");
    target.mImageViewLogin3gLoginLastTwoDigitClose = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The activity's handler ignores p0 and delegates to its private no-argument overload.
          target.login3GPanelClose(p0);
        }
      });
    // Masked-number label and two-digit input of the panel; radiusLogin reads the input, and
    // closing the panel clears the label.
    view = finder.findRequiredView(source, R.id.textView3gLoginMaskedMsisdn, "field 'mTextView3gLoginMaskedMsisdn'");
    target.mTextView3gLoginMaskedMsisdn = (LoginFontTextView) view;
    view = finder.findRequiredView(source, R.id.editText3gLoginlastTwoDigit, "field 'mEditText3gLoginlastTwoDigit'");
    target.mEditText3gLoginlastTwoDigit = (LoginFontEditText) view;
    // Submit button of the two-digit panel.
    view = finder.findRequiredView(source, R.id.button3gLogin, "field 'mButton3gLogin' and method 'radiusLogin'");
    target.mButton3gLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.radiusLogin();
        }
      });
    // Second view wired to login3GPanelClose; it closes the panel so the user can log in with the
    // normal form instead.
    view = finder.findRequiredView(source, R.id.button3gLoginOther, "field 'mButton3gLoginOther' and method 'login3GPanelClose'");
    target.mButton3gLoginOther = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login3GPanelClose(p0);
        }
      });
    // Inner box and full-screen overlay of the two-digit panel. The activity animates both and
    // sets the overlay to GONE once its close animation ends.
    view = finder.findRequiredView(source, R.id.linearLayout3gLoginIn, "field 'mLinearLayout3gLoginIn'");
    target.mLinearLayout3gLoginIn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayout3gLoginBase, "field 'mLinearLayout3gLoginBase'");
    target.mLinearLayout3gLoginBase = (LinearLayout) view;
    // Last stored lookup. The activity toggles this container's visibility to hide or show the
    // whole login form.
    view = finder.findRequiredView(source, R.id.relativeLayoutBaseLogin, "field 'mRelativeLayoutBaseLogin'");
    target.mRelativeLayoutBaseLogin = (RelativeLayout) view;
    // Method-only bindings: these views are not stored on target, so reset has nothing to clear
    // for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.registerTurkcellTv, "method 'registerTurkcell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registerTurkcell();
        }
      });
    // getPassIv and getPassTv both call getTurkcellPassword, so the icon and its label act as one
    // control.
    view = finder.findRequiredView(source, R.id.getPassIv, "method 'getTurkcellPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getTurkcellPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.getPassTv, "method 'getTurkcellPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getTurkcellPassword();
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned, which drops the references to the views. Click
   * listeners set on the views are left in place. Any new bound field has to be added both here
   * and in inject, or it keeps its old view.
   */
  public static void reset(com.meltemex.turkcellguvenlik.LoginActivity target) {
    target.mTextViewHeaderLogin = null;
    target.mRelativeLayoutHeaderLogin = null;
    target.mImageViewNormalLogin = null;
    target.mTextViewNormalLogin = null;
    target.mLinearLayoutNormalLogin = null;
    target.mImageViewMobilsignLogin = null;
    target.mTextViewMobilsignLogin = null;
    target.mLinearLayoutMobilsignLogin = null;
    target.mEditTextNormalLoginMsisdn = null;
    target.mEditTextNormalLoginPassword = null;
    target.mImageviewloginPasswordCaptcha = null;
    target.mImageviewloginPasswordCaptchaRefresh = null;
    target.mEditTextNormalLoginPaswordCaptcha = null;
    target.mLinearLloginPasswordCaptcha = null;
    target.mCheckBoxNormalLoginRememberMe = null;
    target.mLinearLayoutChangePassword = null;
    target.mButtonNormalLoginSignIn = null;
    target.mLinearLayoutOpenMessageSifre = null;
    target.mLinearLayoutNormalLoginBase = null;
    target.mEditTextMobilsignLoginMsisdn = null;
    target.mEditTextMobilsignLoginTck = null;
    target.mButtonMobilsignLoginSignIn = null;
    target.mDigitalClockMobilSign = null;
    target.mLinearLayoutMobilsignLoginClock = null;
    target.mTextVMobilsignLoginDate = null;
    target.mLinearLayoutMobilsignLoginDate = null;
    target.mLinearLayoutOpenMessageAdSoyad = null;
    target.mLinearLayoutMobilsignLoginBase = null;
    target.mScrollViewLogin = null;
    target.mLinearLayoutBaseLogin = null;
    target.mLinearLayoutLoginBaseForLeftMenuClick = null;
    target.mImageViewLogin3gLoginLastTwoDigitClose = null;
    target.mTextView3gLoginMaskedMsisdn = null;
    target.mEditText3gLoginlastTwoDigit = null;
    target.mButton3gLogin = null;
    target.mButton3gLoginOther = null;
    target.mLinearLayout3gLoginIn = null;
    target.mLinearLayout3gLoginBase = null;
    target.mRelativeLayoutBaseLogin = null;
  }
}
