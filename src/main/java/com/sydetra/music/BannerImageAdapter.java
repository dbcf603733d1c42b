/*
 * Binds each song list in the banner carousel to its image view. The picture is loaded with Glide,
 * and the same drawable shows while loading and on failure.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The Discover page's banners: each shows its song list's wide picture (its cover when it has
 * none).
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<SongListEntity> {

    public BannerImageAdapter(List<SongListEntity> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, SongListEntity data, int position, int size) {
        // Uses the wide picture and falls back to the cover only when the wide one is null or
        // empty.
        String url = TextUtils.isEmpty(data.getLong_pic()) ? data.getPic() : data.getLong_pic();
        Glide.with(holder.imageView)
                .load(url)
                .placeholder(R.drawable.h5)
                .error(R.drawable.h5)
                .into(holder.imageView);
    }
}
