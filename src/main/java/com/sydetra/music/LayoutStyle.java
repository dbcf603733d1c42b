/*
 * Mutable holder of public layout values (size, color, padding, gravity, text size, visibility,
 * item styles); only the four padding fields have getters.
 */
package com.sydetra.music;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class LayoutStyle {
  public int width;
  public int height;
  @ColorInt
  public int color;
  /**
   * Null until assigned, unlike the single color field, which defaults to 0.
   */
  @ColorInt
  public int[] colors = null;
  public int paddingTop = 0;
  public int paddingLeft;
  public int paddingBottom = 0;
  public int paddingRight;
  public int gravity;
  public int textSize;
  public boolean visible;
  public final List<ItemStyle> items = new ArrayList<>();
  public ItemStyle style;

  public int getPaddingTop() {
    return paddingTop;
  }

  public int getPaddingLeft() {
    return paddingLeft;
  }

  public int getPaddingBottom() {
    return paddingBottom;
  }

  public int getPaddingRight() {
    return paddingRight;
  }
}
