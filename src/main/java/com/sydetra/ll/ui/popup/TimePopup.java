/*
 * Bottom popup where the user types a whole number, and the confirm tap passes it to an optional
 * TimeCallback before dismissing. The callback is attached after construction through setCallback
 * and can be replaced or left null.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.state.BasePopup;

public class TimePopup extends BasePopup {
    @BindView(R.id.j4)
    public EditText mTime;

    public TimeCallback callback;

    public TimePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setSoftInputMode(131072);
        setAutoFocus(mTime, true);
    }

    public void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.aay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.aay) {
            try {
                // Parse failures are swallowed. "15" calls onTimeSet(15), while "", "abc" or
                // "99999999999" (beyond int range) throw NumberFormatException and skip the
                // callback. The popup is still dismissed in every case. A leading sign is
                // accepted, so "-5" passes through.
                int time = Integer.valueOf(mTime.getText().toString());
                if (callback != null) {
                    callback.onTimeSet(time);
                }
            } catch (Exception e) {

            }
        }
        dismiss();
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
        return R.layout.hc;
    }

    public interface TimeCallback {
        void onTimeSet(int time);
    }
}
