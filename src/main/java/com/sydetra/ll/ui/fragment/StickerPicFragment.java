/*
 * Shows a four-column grid of stickers of one type and reports the chosen sticker's id and path to
 * the host StickerActivity. The type and isFirst flag come from the newInstance arguments read in
 * onCreate. refreshData asks the presenter for page 1 of that type, and the list arrives in
 * onListLoaded. The other StickerView callbacks are empty, so those results are ignored here.
 */
package com.sydetra.ll.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.FragmentStickerBinding;
import com.sydetra.music.StickerAdapter;
import com.sydetra.music.StickerGroup;
import com.sydetra.music.StickerItem;
import com.sydetra.music.StickerPack;
import com.sydetra.music.StickerPresenter;
import com.sydetra.music.StickerView;
import com.sydetra.ll.ui.activity.StickerActivity;

import java.util.List;

public class StickerPicFragment extends BaseFragment<StickerPresenter> implements StickerView {

    @BindView(R.id.zd)
    public RecyclerView mRecView;
    public StickerAdapter adapter;
    public String type;
    public boolean isFirst;

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static StickerPicFragment newInstance(String tag, boolean isFirst) {
        StickerPicFragment fragment = new StickerPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        bundle.putBoolean("isFirst", isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshData() {
        // This always requests the first page, and onListLoaded replaces the whole grid with the
        // result.
        presenter.loadStickers(1, type);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return FragmentStickerBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void initViews(View view) {
        mRecView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        // The adapter starts empty until onListLoaded fills it.
        adapter = new StickerAdapter(R.layout.dj, null);
        mRecView.setAdapter(adapter);
        setListeners();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            isFirst = bundle.getBoolean("isFirst");
        }

    }

    public final void setListeners() {
        // Attached once in initViews, after the adapter exists, because this uses the adapter
        // directly.
        adapter.setOnItemClickListener((adp, view, i) -> {
            onItemClick(adp, view, i);
        });
    }

    /**
     * The tapped item is read from this fragment's adapter at the position. The host must be a
     * StickerActivity or the cast throws.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        ((StickerActivity)requireActivity()).onStickerChosen(this.adapter.getData().get(i).getId(),this.adapter.getData().get(i).getPath());
    }

    @Override
    public void initPresenter() {
        fragmentComponent.injectStickerPicFragmentEntry(this);
    }

    /**
     * Empty: the string, group, uri and pack results are ignored on this screen.
     */
    @Override
    public void onStringResult(String string) {

    }

    @Override
    public void onStringListResult(List<String> list) {

    }

    @Override
    public void onItemsResult(List<StickerGroup> list) {

    }

    @Override
    public void onUriResult(Uri uri) {

    }

    @Override
    public void onPackListResult(List<StickerPack> list) {

    }

    /**
     * Replaces the list on every load; for the first tab the first sticker is chosen at once when
     * there is one (a failed load gives an empty list).
     */
    @Override
    public void onListLoaded(List<StickerItem> list) {
        adapter.replaceData(list);
        if(isFirst && !list.isEmpty()){
            ((StickerActivity) requireActivity()).onStickerChosen(adapter.getItem(0).getId(),adapter.getItem(0).getPath());
        }
    }
}
