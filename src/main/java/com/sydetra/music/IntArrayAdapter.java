/*
 * Implements ArrayAdapter for int arrays: reports length, allocates new arrays, names its pool
 * IntegerArrayPool and counts four bytes per element.
 */
package com.sydetra.music;

public final class IntArrayAdapter implements ArrayAdapter<int[]> {
    @Override
    public int getLength(int[] array) {
      return array.length;
    }

    @Override
    public int[] newArray(int length) {
      return new int[length];
    }

    @Override
    public String getTag() {
      return "IntegerArrayPool";
    }

    @Override
    public int getElementSizeInBytes() {
      return 4;
    }
  }
