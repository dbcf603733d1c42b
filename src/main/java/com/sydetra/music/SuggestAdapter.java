package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;

import java.util.List;

/**
 * The live suggestions of the search screen: each row shows one suggested keyword (R.id.aau).
 */
public class SuggestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SuggestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.aau, item);
    }
}
