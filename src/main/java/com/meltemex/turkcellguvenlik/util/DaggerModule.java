/*
 * Supplies the app-wide objects injected into the listed activities, services and receivers: the
 * application, an event bus, a Retrofit REST client with its Requests interface, and device-admin
 * helpers. getObjectGraph builds one ObjectGraph from this module and keeps it in a static field.
 * The REST adapter reads the application's current tokens on each request and adds them as
 * headers.
 */
package com.meltemex.turkcellguvenlik.util;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.AdminAccessReceiver;
import com.meltemex.turkcellguvenlik.DeviceAdminService;
import com.meltemex.turkcellguvenlik.GcmIntentService;
import com.meltemex.turkcellguvenlik.LoginActivity;
import com.meltemex.turkcellguvenlik.MainActivity;
import com.meltemex.turkcellguvenlik.MainBackgroundService;
import com.meltemex.turkcellguvenlik.ProfileActivity;
import com.meltemex.turkcellguvenlik.ProfileEditActivity;
import com.meltemex.turkcellguvenlik.TurkcellGuvenlik;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

/**
 * Every class listed here can receive field injection from the graph; the list must stay in step
 * with INJECTS in the module adapter.
 */
@Module(injects = { MainActivity.class,DeviceAdminService.class, MainBackgroundService.class, GcmIntentService.class
        , TurkcellGuvenlik.class, ProfileEditActivity.class, ProfileActivity.class, LoginActivity.class
        ,AdminAccessReceiver.class})
public class DaggerModule {
    // Shared by every caller of getObjectGraph for the life of the process.
    private static ObjectGraph graph;
    private final TurkcellGuvenlik application;

    public DaggerModule(TurkcellGuvenlik application) {
        this.application = application;
    }

    @Provides
    @Singleton
    TurkcellGuvenlik provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public Bus provideBus(){
        // ThreadEnforcer.ANY lets events be posted, and handlers registered, from any thread
        // rather than only the main thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    public static ObjectGraph getObjectGraph(TurkcellGuvenlik application){
        // Only the first call builds the graph; later calls return the same graph and ignore their
        // application argument.
        if(graph==null){
            graph = ObjectGraph.create(new DaggerModule(application));
        }
        return graph;
    }

    @Provides
    @Singleton
    public RestAdapter getRestAdapter(final TurkcellGuvenlik guvenlik) {
        OkHttpClient client = new OkHttpClient();
        // Five-minute connect and read timeouts, so a slow server can keep a request waiting up to
        // that long before it fails.
        client.setConnectTimeout(5l, TimeUnit.MINUTES);
        client.setReadTimeout(5l, TimeUnit.MINUTES);

        return new RestAdapter.Builder()
                .setEndpoint(guvenlik.getString(R.string.base_url))
                .setClient(new OkClient(client))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setConverter(new JacksonConverter())
                .setErrorHandler(new ErrorHandler() {
                    // Returning the RetrofitError unchanged means callers receive that same error
                    // rather than a wrapped or translated exception.
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        return cause;
                    }
                })
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Runs for every request, so token changes in the application take effect
                        // without rebuilding the adapter. With no token no header is added, and
                        // the device token header is only sent along with the token.
                        final String token = guvenlik.getToken();
                        if(token!=null){
                            request.addHeader("x-tcellguvenlik-token", token);
                            final String deviceToken = guvenlik.getDeviceToken();
                            if(deviceToken!=null){
                                request.addHeader("x-tcellguvenlik-device-token", deviceToken);
                            }
                        }
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    public Requests getRetrofitRequests(RestAdapter restAdapter) {
        // Singleton scope means one Requests proxy is shared, and it is built on the single
        // RestAdapter.
        return restAdapter.create(Requests.class);
    }

    @Provides
    public DevicePolicyManager getDevicePolicyManager(TurkcellGuvenlik application) {
        return (DevicePolicyManager)application.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    @Provides
    public ComponentName getComponentName(TurkcellGuvenlik application){
       // Identifies AdminAccessReceiver within this application's package; a new instance is
       // created on each injection.
       return new ComponentName(application, AdminAccessReceiver.class);
    }

    @Provides
    SharedPreferences getSharedPreferances(TurkcellGuvenlik application){
        // The preferences file name comes from a string resource, and MODE_PRIVATE keeps the file
        // readable only by this app.
        return application.getSharedPreferences(application.getString(R.string.prefs_key_package_bundle_id), Context.MODE_PRIVATE);
    }
}
