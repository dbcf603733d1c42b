package com.sydetra.ll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.sydetra.ll.state.DownLoadS;
import com.sydetra.ll.ui.activity.LoadingActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.music.ApiClient;
import com.sydetra.music.PlayerService;
import com.sydetra.server.MusicServer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Does the host's part for the app under Robolectric: the music server, the services the app
 * starts and binds, the activities it starts, and pictures of the screens.
 */
public final class AppHost {
    public static MusicServer server;

    /** Starts the stand-in server and points the app at it; call before the app is created. */
    public static void startServer() throws IOException {
        if (server == null) {
            server = MusicServer.start(0);
        }
        System.setProperty(ApiClient.URL_PROPERTY, server.baseUrl());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the manifest's content providers (a phone does so before the app starts; Robolectric
     * only when one is first used), then the services the app asked for or will bind, and hands
     * their binders to bindService.
     */
    @SuppressWarnings("unchecked")
    public static PlayerService startServices() throws Exception {
        // Timed Rx work (delays, intervals) runs on the main looper's clock, like handler delays.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The device has free storage (Robolectric's StatFs reports none): downloads check it before writing.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        ProviderInfo[] providers = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
        Intent started = shadowOf(app()).getNextStartedService();
        PlayerService player = Robolectric.buildService(PlayerService.class,
                started != null ? started : new Intent(app(), PlayerService.class)).create().startCommand(0, 1).get();
        bind(player, PlayerService.class);
        bind(Robolectric.buildService(DownLoadS.class).create().get(), DownLoadS.class);
        idle();
        return player;
    }

    static void bind(Service service, Class<? extends Service> type) {
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // ButterKnife takes one click per main-looper turn through a static flag; a test that ended
        // right after a click leaves it off, and the looper that would turn it on again is gone.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Builds the activity that the given one started last, or null. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Runs what is due on the main looper, letting background work finish first. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    public static File snapshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Idles until the condition holds (background work and server answers take their time), at most about 40 s, then once more. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        idle();
    }

    /**
     * Starts the app as a phone does and follows its launcher screen to the main screen, the
     * device letting the app draw over other apps (Settings.canDrawOverlays).
     */
    public static MainActivity openMain() throws Exception {
        resetProcessLifecycle();
        startServices();
        ShadowSettings.setCanDrawOverlays(true);
        Activity loading = launch(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idleFor(5000);
        MainActivity main = (MainActivity) follow(loading);
        // The launcher screen finished itself: a phone takes it through to destroyed.
        leave(loading);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(loading);
        idle();
        return main;
    }

    /**
     * The process lifecycle (a library static that outlives each test's app) starts over as in a
     * new process: no activity started, the process in the background.
     */
    static void resetProcessLifecycle() throws ReflectiveOperationException {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        for (String field : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, field.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        }
    }

    /** The user leaves the screen (the Home key): it is paused and stopped as on a phone. */
    public static void leave(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        ReflectionHelpers.callInstanceMethod(activity, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "stop"));
        idleFor(1000);
    }

    /** The user comes back to the screen left: it is restarted and resumed. */
    public static void returnTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        idleFor(1000);
    }

    /** A song of the stand-in server's catalogue with its play address, as a song played once has it. */
    public static com.library.musicplay.greendao.MusicEntity song(String id) {
        com.library.musicplay.greendao.MusicEntity song = new com.library.musicplay.greendao.MusicEntity();
        song.setId(id);
        song.setTitle("Song " + id);
        song.setAuthor("Singer " + id);
        song.setUrl(server.baseUrl() + "audio/" + id + ".wav");
        return song;
    }

    /** The popup of this type now showing over a screen of this run's app, or null. */
    public static <T extends com.library.musicplay.RxPopup> T popup(Class<T> type) {
        for (com.library.musicplay.RxPopup popup : com.library.musicplay.RxPopup.SHOWING) {
            if (type.isInstance(popup) && popup.isShowing() && popup.getActivity().getApplication() == app()) {
                return type.cast(popup);
            }
        }
        return null;
    }

    /** Scrolls the list to its end and drags it up, as a finger asks its refresh layout for more. */
    public static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(500);
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y * (1 - i / 10f), 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x, y * 0.2f, 0));
        idleFor(1000);
        idleUntil(() -> ((RefreshLayout) layout).getState() != RefreshState.Loading);
    }

    /** Taps row i of a list. */
    public static void tapRow(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    /** The feedback the stand-in server has received, oldest first. */
    @SuppressWarnings("unchecked")
    public static java.util.List<java.util.Map<String, String>> feedback() throws ReflectiveOperationException {
        java.lang.reflect.Field field = MusicServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        return (java.util.List<java.util.Map<String, String>>) field.get(server);
    }
}
