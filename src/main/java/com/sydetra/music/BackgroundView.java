/*
 * A View that shows an AnimConfig's drawable. create and bind show it through DisplayUtil when the
 * config has a background source and hide the view otherwise. applyBackground later sets the
 * stored config's drawable as the view's own background.
 */
package com.sydetra.music;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundView extends View {

    public AnimConfig background;

    /**
     * Builds the view with no attributes and binds at once, so its visibility matches the config
     * from the start.
     */
    public static BackgroundView create(Context context, AnimConfig background) {
        BackgroundView view = new BackgroundView(context);
        view.bind(context, background);
        return view;
    }

    public final void bind(Context context, AnimConfig background) {
        // An empty background source hides the view and leaves any previously bound config in place.
        if (StringUtil.isEmpty(background.getBackgroundSource())) {
            setVisibility(GONE);
            return;
        }

        this.background = background;
        setVisibility(VISIBLE);
        DisplayUtil.showDrawable(this, background.getDrawable());
    }

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void applyBackground() {
        if (background != null) {
            // setBackground needs API 16 (Jelly Bean), so older versions use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(background.getDrawable());
            } else {
                setBackgroundDrawable(background.getDrawable());
            }
        }
    }
    
    /**
     * Drops only the stored config, so later applyBackground calls do nothing; a background that
     * is already set stays in place.
     */
    public void clearBackground() {
        this.background = null;
    }
}
