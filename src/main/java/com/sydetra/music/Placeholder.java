package com.sydetra.music;

/**
 * Has no fields or methods.
 */
public class Placeholder {
}
