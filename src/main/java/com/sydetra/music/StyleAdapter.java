/*
 * Shows a flat list of strings, writing each one into the row's R.id.item_text view. No click
 * handling is registered here.
 */
package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;

import java.util.List;

/**
 * Music styles to search for: each row shows one keyword (R.id.item_text).
 */
public class StyleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StyleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The raw string is passed through to setText, so a null entry shows an empty text.
        holder.setText(R.id.item_text, item);
    }
}
