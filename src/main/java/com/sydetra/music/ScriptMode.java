/*
 * Modes whose toString gives a lowercase label; for example, JAVASCRIPT prints as javascript.
 */
package com.sydetra.music;

public enum ScriptMode {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String label;

    ScriptMode(String type) {
        this.label = type;
    }

    // 返回对应的字符串值
    @Override
    public String toString() {
        return this.label;
    }
}
