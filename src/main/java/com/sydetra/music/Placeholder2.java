/*
 * Declares an empty final class with no fields or methods.
 */
package com.sydetra.music;

public final class Placeholder2 {
}
