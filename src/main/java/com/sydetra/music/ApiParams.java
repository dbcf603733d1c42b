/*
 * Builds the query maps for server calls in layers: categoryParams makes a fresh map with language
 * and country, and every other builder starts from it, or from typeParams, and adds its own keys.
 * Each call returns a new HashMap, so a caller can add entries without touching another request's
 * map. aksValue works apart from the maps and joins device facts into one pipe-separated string.
 */
package com.sydetra.music;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query parameters of the server calls.
 */
public final class ApiParams {
    private ApiParams() {
    }

    /** The parameters every call sends: the app's language and country. */
    public static Map<String, String> categoryParams() {
        Map<String, String> params = new HashMap<>();
        AccountManager app = AccountManager.getInstance();
        // With no AccountManager instance the map starts empty, so each derived map lacks language
        // and country but still carries its own keys.
        if (app != null) {
            params.put("language", app.getLanguage());
            params.put("country", app.getCountry());
        }
        return params;
    }

    public static Map<String, String> typeParams(int type) {
        Map<String, String> params = categoryParams();
        params.put("type", String.valueOf(type));
        return params;
    }

    public static Map<String, String> searchParams(int type, String keyword, int page) {
        // Built on typeParams, so the result carries language, country, type, keyword and page.
        Map<String, String> params = typeParams(type);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        return params;
    }

    public static Map<String, String> pagedParams(int page, int size) {
        Map<String, String> params = categoryParams();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        return params;
    }

    public static Map<String, String> categoryPageParams(int page, String categoryId) {
        Map<String, String> params = categoryParams();
        params.put("page", String.valueOf(page));
        params.put("category", categoryId);
        return params;
    }

    public static Map<String, String> keywordParams(String keyword) {
        Map<String, String> params = categoryParams();
        params.put("keyword", keyword);
        return params;
    }

    /** Feedback: its text and how to reach the sender. */
    public static Map<String, String> tokenParams(String content, String contact) {
        Map<String, String> params = categoryParams();
        params.put("content", content);
        params.put("contact", contact);
        return params;
    }

    /** A session request: its type, the install channel and where it was started from. */
    public static Map<String, String> akParams(String type, String channel, String source) {
        Map<String, String> params = categoryParams();
        params.put("type", type);
        params.put("channel", channel);
        params.put("source", source);
        // The user entry is the install id read from the AccountManager instance.
        params.put("user", AccountManager.getInstance().getInstallId());
        // The time is in whole seconds since the epoch, so 1700000123456 ms becomes "1700000123".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /** The device facts that have no field of their own: "height|mcc|iso|adb|emulator". */
    public static String aksValue(int screenHeight, NetworkInfo netInfo, DeviceState state) {
        // A null state reports both flags as 0. For example, height 2340 with adb on and no
        // emulator gives "2340|<mcc>|<iso>|1|0", with the network's values in the middle. netInfo
        // is dereferenced, so it must not be null.
        return screenHeight + "|" + netInfo.getNetmcc() + "|" + netInfo.getNetiso()
                + "|" + (state != null && state.isAdb() ? 1 : 0) + "|" + (state != null && state.isEmulator() ? 1 : 0);
    }
}
