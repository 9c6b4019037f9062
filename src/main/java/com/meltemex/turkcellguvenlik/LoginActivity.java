/*
 * Login screen with three ways to sign in: a number-and-password form, a second form handled by
 * mobilSignin, and a two-digit overlay panel. onCreate binds the views, injects retrofitRequests,
 * builds a second REST client for the auth endpoint, and calls loginAuthenticate, which first
 * tries a silent checkAuthToken with the token and client secret stored in the login
 * SharedPreferences. Each successful auth reply, silent or from a form, ends in tokenExchange,
 * which stores a LoginResponse on the application object and opens MainActivity. The callbacks
 * share dialogLoader, dialogMessage and pMsisdnToFormat, and the "type" intent extra records that
 * the silent check has already run.
 */
package com.meltemex.turkcellguvenlik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.LoginRequest;
import com.meltemex.turkcellguvenlik.models.LoginResponse;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthAPIRequestAuthToken;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthAPIServiceLogin;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthTokenRequest;
import com.meltemex.turkcellguvenlik.models.turkcell.LoginRequestObject;
import com.meltemex.turkcellguvenlik.rest.AuthLoginRequest;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.util.CommonFunctions;
import com.meltemex.turkcellguvenlik.util.DaggerModule;
import com.meltemex.turkcellguvenlik.util.JacksonConverter;
import com.meltemex.turkcellguvenlik.widget.LoginFontCheckBox;
import com.meltemex.turkcellguvenlik.widget.LoginFontEditText;
import com.meltemex.turkcellguvenlik.widget.LoginFontTextView;
import com.splunk.mint.Mint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class LoginActivity extends FragmentActivity {

	/**
	 * Lets anonymous listeners and callbacks reach the activity without writing
	 * LoginActivity.this; it always refers to this instance.
	 */
	Activity mActivity = this;

	/**
	 * Reassigned by every preference read and write helper below, so no value here carries over
	 * from one call to the next.
	 */
	private SharedPreferences sharedPref;

	private SharedPreferences.Editor sharedEditor;


	/**
	 * Every view field is filled by ButterKnife.inject in onCreate, and reset nulls them again.
	 * Each id must match the one the generated view binder looks up.
	 */
	@InjectView(R.id.textViewHeaderLogin)
	LoginFontTextView mTextViewHeaderLogin;

	@InjectView(R.id.relativeLayoutHeaderLogin)
	RelativeLayout mRelativeLayoutHeaderLogin;

	@InjectView(R.id.imageViewNormalLogin)
	ImageView mImageViewNormalLogin;

	@InjectView(R.id.textViewNormalLogin)
	LoginFontTextView mTextViewNormalLogin;

	@InjectView(R.id.linearLayoutNormalLogin)
	LinearLayout mLinearLayoutNormalLogin;

	@InjectView(R.id.imageViewMobilsignLogin)
	ImageView mImageViewMobilsignLogin;

	@InjectView(R.id.textViewMobilsignLogin)
	LoginFontTextView mTextViewMobilsignLogin;

	@InjectView(R.id.linearLayoutMobilsignLogin)
	LinearLayout mLinearLayoutMobilsignLogin;

	@InjectView(R.id.editTextNormalLoginMsisdn)
	LoginFontEditText mEditTextNormalLoginMsisdn;

	@InjectView(R.id.editTextNormalLoginPassword)
	LoginFontEditText mEditTextNormalLoginPassword;

	@InjectView(R.id.imageviewloginPasswordCaptcha)
	ImageView mImageviewloginPasswordCaptcha;

	@InjectView(R.id.imageviewloginPasswordCaptchaRefresh)
	ImageView mImageviewloginPasswordCaptchaRefresh;

	@InjectView(R.id.editTextNormalLoginPaswordCaptcha)
	LoginFontEditText mEditTextNormalLoginPaswordCaptcha;

	@InjectView(R.id.linearLloginPasswordCaptcha)
	LinearLayout mLinearLloginPasswordCaptcha;

	@InjectView(R.id.checkBoxNormalLoginRememberMe)
	LoginFontCheckBox mCheckBoxNormalLoginRememberMe;

	@InjectView(R.id.linearLayoutChangePassword)
	LinearLayout mLinearLayoutChangePassword;

	@InjectView(R.id.buttonNormalLoginSignIn)
	Button mButtonNormalLoginSignIn;

	@InjectView(R.id.linearLayoutOpenMessageSifre)
	LinearLayout mLinearLayoutOpenMessageSifre;

	@InjectView(R.id.linearLayoutNormalLoginBase)
	LinearLayout mLinearLayoutNormalLoginBase;

	@InjectView(R.id.editTextMobilsignLoginMsisdn)
	LoginFontEditText mEditTextMobilsignLoginMsisdn;

	@InjectView(R.id.editTextMobilsignLoginTck)
	LoginFontEditText mEditTextMobilsignLoginTck;

	@InjectView(R.id.buttonMobilsignLoginSignIn)
	Button mButtonMobilsignLoginSignIn;

	@InjectView(R.id.digitalClockMobilSign)
	DigitalClock mDigitalClockMobilSign;

	@InjectView(R.id.linearLayoutMobilsignLoginClock)
	LinearLayout mLinearLayoutMobilsignLoginClock;

	@InjectView(R.id.textVMobilsignLoginDate)
	LoginFontTextView mTextVMobilsignLoginDate;

	@InjectView(R.id.linearLayoutMobilsignLoginDate)
	LinearLayout mLinearLayoutMobilsignLoginDate;

	@InjectView(R.id.linearLayoutOpenMessageAdSoyad)
	LinearLayout mLinearLayoutOpenMessageAdSoyad;

	@InjectView(R.id.linearLayoutMobilsignLoginBase)
	LinearLayout mLinearLayoutMobilsignLoginBase;

	@InjectView(R.id.scrollViewLogin)
	ScrollView mScrollViewLogin;

	@InjectView(R.id.linearLayoutBaseLogin)
	LinearLayout mLinearLayoutBaseLogin;

	@InjectView(R.id.linearLayoutLoginBaseForLeftMenuClick)
	LinearLayout mLinearLayoutLoginBaseForLeftMenuClick;

	@InjectView(R.id.imageViewLogin3gLoginLastTwoDigitClose)
	ImageView mImageViewLogin3gLoginLastTwoDigitClose;

	@InjectView(R.id.textView3gLoginMaskedMsisdn)
	LoginFontTextView mTextView3gLoginMaskedMsisdn;

	@InjectView(R.id.editText3gLoginlastTwoDigit)
	LoginFontEditText mEditText3gLoginlastTwoDigit;

	@InjectView(R.id.button3gLogin)
	Button mButton3gLogin;

	@InjectView(R.id.button3gLoginOther)
	Button mButton3gLoginOther;
	@InjectView(R.id.linearLayout3gLoginIn)
	LinearLayout mLinearLayout3gLoginIn;
	@InjectView(R.id.linearLayout3gLoginBase)
	LinearLayout mLinearLayout3gLoginBase;
	@InjectView(R.id.relativeLayoutBaseLogin)
	RelativeLayout mRelativeLayoutBaseLogin;

	/**
	 * Loading dialog shared by showProgressDialog, dismissProgressDialog, MyErrorHandler and the
	 * login callbacks. It is null until the first request starts.
	 */
	private Dialog dialogLoader;
	/**
	 * Latest error popup, kept so its button listener can dismiss it. Each new popup overwrites
	 * the reference, so an older popup's button dismisses the newest one.
	 */
	private Dialog dialogMessage;
	/**
	 * Application object. It carries loginType, maskedMsisdn and the login results between this
	 * screen and the rest of the app.
	 */
	TurkcellGuvenlik guvenlik;
	/**
	 * Auth-service client created in onCreate from restAdapter; it serves serviceLogin,
	 * radiusLogin and requestAuthToken.
	 */
	AuthLoginRequest authLoginRequest;
	/**
	 * Number typed in the password form with one leading zero removed, sent by tokenExchange.
	 * Silent and two-digit logins never set it, so it stays null unless a password-form attempt
	 * ran earlier on this screen.
	 */
	String pMsisdnToFormat;

	/**
	 * Filled through the object graph in onCreate. Only tokenExchange uses it, for the app's own
	 * login call, which does not go through restAdapter or MyErrorHandler.
	 */
	@Inject
	Requests retrofitRequests;
	/**
	 * Adapter aimed at the auth base URL, with a Jackson converter, an OkHttp client and
	 * MyErrorHandler.
	 */
	RestAdapter restAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

		setContentView(R.layout.activity_login);
		// Views must be bound right after setContentView, because the listener below and
		// loginAuthenticate both use them.
		ButterKnife.inject(this);

		JacksonConverter converter = new JacksonConverter(new ObjectMapper());
		// Fills retrofitRequests. This must happen before loginAuthenticate, because a successful
		// silent check leads to tokenExchange, which uses that field.
		DaggerModule.getObjectGraph((TurkcellGuvenlik) getApplication()).inject(this);

		// Retrofit calls this error handler on the request's background thread before a callback's
		// failure method. That is why MyErrorHandler posts its toasts with runOnUiThread.
		restAdapter = new RestAdapter.Builder().setConverter(converter).setClient(new OkClient(new OkHttpClient()))
				.setErrorHandler(new MyErrorHandler()).setEndpoint(getString(R.string.base_login_auth_url)).build();

		guvenlik = (TurkcellGuvenlik) getApplication();
				authLoginRequest = restAdapter.create(AuthLoginRequest.class);

		// Runs only after authLoginRequest and guvenlik are set, since the silent check and the
		// branch tests use both.
		loginAuthenticate();


		// Pressing Done on the password keyboard submits the form just as the sign-in button does.
		// Any other action returns false, so its default handling still runs.
		mEditTextNormalLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean processed = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					buttonNormalLoginSignIn();
					processed = true;
				}
				return processed;
			}
		});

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

	/**
	 * Chooses between silent login and showing the form. The "type" extra is absent on first start
	 * and is put on this same intent by putTypeExtra, so a second call skips checkAuthToken.
	 * Example: a check answering "201" sets type and LOGIN_TYPE_3G, then this runs again and opens
	 * the 3G panel unless on Wi-Fi.
	 */
	private void loginAuthenticate() {
		// isLogin is reset on every call; only a code-0 reply in checkAuthToken sets it back to
		// true.
		TurkcellGuvenlik.isLogin = false;
		if (getIntent().getStringExtra("type") == null) {
			checkAuthToken();
		} else if ("LOGIN_TYPE_3G".equalsIgnoreCase(guvenlik.loginType) && !isWifi()){
			mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
			login3GPanelOpen();
		} else {
			mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only when an active network exists and its type is Wi-Fi. With no network the result is
	 * false, so with LOGIN_TYPE_3G an offline device still gets the two-digit panel.
	 */
	public Boolean isWifi(){
		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null &&
				activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Opens ChangePasswordActivity with a slide-in transition and leaves this screen on the back
	 * stack.
	 */
	@OnClick(R.id.linearLayoutChangePassword)
	void changePassword() {

		Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

	}

	/**
	 * Checks the second form. An empty number (after trim) shows the empty-number popup. Otherwise
	 * one leading zero is removed and the second field must be exactly two characters after
	 * trimming. Example: "0123456789" with "12" gives "123456789", hides the keyboard and shows
	 * the loader, while "123" shows the id error popup.
	 */
	@OnClick(R.id.buttonMobilsignLoginSignIn)
	void mobilSignin() {

		String mMsisdn = "";
		String mTckId = "";

		if (mEditTextMobilsignLoginMsisdn.getText().toString().trim().length() > 0) {
			mMsisdn = mEditTextMobilsignLoginMsisdn.getText().toString().trim();
			if ((mMsisdn.length() > 0) && (mMsisdn.charAt(0) == '0'))
				mMsisdn = mMsisdn.substring(1);

			mTckId = mEditTextMobilsignLoginTck.getText().toString().trim();

			if (mTckId.length() == 2) {
				CommonFunctions.clearfocusAndHideKeyboard(this, mEditTextMobilsignLoginMsisdn);
				CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextMobilsignLoginTck);

				dialogLoader = CommonFunctions.loadingPopup(mActivity);
			} else {
				dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
						getString(R.string.loginErrorTcId), mActivity, new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialogMessage.dismiss();
							}
						});
			}
		} else {
			dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
					getString(R.string.loginErrorGsmEmpty), mActivity, new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialogMessage.dismiss();
						}
					});
		}

	}

	/**
	 * Click entry for the panel's close icon and its other-login button. The view is not used; the
	 * work is done in the private overload, which back press and a 200 two-digit reply also call.
	 */
	@OnClick({R.id.imageViewLogin3gLoginLastTwoDigitClose, R.id.button3gLoginOther})
	void login3GPanelClose(View v){
		login3GPanelClose();
	}

	/**
	 * Undoes login3GPanelOpen. It restores both focus flags on the five form inputs, hides the
	 * keyboard of the two-digit input, fades the overlay and zooms the inner box out, then clears
	 * the masked number.
	 */
	private void login3GPanelClose(){

		mEditTextNormalLoginMsisdn.setFocusableInTouchMode(true);
		mEditTextNormalLoginPassword.setFocusableInTouchMode(true);
		mEditTextNormalLoginPaswordCaptcha.setFocusableInTouchMode(true);
		mEditTextMobilsignLoginMsisdn.setFocusableInTouchMode(true);
		mEditTextMobilsignLoginTck.setFocusableInTouchMode(true);
		mEditTextNormalLoginMsisdn.setFocusable(true);
		mEditTextNormalLoginPassword.setFocusable(true);
		mEditTextNormalLoginPaswordCaptcha.setFocusable(true);
		mEditTextMobilsignLoginMsisdn.setFocusable(true);
		mEditTextMobilsignLoginTck.setFocusable(true);

		CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditText3gLoginlastTwoDigit);

		// The overlay becomes GONE only in onAnimationEnd, so the fade stays visible and the
		// overlay keeps covering the form until the animation ends.
		Animation animation0 = AnimationUtils.loadAnimation(mActivity, R.anim.contactsync_fadein);
		mLinearLayout3gLoginBase.startAnimation(animation0);
		animation0.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mLinearLayout3gLoginBase.setVisibility(View.GONE);
			}
		});

		Animation animation1 = AnimationUtils.loadAnimation(mActivity, R.anim.contactsync_zoomout);
		mLinearLayout3gLoginIn.startAnimation(animation1);

		mTextView3gLoginMaskedMsisdn.setText("");
	}

	/**
	 * Checks the password form and calls serviceLogin. An empty number and an empty password each
	 * get their own popup. Captcha text is sent only while the captcha row is visible; otherwise
	 * the captcha token is null.
	 */
	@OnClick(R.id.buttonNormalLoginSignIn)
	void buttonNormalLoginSignIn() {

		String mMsisdn = "";
		String mPassword = "";
		String mPasswordCaptcha = null;

		if (mEditTextNormalLoginMsisdn.getText().toString().trim().length() > 0) {
			mMsisdn = mEditTextNormalLoginMsisdn.getText().toString().trim();
			if ((mMsisdn.length() > 0) && (mMsisdn.charAt(0) == '0'))
				mMsisdn = mMsisdn.substring(1);
			// Set before the password check, so it is updated even when no request is sent.
			pMsisdnToFormat = mMsisdn;

			mPassword = mEditTextNormalLoginPassword.getText().toString().trim();

			if (mLinearLloginPasswordCaptcha.getVisibility() == View.VISIBLE) {
				// Not trimmed, unlike the number and password.
				mPasswordCaptcha = mEditTextNormalLoginPaswordCaptcha.getText().toString();
			}

			if (mPassword.length() > 0) {

				CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginMsisdn);
				CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginPaswordCaptcha);
				CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginPassword);

				LoginRequestObject loginRequestObject = new LoginRequestObject();


				loginRequestObject.setAppId(getString(R.string.auth_service_appid));
				loginRequestObject.setCaptchaToken(mPasswordCaptcha);
				loginRequestObject.setPassword(mPassword);
				// Only asks for remember-me; it is the reply's own rememberMe value, not this
				// checkbox, that decides below whether the token and secret are stored.
				loginRequestObject.setRememberMe(mCheckBoxNormalLoginRememberMe.isChecked() ? "yes" : "no");
				loginRequestObject.setUsername(mMsisdn);

				// Assigned before the call because both callbacks dereference dialogLoader.
				dialogLoader = CommonFunctions.loadingPopup(this);

				authLoginRequest.serviceLogin(loginRequestObject, new Callback<AuthAPIServiceLogin>() {
					@Override
					public void success(AuthAPIServiceLogin authAPIServiceLogin, Response response) {
						if (dialogLoader.isShowing())
							dialogLoader.dismiss();

						// The form is made visible on every reply before branching, since
						// loginCaptcha and the silent check may have left it hidden.
						mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);

						// On code "0" the client secret, and the token that the next start's silent
						// login sends, are kept only when the server confirms remember-me. The
						// captcha row is hidden again before the token exchange.
						if ("0".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
							if ("yes".equalsIgnoreCase(authAPIServiceLogin.getRememberMe())){
								sharedPrefWriteClientSecret(authAPIServiceLogin.getClientSecret());
								sharedPrefWriteAuthTokenORrememberMeToken(authAPIServiceLogin.getAuthToken());
							}
							CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginMsisdn);
							CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginPassword);
							CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditTextNormalLoginPaswordCaptcha);
							mLinearLloginPasswordCaptcha.setVisibility(View.GONE);

							tokenExchange(authAPIServiceLogin);

						} else if ("4".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
							// Code 4 takes the captcha path: loginCaptcha shows the row with a
							// fresh image and the captcha-required popup.
							loginCaptcha("loginCaptchaRequired");
						} else if ("2".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
							// Code 2 clears the password. The reply's showCaptcha flag then
							// chooses between the captcha path and a plain invalid-credentials
							// popup.
							mEditTextNormalLoginPassword.setText("");
							if ("yes".equalsIgnoreCase(authAPIServiceLogin.getShowCaptcha()))
								loginCaptcha("loginInvalidCredentials");
							else
								dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.loginInvalidCredentials), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});

						} else if ("103".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
							// Codes 103, 5, 3 and 1 each show one error popup with their own
							// message. Any other code, including null, falls through to the
							// generic failure popup.
							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.loginInvalidUsername), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});
						} else if ("5".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.loginInvalidCaptcha), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});
						} else if ("3".equalsIgnoreCase(authAPIServiceLogin.getCode())) {

							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.loginAccountLocked), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});

						} else if ("1".equalsIgnoreCase(authAPIServiceLogin.getCode())) {

							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.loginPasswordExpired), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});

						} else {
							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.serviceOnFailure), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						// MyErrorHandler has already run and may have dismissed the loader, so the
						// isShowing check avoids a second dismiss. The catch makes sure the form
						// is still made visible below if anything here throws.
						try {
							if (dialogLoader.isShowing()) {
								dialogLoader.dismiss();
							}

							dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
									getString(R.string.serviceOnFailure), mActivity, new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogMessage.dismiss();
										}
									});

						} catch (Exception e) {
							e.printStackTrace();
						}

						mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					}
				});
			} else {
				dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
						getString(R.string.loginErrorTurkcellSifre), mActivity, new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialogMessage.dismiss();
							}
						});
			}
		} else {
			dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
					getString(R.string.loginErrorGsmEmpty), mActivity, new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialogMessage.dismiss();
						}
					});
		}

	}

	/**
	 * Shows the captcha row with a new image and an empty input. Any argument other than "reload",
	 * compared ignoring case, hides the form first and shows it again at the end. The popup always
	 * shows the captcha-required text, whichever case is passed.
	 */
	private void loginCaptcha(String captchaWhichCase){
		if(!captchaWhichCase.equalsIgnoreCase("reload"))
			mRelativeLayoutBaseLogin.setVisibility(View.GONE);
		dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
				getString(R.string.loginCaptchaRequired), mActivity, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogMessage.dismiss();
					}
				});

		mLinearLloginPasswordCaptcha.setVisibility(View.VISIBLE);
		// The image URL is the auth service's, so each call fetches the image the server gives at
		// that moment. The input is cleared to match it.
		Picasso.with(this).load(getString(R.string.base_login_auth_url) + "/BigLdapProxy/SDK/AuthAPI/captcha.json").into(mImageviewloginPasswordCaptcha);
		mEditTextNormalLoginPaswordCaptcha.setText("");
		mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
	}

	/**
	 * Two-digit login: sends the input unchanged with remember-me set to yes. On code 0 the token
	 * and client secret are both stored regardless of the reply's rememberMe value, unlike the
	 * password path, and then tokenExchange runs. Code 104 shows a wrong-digits popup.
	 */
	@OnClick(R.id.button3gLogin)
	void radiusLogin() {

		String mTckId = mEditText3gLoginlastTwoDigit.getText().toString();
		// The length is taken before any trim, so " 12" counts as 3 characters and shows the
		// two-digit error.
		if (mTckId.length() == 2) {
			CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditText3gLoginlastTwoDigit);

			dialogLoader = CommonFunctions.loadingPopup(this);

			LoginRequestObject loginRequestObject = new LoginRequestObject();

			loginRequestObject.setAppId(getString(R.string.auth_service_appid));
			loginRequestObject.setLastTwoDigits(mTckId);
			loginRequestObject.setRememberMe("yes");

			authLoginRequest.radiusLogin(loginRequestObject, new Callback<AuthAPIServiceLogin>() {
				@Override
				public void success(AuthAPIServiceLogin authAPIServiceLogin, Response response) {
					if (dialogLoader.isShowing())
						dialogLoader.dismiss();

					if ("0".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
						sharedPrefWriteAuthTokenORrememberMeToken(authAPIServiceLogin.getAuthToken());
						sharedPrefWriteClientSecret(authAPIServiceLogin.getClientSecret());

						CommonFunctions.clearfocusAndHideKeyboard(mActivity, mEditText3gLoginlastTwoDigit);
						mLinearLloginPasswordCaptcha.setVisibility(View.GONE);
						tokenExchange(authAPIServiceLogin);

					} else if ("104".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
						dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
								getString(R.string.login3gInvalidTwoDigis), mActivity, new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										dialogMessage.dismiss();
									}
								});
					} else if ("200".equalsIgnoreCase(authAPIServiceLogin.getCode())) {
						// Code 200 switches loginType to Wi-Fi, closes the panel, and picks its
						// message by whether the connection is currently 3G.
						guvenlik.loginType = "LOGIN_TYPE_WIFI";
						login3GPanelClose();

						String message;
						if(CommonFunctions.connectionIs3G(mActivity))
							message = getString(R.string.login3gTooManyCall);
						else
							message = getString(R.string.login3gConnectionTypeChanged);

						dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
								message, mActivity, new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										dialogMessage.dismiss();
									}
								});
					} else {
						dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
								getString(R.string.serviceOnFailure), mActivity, new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										dialogMessage.dismiss();
									}
								});
					}

					// Runs after every branch of the reply, including code 0, where tokenExchange
					// is already under way.
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					if (dialogLoader.isShowing())
						dialogLoader.dismiss();

					dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
							getString(R.string.serviceOnFailure), mActivity, new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									dialogMessage.dismiss();
								}
							});

					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
				}
			});

		} else {
			dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError,
					getString(R.string.loginErrorTwoDigit), mActivity, new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialogMessage.dismiss();
						}
					});
		}
	}



	/**
	 * Stores the value under authTokenORrememberMeToken in the login preferences file, where
	 * checkAuthToken reads it back as the remember-me token on the next start. apply makes the
	 * value visible in memory at once and writes it to disk in the background.
	 */
	private void sharedPrefWriteAuthTokenORrememberMeToken(String authTokenORrememberMeToken) {
		sharedPref = mActivity.getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		sharedEditor.putString("authTokenORrememberMeToken", authTokenORrememberMeToken);
		sharedEditor.apply();
	}

	/**
	 * Stores the client secret in the same file under clientSecret; checkAuthToken sends it with
	 * the stored token.
	 */
	private void sharedPrefWriteClientSecret(String clientSecret) {
		sharedPref = mActivity.getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		sharedEditor.putString("clientSecret", clientSecret);
		sharedEditor.apply();
	}

	/**
	 * Takes the auth token from a login reply and hands it to the String overload.
	 */
	void tokenExchange(AuthAPIServiceLogin authAPIServiceLogin) {
		tokenExchange(authAPIServiceLogin.getAuthToken());
	}

	/**
	 * Sends the auth token together with pMsisdnToFormat to the app's login call. On success the
	 * response is stored on the application object, MainActivity starts and this screen finishes.
	 * The loader shown here is dismissed in both callbacks.
	 */
	void tokenExchange(final String token) {

		LoginRequest loginRequest = new LoginRequest();

		loginRequest.setTurkcellToken(token);
		loginRequest.setMsisdn(pMsisdnToFormat);

		showProgressDialog();

		retrofitRequests.login(loginRequest, new Callback<LoginResponse>() {

			@Override
			public void success(LoginResponse loginResponse, Response response) {
				guvenlik.setLoginResponse(loginResponse);
				dismissProgressDialog();
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			}

			@Override
			public void failure(RetrofitError cause) {
				// The null checks cover network errors, which carry no HTTP response. Only an HTTP
				// 403 clears the activation data, device token and login response, restarts login
				// and stops MainBackgroundService.
				if(cause != null && cause.getResponse() != null && cause.getResponse().getStatus() == 403) {
					guvenlik.setActivationRequest(null);
					guvenlik.setActivationResponse(null);
					guvenlik.setDeviceToken(null);
					guvenlik.setLoginResponse(null);
					// The three flags start this screen again as the root of a new task with the
					// current task cleared, so no older screen remains behind it.
					Intent intent = new Intent(guvenlik, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
					guvenlik.stopService(new Intent(guvenlik, MainBackgroundService.class));
				}
				// Reached for every failure, including the 403 path, so the loader is closed and
				// the failure toast is shown even while the restart is under way.
				dismissProgressDialog();
				Toast.makeText(LoginActivity.this, R.string.serviceOnFailure, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Blanks both stored values, so the next checkAuthToken sends empty credentials, and clears
	 * the token and login response on the application object.
	 */
	void logout() {

		writeSharedPrefAuthTokenORrememberMeToken("");
		writeSharedPrefClientSecret("");
		guvenlik.setToken("");
		guvenlik.setLoginResponse(null);
	}

	/**
	 * Creates a loader only when there is none or the current one is hidden, so repeated calls do
	 * not stack dialogs. Creation errors are caught and printed.
	 */
	public void showProgressDialog() {
		try {
			if (dialogLoader == null || !dialogLoader.isShowing())
				dialogLoader = CommonFunctions.loadingPopup(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no loader exists or it is already hidden, since MyErrorHandler and the
	 * callbacks may both call it for the same failed request.
	 */
	public void dismissProgressDialog() {
		if (dialogLoader != null && dialogLoader.isShowing()) {
			try {
				dialogLoader.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the same key in the same file as sharedPrefWriteAuthTokenORrememberMeToken, but
	 * through this activity's own getSharedPreferences.
	 */
	private void writeSharedPrefAuthTokenORrememberMeToken(String authTokenORrememberMeToken) {
		sharedPref = getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		sharedEditor.putString("authTokenORrememberMeToken", authTokenORrememberMeToken);
		sharedEditor.apply();
	}

	private void writeSharedPrefClientSecret(String clientSecret) {
		sharedPref = getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		sharedEditor = sharedPref.edit();
		sharedEditor.putString("clientSecret", clientSecret);
		sharedEditor.apply();
	}

	/**
	 * Opens url with an ACTION_VIEW intent, which hands it to an external app such as a browser.
	 */
	public void startWebActivity(String url, String header) {

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	@OnClick({ R.id.registerTurkcellTv })
	void registerTurkcell() {

		String mUrl = "https://m.mobilnet.example/tr/form/numara-tasima-kampanyalari-on-basvuru-formu?nativeapp=true";
		startWebActivity(mUrl, "Mobilnet'li olmak istiyorum");
	}

	/**
	 * Opens the SMS composer through the mms-sms MIME type with a fixed recipient and body. If no
	 * app handles it, startActivity throws and a toast is shown instead.
	 */
	@OnClick({ R.id.getPassIv, R.id.getPassTv })
	void getTurkcellPassword() {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", "2222");
		smsIntent.putExtra("sms_body", "SIFRE");
		try {
			startActivity(smsIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(getContext(), "SMS uygulamasi bulunamadı", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Gives the Runnables in MyErrorHandler and the SMS fallback a Context without naming the
	 * outer class.
	 */
	private Context getContext() {
		return this;
	}

	/**
	 * Returns an empty string when nothing has been stored, as on a first start, and
	 * checkAuthToken then sends that empty value.
	 */
	private String sharedPrefReadAuthTokenORrememberMeToken() {
		sharedPref = mActivity.getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		return sharedPref.getString("authTokenORrememberMeToken", "");
	}

	/**
	 * Back first closes the two-digit panel if its overlay is visible; only when it is not does
	 * the activity handle back as usual.
	 */
	@Override
	public void onBackPressed() {

		if (mLinearLayout3gLoginBase.getVisibility() == View.VISIBLE) {

			login3GPanelClose();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Turns focus off for the five form inputs so nothing behind the overlay can take input. It
	 * fills the masked number when the application has one, then shows the overlay with fade and
	 * zoom animations. setFocusable(false) also clears focusable-in-touch-mode, which is why
	 * login3GPanelClose sets both flags again.
	 */
	private void login3GPanelOpen(){
		mEditTextNormalLoginMsisdn.setFocusable(false);
		mEditTextNormalLoginPassword.setFocusable(false);
		mEditTextNormalLoginPaswordCaptcha.setFocusable(false);
		mEditTextMobilsignLoginMsisdn.setFocusable(false);
		mEditTextMobilsignLoginTck.setFocusable(false);

		if(guvenlik.maskedMsisdn != null && guvenlik.maskedMsisdn.length() > 0){
			mTextView3gLoginMaskedMsisdn.setText(guvenlik.maskedMsisdn);
		}

		mLinearLayout3gLoginBase.setVisibility(View.VISIBLE);
		Animation animation0 = AnimationUtils.loadAnimation(mActivity, R.anim.contactsync_fadeout);
		mLinearLayout3gLoginBase.startAnimation(animation0);

		Animation animation1 = AnimationUtils.loadAnimation(mActivity, R.anim.contactsync_zoomin);
		mLinearLayout3gLoginIn.startAnimation(animation1);
	}

	/**
	 * Silent login: sends the app id together with the stored client secret and token. Each reply
	 * dismisses the loader first, since tokenExchange shows its own.
	 */
	public void checkAuthToken() {

		AuthTokenRequest authTokenRequest = new AuthTokenRequest();

		authTokenRequest.setAppId(getString(R.string.auth_service_appid));
		authTokenRequest.setClientSecret(sharedPrefReadClientSecret());
		authTokenRequest.setRememberMeToken(sharedPrefReadAuthTokenORrememberMeToken());

		showProgressDialog();

		authLoginRequest.requestAuthToken(authTokenRequest, new Callback<AuthAPIRequestAuthToken>() {
			@Override
			public void success(AuthAPIRequestAuthToken authAPIRequestAuthToken, Response response) {
				dismissProgressDialog();
				// Code 0 always stores the returned token, but stores the secret only when
				// rememberMe is yes. It then marks isLogin, clears maskedMsisdn and goes on to
				// tokenExchange without showing the form.
				if ("0".equalsIgnoreCase(authAPIRequestAuthToken.getCode())) {
					if ("yes".equalsIgnoreCase(authAPIRequestAuthToken.getRememberMe())){
						writeSharedPrefClientSecret(authAPIRequestAuthToken.getClientSecret());
					}
					writeSharedPrefAuthTokenORrememberMeToken(authAPIRequestAuthToken.getAuthToken());
					guvenlik.loginType = "LOGIN_TYPE_WIFI";
					TurkcellGuvenlik.isLogin = true;
					guvenlik.maskedMsisdn = "";
					tokenExchange(authAPIRequestAuthToken.getAuthToken());
				} else if ("200".equalsIgnoreCase(authAPIRequestAuthToken.getCode())) {
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					guvenlik.loginType = "LOGIN_TYPE_WIFI";
					TurkcellGuvenlik.isLogin = false;
					guvenlik.maskedMsisdn = "";
					// A 200 reply records "201" as its type. loginAuthenticate only tests whether
					// the extra exists, so any value is enough to skip the silent check later.
					putTypeExtra("201");
				} else if ("201".equalsIgnoreCase(authAPIRequestAuthToken.getCode())) {
					// 201 keeps the server's masked number and sets LOGIN_TYPE_3G before the type
					// extra is recorded.
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					guvenlik.loginType = "LOGIN_TYPE_3G";
					TurkcellGuvenlik.isLogin = false;
					guvenlik.maskedMsisdn = authAPIRequestAuthToken.getMaskedMsisdn();
					putTypeExtra("201");
					// The extra is now set, so this second call skips checkAuthToken and opens the
					// panel unless the device is on Wi-Fi.
					loginAuthenticate();
				} else if ("2".equalsIgnoreCase(authAPIRequestAuthToken.getCode())) {
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					guvenlik.loginType = "LOGIN_TYPE_WIFI";
					TurkcellGuvenlik.isLogin = false;
					guvenlik.maskedMsisdn = "";
					putTypeExtra("2");

				} else {
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					guvenlik.loginType = "LOGIN_TYPE_WIFI";
					TurkcellGuvenlik.isLogin = false;
					guvenlik.maskedMsisdn = "";
					putTypeExtra("0");
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				// A failure only makes the form visible and logs; no type extra is recorded.
				// MyErrorHandler has already shown any connection toast.
				try {
					mRelativeLayoutBaseLogin.setVisibility(View.VISIBLE);
					dismissProgressDialog();
					if (retrofitError.getMessage() != null) {
						retrofitError.printStackTrace();
						Log.e("retrofit error", retrofitError.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Records the result as the "type" extra on the current intent.
	 */
	private void putTypeExtra(String type){
		getIntent().putExtra("type", type);
	}

	/**
	 * Returns an empty string when no secret has been stored yet.
	 */
	String sharedPrefReadClientSecret(){
		sharedPref = getSharedPreferences(getString(R.string.prefs_key_login), Context.MODE_PRIVATE);
		return sharedPref.getString("clientSecret", "");
	}

	/**
	 * Runs for every failed call on restAdapter before the callback's failure method. It dismisses
	 * the loader, logs the message, and returns cause unchanged, so failure receives the same
	 * error.
	 */
	class MyErrorHandler implements ErrorHandler {

		@Override
		public Throwable handleError(RetrofitError cause) {
			dismissProgressDialog();
			if(cause.getMessage() != null) {
				cause.printStackTrace();
				Log.e("retrofit error", cause.getMessage());
			}

			// Only network errors get a toast here: a timeout message when the cause is a
			// SocketTimeoutException, a check-connection message otherwise. HTTP error replies get
			// no toast in this handler.
			if (cause.isNetworkError()) {
				if (cause.getCause() instanceof SocketTimeoutException) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getContext(), "Bağlantı hatası. Lütfen daha sonra tekrar dene.", Toast.LENGTH_LONG).show();
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getContext(), "Lütfen internet bağlantını deneyip tekrar dene.", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
			return cause;
		}
	}
}
