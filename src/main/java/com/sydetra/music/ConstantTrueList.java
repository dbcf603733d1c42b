/*
 * Channel variant whose four state checks are final and fixed at true, so a caller sees it as
 * receivable, sendable, empty and closed for send all at once. The constructor only hands the
 * undelivered-element callback on to ChannelBase.
 */
package com.sydetra.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every state query returns true, whatever the contents.
 */
public class ConstantTrueList<E> extends ChannelBase<E> {

    public ConstantTrueList(Function1<? super E, Unit> onUndeliveredElement){
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isReceivable() {
            return true;
        }

    @Override
    public final boolean isEmpty() {
            return true;
        }

    @Override
    public final boolean isSendable() {
            return true;
        }

    @Override
    public final boolean isClosedForSend() {
            return true;
        }
}
