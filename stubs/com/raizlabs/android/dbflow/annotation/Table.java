// Stand-in for DBFlow 4 (served only as an AAR): marks a model class stored in a table of a
// database. The processor is not run; the committed `_Table` adapters are registered by hand.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();

    String name() default "";
}
