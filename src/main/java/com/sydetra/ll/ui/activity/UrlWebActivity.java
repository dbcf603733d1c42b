/*
 * Shows a page in a WebView under a title bar. Both the title and the URL come from the launching
 * intent. initData reads the intent extras once the base class has finished its own setup. The
 * touch override reports every event before normal dispatch.
 */
package com.sydetra.ll.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;
import com.sydetra.music.ActivityUrlWebBinding;
import com.sydetra.music.BasePlayerActivity;

public class UrlWebActivity extends BasePlayerActivity {

  @BindView(R.id.aci)
  public WebView webview;

  @Override
  public void initPresenter() {
  }

  @Override
  public void initViews() {
  }

  @Override
  public void initAds() {
  }

  @Override
  public void initCallbacks() {
    super.initCallbacks();
  }

  @Override
  public void initData() {
    super.initData();
    // The "INTENT_KEY" extra is the title. If it is absent, null is passed to the title bar.
    topBar.setMidTitleText(getIntent().getStringExtra("INTENT_KEY"));
    // The "INTENT_KEY2" extra is the address. The view and URL go through ButterKnifeNetworkBridge
    // instead of calling webview.loadUrl directly.
    ButterKnifeNetworkBridge.webviewLoadUrl(webview,getIntent().getStringExtra("INTENT_KEY2"));
  }

  @Override
  public void updatePlayButton(boolean isPlaying) {
  }

  @Override
  public View createContentView() {
    return ActivityUrlWebBinding.inflate(getLayoutInflater()).getRoot();
  }

  @Override
  public void onDestroy() {

    super.onDestroy();

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    DetectTouchUtils.activityOnTouch("butterknife", ev);
    return super.dispatchTouchEvent(ev);
  }
}
