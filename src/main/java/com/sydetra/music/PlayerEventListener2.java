package com.sydetra.music;

/**
 * Implementers must also implement everything declared in Player2.
 */
public interface PlayerEventListener2 extends Player2 {

    interface PlayerStateCallback {
        void onChanged(boolean b);
    }
}
