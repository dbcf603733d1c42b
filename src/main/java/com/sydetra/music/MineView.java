package com.sydetra.music;

/**
 * The settings screen, as CachePresenter reports to it.
 */
public interface MineView extends BatchView {
    void showCacheSize(String size);
}
