/*
 * The selection lives in the ImportData items themselves, so whoever holds the adapter reads the
 * choices back from its items. The constructor seeds each item from prefs under the type's enum
 * name, bind mirrors an item onto its row, and the click listener changes the item and the
 * checkbox together. Nothing in this class writes prefs.
 */
package de.lorletec.ui.importData.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.fitmitlisa.R;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.importData.model.ImportData;
import de.lorletec.ui.importData.model.ImportType;
import de.lorletec.ui.profile.model.EditProfileListTypes;

/**
 * The kinds of data an import can bring in, each chosen or not as stored in prefs; a tap on a row
 * flips its choice before the item click listener hears of it.
 */
public class ImportDataRecyclerAdapter extends RecyclerWrapper.RecyclerAdapter<ImportData, ImportDataRecyclerAdapter.ViewHolder> {

    /**
     * The order of this array is the order of the rows for a runtastic import.
     */
    private static final EditProfileListTypes[] RUNTASTIC_DATA = {
            EditProfileListTypes.settings_runtastics_duration,
            EditProfileListTypes.settings_runtastics_distance,
            EditProfileListTypes.settings_runtastics_pace,
            EditProfileListTypes.settings_runtastics_calories,
    };

    public ImportDataRecyclerAdapter(ImportType importType, Prefs prefs) {
        super(R.layout.import_data_item);
        // Any other import type, such as google_fit, leaves the list empty.
        if (importType == ImportType.runtastic) {
            for (EditProfileListTypes type : RUNTASTIC_DATA) {
                items.add(new ImportData(type, prefs.getBool(type.name())));
            }
        }
    }

    public class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<ImportData> {

        final TextView title;
        final CheckBox selected;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            selected = itemView.findViewById(R.id.selected);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns a negative value while the holder is detached or its
                // position is pending, so this guard drops such taps instead of indexing out of
                // range.
                if (position < 0 || position >= getItemCount()) {
                    return;
                }
                ImportData data = items.get(position);
                // The flip changes the shared item, so a later rebind shows the same state. The
                // checkbox is set directly rather than rebinding the row.
                data.selected = !data.selected;
                selected.setChecked(data.selected);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data, position, v, this);
                }
            });
        }

        @Override
        public void bind(ImportData item) {
            title.setText(item.type.getTitle(itemView.getContext()));
            selected.setChecked(item.selected);
        }
    }
}
