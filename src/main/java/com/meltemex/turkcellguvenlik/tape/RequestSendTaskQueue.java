package com.meltemex.turkcellguvenlik.tape;

import android.content.Context;
import android.content.Intent;

import com.meltemex.turkcellguvenlik.RequestSendTaskService;
import com.meltemex.turkcellguvenlik.util.RestAdapterModule;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskInjector;
import com.squareup.tape.TaskQueue;

import java.io.File;
import java.io.IOException;

/**
 * Task queue backed by a file, so pending requests outlive the process.
 */
public class RequestSendTaskQueue extends TaskQueue<RequestSendTask> {

    private Context context;
    private static final String FILENAME = "request_send_task_queue";
    private static RequestSendTaskQueue queue;

    /**
     * Tasks read back from the file are injected when peeked. Tasks left from an earlier run start
     * the service at once.
     */
    public RequestSendTaskQueue(ObjectQueue<RequestSendTask> delegate, final Context context) {
        super(delegate, new TaskInjector<RequestSendTask>() {
            @Override
            public void injectMembers(RequestSendTask task) {
                RestAdapterModule.getObjectGraph(context).inject(task);
            }
        });
        this.context = context;
        if (size() > 0)
            startService();
    }

    @Override
    public void add(RequestSendTask entry) {
        super.add(entry);
        startService();
    }

    /**
     * Starts RequestSendTaskService through the stored context.
     */
    private void startService() {
        Intent intent = new Intent(context, RequestSendTaskService.class);
        context.startService(intent);
    }

    public static RequestSendTaskQueue create(Context context) {
        if (queue != null)
            return queue;
        FileObjectQueue.Converter<RequestSendTask> converter = new JacksonConverter<RequestSendTask>(RequestSendTask.class);
        // The file lives in the app's private files directory, under a fixed name. Within one
        // process every create call returns the one queue over it, the one the service uses.
        File queueFile = new File(context.getFilesDir(), FILENAME);
        FileObjectQueue<RequestSendTask> delegate;
        try {
            delegate = new FileObjectQueue<RequestSendTask>(queueFile, converter);
        } catch (IOException e) {
            // The IOException is wrapped as an unchecked exception, so create never returns a
            // queue without a file behind it.
            throw new RuntimeException("Unable to create file queue.", e);
        }
        return queue = new RequestSendTaskQueue(delegate, context);
    }
}
