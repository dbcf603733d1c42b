/*
 * Shows a popup with one text field and a confirm button, and sends the typed text as feedback
 * through the injected FeedbackPresenter. initPresenter has the injected component fill in the
 * presenter, and initView ties the confirm button's text colour to whether the field holds any
 * text. clickView handles the confirm and close taps that the binding class wires up. On confirm
 * the popup stores a flag through SpUtils and submits, and it closes when the presenter calls
 * success() or when the close view is tapped.
 */
package com.sydetra.ll.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.music.FeedbackPresenter;
import com.sydetra.music.FeedbackView;
import com.sydetra.music.SpUtils;
import com.sydetra.ll.state.BasePopup;

public class WenjuanPopup extends BasePopup<FeedbackPresenter> implements FeedbackView {
    @BindView(R.id.j1)
    public EditText mEtName;
    @BindView(R.id.ab5)
    public TextView mTvOk;

    public WenjuanPopup(Context context) {
        super(context);
    }

    @Override
    public void initPresenter() {
        component.injectWenjuanPopupEntry(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hf;
    }

    @Override
    public void initView(View v) {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // White at full strength once the field holds at least one character, and back to
                // white_20 when it is cleared to empty. clickView does not read this state.
                if(s.length()>0){
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(),R.color.white_100));
                }else {
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(),R.color.white_20));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ab5, R.id.aa9})
    public void clickView(View v){
        switch (v.getId()) {
            case R.id.aa9:
                dismiss();
                break;
            case R.id.ab5: //确定
                // The flag is written before the submit call, so it stays stored even if the
                // submission fails or success() never arrives.
                SpUtils.put(getContext(),"WENJUANGO",Boolean.TRUE);
                presenter.submitFeedback(mEtName.getText().toString(),"feedback@mail.example");
                break;
        }
    }

    @Override
    public void success() {
        dismiss();
    }
}
