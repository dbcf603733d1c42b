package com.sydetra.music;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The controls drawn over the floating video, as the floating player sets them up: two buttons of
 * its own, shown beside the video's controls.
 */
public interface PlayerControls {
    /** The first custom button: its icon and what a tap does. */
    @NonNull
    PlayerControls setThumbnail(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener);

    /** The second custom button: its icon and what a tap does. */
    @NonNull
    PlayerControls setActionButton(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener);
}
