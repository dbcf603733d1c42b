/*
 * Screen with two text inputs whose contents go to the presenter's submitFeedback when the submit
 * view is clicked. When the presenter reports success, the screen closes through onBackPressed.
 * Hooks from BasePlayerActivity supply the content view from FankuiActivityBinding and inject the
 * presenter. Every touch is also reported to DetectTouchUtils before normal dispatch.
 */
package com.sydetra.ll.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.FankuiActivityBinding;
import com.sydetra.music.FeedbackPresenter;
import com.sydetra.music.FeedbackView;

public class FankuiActivity extends BasePlayerActivity<FeedbackPresenter> implements FeedbackView {
    /**
     * Filled by FankuiActivity_ViewBinding, and null before binding and after unbind.
     */
    @BindView(R.id.j1)
    public EditText mEtName;
    @BindView(R.id.j3)
    public EditText mEtSingerName;

    @Override
    public View createContentView() {

        // The layout is inflated through FankuiActivityBinding, and only its root view is handed
        // to the base class.
        return FankuiActivityBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initPresenter() {
        // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
        appComponent.inject(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initAds() {
    }

    public void showError() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Only the submit view is handled. The text goes to the presenter as typed, which refuses
     * empty fields with its message.
     */
    @OnClick({R.id.ab_})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ab_:
                // Both texts are read at click time, so the latest edits are the ones sent.
                presenter.submitFeedback(mEtName.getText().toString(),
                        mEtSingerName.getText().toString());
                break;
        }
    }

    @Override
    public void success() {
        // Called by the presenter once submission succeeds; it leaves the screen by the same path
        // as the back button.
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is passed on unchanged, and the returned value is only the result of the
        // default dispatch.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
