package de.lorletec.ui.importData.model;

/**
 * The partner an import reads from; travels as the "EXTRA_DATA" extra of ImportActivity.
 */
public enum ImportType {
    /**
     * ImportDataRecyclerAdapter builds rows only for runtastic.
     */
    runtastic,
    google_fit
}
