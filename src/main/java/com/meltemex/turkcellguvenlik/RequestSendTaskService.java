package com.meltemex.turkcellguvenlik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.meltemex.turkcellguvenlik.rest.Requests;
import com.meltemex.turkcellguvenlik.tape.RequestSendTask;
import com.meltemex.turkcellguvenlik.tape.RequestSendTaskQueue;
import com.meltemex.turkcellguvenlik.util.RestAdapterModule;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Drains the request queue one task at a time and stops itself once the queue is empty or a task
 * fails.
 */
public class RequestSendTaskService extends Service implements RequestSendTask.Callback {
    private static final String TAG = "Tape:RequestSendTaskService";
    @Inject
    RequestSendTaskQueue queue;
    @Inject
    Requests retrofitRequests;
    /**
     * True while a task is in flight. A repeated start command then does not launch a second task
     * alongside it.
     */
    private boolean running;


    @Override
    public void onCreate() {
        super.onCreate();
        RestAdapterModule.getObjectGraph(getApplicationContext()).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executeNext();
        // If the system kills the service it restarts it, and the next start command resumes
        // draining.
        return START_STICKY;
    }

    @Override
    public void onSuccess(Response result) {
        running = false;
        // The head task is removed only after it succeeds. A task that never succeeds stays at the
        // head of the queue.
        queue.remove();
        executeNext();
    }

    /**
     * The failed task stays at the head of the queue. The service stops, and the next start command
     * sends it again.
     */
    @Override
    public void onFailure(RetrofitError error) {
        running = false;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void executeNext() {
        if (running) return;

        // peek leaves the task in the queue until onSuccess removes it.
        RequestSendTask task = queue.peek();
        if (task != null) {
            running = true;
            task.execute(this);
        } else {
            Log.i(TAG, "Service stopping!");
            stopSelf();
        }
    }
}
