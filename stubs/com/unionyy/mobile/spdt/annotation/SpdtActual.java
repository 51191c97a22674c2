// Stand-in for Spdt's annotation: an implementation of an @SpdtExpect type for the flavours it names (none: default).
package com.unionyy.mobile.spdt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SpdtActual {
    Class<?>[] value() default {};

    Class<?>[] values() default {};
}
