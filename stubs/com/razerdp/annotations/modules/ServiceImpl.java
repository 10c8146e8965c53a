/*
 * Stand-in for the module library's @ServiceImpl annotation (com.razerdp, not served): marks a
 * class as the implementation of a module service; kept at run time so a loader can find it.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
