/*
 * Runs the lyric poster editor's background work and reports each result to the StickerView.
 * loadGroups and loadStickers fetch the same category list: the first passes it on whole, the
 * second filters it down to one category. loadLyricLines and savePoster wrap file and network work
 * in a MusicObservable. Each onError reports an empty list or null, so the view gets an answer on
 * failure as well as on success.
 */
package com.sydetra.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.library.musicplay.greendao.MusicEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Work of the lyric poster editor: the picture categories and their pictures from the server, the
 * lines of the song's lyric, and saving the finished poster.
 */
public class StickerPresenter extends BasePresenter<StickerView, MusicRepository> {

    public StickerPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    /** The picture categories; a failed request reports an empty list. */
    public void loadGroups() {
        model.fetchHomeCategories()
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<StickerGroup>>(view) {
                    @Override
                    public void onNext(List<StickerGroup> groups) {
                        super.onNext(groups);
                        view.onItemsResult(groups);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError logs the failure first. The view then gets an empty list,
                        // the same as a server with no categories.
                        super.onError(e);
                        view.onItemsResult(new ArrayList<>());
                    }
                });
    }

    /**
     * The pictures of the category whose id is type. The server sends each category with all its
     * pictures, so page 1 holds them all and later pages are empty.
     */
    public void loadStickers(int page, String type) {
        model.fetchHomeCategories()
                .compose(SchedulerProvider.applyScheduler())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<StickerGroup>>(view) {
                    @Override
                    public void onNext(List<StickerGroup> groups) {
                        super.onNext(groups);
                        List<StickerItem> items = new ArrayList<>();
                        // Only page 1 collects pictures; page 2 and later stay empty, which tells
                        // the caller that paging has ended. For example, with type "3" and groups
                        // "1" and "3", only the items of group "3" are returned.
                        if (page == 1 && groups != null) {
                            for (StickerGroup group : groups) {
                                // Every group whose id equals type adds its items, so two groups
                                // with the same id are merged. TextUtils.equals also matches a
                                // null id against a null type.
                                if (TextUtils.equals(group.getId(), type) && group.getItems() != null) {
                                    items.addAll(group.getItems());
                                }
                            }
                        }
                        view.onListLoaded(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onListLoaded(new ArrayList<>());
                    }
                });
    }

    /**
     * The text lines of the song's lyric, without time tags. The lyric file the player keeps
     * (LRC_DIR + id) is read; when there is none and the song names a lyric address, the file is
     * fetched first. No lyric gives an empty list.
     */
    public void loadLyricLines(MusicEntity music) {
        MusicObservable.<List<String>>create(emitter -> {
                    emitter.onNext(readLyricLines(music));
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<List<String>>(view) {
                    @Override
                    public void onNext(List<String> lines) {
                        super.onNext(lines);
                        view.onStringListResult(lines);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stream error reports an empty list, the same as a song without a
                        // lyric.
                        view.onStringListResult(new ArrayList<>());
                    }
                });
    }

    /** Writes the poster as a PNG into the app's pictures folder and reports the file. */
    public void savePoster(Bitmap poster) {
        // The application context is taken here, before the work starts, and the background lambda
        // uses only it and the bitmap.
        Context context = view.getContext().getApplicationContext();
        MusicObservable.<Uri>create(emitter -> {
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (dir == null) {
                        // getExternalFilesDir returns null when shared storage is unavailable; the
                        // internal files folder is used in that case.
                        dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
                    }
                    // An existing folder is used as it is. If mkdirs fails, the throw ends the
                    // work before any file is written.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IllegalStateException("no folder for " + dir);
                    }
                    // The millisecond timestamp names the file; for example, time 1000 gives
                    // poster_1000.png.
                    File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
                    try (OutputStream out = new FileOutputStream(file)) {
                        // compress ignores the quality argument of 100 because PNG is lossless.
                        // The stream is closed before the URI is emitted.
                        poster.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    emitter.onNext(Uri.fromFile(file));
                    emitter.onComplete();
                })
                .compose(SchedulerProvider.applyScheduler())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<Uri>(view, true) {
                    @Override
                    public void onNext(Uri uri) {
                        super.onNext(uri);
                        view.onUriResult(uri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUriResult(null);
                    }
                });
    }

    static List<String> readLyricLines(MusicEntity music) throws Exception {
        // A song with no id has no lyric file name, so it gives an empty list without touching the
        // disk or the network.
        if (music == null || TextUtils.isEmpty(music.getId())) {
            return Collections.emptyList();
        }
        // The id is appended directly to LRC_DIR, with no separator added.
        File file = new File(MusicListType.LRC_DIR + music.getId());
        if (!file.exists()) {
            String url = music.getLrc();
            // Only http and https addresses are fetched; anything else, such as a local path,
            // gives an empty list.
            if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
                return Collections.emptyList();
            }
            // Each call builds a new client and runs the request synchronously on the current
            // thread. try-with-resources closes the response and its body.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return Collections.emptyList();
                }
                // The download is cached at the path that is checked above, so the next call reads
                // the file without a request.
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
            }
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Metadata tags such as [ar:...] are dropped; time tags are cut off the text.
                if (line.trim().matches("\\[[a-zA-Z]+:.*]")) {
                    continue;
                }
                // Every time tag is removed, wherever it appears. For example, "[01:23.45]Hello"
                // becomes "Hello" and "[00:10][00:20]Chorus" becomes "Chorus".
                String text = line.replaceAll("\\[\\d{1,3}:\\d{1,2}(?:[.:]\\d{1,3})?]", "").trim();
                // Blank lines and lines that held only time tags add nothing.
                if (!text.isEmpty()) {
                    lines.add(text);
                }
            }
        }
        return lines;
    }
}
