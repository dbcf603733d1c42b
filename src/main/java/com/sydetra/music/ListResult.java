/*
 * Holds one page of items together with its page information. Both are set and read through plain
 * accessors that do no checks and store the references as given.
 */
package com.sydetra.music;

import java.util.List;

public class ListResult<L> {

    public List<L> items;
    public PopleCategory pageInfo;

    public void setItems(List<L> items) {
        this.items = items;
    }

    public void setPageInfo(PopleCategory pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PopleCategory getPageInfo() {
        return pageInfo;
    }

    public List<L> getItems() {
        return items;
    }
}
