/*
 * Two static methods that take a player and a flag and do nothing.
 */
package com.sydetra.music;

public final class PlayerEventDefaults {
  public static void $default$a(com.applovin.exoplayer2.q.a player, boolean first) {}

  public static void $default$b(com.applovin.exoplayer2.q.a player, boolean i) {}
}
