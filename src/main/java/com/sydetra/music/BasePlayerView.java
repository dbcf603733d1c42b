package com.sydetra.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Base of the mini player bar: keeps the song it shows and hands its buttons to the screen.
 */
public abstract class BasePlayerView extends FrameLayout implements View.OnClickListener {
    public interface PlayerControlListener {
        void onNext();

        void onPrevious();

        void onPlayClick();
    }

    public PlayerControlListener controlListener;
    public MusicEntity playData;

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar stays gone until a song is loaded (setPlayResoues).
        setVisibility(GONE);
    }

    public void setClickListener(PlayerControlListener listener) {
        this.controlListener = listener;
    }

    /** Shows the song; a non-null song makes the bar visible. */
    public void setPlayResoues(MusicEntity entity) {
        this.playData = entity;
        if (entity != null) {
            setVisibility(VISIBLE);
        }
    }

    public abstract void setPlayStatus(boolean isPlaying);

    public abstract void setProgress(long progress, long buffered, long duration);
}
