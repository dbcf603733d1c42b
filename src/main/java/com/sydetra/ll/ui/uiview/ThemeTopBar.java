/*
 * A top bar variant with a single theme item. After the base layout is inflated, the item is made
 * visible, and a click on it reports theme 1 to themeClickListener when one is set.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.free.music.player.musicfm.jp.music.R;

public class ThemeTopBar extends BaseTopBar {
    public ThemeTopBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The click is dropped while no listener is set.
     */
    private void onFirstItemClick(final View view) {
        if (this.themeClickListener != null) {
            this.themeClickListener.onThemeClick(1);
        }
    }

    @Override
    public void inflateLayout() {
        super.inflateLayout();
        final ImageView imageView = this.findViewById(R.id.nn);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this::onFirstItemClick);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!true) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
