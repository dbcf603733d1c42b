/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.sydetra.music;

public class EmptyHolder {
}
