/*
 * Spinner popup whose content is layout popup_load; the constructor passes false to the base
 * class's setOutsideTouchable and setDimEnabled, and the four init hooks do nothing.
 */
package com.library.musicplay;

import android.content.Context;
import android.view.View;

import com.sydetra.music.BasePresenter;

/**
 * The loading spinner that screens show while a request runs.
 */
public class LoadPopup extends AbsBasePopup<BasePresenter> {

    public LoadPopup(Context context) {
        super(context);
        setOutsideTouchable(false);
        setDimEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_load;
    }

    @Override
    public void initView(View rootView) {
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
}
