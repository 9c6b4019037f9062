/*
 * Holds one process-wide Dagger ObjectGraph built from a single RestAdapterModule. The module
 * provides three singletons: a Retrofit RestAdapter aimed at the base_url string resource, using
 * OkHttp and a JacksonConverter; the Requests interface created from that adapter; and a
 * RequestSendTaskQueue built from the stored context.
 */
package com.meltemex.turkcellguvenlik.util;

import android.content.Context;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.RequestSendTaskService;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.tape.RequestSendTask;
import com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Only RequestSendTaskService and RequestSendTask may be member-injected from this graph.
 */
@Module(injects = { RequestSendTaskService.class, RequestSendTask.class })
public class RestAdapterModule {

    // Shared by every caller. Whichever context reaches getObjectGraph first is kept by the module
    // for the life of the graph.
    private static ObjectGraph graph;
    private final Context appContext;

    RestAdapterModule(Context context) {
        this.appContext = context;
    }

    public static ObjectGraph getObjectGraph(Context context) {
        // Later calls return the existing graph and ignore the context they pass.
        if (graph == null)
            graph = ObjectGraph.create(new RestAdapterModule(context));
        return graph;
    }

    @Provides
    @Singleton
    public RestAdapter getRestAdapter() {
        // The endpoint is read from resources only when the graph first builds the adapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appContext.getString(R.string.base_url))
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new JacksonConverter()).build();
        return restAdapter;
    }

    @Provides
    @Singleton
    public Requests getRetrofitRequests(RestAdapter restAdapter) {
        // Retrofit builds an implementation of the Requests interface whose methods issue HTTP
        // calls through this adapter.
        return restAdapter.create(Requests.class);
    }

    @Provides
    @Singleton
    RequestSendTaskQueue provideTaskQueue() {
        return RequestSendTaskQueue.create(appContext);
    }

}
