package com.billing;

import java.util.LinkedList;

/**
 * Message queue that may be filled from any thread, typically the UI thread, while the update
 * thread reads it. The data of a message is handed on as args[0].
 */
public final class BlockingMessageQueue implements MessageQueue {

    private final LinkedList<Object[]> messages = new LinkedList<Object[]>();

    @Override
    public final synchronized void addMessage(final int type, final Object data) {
        // The data is wrapped in a one-element array so that peekArgs returns it as args[0]. Null
        // data gives a null args[0].
        messages.addLast(new Object[] { Integer.valueOf(type), new Object[] { data } });
    }

    @Override
    public final synchronized boolean hasMessage() {
        return !messages.isEmpty();
    }

    @Override
    public final synchronized int peekMessageType() {
        // Each call locks on its own, so a peek followed by a remove only stays consistent while a
        // single thread removes. On an empty queue this throws NoSuchElementException.
        return ((Integer) messages.getFirst()[0]).intValue();
    }

    @Override
    public final synchronized Object[] peekArgs() {
        return (Object[]) messages.getFirst()[1];
    }

    @Override
    public final synchronized void removeMessage() {
        // Throws NoSuchElementException when the queue is empty; check hasMessage first.
        messages.removeFirst();
    }
}
