package com.sydetra.music;

/**
 * An ad session kept by ListenerRegistry (renamed Open Measurement internal); the registry only stores it.
 */
public class RegisteredListener {
}
