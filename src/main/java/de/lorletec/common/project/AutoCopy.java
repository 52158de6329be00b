package de.lorletec.common.project;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a project flag that is copied from the project settings field of the same name, or of
 * the name given as value. A calculable flag is derived by the model itself and not copied from
 * the settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoCopy {
    /**
     * Empty means the settings field has the flag's own name.
     */
    String value() default "";

    /**
     * RUNTIME retention keeps the annotation readable by reflection.
     */
    boolean calculable() default false;
}
