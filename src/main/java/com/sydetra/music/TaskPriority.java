/*
 * Four priority levels, with ordinals running from IMMEDIATE at 0 to LOW at 3.
 */
package com.sydetra.music;

/**
 * Task priority
 */
public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
