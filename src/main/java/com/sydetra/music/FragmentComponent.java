/*
 * Declares thirteen injection entry points, one per fragment or popup class, each taking the
 * instance to be filled.
 */
package com.sydetra.music;

import com.sydetra.ll.ui.fragment.GenersFragment;
import com.sydetra.ll.ui.fragment.StickerPicFragment;
import com.sydetra.ll.ui.fragment.XiazaiListFragment;
import com.sydetra.ll.ui.fragment.YtSearchResultFragment;
import com.sydetra.ll.ui.fragment.main.FaxianListFragment;
import com.sydetra.ll.ui.fragment.main.FmChildFragment;
import com.sydetra.ll.ui.fragment.main.FmFragment;
import com.sydetra.ll.ui.fragment.main.LocalMusicFragment;
import com.sydetra.ll.ui.fragment.main.MineFragment;
import com.sydetra.ll.ui.fragment.main.SearchFragment;
import com.sydetra.ll.ui.popup.AddToSonglistPopup;
import com.sydetra.ll.ui.popup.EditPopup;
import com.sydetra.ll.ui.popup.WenjuanPopup;

/** Injects presenters into the fragments and popups (AppComponentImpl builds it). */
public interface FragmentComponent {
    /**
     * Entries have distinct names and are matched by the parameter's type. A new fragment or popup
     * class therefore needs its own entry here, and in the implementing class, before it can be
     * injected.
     */
    void injectMineFragmentEntry(MineFragment fragment);
    void injectXiazaiListFragmentEntry(XiazaiListFragment fragment);
    void injectStickerPicFragmentEntry(StickerPicFragment fragment);
    void injectGenersFragmentEntry(GenersFragment fragment);
    void injectLocalMusicFragmentEntry(LocalMusicFragment fragment);
    void injectSearchFragmentEntry(SearchFragment fragment);
    void injectYtSearchResultFragmentEntry(YtSearchResultFragment fragment);
    void injectFmChildFragmentEntry(FmChildFragment fragment);
    /**
     * Popups are injected through this same component as the fragments; their entries are declared
     * alongside the fragments' with no separate interface.
     */
    void injectAddToSonglistPopupEntry(AddToSonglistPopup popup);
    void injectWenjuanPopupEntry(WenjuanPopup popup);
    void injectFmFragmentEntry(FmFragment fragment);
    void injectEditPopupEntry(EditPopup popup);
    void injectFaxianListFragmentEntry(FaxianListFragment fragment);
}
