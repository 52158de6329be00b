package shared;

/**
 * Type ids of objects: one id per class, the same in every run.
 */
public final class TypeIds {

    private TypeIds() {
    }

    public static int of(Object object) {
        // String.hashCode is fixed by Java, so the id stays the same across runs. Renaming the
        // class changes it.
        return object.getClass().getName().hashCode();
    }
}
