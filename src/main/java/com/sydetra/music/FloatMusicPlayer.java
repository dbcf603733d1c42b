package com.sydetra.music;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.musicplay.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.state.DownLoadS;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's floating player (AccountManager.getMusicPlayer()): the window's sizes, the queue list
 * (tap plays, the cross removes, dragging moves), the cover shown over the video for songs the
 * service's own player plays, and the states of its buttons.
 */
public class FloatMusicPlayer extends FloatPlayerManager {
    // Set while the base constructor runs (initPlayerUi), so no field initializer may reset it.
    public QueueAdapter queueAdapter;

    public FloatMusicPlayer(Context context) {
        super(context);
    }

    /** The window's sizes; runs before the views exist. */
    @Override
    public void showCoverView() {
        Resources res = appContext.getResources();
        floatWidth = res.getDimensionPixelSize(R.dimen.float_video_width);
        expandedHeight = res.getDimensionPixelSize(R.dimen.float_panel_height);
        topOffset = res.getDimensionPixelOffset(R.dimen.float_panel_offset);
        controlHeight = res.getDimensionPixelSize(R.dimen.float_close_height);
        topInset = res.getDimensionPixelOffset(R.dimen.float_dim_top);
        portraitWidth = res.getDisplayMetrics().widthPixels;
    }

    @Override
    public void initPlayerUi() {
        // Swiping restores the panel only from the dimmed state, which turns it on.
        floatView.setCanScroll(false);
        queueAdapter = new QueueAdapter();
        playlistView.setLayoutManager(new LinearLayoutManager(appContext));
        playlistView.setAdapter(queueAdapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(playlistView);
    }

    /** The prev and next buttons shown with the video in full screen. */
    @Override
    public void setPlayerUi(PlayerControls playerUi) {
        playerUi.setThumbnail(ContextCompat.getDrawable(appContext, R.drawable.ic_float_prev), v -> {
            if (playerCallback != null) {
                playerCallback.onPreviousTrack();
            }
        });
        playerUi.setActionButton(ContextCompat.getDrawable(appContext, R.drawable.ic_float_next), v -> {
            if (playerCallback != null) {
                playerCallback.onNextTrack();
            }
        });
    }

    @Override
    public void restoreSize() {
        showInAppWindow();
    }

    @Override
    public void setPlayingState(boolean playing) {
        int icon = playing ? R.drawable.ic_float_pause : R.drawable.ic_float_play;
        playButton.setImageResource(icon);
        pauseButton.setImageResource(icon);
    }

    /** The window is about to leave the screen the user sees: the video stops. */
    @Override
    public void pauseIfNeeded() {
        if (isPlaying()) {
            pauseVideo();
        }
    }

    /** The service's own player's progress, on the controls' bar, for the songs it plays. */
    @Override
    public void onProgressUpdate(float currentMs, float totalMs) {
        if (playerUi == null || currentEntity == null || !AppContext.getInstance().isCurrent(currentEntity)) {
            return;
        }
        SeekBar bar = playerUi.seekBar.getSeekBar();
        bar.setMax((int) (totalMs / 1000));
        bar.setProgress((int) (currentMs / 1000));
    }

    /** The cover hides the video while it is held for a song the service's own player plays. */
    @Override
    public void cueVideo(String currentEntityId, boolean pause) {
        boolean showCover = pause && currentEntity != null && TextUtils.equals(currentEntity.getId(), currentEntityId)
                && AppContext.getInstance().isCurrent(currentEntity);
        coverImage.setVisibility(showCover ? View.VISIBLE : View.GONE);
    }

    /** A song the service's own player plays: its cover is loaded for the window. */
    @Override
    public void onEntityChanged(MusicEntity entity) {
        if (TextUtils.isEmpty(entity.getPic())) {
            Glide.with(appContext).load(new AudioCover(appContext, entity.getUrl()))
                    .placeholder(R.mipmap.default_cover).into(coverImage);
        } else {
            Glide.with(appContext).load(entity.getPic()).placeholder(R.mipmap.default_cover).into(coverImage);
        }
    }

    @Override
    public void updateEntityInfo(MusicEntity entity) {
        queueAdapter.setCurrentId(entity.getId());
    }

    @Override
    public void updatePlaylist(List<MusicEntity> playlist) {
        queueAdapter.setItems(playlist);
    }

    /** The download service fetches the song. */
    @Override
    public void downloadEntity(MusicEntity entity) {
        ContextCompat.startForegroundService(appContext,
                new Intent(appContext, DownLoadS.class).putExtra("INTENT_KEY", entity));
    }

    @Override
    public void onDownloadResult(Boolean exist) {
        downloadButton.setImageResource(exist ? R.drawable.ic_float_downloaded : R.drawable.ic_float_download);
        downloadButton.setEnabled(!exist);
    }

    @Override
    public void onMvChecked(Boolean checked) {
        mvButton.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFavoriteChecked(Boolean favorite) {
        favoriteButton.setImageResource(favorite ? R.drawable.ic_float_favorite_on : R.drawable.ic_float_favorite);
    }

    /** Moves a queue entry in the list shown, the window's copy of the queue and the service's. */
    void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= queueAdapter.items.size() || to >= queueAdapter.items.size()) {
            return;
        }
        queueAdapter.items.add(to, queueAdapter.items.remove(from));
        queueAdapter.notifyItemMoved(from, to);
        if (from < playlist.size() && to < playlist.size()) {
            playlist.add(to, playlist.remove(from));
        }
        if (playerCallback != null) {
            playerCallback.onSizeChanged(from, to);
        }
    }

    /** The queue: title and artist per song, the current one marked. */
    public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.Holder> {
        final List<MusicEntity> items = new ArrayList<>();
        String currentId;

        void setItems(List<MusicEntity> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        void setCurrentId(String id) {
            currentId = id;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_float_queue, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MusicEntity entity = items.get(position);
            holder.title.setText(entity.getTitle());
            holder.author.setText(entity.getAuthor());
            boolean current = TextUtils.equals(entity.getId(), currentId);
            holder.title.setTextColor(ContextCompat.getColor(appContext, current ? R.color.main_1 : R.color.float_text));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView author;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.queue_title);
                author = itemView.findViewById(R.id.queue_author);
                ImageView remove = itemView.findViewById(R.id.queue_remove);
                // A tap plays the song (the service plays on from its index), the cross removes it.
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && playerCallback != null) {
                        playerCallback.onShrink(position);
                    }
                });
                remove.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && playerCallback != null) {
                        playerCallback.onShowEntity(items.get(position));
                    }
                });
            }
        }
    }
}
