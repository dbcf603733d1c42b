/*
 * Stand-in for the catalogue of the app's music server (not available): a few dozen songs with
 * artists, genres, albums, song lists, charts and lyrics, built the same way on every start.
 */
package com.sydetra.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Catalogue {
    static final String[] GENRES = {"Pop", "Rock", "Jazz", "Electronic", "Folk"};
    static final String[] ARTISTS = {"Nova Lane", "The Tin Rivers", "Mira Sol", "Pulse Theory", "Oak and Ember",
            "June Avery", "Static Bloom", "Blue Hour Trio", "Kilo Echo", "Willow Creek"};
    private static final String[] FIRST = {"Morning", "Silver", "Paper", "Quiet", "Electric", "Golden"};
    private static final String[] SECOND = {"Light", "Rain", "Hearts", "Road", "Dreams", "Skyline"};

    static final class Song {
        int index;
        String id, title, album;
        int artist, genre, albumNo, duration, plays;
        boolean mv, free, recommended;

        String artistName() {
            return ARTISTS[artist];
        }

        String lyric() {
            return "[00:00.00]" + title + "\n[00:01.00]" + artistName() + "\n[00:02.00]" + album;
        }

        boolean matches(String keyword) {
            String k = keyword.toLowerCase(Locale.ROOT);
            return (title + "\n" + artistName() + "\n" + album + "\n" + GENRES[genre]).toLowerCase(Locale.ROOT).contains(k);
        }
    }

    /** A song list or a chart (charts have numeric ids). */
    static final class SongList {
        String id, name;
        boolean mv;
        List<Song> songs = new ArrayList<>();
    }

    final List<Song> songs = new ArrayList<>();
    final List<SongList> lists = new ArrayList<>();
    final List<SongList> charts = new ArrayList<>();

    Catalogue() {
        for (int i = 0; i < 36; i++) {
            Song s = new Song();
            s.index = i;
            // Shaped like a YouTube video id (11 characters): the floating video player plays a song by its id.
            s.id = String.format(Locale.ROOT, "song%07d", i + 1);
            s.title = FIRST[i % 6] + " " + SECOND[i / 6];
            s.artist = i % ARTISTS.length;
            s.genre = s.artist % GENRES.length;
            s.albumNo = 1 + i / 4;
            s.album = "Volume " + s.albumNo;
            s.duration = 2 + i % 3;
            s.plays = (i * 7919) % 1000;
            s.mv = i % 5 == 0;
            s.free = i % 4 == 0;
            s.recommended = i % 3 != 1;
            songs.add(s);
        }
        for (int g = 0; g < GENRES.length; g++) {
            SongList list = list(lists, "l" + (g + 1), "Best of " + GENRES[g], false);
            for (Song s : songs) {
                if (s.genre == g) {
                    list.songs.add(s);
                }
            }
        }
        SongList night = list(lists, "l6", "Late Night Mix", false);
        SongList videos = list(lists, "l7", "Music Videos", true);
        for (Song s : songs) {
            if (s.index % 3 == 0) {
                night.songs.add(s);
            }
            if (s.mv) {
                videos.songs.add(s);
            }
        }
        list(charts, "101", "Hot Chart", false).songs.addAll(top(songs, Comparator.comparingInt((Song s) -> -s.plays), 10));
        list(charts, "102", "New Chart", false).songs.addAll(top(songs, Comparator.comparingInt((Song s) -> -s.index), 10));
        SongList free = list(charts, "103", "Free Chart", false);
        for (Song s : songs) {
            if (s.free) {
                free.songs.add(s);
            }
        }
    }

    private static SongList list(List<SongList> into, String id, String name, boolean mv) {
        SongList list = new SongList();
        list.id = id;
        list.name = name;
        list.mv = mv;
        into.add(list);
        return list;
    }

    static List<Song> top(List<Song> songs, Comparator<Song> order, int count) {
        List<Song> sorted = new ArrayList<>(songs);
        sorted.sort(order);
        return sorted.subList(0, Math.min(count, sorted.size()));
    }

    Song song(String id) {
        for (Song s : songs) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** A song list or chart by id. */
    SongList songList(String id) {
        for (SongList list : lists) {
            if (list.id.equals(id)) {
                return list;
            }
        }
        for (SongList list : charts) {
            if (list.id.equals(id)) {
                return list;
            }
        }
        return null;
    }

    /** The song a "title artist" query names: the first whose title the query contains. */
    Song byQuery(String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (Song s : songs) {
            if (q.contains(s.title.toLowerCase(Locale.ROOT))) {
                return s;
            }
        }
        return null;
    }
}
