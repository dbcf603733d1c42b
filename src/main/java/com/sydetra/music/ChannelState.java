package com.sydetra.music;

/**
 * Tokens exchanged between a channel and its receivers.
 */
public final class ChannelState {
    /** What Receiver.tryResume returns when the receiver accepted the element. */
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
}
