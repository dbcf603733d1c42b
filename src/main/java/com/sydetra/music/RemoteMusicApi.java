package com.sydetra.music;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of a remote song list: all its songs, or only its music videos. A page's pageInfo is the
 * continuation to pass for the next page.
 */
public final class RemoteMusicApi {
    private RemoteMusicApi() {
    }

    /** params narrows the music videos further; null for none. */
    public static MusicObservable<SongPage> fetchMvSongs(String key, String continuation, Map<String, String> params, String user,
                                                         String token, String credential, String sign) {
        Map<String, String> query = credentials(user, token, credential, sign);
        if (params != null) {
            query.putAll(params);
        }
        return ApiClient.get().getRemoteMvSongs(key, continuation, query);
    }

    public static MusicObservable<SongPage> fetchSongs(String key, String continuation, String user, String token,
                                                       String credential, String sign) {
        return ApiClient.get().getRemoteSongs(key, continuation, credentials(user, token, credential, sign));
    }

    private static Map<String, String> credentials(String user, String token, String credential, String sign) {
        Map<String, String> query = new HashMap<>();
        query.put("user", user == null ? "" : user);
        query.put("token", token == null ? "" : token);
        query.put("credential", credential == null ? "" : credential);
        query.put("sign", sign == null ? "" : sign);
        return query;
    }
}
