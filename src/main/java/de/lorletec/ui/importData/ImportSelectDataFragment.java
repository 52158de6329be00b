/*
 * Lets the user pick which kinds of data to import before the import starts. The list comes from
 * ImportDataRecyclerAdapter, built from importType and prefs. Each item click stores that item's
 * selected flag in prefs and enables the start button while any item is selected. Start hands
 * control to importManager.navigateNext, and title2 names the partner for the current import type.
 */
package de.lorletec.ui.importData;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.common.views.recyclerView.SpacingItemDecoration;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.importData.adapters.ImportDataRecyclerAdapter;
import de.lorletec.ui.importData.model.ImportData;

import javax.inject.Inject;

public class ImportSelectDataFragment extends ImportBaseFragment {

    @Inject
    Prefs prefs;

    @BindView(R.id.import_data)
    RecyclerView import_data;

    @BindView(R.id.title2)
    TextView title2;

    @BindView(R.id.start)
    View start;

    /**
     * Kept as a field so the click listener can read the current items to see whether any is still
     * selected.
     */
    private RecyclerWrapper<ImportData, ImportDataRecyclerAdapter.ViewHolder> recyclerWrapper;

    @OnClick(R.id.start)
    void onStartClick() {
        importManager.navigateNext(this, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ImportDataRecyclerAdapter recyclerAdapter = new ImportDataRecyclerAdapter(importType, prefs);
        recyclerWrapper = new RecyclerWrapper<>(import_data, recyclerAdapter, false, true);
        recyclerWrapper.setOnItemClickListener(new RecyclerWrapper.OnRecyclerItemClickListener<ImportData>() {
            @Override
            public void onItemClick(ImportData data, int position, View view, RecyclerView.ViewHolder holder) {
                // The pref key is the enum constant name of the item's type, so each data type
                // keeps one remembered selection.
                prefs.putBoolean(data.type.name(), data.selected);
                // A selected item is enough to enable start, so the scan below runs only when this
                // item is unselected.
                if (data.selected) {
                    start.setEnabled(true);
                    return;
                }
                //check if there is another item selected
                for (ImportData d : recyclerWrapper.getItems()) {
                    if (d.selected) {
                        start.setEnabled(true);
                        return;
                    }
                }
                // Reached only when no item in the list is selected, so start cannot be pressed
                // with an empty choice.
                start.setEnabled(false);
            }
        });
        import_data.addItemDecoration(new SpacingItemDecoration(getResources(), 6));
        switch (importType) {
            case runtastic:
                title2.setText(R.string.partner_runtastics);
                break;
            case google_fit:
                title2.setText(R.string.partner_google_fit);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.import_select_data_fragment;
    }
}
