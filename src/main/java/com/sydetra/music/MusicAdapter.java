package com.sydetra.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows: title, singer and cover, the "more" button (R.id.o5) and, when dragging is on, the
 * drag handle (R.id.oj). The mode picks what else a row shows: 0 a plain list, 4 a download in
 * progress (o5 cancels it), 6 a check box (R.id.fi) for batch selection, 7 the play queue (o5
 * removes the song).
 * The row of the song now playing is highlighted, and its marker pulses while it plays.
 */
public class MusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> implements DraggableModule {
    public int mode;
    public boolean dragEnabled;
    /** The song the player has, and whether it plays. */
    public String playingId;
    public boolean playing;
    public final List<ValueAnimator> animators = new ArrayList<>();

    public MusicAdapter(int layoutResId, @Nullable List<MusicEntity> data) {
        this(layoutResId, data, 0, false);
    }

    public MusicAdapter(int layoutResId, @Nullable List<MusicEntity> data, int mode, boolean dragEnabled) {
        super(layoutResId, data);
        this.mode = mode;
        this.dragEnabled = dragEnabled;
        addChildClickViewIds(R.id.o5, R.id.fi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MusicEntity item) {
        boolean current = playingId != null && TextUtils.equals(playingId, item.getId());

        TextView title = holder.getViewOrNull(R.id.music_title);
        if (title != null) {
            title.setText(item.getTitle());
            // The row's own colour is kept aside the first time, for when it is not playing.
            if (title.getTag(R.id.music_title) == null) {
                title.setTag(R.id.music_title, title.getTextColors());
            }
            if (current) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.seek_1));
            } else {
                title.setTextColor((ColorStateList) title.getTag(R.id.music_title));
            }
        }
        TextView author = holder.getViewOrNull(R.id.music_author);
        if (author != null) {
            author.setText(item.getAuthor());
        }
        ImageView cover = holder.getViewOrNull(R.id.od);
        if (cover != null) {
            Glide.with(getContext())
                    .load(item.getPic())
                    .placeholder(R.drawable.music_cover)
                    .error(R.drawable.music_cover)
                    .into(cover);
        }

        ImageView marker = holder.getViewOrNull(R.id.music_playing);
        if (marker != null) {
            Object running = marker.getTag(R.id.music_playing);
            if (running instanceof ValueAnimator) {
                ((ValueAnimator) running).cancel();
                animators.remove(running);
                marker.setTag(R.id.music_playing, null);
            }
            marker.setVisibility(current ? View.VISIBLE : View.GONE);
            marker.setAlpha(1f);
            if (current && playing) {
                pulse(marker);
            }
        }

        View handle = holder.getViewOrNull(R.id.oj);
        if (handle != null) {
            handle.setVisibility(dragEnabled ? View.VISIBLE : View.GONE);
        }

        ImageView more = holder.getViewOrNull(R.id.o5);
        if (more != null) {
            more.setImageResource(mode == 7 ? R.drawable.music_remove : mode == 4 ? R.drawable.music_cancel : R.drawable.music_more);
        }

        View check = holder.getViewOrNull(R.id.fi);
        if (check != null) {
            check.setVisibility(mode == 6 ? View.VISIBLE : View.GONE);
            if (check instanceof CompoundButton) {
                ((CompoundButton) check).setChecked(item.isChecked());
            }
        }

        TextView progress = holder.getViewOrNull(R.id.music_progress);
        if (progress != null) {
            if (mode == 4) {
                progress.setVisibility(View.VISIBLE);
                if (item.isStartDownload()) {
                    progress.setText(TextUtils.isEmpty(item.getProgress()) ? getContext().getString(R.string.music_waiting) : item.getProgress());
                } else {
                    progress.setText(R.string.music_paused);
                }
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    /** The check box of batch mode stores its state on the song before the listener hears of it. */
    @Override
    protected void setOnItemChildClick(@NonNull View v, int position) {
        if (v.getId() == R.id.fi && position >= 0 && position < getData().size()) {
            MusicEntity item = getItem(position);
            if (v instanceof CompoundButton) {
                item.setChecked(((CompoundButton) v).isChecked());
            } else {
                item.setChecked(!item.isChecked());
            }
        }
        super.setOnItemChildClick(v, position);
    }

    /**
     * Highlights the row of the song with this id (null: none), its marker pulsing while
     * playing; the rows it concerns are redrawn.
     */
    public void setPlayingMusic(String id, boolean isPlaying) {
        String oldId = playingId;
        playingId = id;
        playing = isPlaying;
        List<MusicEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String itemId = data.get(i).getId();
            if (itemId != null && (itemId.equals(oldId) || itemId.equals(id))) {
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    /** Stops the markers' animation; called when the list's screen goes away. */
    public void release() {
        for (ValueAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
    }

    private void pulse(ImageView marker) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(marker, View.ALPHA, 1f, 0.3f);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animators.add(animator);
        marker.setTag(R.id.music_playing, animator);
        animator.start();
    }
}
