package com.sydetra.music;

/**
 * An ad session kept by ListenerRegistry (an Open Measurement internal); the registry only stores it.
 */
public class RegisteredListener {
}
