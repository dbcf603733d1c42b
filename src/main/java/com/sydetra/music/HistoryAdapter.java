/*
 * Renders search history entries through BaseQuickAdapter using whatever item layout the caller
 * passes in; each entry's getData text is set on the view with id item_text, which that layout
 * must contain.
 */
package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.HistoryEntity;

import java.util.List;

/**
 * The search history as chips: each shows the words searched (R.id.item_text).
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, @Nullable List<HistoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HistoryEntity item) {
        holder.setText(R.id.item_text, item.getData());
    }
}
