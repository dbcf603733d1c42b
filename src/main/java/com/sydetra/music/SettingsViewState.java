package com.sydetra.music;

public final class SettingsViewState extends ContextElement {
    /**
     * This single static Companion is passed to the superclass by every instance.
     */
    public static final Companion Companion = new Companion(null);
    public boolean loaded;

    public SettingsViewState() {
        super(Companion);
    }


    public static final class Companion implements ElementContext.Factory<SettingsViewState> {
        public Companion() {
        }

        /**
         * The marker argument is ignored.
         */
        public Companion(ConstructorMarker $constructor_marker) {
            this();
        }
    }
}
