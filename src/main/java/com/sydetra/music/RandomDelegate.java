/*
 * Adapts a java.util.Random to Kotlin's Random API by forwarding each call to the instance from
 * getImpl(), which subclasses supply. Only nextBits adds logic of its own.
 */
package com.sydetra.music;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.RandomKt;

import java.util.Random;

/**
 * Internal helper class used to delegate [Random] methods calls to a [java.util.Random] implementation.
 */
public abstract class RandomDelegate extends kotlin.random.Random {

    public abstract Random getImpl();

    @Override
    public int nextBits(int bitCount) {
        // Keeps the upper bitCount bits of a 32-bit value: bitCount 8 gives a number from 0 to
        // 255, and bitCount 0 gives 0.
        return RandomKt.takeUpperBits(getImpl().nextInt(), bitCount);
    }

    @Override
    public boolean nextBoolean() {
        return getImpl().nextBoolean();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Fills the caller's array in place and returns that same array.
        getImpl().nextBytes(array);
        return array;
    }

    @Override
    public double nextDouble() {
        return getImpl().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getImpl().nextFloat();
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getImpl().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }
}
