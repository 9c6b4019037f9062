/*
 * A device-admin receiver that shows a long toast when the app's admin rights are turned on or
 * off, and does nothing else.
 */
package com.meltemex.turkcellguvenlik;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AdminAccessReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        Toast.makeText(context,"enabled",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Toast.makeText(context,"disabled", Toast.LENGTH_LONG).show();
    }

}
