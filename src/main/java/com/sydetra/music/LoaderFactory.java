package com.sydetra.music;

/**
 * A factory that produces a {@link ModelLoader} for a given holder.
 */
public interface LoaderFactory {
    /**
     * Returns a {@link ModelLoader} for the given holder.
     */
    ModelLoader createLoader(BaseViewHolder2<?, ?> holder);
}
