/*
 * Binds each BoardInfo to a list row: Glide loads its picture into the row's image view, and its
 * name goes into the title text view.
 */
package com.sydetra.music;

import com.bumptech.glide.Glide;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;

import java.util.List;

public class SongCoverAdapter extends BaseQuickAdapter<BoardInfo, BaseViewHolder> {

    public SongCoverAdapter(int layoutResId, @Nullable List<BoardInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BoardInfo item) {
        ImageView imageView = helper.getView(R.id.od);
        TextView cover_title = helper.getView(R.id.aau);
        // A TextView that uses marquee ellipsizing scrolls its text only while it is selected.
        cover_title.setSelected(true);
        // The same drawable serves as placeholder and error image, so a missing or failed picture
        // looks like one that is still loading.
        Glide.with(getContext())
                .load(item.getPic())
                .placeholder(R.drawable.h1)
                .error(R.drawable.h1)
                .into(imageView);
        helper.setText(R.id.aau, item.getName());
    }
}
