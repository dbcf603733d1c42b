package com.sydetra.music;

import java.util.List;

/**
 * The ad units of one ad kind, in the order the configuration lists them.
 */
public class AdConfigEntry {
    private final String type;
    private final List<AdItem> items;

    public AdConfigEntry(String type, List<AdItem> items) {
        this.type = type;
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public List<AdItem> getItems() {
        return items;
    }
}
