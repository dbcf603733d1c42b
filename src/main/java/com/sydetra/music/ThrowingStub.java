package com.sydetra.music;

/**
 * Stub whose only method always fails.
 */
public class ThrowingStub {
	// Throwing null raises a NullPointerException.
	public final void fail(int kind) {
		throw null;
	}
}
