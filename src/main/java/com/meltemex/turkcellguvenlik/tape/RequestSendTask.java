/*
 * A Tape task for one HTTP request that can wait in a file queue and be sent later. Only url and
 * body are marked for Jackson, so only they are stored; retrofitRequest is injected either by the
 * three-argument constructor or, for a task read from file, by the queue. execute wraps body as
 * UTF-8 JSON and posts it to url through Requests.sendTapeTask, passing the outcome to the
 * Callback.
 */
package com.meltemex.turkcellguvenlik.tape;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.util.RestAdapterModule;
import com.squareup.tape.Task;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class RequestSendTask implements Task<RequestSendTask.Callback> {

    @JsonProperty
    String url;
    @JsonProperty
    String body;

    public interface Callback {
        void onSuccess(Response response);
        void onFailure(RetrofitError e);
    }

    @Inject
    Requests retrofitRequest;

    /**
     * For a task read back from the queue file; the queue injects it when it is peeked.
     */
    RequestSendTask() {
    }

    RequestSendTask(Context context, String url, String body) {
        this.url = url;
        this.body = body;
        RestAdapterModule.getObjectGraph(context).inject(this);
    }

    @Override
    public void execute(final Callback callback) {
        TypedInput in = null;
        try {
            in = new TypedByteArray("application/json", body.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
        // For url "notify/location" this posts to /notify/location; the call is asynchronous, so
        // execute returns before either callback runs.
        retrofitRequest.sendTapeTask(url, in, new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                callback.onSuccess(response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onFailure(error);
            }
        });
    }
}
