package com.sydetra.music;

import com.library.musicplay.AbsBasePopup;

public final class PopupHelper {

    /**
     * 设置弹窗的模型数据
     *
     * @param popup 弹窗实例
     * @param presenter 数据模型
     * @param <T> 数据模型类型
     */
    public static <T extends BasePresenter> void setPopupModel(AbsBasePopup<T> popup, T presenter) {
        // The presenter is stored as given, so passing null clears it.
        popup.presenter = presenter;
    }
    
}
