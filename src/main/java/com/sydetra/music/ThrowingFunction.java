package com.sydetra.music;

/**
 * A function that may throw any {@link Throwable}.
 *
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {
	R apply(T t) throws Throwable;
}
