/*
 * Process-wide registry holding two lists of listeners, all and active; adding the first active
 * listener starts the AdStateManager singleton, and removing the last one stops it.
 * addActiveListener touches only the active list, while removeListener clears a listener from both
 * lists.
 */
package com.sydetra.music;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ListenerRegistry {
    public static ListenerRegistry instance = new ListenerRegistry();

    public final ArrayList<RegisteredListener> allListeners = new ArrayList<>();
    public final ArrayList<RegisteredListener> activeListeners = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public Collection<RegisteredListener> getAllListeners() {
        return Collections.unmodifiableCollection(this.allListeners);
    }

    public Collection<RegisteredListener> getActiveListeners() {
        return Collections.unmodifiableCollection(this.activeListeners);
    }


    public void addActiveListener(RegisteredListener listener) {
        // Captured before the add so start runs only on the empty-to-nonempty transition.
        boolean hadActive = this.hasActiveListeners();

        this.activeListeners.add(listener);

        if (!hadActive) {
            AdStateManager.getInstance().start();
        }
    }

    public void removeListener(RegisteredListener listener) {
        boolean hadActive = this.hasActiveListeners();

        this.allListeners.remove(listener);
        // ArrayList.remove drops one occurrence, so a listener added as active twice needs two
        // removals before stop runs.
        this.activeListeners.remove(listener);

        if (hadActive && !this.hasActiveListeners()) {
            AdStateManager.getInstance().stop();
        }
    }
    public void addListener(RegisteredListener listener) {
        this.allListeners.add(listener);
    }

    public boolean hasActiveListeners() {
        return this.activeListeners.size() > 0;
    }
}
