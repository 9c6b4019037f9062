// Stand-in for the Splunk MINT crash-report SDK, which no registry serves: the one call the app
// makes, doing nothing.
package com.splunk.mint;

import android.content.Context;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
    }
}
