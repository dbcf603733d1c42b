// Stand-in for com.zhy.view.flowlayout.TagAdapter of hongyangAndroid's flowlayout
// (com.hyman:flowlayout-lib), which no registry here serves. Only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies the tags of a TagFlowLayout: one view per item of a list. */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /** The number of tags; a null list has none. */
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Makes the view of the tag at position; parent is the layout it is going into. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
