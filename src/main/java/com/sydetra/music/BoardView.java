package com.sydetra.music;

import java.util.List;

/**
 * The charts grid, as BoardPresenter reports to it.
 */
public interface BoardView extends BatchView {
    void showBoards(List<BoardInfo> boards);
}
