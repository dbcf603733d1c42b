/*
 * Bottom-anchored sheet with two songlist actions. One opens the local songlist manager with an
 * INTENT_KEY extra of 0, the other opens the create screen, and a third view only closes the
 * sheet. Every tap dismisses the popup after its action runs. Show and hide slide the content
 * vertically by its own height over 100 ms. Activity launches go through a helper that reports the
 * intent to SafeDK before starting it.
 */
package com.sydetra.ll.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.ll.ui.activity.CreateSonglistActivity;
import com.sydetra.ll.ui.activity.LLocalSonglistManagerActivity;

public class SonglistManagerPopup extends BasePopup {

    public SonglistManagerPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);

    }

    @OnClick({R.id.q5, R.id.q6, R.id.f_})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.q5:
                startActivitySafely(getActivity(), new Intent(getContext(), LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY", 0));
                break;
            case R.id.q6:
                startActivitySafely(getActivity(), new Intent(getContext(), CreateSonglistActivity.class));
                break;
            // f_ has no action of its own; the dismiss after the switch closes the popup.
            case R.id.f_:
                break;
        }
        dismiss();
    }

    @Override
    public Animator createHideAnimator() {
        // Example: with content 300 px tall, translationY runs from 0 to 300 and pushes the view
        // below its resting position. The height is read when the animator is built, and getHeight
        // is 0 before layout.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, new float[]{0.0F, getContentView().getHeight()});
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Animator createShowAnimator() {
        // Mirror of the hide animation: it starts one content height down, for example 300, and
        // rises to 0 in 100 ms.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, new float[]{getContentView().getHeight(), 0.0F});
        animator.setDuration(100);
        return animator;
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
        return R.layout.hb;
    }

    // Reports the intent to SafeDK's ad-click detection before starting the activity.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before the SafeDK check and the launch, but the log line above has
        // already been written.
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }
}
