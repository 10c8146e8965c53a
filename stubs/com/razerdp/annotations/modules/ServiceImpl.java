/*
 * Stand-in for the service-registry annotation of an outside module library (razerdp), not
 * served as a jar. It marks a class as a registered service implementation; nothing reads it here.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
