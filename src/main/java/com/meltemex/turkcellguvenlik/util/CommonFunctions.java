/*
 * Builds untitled dialogs from app layouts and shows them before returning, so each caller holds a
 * visible dialog that it must dismiss; the other two helpers hide the soft keyboard and test the
 * network type.
 */
package com.meltemex.turkcellguvenlik.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evrozo.turkcell.emergencycall.R;

/**
 * Dialogs, keyboard and connection helpers shared by the login screens.
 */
public class CommonFunctions {

    /**
     * The only type value that showPopupOneButton checks; any other type keeps the title the
     * layout gives.
     */
    public static final int popupTypeError = 1;

    /**
     * A shown, non-cancelable loader; the caller dismisses it.
     */
    public static Dialog loadingPopup(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Back presses and outside touches then leave it open.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * A shown popup with the message and one button that calls the listener.
     */
    public static Dialog showPopupOneButton(int type, String message, Activity activity, View.OnClickListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        if (type == popupTypeError)
            ((TextView) dialog.findViewById(R.id.popupTitleTv)).setText(R.string.popupTitleError);
        ((TextView) dialog.findViewById(R.id.popupMessageTv)).setText(message);
        // The dialog does not close itself on this click; the listener must dismiss it, as
        // ChangePasswordActivity does through its stored reference.
        dialog.findViewById(R.id.popupButton).setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    public static void clearfocusAndHideKeyboard(Activity activity, View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the active network is a mobile one.
     */
    public static boolean connectionIs3G(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false; Wi-Fi and every other
        // type also give false.
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
