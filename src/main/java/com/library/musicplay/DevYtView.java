package com.library.musicplay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The "watch on YouTube" bar of the list screens. Its content comes from the layout that holds it;
 * the screens show it (for users not logged in or not VIP) and open YouTube when it is tapped.
 */
public class DevYtView extends ConstraintLayout {

    public DevYtView(@NonNull Context context) {
        super(context);
    }

    public DevYtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DevYtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
