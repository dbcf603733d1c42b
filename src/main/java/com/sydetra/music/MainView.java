package com.sydetra.music;

/**
 * The main screen, as MainPresenter reports to it.
 */
public interface MainView extends BatchView {
    /** The screen is up: time for the permission request and the start-up dialogs. */
    void showStartupDialogs();

    /** The first-launch sync ended. */
    void onSyncFinished();
}
