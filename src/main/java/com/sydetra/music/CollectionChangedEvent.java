package com.sydetra.music;

/**
 * Posted when a song is added to or taken out of the favourites (the collection list), so that
 * the screens showing favourite state refresh it.
 */
public class CollectionChangedEvent {
}
