package de.lorletec.common.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Field access by reflection, used to copy the annotated flags between model objects.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * @return the value of the field declared by the class on the object, or null when it can't
     * be read
     */
    public static Object getFieldValue(Class<?> cls, Object object, String fieldName) {
        try {
            // getDeclaredField sees only this class's own fields, so an inherited one gives null.
            // A field that holds null also gives null, and the two cases look the same.
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(object);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * @return the fields of the class (and its superclasses) that carry the annotation, with it
     */
    public static HashMap<Field, Annotation> getAnnotatedFields(Class<?> cls, Class<? extends Annotation> annotation) {
        HashMap<Field, Annotation> result = new HashMap<>();
        // Walks up the hierarchy, stopping before Object, so both subclass and superclass fields
        // are included.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Annotation a = f.getAnnotation(annotation);
                if (a != null) {
                    // Made accessible here so that private fields can be read and written later.
                    f.setAccessible(true);
                    result.put(f, a);
                }
            }
        }
        return result;
    }

    /**
     * @return the fields of the class that carry the annotation
     */
    public static List<Field> getAnnotatedFieldList(Class<?> cls, Class<? extends Annotation> annotation) {
        // The order follows the HashMap, so it is unspecified.
        return new ArrayList<>(getAnnotatedFields(cls, annotation).keySet());
    }

    /**
     * Copies every field that carries the annotation from source to target.
     */
    public static void copyAnnotatedFields(Object target, Object source, Class<? extends Annotation> annotation) {
        if (target == null || source == null) {
            return;
        }
        // Fields come from target's class, so source must be of that class or a subclass.
        // Otherwise f.get throws IllegalArgumentException, which is logged and that field skipped.
        for (Field f : getAnnotatedFieldList(target.getClass(), annotation)) {
            try {
                f.set(target, f.get(source));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
