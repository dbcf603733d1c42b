package com.sydetra.music;

/**
 * The request an AdLoader2 loads a placeholder ad for; PreloadTask only passes it along.
 */
public class AdRequestConfig {
}
