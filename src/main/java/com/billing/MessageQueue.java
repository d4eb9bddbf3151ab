package com.billing;

/**
 * First-in first-out queue of scene messages; each message is a type and its arguments.
 */
public interface MessageQueue {

    void addMessage(int type, Object data);

    boolean hasMessage();

    /**
     * Needs a message to be present, so check hasMessage first.
     */
    int peekMessageType();

    Object[] peekArgs();

    void removeMessage();
}
