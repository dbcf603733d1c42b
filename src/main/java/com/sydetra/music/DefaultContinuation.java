/*
 * Concrete subclass of ContinuationBase that declares no members of its own, so all its behavior
 * comes from the base.
 */
package com.sydetra.music;

public class DefaultContinuation extends ContinuationBase {
}
