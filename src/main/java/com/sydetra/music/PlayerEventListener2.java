package com.sydetra.music;

import com.google.android.exoplayer2.Player;

/**
 * Implementers must also implement everything declared in Player.
 */
public interface PlayerEventListener2 extends Player {

    interface PlayerStateCallback {
        void onChanged(boolean b);
    }
}
