package com.sydetra.music;

import androidx.annotation.NonNull;

/**
 * Called with the Player2 instance when it becomes ready and when it is released.
 */
public interface PlayerStateListener {

    void onPlayerReady(@NonNull final Player2 player);

    void onPlayerReleased(@NonNull final Player2 player);
}
