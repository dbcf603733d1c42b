package com.sydetra.music;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

/**
 * Gives the media session the playing song's title, artist, album and duration, as the playback
 * service builds them from the player's current item.
 */
public class MusicMetadataProvider implements MediaSessionConnector.MediaMetadataProvider {
    private final MusicPlaybackService<?> service;

    public MusicMetadataProvider(MusicPlaybackService<?> service) {
        this.service = service;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        return service.getMetadata(player);
    }
}
