/*
 * Inflates a controls overlay for a YouTubePlayerView, wires its buttons and keeps them in step
 * with the player's state. The constructor finds the views, builds the fade and overlay helpers,
 * sets default click actions and calls registerListeners. That call adds the seek bar, the fade
 * helper and playerListener to the player, so each state change flows through onStateChange into
 * updatePlayingState and setControlsHidden. The click wiring is crossed: fullscreenButton toggles
 * playback, shareButton runs the full-screen action, backButton reaches the overlay helper, and
 * nextButton opens the current video on YouTube once a video id arrives. The visibility flags
 * record which optional buttons the caller enabled, so state changes restore only those.
 */
package com.sydetra.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * Controls overlay shown on top of a {@link YouTubePlayerView}.
 */
public class YouTubePlayerControls implements PlayerControls {

    /**
     * The player these controls drive; registerListeners adds the listeners to it.
     */
    public YouTubePlayer player;
    /**
     * Set only by updatePlayingState from reported player states and read by togglePlayPause. It
     * starts false, so a toggle before any state event calls play.
     */
    public boolean isPlaying = false;
    public View playPauseButton;
    public View rootView;
    public View controlsContainer;
    /**
     * Fades controlsContainer in response to player events; setControlsVisible(false) disables it.
     */
    public FadeViewHelper controlsHelper;

    public YouTubePlayerSeekBar seekBar;
    public ProgressBar progressBar;
    public ImageView backButton;
    public ImageView fullscreenButton;
    /**
     * Lets onStateChange re-show fullscreenButton only while the caller has not hidden it; it
     * starts true.
     */
    public boolean fullscreenVisible = true;
    public ImageView nextButton;
    public ImageView shareButton;
    public ImageView thumbnailButton;
    public ImageView actionButton;

    /**
     * Receives backButton clicks through the default nextClickListener.
     */
    public ViewCallback overlayHelper;
    /**
     * Run by shareButton clicks. By default it toggles full screen on the player view, and
     * setFullscreenListener replaces it.
     */
    public View.OnClickListener fullscreenClickListener;

    /**
     * Run by backButton clicks; by default it forwards to overlayHelper.
     */
    public View.OnClickListener nextClickListener;
    /**
     * Optional extra action after a play-pause tap; when it is null, only the fade toggle happens.
     */
    public View.OnClickListener  playClickListener;

    /**
     * Whether thumbnailButton was enabled; onStateChange uses it to bring the button back after
     * buffering hides it.
     */
    public boolean overlayVisible = false;

    /**
     * Same rule as overlayVisible, applied to actionButton.
     */
    public boolean secondaryVisible = false;

    public YouTubePlayerControls(YouTubePlayerView youTubePlayerView, YouTubePlayer player) {
        this.player = player;

        // Inflated with no parent, so the view is not attached until a caller adds getRootView()
        // to a layout.
        rootView = View.inflate(youTubePlayerView.getContext(), com.library.musicplay.R.layout.ooo00oo0ooooo0o, null);

        playPauseButton = rootView.findViewById(com.library.musicplay.R.id.ooo00);
        controlsContainer = rootView.findViewById(com.library.musicplay.R.id.o00o0ooo0o0o0);
        LinearLayout actionLayout = rootView.findViewById(com.library.musicplay.R.id.o0ooo0o00o0000o);


        TextView videoTitle = rootView.findViewById(com.library.musicplay.R.id.oooo0oooo00o);
        TextView videoDescription = rootView.findViewById(com.library.musicplay.R.id.ooo0o000000o00);
        progressBar = rootView.findViewById(com.library.musicplay.R.id.oo000o0oo0oo0o0);

        backButton = rootView.findViewById(com.library.musicplay.R.id.o0o0o000oo);
        fullscreenButton = rootView.findViewById(com.library.musicplay.R.id.o0o00oo0o0o0);
        nextButton = rootView.findViewById(com.library.musicplay.R.id.oo0ooo000ooo);
        shareButton = rootView.findViewById(com.library.musicplay.R.id.oooooo000);
        thumbnailButton = rootView.findViewById(com.library.musicplay.R.id.oo0o0o);
        actionButton = rootView.findViewById(com.library.musicplay.R.id.ooooo0o00ooo000 );
        seekBar = rootView.findViewById(com.library.musicplay.R.id.o0oooo00ooo);

        // Both helpers must exist before registerListeners, which adds controlsHelper to the
        // player.
        controlsHelper = new FadeViewHelper(controlsContainer);
        overlayHelper = new OverlayView(youTubePlayerView.getContext());

        // onShareClicked and onBackClicked call these two fields without a null check, so they get
        // defaults here.
        fullscreenClickListener = view -> youTubePlayerView.toggleFullScreen();
        nextClickListener = view -> onNextClicked(view);
        registerListeners();
    }

