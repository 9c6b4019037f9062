/*
 * Checks that tasks added to the request queue are written to a file in the app's files directory,
 * cause the sending service to be started, and are POSTed to the mock server. runStartedService
 * takes the start intent the queue issued, runs the service through create and startCommand, and
 * waits until it stops itself, so each test must add a task before calling it. A failed send
 * leaves its task in the queue for the next start, and a stored task survives into a queue created
 * after newProcess.
 */
package com.meltemex.turkcellguvenlik.tape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltemex.turkcellguvenlik.AppTestBase;
import com.meltemex.turkcellguvenlik.RequestSendTaskService;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** The offline request queue and its sending service. */
public class RequestSendTaskQueueTest extends AppTestBase {

    /** Runs the service that the queue started, as Android would, until it has drained the queue. */
    private RequestSendTaskService runStartedService() throws Exception {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RequestSendTaskService.class.getName(), started(start));
        ServiceController<RequestSendTaskService> controller =
                Robolectric.buildService(RequestSendTaskService.class, start).create().startCommand(0, 1);
        RequestSendTaskService service = controller.get();
        // Waiting for stopSelf ensures the service has finished with the queue before requests or
        // sizes are checked.
        await(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void queuedTaskIsKeptSentAndRemoved() throws Exception {
        server.enqueue(new MockResponse());
        RequestSendTaskQueue.create(app).add(new RequestSendTask(app, "notify/location", "{\"lat\":41.0}"));
        // Reading the raw file shows the task was stored on disk before any sending happened.
        String file = new String(Files.readAllBytes(new File(app.getFilesDir(), "request_send_task_queue").toPath()), "UTF-8");
        assertTrue(file, file.contains("notify/location"));

        RequestSendTaskService service = runStartedService();
        RecordedRequest sent = take();
        assertEquals("POST", sent.getMethod());
        assertEquals("/notify/location", sent.getPath());
        assertEquals("{\"lat\":41.0}", sent.getBody().readUtf8());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A freshly created queue reporting 0 shows the sent task was removed from storage, not
        // only from one queue object.
        assertEquals(0, RequestSendTaskQueue.create(app).size());

        // A task queued later in the same process goes through the same queue.
        server.enqueue(new MockResponse());
        RequestSendTaskQueue.create(app).add(new RequestSendTask(app, "notify/battery", "{\"level\":9}"));
        service = runStartedService();
        assertEquals("/notify/battery", take().getPath());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, RequestSendTaskQueue.create(app).size());
    }

    @Test
    public void failedTaskStaysAndIsSentOnTheNextStart() throws Exception {
        // The 500 response makes the first send of the alarm task fail.
        server.enqueue(new MockResponse().setResponseCode(500));
        RequestSendTaskQueue queue = RequestSendTaskQueue.create(app);
        queue.add(new RequestSendTask(app, "notify/alarm", "{}"));
        assertTrue(shadowOf(runStartedService()).isStoppedBySelf());
        // The service still stops after the failure, but the task stays queued.
        assertEquals(1, queue.size());

        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        queue.add(new RequestSendTask(app, "notify/sim", "{}"));
        runStartedService();
        // The server has recorded three requests in order: the failed first alarm attempt, the
        // alarm retry, then the new sim task. The leftover task is therefore resent before the
        // task added after it.
        assertEquals("/notify/alarm", take().getPath());
        assertEquals("/notify/alarm", take().getPath());
        assertEquals("/notify/sim", take().getPath());
        assertEquals(0, queue.size());
    }

    @Test
    public void taskLeftFromAnEarlierRunIsSent() throws Exception {
        RequestSendTaskQueue.create(app).add(new RequestSendTask(app, "notify/software", "{\"os\":\"15\"}"));
        shadowOf(app).clearStartedServices(); // the process ends before its service runs
        newProcess();

        server.enqueue(new MockResponse());
        // A queue created after newProcess still holds the task stored before it.
        RequestSendTaskQueue again = RequestSendTaskQueue.create(app);
        assertEquals(1, again.size());
        // The earlier start intent was cleared, so the intent found here must have been issued
        // after the clear, while the queue held the leftover task.
        runStartedService();
        RecordedRequest sent = take();
        assertEquals("/notify/software", sent.getPath());
        assertEquals("{\"os\":\"15\"}", sent.getBody().readUtf8());
        assertEquals(0, RequestSendTaskQueue.create(app).size());
    }
}
