package com.sydetra.music;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * A factory that produces a {@link BaseLoadMoreModule} for a given adapter.
 */
public interface LoaderFactory {
    /**
     * Returns a {@link BaseLoadMoreModule} for the given adapter.
     */
    BaseLoadMoreModule createLoader(BaseQuickAdapter<?, ?> adapter);
}
