/*
 * Abstract CompletionNode subtype that declares no members and serves only as a shared base.
 */
package com.sydetra.music;

public abstract class ResumableBase extends CompletionNode {
}
