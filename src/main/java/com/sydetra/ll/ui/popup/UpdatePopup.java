/*
 * Centered popup showing version text from the account config. setExpanded picks the text and also
 * shows the popup, and no other method in this class calls showPopup. When not expanded, the
 * confirm tap opens the app's market page, and each of the three bound taps dismisses.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.AccountManager;
import com.sydetra.music.MarketUtils;
import com.sydetra.ll.state.BasePopup;

public class UpdatePopup extends BasePopup {

    @BindView(R.id.aaq)
    public TextView mTvName;

    public boolean expanded;

    public UpdatePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setFocusable(false);
    }

    @OnClick({R.id.aay, R.id.aav, R.id.nr})
    public void clickView(View view) {
        if (view.getId() == R.id.aay) {
            // When expanded is true, confirm only dismisses, just like the other two ids.
            if (!expanded) {
                MarketUtils.openMarket(getContext().getApplicationContext(), getContext().getPackageName());
            }
        }
        dismiss();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        String defaultText = AccountManager.getInstance().getConfig().getCurrentVersion();
        // Example: setExpanded(true) shows getLatestVersion() and setExpanded(false) shows
        // getCurrentVersion(). The current version is read in both cases.
        String text = expanded ? AccountManager.getInstance().getConfig().getLatestVersion() : defaultText;
        mTvName.setText(text);
        // Lets text longer than the TextView scroll within it instead of being cut off.
        mTvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        showPopup();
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
        return R.layout.he;
    }

}
