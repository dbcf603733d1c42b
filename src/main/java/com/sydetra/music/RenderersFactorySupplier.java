package com.sydetra.music;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

/**
 * A {@code Supplier} that returns the {@link RenderersFactory} it wraps.
 */
public final class RenderersFactorySupplier implements Supplier {

    public final RenderersFactory renderersFactory;

    /**
     * Constructs a {@link RenderersFactorySupplier}.
     *
     * @param renderersFactory The {@link RenderersFactory} the {@code RenderersFactorySupplier} wraps.
     */
    public RenderersFactorySupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    /**
     * Supplier is used as a raw type, so get() returns Object and callers must cast it to
     * RenderersFactory.
     */
    @Override
    public final Object get() {
        RenderersFactory renderersFactory = this.renderersFactory;
        // Every call returns that same instance, never a new one.
        return renderersFactory;
    }
}
