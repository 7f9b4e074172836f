// Stand-in for LitePal (org.litepal, not served by any registry here): column options read when a
// model's table is created.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field's column. unique adds a UNIQUE constraint; a non-empty defaultValue becomes
 * the column's DEFAULT, used when a row is inserted while the field is null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    String defaultValue() default "";
}
