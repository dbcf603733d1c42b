/*
 * Shows a centered star-rating popup. Its three bound ids all reach clickView, which ignores taps
 * while the star view is animating. Otherwise clickView acts only on the submit id R.id.ab2 and
 * then dismisses the popup.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.MarketUtils;
import com.sydetra.music.SpUtils;
import com.sydetra.ll.state.BasePopup;
import com.sydetra.ll.ui.uiview.ViewStar;

public class GoopPopup extends BasePopup {
    @BindView(R.id.ac4)
    public ViewStar mStarView;

    public GoopPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutsideTouchable(false);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initListeners() {

    }

    @OnClick({ R.id.aa9, R.id.ab2, R.id.nr})
    public void clickView(View view) {
        // Returning early also skips dismiss, so a tap during the star animation leaves the popup
        // open.
        if (mStarView.getIsAnimator()) {
            return;
        }
        switch (view.getId()){
            case R.id.ab2: {
                // A zero rating stores nothing and falls through to dismiss, while any positive
                // rating sets RATINGGO. For example, five stars opens the market page for this
                // app's package name. Three stars shows the good_toast message and may open
                // WenjuanPopup.
                if (!mStarView.getIsAnimator() && mStarView.getRating() > 0) {
                    SpUtils.put(GoopPopup.this.getActivity(), "RATINGGO", true);
                    if (mStarView.getRating() == 5) {
                        MarketUtils.openMarket(GoopPopup.this.getActivity().getApplicationContext(), GoopPopup.this.getActivity().getPackageName());
                    } else {
                        GoopPopup.this.showMessage(GoopPopup.this.getContext().getString(R.string.good_toast));
                        // Below five stars the questionnaire asks what to improve, until it has
                        // been answered once ("WENJUANGO").
                        if (!SpUtils.getBoolean(GoopPopup.this.getActivity(), "WENJUANGO", false)) {
                            new WenjuanPopup(GoopPopup.this.getActivity()).showPopup();
                        }
                    }
                }
            }
        }
        // Reached for the aa9 and nr ids and after submit; if WenjuanPopup was opened, it is shown
        // before this popup is dismissed.
        dismiss();
    }
}
