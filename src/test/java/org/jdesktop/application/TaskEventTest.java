/*
 * Runs a framework Task whose doInBackground returns a string and checks that the succeeded
 * callback gets a TaskEvent carrying that value with the task as its source. The CompletableFuture
 * hands the event from the listener to the test and bounds the wait to ten seconds.
 */
package org.jdesktop.application;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TaskEventTest {

    @Test
    void succeededTaskHandsItsValueToListenersInATaskEvent() throws Exception {
        Task<String, Void> task = new Task<String, Void>(Application.getInstance()) {
            @Override
            protected String doInBackground() {
                return "fertig";
            }
        };
        CompletableFuture<TaskEvent<String>> got = new CompletableFuture<>();
        task.addTaskListener(new TaskListener.Adapter<String, Void>() {
            @Override
            public void succeeded(TaskEvent<String> event) {
                got.complete(event);
            }
        });
        task.execute();
        TaskEvent<String> event = got.get(10, TimeUnit.SECONDS);
        assertEquals("fertig", event.getValue());
        assertSame(task, event.getSource());
    }

}
