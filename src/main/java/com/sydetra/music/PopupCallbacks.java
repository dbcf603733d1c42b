package com.sydetra.music;

/**
 * The song action sheet, as EditPopupPresenter reports to it.
 */
public interface PopupCallbacks extends BatchView {
    /** The song is (true) or is not a favourite. */
    void updateCollectionState(boolean isExist);

    /** true hides the download row: the song is already on the device. */
    void setDownloadHidden(boolean isLocal);

    /** A delete or removal has been done. */
    void onDeleteConfirmed();
}