    public View getRootView() {
        return rootView;
    }

    @NonNull
    public PlayerControls setFullscreenListener(@NonNull View.OnClickListener clickListener) {
        // onShareClicked reads this field on every click, so the replacement takes effect without
        // rebinding shareButton.
        this.fullscreenClickListener = clickListener;
        return this;
    }

    public void setPlayClickListener(View.OnClickListener clickListener) {
        this.playClickListener = clickListener;
    }

    @NonNull
    @Override
    public PlayerControls setThumbnail(@NonNull Drawable drawable, @Nullable View.OnClickListener thumbnailClickListener){
        this.thumbnailButton.setImageDrawable(drawable);
        this.thumbnailButton.setOnClickListener(thumbnailClickListener);
        // Setting the flag as well as the visibility lets onStateChange restore the thumbnail
        // after buffering.
        setThumbnailVisible(true);
        return this;
    }

    @NonNull
    public PlayerControls setThumbnailVisible(boolean visible){

        overlayVisible = visible;
        thumbnailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @NonNull
    @Override
    public PlayerControls setActionButton(@NonNull Drawable drawable, @Nullable View.OnClickListener nextClickListener){
        this.actionButton.setImageDrawable(drawable);
        this.actionButton.setOnClickListener(nextClickListener);
        // Sets secondaryVisible too, so the button survives buffering in the same way as the
        // thumbnail.
        setActionVisible(true);
        return this;
    }

    @NonNull
    public PlayerControls setActionVisible(boolean visible){
        secondaryVisible = visible;
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @NonNull
    public PlayerControls setShareVisible(boolean visible){
        // nextButton is the one that opens the video on YouTube (see onVideoId); shareButton is
        // the full-screen button and stays.
        nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @NonNull
    public PlayerControls setSeekBarVisible(boolean visible){
        // INVISIBLE keeps the seek bar's space in the layout, unlike the GONE used for the
        // buttons.
        seekBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    @NonNull
    public PlayerControls setFullscreenVisible(boolean visible){
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        fullscreenVisible = visible;
        return this;
    }

    @NonNull
    public PlayerControls setControlsVisible(boolean visible){
        controlsHelper.setDisabled( ! visible);
        controlsContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public final void registerListeners() {
        // The seek bar and fade helper follow player events themselves; playerListener drives the
        // button states and icon.
        player.addListener(seekBar);
        player.addListener(controlsHelper);
        player.addListener(playerListener);

        // Dragging the seek bar seeks the player to the chosen time.
        seekBar.setYoutubePlayerSeekBarListener(this::onSeek);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        // Each button is routed to a handler whose name does not match it; the comments on the
        // handlers give the real mapping.
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    public void setPlayTouchListener(View.OnTouchListener touchListener){
        playPauseButton.setOnTouchListener(touchListener);
    }

    private void onBackClicked(View view) {
        // The view passed on is always backButton, whatever view was clicked.
        nextClickListener.onClick(backButton);
    }

    private void onSeek(float time) {
        player.seekTo(time);
    }

    private void onNextClicked(View view) {
        // Hands backButton, not the clicked view, to the overlay helper.
        overlayHelper.onClick(backButton);
    }

    private void onShareClicked(View view) {
        fullscreenClickListener.onClick(shareButton);
    }

    public void togglePlayPause(){
        // The action is chosen from the last reported state, not from a pause or play that was
        // just requested, because isPlaying changes only when a state event arrives.
        if(this.isPlaying){
            player.pause();
        }else{
            player.play();
        }
    }

    private void onPlayPauseClicked(View view) {
        // A play-pause tap only shows or hides the faded controls; playback is toggled from
        // fullscreenButton.
        controlsHelper.toggleVisibility();
        if(playClickListener != null){
            playClickListener.onClick(playPauseButton);
        }
    }

    private void onFullscreenClicked(View view) {
        togglePlayPause();
    }

    /**
     * Logs the call, passes the intent to BrandSafetyUtils.detectAdClick and then starts the
     * activity. A null intent is dropped after logging.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }


    /**
     * This field is initialized before the constructor body runs, so it is already set when
     * registerListeners adds it to the player.
     */
    public AbstractYouTubePlayerListener playerListener = new AbstractYouTubePlayerListener() {

        @Override
        public void onVideoId(@NonNull YouTubePlayer player, @NonNull String videoId) {
            super.onVideoId(player, videoId);
            // Rebinding on every new id makes the button open the latest video.
            nextButton.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + videoId + "#t=" + seekBar.getSeekBar().getProgress()));
                try {
                    safedkStartActivity(nextButton.getContext(), intent);
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer player, @NonNull PlayerState state) {
            super.onStateChange(player, state);
            // updatePlayingState sets the icon first, and the setControlsHidden calls below then
            // overwrite it. The final icon is therefore pause for PLAYING and play for every other
            // state: for PAUSED it goes pause then play, and for PLAYING it goes play then pause.
            updatePlayingState(state);
            // Settled states hide the spinner and restore only the optional buttons the caller
            // enabled.
            if(state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.VIDEO_CUED) {
                playPauseButton.setBackgroundColor(ContextCompat.getColor(playPauseButton.getContext(), android.R.color.transparent));
                progressBar.setVisibility(View.GONE);
                if(fullscreenVisible) {
                    fullscreenButton.setVisibility(View.VISIBLE);
                }
                if(overlayVisible) {
                    thumbnailButton.setVisibility(View.VISIBLE);
                }
                if(secondaryVisible) {
                    actionButton.setVisibility(View.VISIBLE);
                }
                setControlsHidden(state == PlayerState.PLAYING);
            } else {
                setControlsHidden(false);
                if(state == PlayerState.BUFFERING) {
                    // Buffering shows the spinner and hides the optional buttons. fullscreenButton
                    // becomes INVISIBLE, so it keeps its space.
                    progressBar.setVisibility(View.VISIBLE);
                    playPauseButton.setBackgroundColor(ContextCompat.getColor(playPauseButton.getContext(), android.R.color.transparent));

                    if(fullscreenVisible) {
                        fullscreenButton.setVisibility(View.INVISIBLE);
                    }
                    thumbnailButton.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                // UNSTARTED hides the spinner but leaves the thumbnail and action buttons as they
                // are.
                if(state == PlayerState.UNSTARTED) {
                    progressBar.setVisibility(View.GONE);
                    if(fullscreenVisible) {
                        fullscreenButton.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    };

    /**
     * Only ENDED, PAUSED, UNSTARTED, PLAYING and BUFFERING change the flag, and BUFFERING counts
     * as playing. Any other state, such as VIDEO_CUED, keeps the previous value. For example,
     * PLAYING then VIDEO_CUED leaves isPlaying true, so the next toggle pauses.
     */
    public final void updatePlayingState(PlayerState state) {
        if ( state == PlayerState.ENDED) {
            isPlaying = false;
        } else if ( state == PlayerState.PAUSED) {
            isPlaying = false;
        } else if ( state == PlayerState.UNSTARTED) {
            isPlaying = false;
        } else if ( state == PlayerState.PLAYING) {
            isPlaying = true;
        } else if ( state == PlayerState.BUFFERING) {
            isPlaying = true;
        }
        AppLog.log("=====isplaying=="+isPlaying);
        setControlsHidden(!isPlaying);
    }

    /**
     * Only changes fullscreenButton's icon: true picks the pause drawable and false the play
     * drawable.
     */
    public final void setControlsHidden(boolean isPlaying) {
        // The play-pause button (fullscreenButton, see onFullscreenClicked) shows what a tap does.
        fullscreenButton.setImageResource(isPlaying ? com.library.musicplay.R.drawable.ic_float_pause
                : com.library.musicplay.R.drawable.ic_float_play);
    }
}
