/*
 * Centered, non-focusable dialog that shows the reward count from the account config and reports a
 * confirm tap to a listener the caller supplies. The text is filled in each time onShow runs. Both
 * bound buttons close the popup, but only the aay button notifies the listener.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.AccountManager;
import com.sydetra.ll.state.BasePopup;

public class RewardPopup extends BasePopup {
    @BindView(R.id.aaq)
    public TextView mTvName;

    /**
     * May be null, in which case clickView just dismisses.
     */
    public ConfirmListener listener;

    public RewardPopup(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        setPopupGravity(Gravity.CENTER);
        setFocusable(false);
    }

    @OnClick({R.id.aay, R.id.aa9})
    public void clickView(View view) {
        // A tap on aa9 skips this block and only reaches dismiss below.
        if (view.getId() == R.id.aay) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }

    /**
     * Shows the popup; onShow fills the text with the current reward count.
     */
    public void refresh() {
        showPopup();
    }

    @Override
    public void onShow() {
        // The count is read here rather than in the constructor, so a changed config value shows
        // up on the next show.
        mTvName.setText(context.getString(R.string.download_ad_msg, AccountManager.getInstance().getConfig().getRewardCount()));
        super.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        return R.layout.h4;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
