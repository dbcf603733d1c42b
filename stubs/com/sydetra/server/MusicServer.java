/*
 * Stand-in for the app's music server (its API is not available): an HTTP server on this machine
 * that answers every MusicApi endpoint from the built-in Catalogue, and serves the songs' audio
 * (short WAV tones), cover images (PNG) and lyric files (LRC), all generated on request.
 * Start by hand: see the README (main takes the port, default 8931).
 */
package com.sydetra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sydetra.server.Catalogue.Song;
import com.sydetra.server.Catalogue.SongList;

public final class MusicServer {
    /** The key the app signs its session requests with (Signer). */
    static final String SIGN_KEY = "sydetra-music";
    /** The app takes a page of 30 as full and a shorter one as the last. */
    static final int PAGE = 30;

    private final HttpServer http;
    private final Catalogue catalogue = new Catalogue();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** Entries added to (or replacing) the config the device/info answer gives, e.g. ad switches and "ad_config". */
    public final Map<String, Object> config = new ConcurrentHashMap<>();
    /** The config's media type: 4 plays songs in the app's own player, others in the floating video player. */
    public volatile int mediaType = 4;

    private MusicServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Port 0 takes a free port. */
    public static MusicServer start(int port) throws IOException {
        return new MusicServer(port);
    }

