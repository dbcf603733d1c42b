/*
 * Plain holder for two category-keyed maps, one of RemoteSong lists and one of PopleItem lists;
 * the setters keep the map reference they are given and the getters return it.
 */
package com.sydetra.music;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionMap {
    /**
     * Being a LinkedHashMap, this map iterates its categories in insertion order.
     */
    public LinkedHashMap<PopleCategory, List<RemoteSong>> orderedSectionItems;
    public Map<PopleCategory, List<PopleItem>> sectionItems;

    public void setOrderedSectionItems(LinkedHashMap<PopleCategory, List<RemoteSong>> orderedSectionItems) {
        this.orderedSectionItems = orderedSectionItems;
    }

    public void setSectionItems(Map<PopleCategory, List<PopleItem>> sectionItems) {
        this.sectionItems = sectionItems;
    }

    public Map<PopleCategory, List<PopleItem>> getSectionItems() {
        return sectionItems;
    }

    public LinkedHashMap<PopleCategory, List<RemoteSong>> getOrderedSectionItems() {
        return orderedSectionItems;
    }
}
