package com.sydetra.music;

import android.net.Uri;

import java.util.List;

/**
 * The poster editor and its picture pages, as StickerPresenter reports to them.
 */
public interface StickerView extends BatchView {
    void onStringResult(String string);

    /** The lines of the song's lyric. */
    void onStringListResult(List<String> list);

    /** The picture categories. */
    void onItemsResult(List<StickerGroup> list);

    /** Where the saved poster is. */
    void onUriResult(Uri uri);

    void onPackListResult(List<StickerPack> list);

    /** The pictures of one category. */
    void onListLoaded(List<StickerItem> list);
}
