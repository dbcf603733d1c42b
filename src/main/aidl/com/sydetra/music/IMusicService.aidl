package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.music.PlaybackCallback;

// The playback service's binder, as the screens use it.
interface IMusicService {
    void playNext();
    MusicEntity setPlaylistAndPlay(in List<MusicEntity> playlist, int position);
    void playPrevious();
    List<MusicEntity> getPlaylist();
    void setPlayMode(int playMode);
    int getPlayMode();
    void setSeekPosition(long pos);
    long getSeekPosition();
    MusicEntity getCurrentMusic();
    void addToPlaylist(in MusicEntity entity, boolean isNext);
    boolean isPlaying();
    void seekTo(long ms);
    long getDuration();
    long getCurrentPosition();
    long getBufferedPosition();
    boolean togglePlay();
    void registerCallback(PlaybackCallback callback);
    void unregisterCallback(PlaybackCallback callback);
    int switchPlayMode();
    void removeFromPlaylist(in MusicEntity entity);
    void movePlaylistItem(int position, int toPosition);
}
