package com.sydetra.music;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;

import java.util.List;

/**
 * Singers: each shows the singer's picture (R.id.od) and name (R.id.aas). Pictures load for the
 * host screen given (else the list's own context) and release() stops those still loading.
 */
public class PopleAdapter extends BaseQuickAdapter<PopleItem, BaseViewHolder> {
    public Context host;

    public PopleAdapter(int layoutResId, @Nullable List<PopleItem> data) {
        this(layoutResId, data, null);
    }

    public PopleAdapter(int layoutResId, @Nullable List<PopleItem> data, @Nullable Context host) {
        super(layoutResId, data);
        this.host = host;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PopleItem item) {
        holder.setText(R.id.aas, item.getName());
        ImageView picture = holder.getViewOrNull(R.id.od);
        if (picture != null) {
            Glide.with(host != null ? host : getContext())
                    .load(item.getPic())
                    .placeholder(R.drawable.pople_default)
                    .error(R.drawable.pople_default)
                    .into(picture);
        }
    }

    /**
     * Stops the picture loads of the rows on screen. It runs from the host's onDestroy, when Glide
     * no longer takes the destroyed screen, so the loads are cleared through the application.
     */
    public void release() {
        RecyclerView recyclerView = getRecyclerViewOrNull();
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View picture = recyclerView.getChildAt(i).findViewById(R.id.od);
            if (picture != null) {
                Glide.with(recyclerView.getContext().getApplicationContext()).clear(picture);
            }
        }
    }
}
