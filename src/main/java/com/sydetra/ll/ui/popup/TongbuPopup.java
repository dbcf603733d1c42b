/*
 * Centered, non-focusable, non-cancelable popup with no bound views or click handlers of its own,
 * so its content comes entirely from its layout. Its only behavior is key handling, where a
 * back-key release is passed to the hosting activity.
 */
package com.sydetra.ll.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.state.BasePopup;

public class TongbuPopup extends BasePopup {
    public TongbuPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setFocusable(false);
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Forwards a released back key to the hosting activity.
    @Override
    public boolean onKeyDown(KeyEvent event) {
        // If the popup was built with a non-Activity context, nothing is forwarded. Only ACTION_UP
        // is matched, so one back press calls onBackPressed once rather than once each for down
        // and up.
        if (context instanceof Activity) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                ((Activity) context).onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.hd;
    }

}
