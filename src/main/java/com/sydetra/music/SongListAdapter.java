/*
 * Binds SearchItem entries to a sectioned list. Header rows show the info title and show or hide
 * two views depending on whether a subtitle exists. Item rows show a playlist's name and its
 * cover, loaded through Glide with the same drawable as both placeholder and error image.
 */
package com.sydetra.music;

import com.bumptech.glide.Glide;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

public class SongListAdapter extends BaseSectionQuickAdapter<SearchItem, BaseViewHolder> {


    public SongListAdapter(int layoutResId, int sectionHeadResId, @Nullable List<SearchItem> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull SearchItem item) {
        helper.setText(R.id.aau, item.getInfo().getTitle());
        // TextUtils.isEmpty treats a null subtitle and an empty one alike; either case hides both
        // views.
        if (TextUtils.isEmpty(item.getInfo().getSubtitle())) {
            helper.setVisible(R.id.aap, false);
            helper.setVisible(R.id.p1, false);

        } else {
            helper.setVisible(R.id.aap, true);
            helper.setVisible(R.id.p1, true);

        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchItem item) {
        // Item rows need a non-null SongListEntity; with a null one, getName throws.
        final SongListEntity playlist = item.getSongListEntity();
        TextView viewById =  helper.getView(R.id.aas);
        viewById.setText(playlist.getName());
        // Selected and focusable state are what lets the name scroll as a marquee when its layout
        // sets ellipsize to marquee.
        viewById.setSelected(true);
        viewById.setFocusable(true);
        viewById.setFocusableInTouchMode(true);
        ImageView helperView = helper.getView(R.id.od);
        // A non-empty pic URI takes the AudioCover path; otherwise getPic is handed to Glide as
        // the load source.
        if (!TextUtils.isEmpty(playlist.getPic_uri())) {
            // The AudioCover is created once and stored on the playlist object, so later binds of
            // the same entity reuse it as Glide's load model.
            if (playlist.getAudioCover() == null) {
                playlist.setAudioCover(new AudioCover(AccountManager.getInstance(), playlist.getPic_uri()));
            }
             Glide.with(getContext())
                    .load(playlist.getAudioCover())
                    .placeholder(R.drawable.h5)
                    .error(R.drawable.h5)
                    .into(helperView);

        } else {
             Glide.with(getContext())
                    .load(playlist.getPic())
                    .placeholder(R.drawable.h5)
                    .error(R.drawable.h5)
                    .into(helperView);

        }
    }
}
