package com.sydetra.music;

/**
 * What the app's data source reports to the Application.
 */
public interface AppView {
    void onEvent(String name, int code, int extra);

    void onConfigLoaded(AppConfig appConfig, int state);
}
