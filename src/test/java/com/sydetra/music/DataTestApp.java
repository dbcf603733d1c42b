/*
 * An Application for data-only tests. initComponent starts a MusicServer, points ApiClient at its
 * base URL through a system property, and builds the MusicRepository that tests read as presenter;
 * the other start-up hooks do nothing.
 */
package com.sydetra.music;

import com.sydetra.server.MusicServer;

import java.io.IOException;

/** The app's data side without its start-up (injection, services, first load); starts the stand-in server. */
public class DataTestApp extends AppContext<MusicRepository, AppView> {
    public MusicServer server;

    @Override
    public void initComponent() {
        try {
            // initComponent declares no checked exception, so a failed start is rethrown unchecked
            // and fails the test run at once.
            server = MusicServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(ApiClient.URL_PROPERTY, server.baseUrl());
        presenter = new MusicRepository(this, ApiClient.get(), this);
    }

    @Override
    public void initServices() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onEvent(String name, int code, int extra) {
    }
}
