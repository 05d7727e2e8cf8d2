package org.jdesktop.application;

import java.util.EventObject;

/**
 * Event carrying a value from a Task.
 *
 * @param <T> The type of the value returned by the task.
 */
public class TaskEvent<T> extends EventObject {
private static final long serialVersionUID = 1L;
private final T value;
public final T getValue() { return value; }

    /**
     * getSource returns the given task. EventObject rejects a null source with
     * IllegalArgumentException.
     */
    public TaskEvent(Task<?,?> source, T value) {
        super(source);
        this.value = value;
    }
}
