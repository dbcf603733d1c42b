/*
 * Binds each StickerItem's path to the row's image view through Glide, showing a placeholder while
 * the image loads and center-cropping it to fill the view.
 */
package com.sydetra.music;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;

import java.util.List;

/**
 * The pictures of one poster category, each shown from its address.
 */
public class StickerAdapter extends BaseQuickAdapter<StickerItem, BaseViewHolder> {

    public StickerAdapter(int layoutResId, @Nullable List<StickerItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StickerItem item) {
        ImageView picture = holder.getView(R.id.sticker_pic);
        // Glide.with(picture) ties the request to the view's lifecycle, and into(picture) replaces
        // any earlier request on a recycled row.
        Glide.with(picture).load(item.getPath()).placeholder(R.drawable.q6).centerCrop().into(picture);
    }
}
