package com.sydetra.music;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;

import java.util.List;

/**
 * Song list tiles and rows: the cover (R.id.od) and the name (R.id.aas). The user's own lists
 * (local) take their cover from their first song's file, and an entry without a name stands for
 * "create a song list". In the manager's modes 0 and 3 a row also shows its check box (R.id.fi)
 * and drag handle (R.id.o5); in modes 1 and 2 (picking the list to add to) it shows neither.
 */
public class SonglistAdapter extends BaseQuickAdapter<SongListEntity, BaseViewHolder> implements DraggableModule {
    public boolean local;
    public boolean manage;

    public SonglistAdapter(int layoutResId, @Nullable List<SongListEntity> data) {
        this(layoutResId, data, false);
    }

    public SonglistAdapter(int layoutResId, @Nullable List<SongListEntity> data, boolean local) {
        super(layoutResId, data);
        this.local = local;
    }

    public SonglistAdapter(int layoutResId, @Nullable List<SongListEntity> data, boolean local, int mode) {
        this(layoutResId, data, local);
        this.manage = mode != 1 && mode != 2;
        addChildClickViewIds(R.id.fi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SongListEntity item) {
        boolean createEntry = local && item.getName() == null && item.getId() == null;
        TextView name = holder.getViewOrNull(R.id.aas);
        if (name != null) {
            name.setText(createEntry ? getContext().getString(R.string.songlist_create) : item.getName());
            name.setSelected(true);
        }
        ImageView cover = holder.getViewOrNull(R.id.od);
        if (cover != null) {
            if (createEntry) {
                Glide.with(getContext()).clear(cover);
                cover.setImageResource(R.drawable.songlist_add);
            } else if (local && !TextUtils.isEmpty(item.getPic_uri())) {
                if (item.getAudioCover() == null) {
                    item.setAudioCover(new AudioCover(AccountManager.getInstance(), item.getPic_uri()));
                }
                Glide.with(getContext())
                        .load(item.getAudioCover())
                        .placeholder(R.drawable.h5)
                        .error(R.drawable.h5)
                        .into(cover);
            } else {
                Glide.with(getContext())
                        .load(item.getPic())
                        .placeholder(R.drawable.h5)
                        .error(R.drawable.h5)
                        .into(cover);
            }
        }
        View check = holder.getViewOrNull(R.id.fi);
        if (check != null) {
            check.setVisibility(manage ? View.VISIBLE : View.GONE);
            if (check instanceof CompoundButton) {
                ((CompoundButton) check).setChecked(item.isChecked());
            }
        }
        View handle = holder.getViewOrNull(R.id.o5);
        if (handle != null) {
            handle.setVisibility(manage ? View.VISIBLE : View.GONE);
        }
    }
}
