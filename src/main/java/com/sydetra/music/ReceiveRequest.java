package com.sydetra.music;

/**
 * A receive that waits in a channel's queue until an element is offered to it.
 */
public abstract class ReceiveRequest<E> implements Receiver<E> {
}
