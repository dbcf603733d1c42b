package com.sydetra.music;

/**
 * Every state query and remove() return true, whatever the contents.
 */
public class ConstantTrueList<E> extends ChannelBase<E> {

    public ConstantTrueList(OneArgFunction<? super E, UnitValue> function1){
        super(function1);
    }

    @Override
    public final boolean isFull() {
            return true;
        }

    @Override
    public final boolean isEmpty() {
            return true;
        }

    @Override
    public final boolean isClosed() {
            return true;
        }

    @Override
    public final boolean remove() {
            return true;
        }
}
