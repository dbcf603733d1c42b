/*
 * Bottom-anchored text entry popup that hands its EditText to a caller callback during
 * construction, so the caller can read or set up the field itself. The popup has no click handlers
 * of its own. Its constructor sets the soft input mode and requests auto-focus on that field.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.state.BasePopup;

public class TextInputPopup extends BasePopup {
    @BindView(R.id.j0)
    public EditText mTime;

    public TextCallback callback;

    public TextInputPopup(Context context, TextCallback callback) {
        super(context);

        this.callback = callback;
        // initView ran inside super(), before the callback was stored, so the field is handed
        // over here. A null callback is skipped.
        if (callback != null) {
            // This runs before the popup is shown, so the callback receives the field itself
            // rather than any text the user types later.
            callback.onTextConfirmed(mTime);
        }

        setPopupGravity(Gravity.BOTTOM);
        setSoftInputMode(131072);
        setAutoFocus(mTime, true);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void initView(View view) {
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
    public int getLayoutId() {
        return R.layout.h8;
    }

    public interface TextCallback {
        void onTextConfirmed(EditText editText);
    }
}
