package com.sydetra.music;

import java.util.List;

/**
 * The artist list, as PoplesPresenter reports to it.
 */
public interface PoplesView extends BatchView {
    void showPoples(List<PopleItem> poples);
}
