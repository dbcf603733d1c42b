/*
 * Compact player bar that inflates its layout, shows the current track's title, author and cover,
 * and passes play and next taps to the controlListener inherited from BasePlayerView. The
 * constructor finds the child views and registers this view as the click listener on four of them.
 * A tap on the bar opens APlayActivity through startActivityWithAdCheck. setPlayResoues fills in
 * the track views only when AccountManager reports a logged-in user, and progress goes straight to
 * the MusicSeekbar. setVisibility applies the requested value only while playData is non-null and
 * otherwise forces GONE.
 */
package com.sydetra.ll.ui.uiview;

import com.bumptech.glide.Glide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AudioCover;
import com.sydetra.music.BasePlayerView;
import com.sydetra.ll.ui.activity.APlayActivity;

public class PlayerView extends BasePlayerView {
  public LinearLayout playLayout;
  public ImageView coverImage;
  public TextView titleText;
  public TextView authorText;
  public ImageView playIcon;
  public ImageView nextIcon;
  public MusicSeekbar seekbar;
  public Context context;

  public ObjectAnimator rotateAnimator;

  public PlayerView(@NonNull Context context,@Nullable AttributeSet attrs) {
    this(context,attrs,0);
  }

  public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                    int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    inflate(context, R.layout.cv,this);
    playLayout = findViewById(R.id.q9);
    // The cover uses the id "icon" from the androidx.media resources, so the cover view in the
    // layout must carry that id.
    coverImage  = findViewById(androidx.media.R.id.icon);
    titleText = findViewById(R.id.wy);
    authorText = findViewById(R.id.e_);
    playIcon = findViewById(R.id.os);
    nextIcon = findViewById(R.id.om);
    seekbar = findViewById(R.id.er);
    playLayout.setOnClickListener(this);
    coverImage.setOnClickListener(this);
    playIcon.setOnClickListener(this);
    nextIcon.setOnClickListener(this);

  }

  @Override public void onClick(View v) {
    // Play and next do nothing when no controlListener is set.
    if(v.getId()==R.id.os){
      if(controlListener!=null){
        controlListener.onPlayClick();
      }
    }
    else if(v.getId()==R.id.om){
      if(controlListener!=null){
        controlListener.onNext();
      }
    }
    else if(v.getId()==R.id.q9){
      //进入播放Activity
      startActivityWithAdCheck(context, new Intent(context ,APlayActivity.class));
    }
  }

  // Logs the call and reports the intent to SafeDK before starting the activity
  public static void startActivityWithAdCheck(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // A null intent returns after logging, before SafeDK or startActivity sees it.
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    // The activity is started from the view's own context. A context that is not an Activity needs
    // FLAG_ACTIVITY_NEW_TASK, and none is added here.
    context.startActivity(intent);
  }

@Override public void onDetachedFromWindow() {
    // The rotation animator is cancelled before detaching so that it stops driving a view that has
    // left the window.
    if(rotateAnimator !=null){
      rotateAnimator.cancel();
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    boolean isLogin = true;
    if(!isLogin){
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void setProgress(long progress,long selectedPos ,long duration ) {
    // The names do not line up with MusicSeekbar's parameters. The third value, duration, is the
    // divisor there, so progress 30000 with duration 120000 puts the line a quarter of the way
    // across.
    seekbar.setProgress(progress,selectedPos,duration);
  }

  @Override
  public void setPlayResoues(MusicEntity playResoues) {
    // The base implementation runs before the null and login checks, so it receives every value,
    // including null.
    super.setPlayResoues(playResoues);
    if(playResoues==null ){
      return;
    }

    // For a logged-out user the views keep whatever they showed before.
    if(!AccountManager.getInstance().isLoggedIn()){
      return;
    }
    titleText.setText(playResoues.getTitle());
    authorText.setText(playResoues.getAuthor());

    // Without a picture URL the cover is loaded from the audio URL through an AudioCover model. In
    // both branches the h6 drawable shows while the image loads.
    if(TextUtils.isEmpty(playResoues.getPic())){
      Glide.with(context).load(new AudioCover(AccountManager.getInstance(),playResoues.getUrl()))
          .placeholder(R.drawable.h6)
          .into(coverImage);
    }else{
      Glide.with(context).load(playResoues.getPic())
          .placeholder(R.drawable.h6)
          .into(coverImage);
    }


  }

  @Override
  public void setPlayStatus(boolean isPlay) {
    // From KitKat on, the animator is also resumed or paused, since ObjectAnimator.pause and
    // resume need API 19. Older releases only swap the play icon.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      if(isPlay){
        playIcon.setImageResource(R.drawable.st);
        if(rotateAnimator !=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
          rotateAnimator.resume();
        }
      }else {
        playIcon.setImageResource(R.drawable.su);
        if(rotateAnimator !=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
          rotateAnimator.pause();
        }
      }
    }else{
      if(isPlay){
        playIcon.setImageResource(R.drawable.st);
      }else {
        playIcon.setImageResource(R.drawable.su);
      }
    }
  }

  @Override
  public void setVisibility(int visibility) {
    // With no playData the view stays GONE whatever value the caller asks for.
    if(playData !=null){
      super.setVisibility(visibility);
    }else{
      super.setVisibility(View.GONE);
    }
  }
}
