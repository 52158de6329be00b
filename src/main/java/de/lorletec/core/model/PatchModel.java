package de.lorletec.core.model;

/**
 * One JSON-Patch operation of a PATCH request: op on the field at path (e.g. "/poi").
 */
public class PatchModel {

    public String op;
    public String path;
    public Object value;

    public PatchModel(String op, String path, Object value) {
        this.op = op;
        this.path = path;
        this.value = value;
    }

    /**
     * Sets a field (replace; a null value removes it).
     */
    public static PatchModel change(String field, Object value) {
        // For example, change("poi", null) gives op "remove" on path "/poi". The field name is put
        // into the path as given.
        return new PatchModel(value == null ? "remove" : "replace", "/" + field, value);
    }
}
