package com.sydetra.music;

/**
 * Posted on the event bus when a song's stored download state changes (started, finished or
 * deleted), so the screens that show it reload.
 */
public class DownloadStateEvent {
}
