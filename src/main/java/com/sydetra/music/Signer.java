package com.sydetra.music;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the MD5 of the parameters sorted by name ("a=1&b=2") followed by the
 * app's key. The server recomputes it to accept the request.
 */
public final class Signer {
    public static final Signer INSTANCE = new Signer("sydetra-music");

    private final String key;

    public Signer(String key) {
        this.key = key;
    }

    /** The parameters with their signature added under signKey. */
    public Map<String, String> wrap(String signKey, Map<String, String> params) {
        Map<String, String> signed = new TreeMap<>(params);
        signed.put(signKey, sign(params));
        return signed;
    }

    public String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(text.append(key).toString());
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
