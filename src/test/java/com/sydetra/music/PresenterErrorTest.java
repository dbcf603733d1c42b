/*
 * These tests check how presenters act when the DataTestApp server answers a request with a
 * failure or with nothing. The views are dynamic proxies. bindToLifecycle gives a binding to a
 * lifecycle that never emits, getContext gives the app, and only calls to the one named method are
 * recorded, with their arguments. awaitCall polls for up to 500 × 10 ms, idling the main looper
 * each time so results posted there arrive, then requires exactly one recorded call.
 */
package com.sydetra.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle4.RxLifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/** A failing or empty server answer reaches the presenter's error branch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class PresenterErrorTest {
    private final DataTestApp app = (DataTestApp) RuntimeEnvironment.getApplication();
    /**
     * Each entry is the argument array of one recorded call, in order.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @After
    public void stopServer() {
        app.server.stop();
    }

    /** A view that records the calls named, their arguments in order. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type, String recorded) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                // A lifecycle that never emits, so it never ends a request early.
                case "bindToLifecycle": return RxLifecycle.bind(Observable.never());
                case "getContext": return app;
                default:
                    if (method.getName().equals(recorded)) {
                        calls.add(args);
                    }
                    // A proxy returning null for a method with a primitive return type throws, so
                    // the views used here must have only object or void results.
                    return null;
            }
        });
    }

    private Object[] awaitCall() throws InterruptedException {
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails both when nothing arrives within about 5 s and when the method was called twice.
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void missingListShowsNoSongs() throws InterruptedException {
        MusicPresenter presenter = new MusicPresenter(app.presenter, new Dispatcher());
        presenter.attach(view(SearchView.class, "showMusicList"));
        presenter.loadMusicList("no-such-list", false);
        // The missing list reaches the view as one showMusicList call with a null list.
        assertArrayEquals(new Object[]{null}, awaitCall());
    }

    @Test
    public void failedRemotePageShowsAnEmptyPage() throws InterruptedException {
        MusicListPresenter presenter = new MusicListPresenter(app.presenter, new Dispatcher());
        presenter.attach(view(MusicListView.class, "showSongs"));
        presenter.fetchRemoteSongs("no-such-list", "next-7", false);
        // The failed page gives an empty list with the page key passed back unchanged.
        assertArrayEquals(new Object[]{Collections.emptyList(), "next-7"}, awaitCall());
    }
}
