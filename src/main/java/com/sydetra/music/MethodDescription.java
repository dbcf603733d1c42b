/*
 * Runtime-retained annotation for methods carrying one optional text value, empty by default,
 * readable through reflection.
 */
package com.sydetra.music;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodDescription {

    String value() default "";
}
