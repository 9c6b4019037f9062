package com.meltemex.turkcellguvenlik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Registered in the manifest; no screen of the app needs more of it than starting and stopping.
 */
public class DeviceAdminService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
