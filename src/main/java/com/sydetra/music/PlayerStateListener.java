package com.sydetra.music;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;

/**
 * Called with the Player instance when it becomes ready and when it is released.
 */
public interface PlayerStateListener {

    void onPlayerReady(@NonNull final Player player);

    void onPlayerReleased(@NonNull final Player player);
}
