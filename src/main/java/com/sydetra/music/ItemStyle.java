package com.sydetra.music;

/**
 * The style of one item of a LayoutStyle (LayoutStyle.items, LayoutStyle.style). Nothing reads its
 * values yet.
 */
public class ItemStyle {
}
