package com.sydetra.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that passes its messages to a MessageHandler it holds only weakly, so a pending
 * message does not keep the receiver, often a view, alive. Messages for a receiver that is gone
 * are dropped.
 */
public class WeakHandler extends Handler {
    private final WeakReference<MessageHandler> target;

    public WeakHandler(Looper looper, MessageHandler target) {
        super(looper);
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    /**
     * Receives the messages of a WeakHandler.
     */
    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
