/*
 * Tests LLab's two HTTP calls against a local TestServer. Fetches run on LLab's own thread, and
 * their answer comes back as a Handler message whose obj is null on failure. The test drives the
 * Robolectric main looper until that message arrives. The POST test checks the method, the body
 * and the headers that reach the server.
 */
package com.ixlelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrarel.vivoly.AppTest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLabTest {

    /** Fetches on LLab's thread and waits on the main looper for the handler's message. */
    private static Message fetch(String url) throws InterruptedException {
        AtomicReference<Message> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Looper recycles the message once handleMessage returns, so a copy is kept
                // instead of the message itself.
                got.set(Message.obtain(message));
            }
        };
        LLab.httpGetJsonSync(url, handler);
        // Polls every 20 ms for up to 10 s, which is at most 500 rounds. If nothing arrives,
        // got.get() is still null and the next line fails with a NullPointerException.
        AppTest.waitOnMain(() -> got.get() != null, 10);
        assertEquals(LLab.llabMsgWhat, got.get().what);
        return got.get();
    }

    /**
     * Three failures give a null obj: a 404 status, a 200 answer that is not JSON, and a server
     * that no longer listens.
     */
    @Test
    public void failedFetchesHandOnNull() throws Exception {
        String closed;
        try (TestServer notFound = new TestServer(404, "{\"a\":1}");
             TestServer notJson = new TestServer(200, "<html>")) {
            assertNull(fetch(notFound.url()).obj);
            assertNull(fetch(notJson.url()).obj);
            // The URL is kept past the try block, where the server has been stopped, so the third
            // fetch reaches a closed port.
            closed = notJson.url();
        }
        assertNull(fetch(closed).obj);
    }

    @Test
    public void postSendsItsBodyAndTheNonEmptyHeaders() throws Exception {
        try (TestServer server = new TestServer(200, "ok")) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Game", "vivoLy");
            headers.put("X-Empty", "");
            // httpConn returns the raw answer bytes. The header with an empty value is expected to
            // be dropped before sending.
            byte[] answer = LLab.httpConn(server.url(), "POST", headers, "score=3");
            assertArrayEquals("ok".getBytes(StandardCharsets.UTF_8), answer);
            assertEquals("POST", server.method);
            assertEquals("score=3", server.body);
            assertEquals("vivoLy", server.headers.getFirst("X-Game"));
            assertTrue(!server.headers.containsKey("X-Empty"));
        }
    }
}
