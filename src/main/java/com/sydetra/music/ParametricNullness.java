package com.sydetra.music;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a value whose nullness follows its type argument: it may be null exactly when the type
 * argument allows null. Guava's annotation of the same name is package-private, so the bridges in
 * MultimapDefaults and SortedMultimapDefaults use this one.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ParametricNullness {
}
