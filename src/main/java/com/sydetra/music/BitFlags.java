package com.sydetra.music;

import android.annotation.SuppressLint;

/**
 * A collection of utility methods for working with bit flags.
 */
public final class BitFlags {

  /** Create an int with the given flags set. */
  public static int fromFlag(int mode) {
    // ORing with two zeros leaves mode unchanged, so the result always equals mode.
    return combineFlags(mode, 0, 0);
  }

  /** Get the low 3 bits from the given integer. */
  @SuppressLint("WrongConstant")
  public static int getMaskedLowBits(int i) {
    // Keeps bits 0 to 2 only, giving 0 to 7; e.g. 13 (0b1101) gives 5.
    return i & 7;
  }

  @SuppressLint("WrongConstant")
  public static int getFlagBit(int i) {
    // Result is either 0 or 32.
    return i & 32;
  }

  /** Combine a set of integer flags into a single integer. */
  @SuppressLint("WrongConstant")
  public static int combineFlags(int a, int b, int c) {
    return a | b | c;
  }
}
