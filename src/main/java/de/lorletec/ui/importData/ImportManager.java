/*
 * Contract between the import step fragments and their host activity; each fragment takes the host
 * as this interface in onAttach.
 */
package de.lorletec.ui.importData;

import androidx.fragment.app.Fragment;

import de.lorletec.ui.importData.model.ImportType;

public interface ImportManager {

    void navigateNext(Fragment fragment, String token);

    void showProcessFragment();

    void popBackStack(Fragment fragment);

    ImportType getImportType();
}
