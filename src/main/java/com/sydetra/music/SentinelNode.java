/*
 * List head node that cannot be removed and never reports itself as removed; isHead checks whether
 * next() points back to this node.
 */
package com.sydetra.music;

public class SentinelNode extends LinkedNode {

    public final boolean isHead() {
       return next() == this;
   }

@Override
public final boolean remove() {
       throw new IllegalStateException("head cannot be removed");
   }

@Override
public boolean isRemoved() {
       return false;
   }
}
