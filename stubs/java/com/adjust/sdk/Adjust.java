// Stand-in for the Adjust attribution SDK (its served releases have another API): the session
// calls the app makes, doing nothing.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {

    public static void onResume(Context context) {
    }

    public static void onPause() {
    }
}
