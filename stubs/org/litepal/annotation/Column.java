/*
 * Stand-in for LitePal's @Column (org.litepal:core, not served by Maven Central). A field marked
 * ignore = true gets no column and is neither stored nor read back.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean ignore() default false;
}