    public static void main(String[] args) throws IOException {
        MusicServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8931);
        System.out.println("Music server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** An answer that is not the envelope's: an HTTP status of its own. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                q.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("lrc/")) {
                send(exchange, 200, "text/plain; charset=utf-8", found(catalogue.song(path.substring(4).replace(".lrc", ""))).lyric().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("audio/")) {
                Song song = found(catalogue.song(path.substring(6).replace(".wav", "")));
                send(exchange, 200, "audio/wav", wav(song, q.containsKey("trial") ? 1 : song.duration));
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", png(path));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer(path, q, base)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure e) {
            send(exchange, e.status, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> q, String base) {
        switch (path) {
            case "home": return ok(home(base));
            case "device/info": return deviceInfo(q);
            case "token": return token(q);
            case "feedback": return feedback(q);
            // The hot songs page through here and through music/hot (type is the page).
            case "music/type":
            case "music/hot": return ok(songs(page(Catalogue.top(catalogue.songs, byPlays(), 36), num(q, "type", 1), PAGE), base));
            case "music/recommend": return ok(songs(page(filter(s -> s.recommended), num(q, "page", 1), num(q, "size", PAGE)), base));
            case "music/search": return ok(songs(page(search(q.get("keyword"), num(q, "type", 0)), num(q, "page", 1), PAGE), base));
            case "music/keyword": return ok(songs(search(q.get("keyword"), 0), base));
            case "search/hot": return ok(hotSearches());
            case "search": return searchSections(q.get("keyword"), base);
            case "genre/names": return ok(List.of(Catalogue.GENRES));
            case "genre/songs": return ok(songs(page(inCategory(q.get("category")), num(q, "page", 1), PAGE), base));
            case "album/songs": return albumSongs(num(q, "type", 0), base);
            case "artist/names": return ok(page(List.of(Catalogue.ARTISTS), num(q, "page", 1), num(q, "size", PAGE)));
            // The artists list pages through here (type is the page).
            case "artist/recommend": return ok(page(artists(0, base), num(q, "type", 1), PAGE));
            case "artist/sections": return ok(artistSections(base));
            case "songlist/page": return ok(lists(page(catalogue.lists, num(q, "page", 1), num(q, "size", PAGE)), base));
            case "songlist/favorite": return ok(lists(favorites(num(q, "type", 0)), base));
            case "songlist/songs": return listSongs(q.get("id"), base);
            case "playlist/items": return ok(pokeItems(page(catalogue.lists, num(q, "page", 1), num(q, "size", PAGE)), base));
            case "board/list": return ok(boards(page(catalogue.charts, num(q, "type", 1), PAGE), base));
            // The free-songs list pages through here (type is the page).
            case "chart/songs": return ok(songs(page(filter(s -> s.free), num(q, "type", 1), PAGE), base));
            case "ranking": return ok(ranking());
            case "sticker/groups": return ok(stickers(base));
            case "play/url": return playUrls(List.of(base + "audio/" + found(catalogue.song(q.get("id"))).id + ".wav"));
            case "play/trial": return trial(found(catalogue.song(q.get("id"))), base);
            case "play/track":
            case "play/album": return track(found(catalogue.song(q.get("id"))), base);
            case "lyric/search": return lyric(found(catalogue.byQuery(q.get("keyword"))), false);
            case "lyric/get": return lyric(found(catalogue.song(q.get("id"))), true);
            case "song/info": return songInfo(found(catalogue.byQuery(q.get("keyword"))), false);
            case "song/lyric": return songInfo(found(catalogue.song(q.get("id"))), true);
            case "remote/songs": return remotePage(q, false, base);
            case "remote/mv": return remotePage(q, true, base);
            default: throw new Failure(404, "no endpoint " + path);
        }
    }

    // ---- envelope answers

    private static Map<String, Object> ok(Object data) {
        return envelope(200, "ok", data);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private Map<String, Object> home(String base) {
        Map<String, Object> titles = new LinkedHashMap<>();
        titles.put("global", "Global chart");
        titles.put("hot_song", "Hot songs");
        titles.put("freesong", "Free songs");
        titles.put("recommends", "Recommended song lists");
        titles.put("day_recommends", "Today's picks");
        titles.put("artist", "Artists");
        int day = (int) (System.currentTimeMillis() / 86_400_000L);
        List<Song> daily = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            daily.add(catalogue.songs.get((day * 7 + i * 5) % catalogue.songs.size()));
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("titles", titles);
        home.put("free_songs", songs(page(filter(s -> s.free), 1, 6), base));
        home.put("banners", lists(catalogue.lists.subList(0, 3), base));
        home.put("hot_songs", songs(Catalogue.top(catalogue.songs, byPlays(), 6), base));
        home.put("singers", artists(0, base).subList(0, 6));
        home.put("day_recommends", songs(daily, base));
        home.put("boards", boards(catalogue.charts, base));
        home.put("recommends", lists(catalogue.lists, base));
        return home;
    }

    /** Records the device; the answer is the app's config (no ads, the app's own player). */
    private Map<String, Object> deviceInfo(Map<String, String> q) {
        if (empty(q.get("or_code"))) {
            return envelope(400, "or_code missing", null);
        }
        devices.put(q.get("or_code"), q);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("fail", 0);
        config.put("upgrade", 1);
        config.put("client_version", "1.0");
        config.put("upgrade_message", "1.0");
        config.put("package", "com.free.music.player.musicfm.jp.music");
        config.put("media_type", mediaType);
        config.put("management", 3);
        config.put("search_source", 4);
        config.put("reward_time", 5);
        config.put("ad_inter_time", 45);
        config.put("ad_open_time", 15);
        config.put("close_ytcc", 1);
        config.put("countries", "KR");
        config.putAll(this.config);
        return ok(config);
    }

    /** A session token for a request signed with the app's key. */
    private Map<String, Object> token(Map<String, String> q) {
        Map<String, String> params = new TreeMap<>(q);
        String sign = params.remove("aks");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(md5(text + SIGN_KEY))) {
            return envelope(403, "bad signature", null);
        }
        return ok("tk-" + UUID.randomUUID());
    }

    private Map<String, Object> feedback(Map<String, String> q) {
        if (empty(q.get("content")) || empty(q.get("contact"))) {
            return envelope(400, "content and contact are needed", null);
        }
        feedback.add(q);
        return ok("fb-" + feedback.size());
    }

    /** Songs matching the keyword (title, artist, album, genre), or a list's songs when it is a list id; type 1 keeps videos only. */
    private List<Song> search(String keyword, int type) {
        if (empty(keyword)) {
            throw new Failure(400, "keyword missing");
        }
        SongList list = catalogue.songList(keyword);
        if (list == null) {
            searches.merge(keyword.trim().toLowerCase(), 1, Integer::sum);
        }
        List<Song> found = new ArrayList<>();
        for (Song s : list != null ? list.songs : catalogue.songs) {
            if ((list != null || s.matches(keyword.trim())) && (type != 1 || s.mv)) {
                found.add(s);
            }
        }
        return found;
    }

    /** The most searched keywords, then the most played titles, eight in all. */
    private List<String> hotSearches() {
        List<String> hot = new ArrayList<>();
        searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(8).forEach(e -> hot.add(e.getKey()));
        for (Song s : Catalogue.top(catalogue.songs, byPlays(), 8)) {
            if (hot.size() < 8 && !hot.contains(s.title.toLowerCase())) {
                hot.add(s.title.toLowerCase());
            }
        }
        return hot;
    }

    private List<Song> inCategory(String category) {
        List<Song> found = new ArrayList<>();
        for (Song s : catalogue.songs) {
            String genre = "g" + (s.genre + 1);
            if (genre.equals(category) || Catalogue.GENRES[s.genre].equalsIgnoreCase(category) || ("a" + (s.artist + 1)).equals(category)) {
                found.add(s);
            }
        }
        return found;
    }

    private Map<String, Object> albumSongs(int album, String base) {
        List<Song> found = filter(s -> s.albumNo == album);
        return found.isEmpty() ? envelope(404, "no such album", null) : ok(songs(found, base));
    }

    private Map<String, Object> listSongs(String id, String base) {
        SongList list = id == null ? null : catalogue.songList(id);
        return list == null ? envelope(404, "no such list", null) : ok(songs(list.songs, base));
    }

    /** 0 by name, 1 by number of songs. */
    private List<SongList> favorites(int sort) {
        List<SongList> sorted = new ArrayList<>(catalogue.lists);
        sorted.sort(sort == 1 ? Comparator.comparingInt((SongList l) -> -l.songs.size()) : Comparator.comparing((SongList l) -> l.name));
        return sorted;
    }

    private List<Map<String, Object>> ranking() {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Song s : Catalogue.top(catalogue.songs, byPlays(), 10)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("rank", entries.size() + 1);
            entry.put("id", s.id);
            entry.put("title", s.title);
            entry.put("author", s.artistName());
            entry.put("plays", s.plays);
            entries.add(entry);
        }
        return entries;
    }

    private List<Map<String, Object>> stickers(String base) {
        List<Map<String, Object>> groups = new ArrayList<>();
        String[] names = {"Gradients", "Shapes"};
        for (int g = 0; g < names.length; g++) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                String id = "t" + (g * 4 + i);
                items.add(map("id", id, "path", base + "img/sticker/" + id + ".png"));
            }
            Map<String, Object> group = map("id", "g" + (g + 1), "name", names[g]);
            group.put("items", items);
            groups.add(group);
        }
        return groups;
    }

    // ---- music-source answers (their bean itself; a missing song is HTTP 404)

    private static Map<String, Object> playUrls(List<String> urls) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("data", urls);
        return answer;
    }

    /** A one-second clip; a free song has none, so the app asks for its full address. */
    private static Map<String, Object> trial(Song song, String base) {
        return playUrls(song.free ? List.of() : List.of(base + "audio/" + song.id + ".wav?trial=1"));
    }

    private static Map<String, Object> track(Song song, String base) {
        Map<String, Object> data = song(song, base);
        data.put("url", base + "audio/" + song.id + ".wav");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> lyric(Song song, boolean withText) {
        return map("id", song.id, "lyric", withText ? song.lyric() : null);
    }

    private static Map<String, Object> songInfo(Song song, boolean withLyric) {
        Map<String, Object> answer = map("id", song.id, "name", song.title);
        if (withLyric) {
            answer.put("lyric", song.lyric());
        }
        return answer;
    }

    private Map<String, Object> searchSections(String keyword, String base) {
        List<Song> songs = search(keyword, 0);
        List<Map<String, Object>> songItems = new ArrayList<>();
        for (Song s : page(songs, 1, PAGE)) {
            songItems.add(item(s.id, s.title, s, "song", base + "img/song/" + s.id + ".png"));
        }
        List<Map<String, Object>> listItems = new ArrayList<>();
        for (SongList l : catalogue.lists) {
            boolean hit = l.name.toLowerCase().contains(keyword.toLowerCase());
            for (Song s : l.songs) {
                hit |= songs.contains(s);
            }
            if (hit) {
                listItems.add(item(l.id, l.name, null, "YT_PAGE_TYPE_PLAYLIST", base + "img/list/" + l.id + ".png"));
            }
        }
        List<Map<String, Object>> artistItems = new ArrayList<>();
        for (int a = 0; a < Catalogue.ARTISTS.length; a++) {
            if (Catalogue.ARTISTS[a].toLowerCase().contains(keyword.toLowerCase())) {
                artistItems.add(item("a" + (a + 1), Catalogue.ARTISTS[a], null, "artist", base + "img/artist/a" + (a + 1) + ".png"));
            }
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        section(sections, "songs", "Songs", songItems);
        section(sections, "lists", "Song lists", listItems);
        section(sections, "artists", "Artists", artistItems);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", sections);
        return answer;
    }

    private static void section(List<Map<String, Object>> sections, String id, String title, List<Map<String, Object>> items) {
        if (!items.isEmpty()) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("items", items);
            section.put("pageInfo", map("category_id", id, "title", title));
            sections.add(section);
        }
    }

    private static Map<String, Object> item(String id, String name, Song song, String type, String pic) {
        Map<String, Object> item = map("id", id, "name", name);
        if (song != null) {
            item.put("artist", song.artistName());
            item.put("artist_id", "a" + (song.artist + 1));
            item.put("artist_type", "artist");
        }
        item.put("type", type);
        item.put("pic", pic);
        return item;
    }

    /** Five songs a page; the continuation is the next offset, empty after the last page. */
    private Map<String, Object> remotePage(Map<String, String> q, boolean videos, String base) {
        SongList list = catalogue.songList(String.valueOf(q.get("id")));
        if (list == null) {
            throw new Failure(404, "no such list");
        }
        List<Song> songs = new ArrayList<>();
        for (Song s : list.songs) {
            if (!videos || s.mv) {
                songs.add(s);
            }
        }
        int from = empty(q.get("continuation")) ? 0 : Integer.parseInt(q.get("continuation"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Song s : songs.subList(Math.min(from, songs.size()), Math.min(from + 5, songs.size()))) {
            Map<String, Object> item = map("id", s.id, "title", s.title);
            item.put("author", s.artistName());
            item.put("author_id", "a" + (s.artist + 1));
            item.put("author_type", "artist");
            item.put("is_mv", s.mv ? 1 : 0);
            item.put("time", s.duration);
            item.put("pic", base + "img/song/" + s.id + ".png");
            items.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", items);
        page.put("page_info", from + 5 < songs.size() ? String.valueOf(from + 5) : "");
        return page;
    }

    // ---- beans as the app reads them

    private static Map<String, Object> song(Song s, String base) {
        Map<String, Object> song = map("id", s.id, "title", s.title);
        song.put("author", s.artistName());
        song.put("album", s.album);
        song.put("pic", base + "img/song/" + s.id + ".png");
        song.put("url", base + "audio/" + s.id + ".wav");
        song.put("lrc", base + "lrc/" + s.id + ".lrc");
        song.put("duration", s.duration);
        song.put("is_mv", s.mv ? 1 : 0);
        song.put("authorId", "a" + (s.artist + 1));
        song.put("authorType", "artist");
        return song;
    }

    private static List<Map<String, Object>> songs(List<Song> songs, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Song s : songs) {
            out.add(song(s, base));
        }
        return out;
    }

    private static List<Map<String, Object>> lists(List<SongList> lists, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (SongList l : lists) {
            Map<String, Object> list = map("id", l.id, "name", l.name);
            list.put("pic", base + "img/list/" + l.id + ".png");
            list.put("is_mv", l.mv ? 1 : 0);
            out.add(list);
        }
        return out;
    }

    private static List<Map<String, Object>> boards(List<SongList> charts, String base) {
        return lists(charts, base);
    }

    private static List<Map<String, Object>> pokeItems(List<SongList> lists, String base) {
        List<Map<String, Object>> out = lists(lists, base);
        for (int i = 0; i < out.size(); i++) {
            out.get(i).put("count", lists.get(i).songs.size());
        }
        return out;
    }

    /** All artists (0), or those of genre n (1-5). */
    private static List<Map<String, Object>> artists(int genre, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int a = 0; a < Catalogue.ARTISTS.length; a++) {
            if (genre == 0 || a % Catalogue.GENRES.length == genre - 1) {
                Map<String, Object> artist = map("id", "a" + (a + 1), "name", Catalogue.ARTISTS[a]);
                artist.put("pic", base + "img/artist/a" + (a + 1) + ".png");
                artist.put("key", "a" + (a + 1));
                out.add(artist);
            }
        }
        return out;
    }

    /** The artists of each genre, a section per genre. */
    private static List<Map<String, Object>> artistSections(String base) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (int g = 0; g < Catalogue.GENRES.length; g++) {
            section(sections, "g" + (g + 1), Catalogue.GENRES[g], artists(g + 1, base));
        }
        return sections;
    }

    // ---- generated media

    /** A sine tone (8 kHz, 8-bit mono), its pitch set by the song. */
    static byte[] wav(Song song, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        double hz = 220 * Math.pow(2, (song.index % 12) / 12.0);
        byte[] out = new byte[44 + samples];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out;
    }

    /** A 64x64 cover in a colour taken from its path. */
    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers

    private List<Song> filter(java.util.function.Predicate<Song> test) {
        List<Song> found = new ArrayList<>();
        for (Song s : catalogue.songs) {
            if (test.test(s)) {
                found.add(s);
            }
        }
        return found;
    }

    private static Comparator<Song> byPlays() {
        return Comparator.comparingInt((Song s) -> -s.plays);
    }

    /** Page n (from 1) of the given size; past the end it is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static <T> T found(T value) {
        if (value == null) {
            throw new Failure(404, "not found");
        }
        return value;
    }

    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    private static int num(Map<String, String> q, String key, int otherwise) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body, or the part a Range header asks for (206, its Content-Range naming the whole
     * length); a HEAD answer has the headers alone, the body's length among them.
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (status == 200 && range.matches()) {
            long from = Long.parseLong(range.group(1));
            long to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(range.group(2)), body.length - 1);
            exchange.getResponseHeaders().set("Content-Range", from > to ? "bytes */" + body.length : "bytes " + from + "-" + to + "/" + body.length);
            status = from > to ? 416 : 206;
            body = from > to ? new byte[0] : Arrays.copyOfRange(body, (int) from, (int) to + 1);
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // The JDK server sends no length given to sendResponseHeaders for HEAD: it must be a header.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
