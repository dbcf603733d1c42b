/*
 * Stateless singleton ValueStub whose value is the constant zero and whose reset changes nothing.
 */
package com.sydetra.music;

/**
 * 空存根对象（单例）
 * 
 * INSTANCE 为单例实例
 */
public final class NullStub implements ValueStub {
    public static final int VALUE = 0;
    public static final NullStub INSTANCE = new NullStub();

    /**
     * 获取值（固定返回0）
     */
    @Override
    public int getValue() {
        return VALUE;
    }

    /**
     * 重置操作（空实现）
     */
    @Override
    public void reset() {}
}
