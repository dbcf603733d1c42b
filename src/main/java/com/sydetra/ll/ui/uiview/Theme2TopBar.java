/*
 * A top bar that shows up to three theme items and reports a click on one as its position 1, 2 or
 * 3 to the themeClickListener inherited from BaseTopBar. inflateLayout lets the base class build
 * the layout first, then reveals the first two items and wires their clicks. The third item is
 * revealed and wired only when the account settings report at least three themes; otherwise it
 * keeps whatever visibility the layout gives it.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.AccountManager;

public class Theme2TopBar extends BaseTopBar {
    public Theme2TopBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each handler drops the click while no listener is set.
     */
    private void onFirstItemClick(final View view) {
        if (this.themeClickListener != null) {
            this.themeClickListener.onThemeClick(1);
        }
    }

    private void onSecondItemClick(final View view) {
        if (this.themeClickListener != null) {
            this.themeClickListener.onThemeClick(2);
        }
    }

    private void onThirdItemClick(final View view) {
        if (this.themeClickListener != null) {
            this.themeClickListener.onThemeClick(3);
        }
    }

    @Override
    public void inflateLayout() {
        super.inflateLayout();
        // The items are looked up only after super.inflateLayout has run.
        final ImageView firstItem = this.findViewById(R.id.nn);
        firstItem.setVisibility(View.VISIBLE);
        firstItem.setOnClickListener(this::onFirstItemClick);
        final ImageView secondItem = this.findViewById(R.id.nj);
        secondItem.setVisibility(View.VISIBLE);
        secondItem.setOnClickListener(this::onSecondItemClick);
        // The third item is only shown when at least three are available
        if (AccountManager.getInstance().getSettings().getThemeCount() >= 3) {
            final ImageView thirdItem = this.findViewById(R.id.nk);
            thirdItem.setVisibility(View.VISIBLE);
            thirdItem.setOnClickListener(this::onThirdItemClick);
        }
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
