package de.lorletec.core.db;

import com.raizlabs.android.dbflow.annotation.TypeConverter;

import de.lorletec.core.db.utils.DBUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores a set of strings in one text column, in the form of {@link DBUtils#listToString}.
 */
@TypeConverter
public class SetTypeConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, Set> {

    @Override
    public String getDBValue(Set model) {
        // A null set is stored as null; element order is that of the set's iteration.
        return model == null ? null : DBUtils.listToString(new ArrayList<String>(model));
    }

    @Override
    public Set getModelValue(String data) {
        ArrayList<String> list = DBUtils.stringToList(data);
        // A null list from stringToList gives a null set, not an empty one.
        return list == null ? null : new HashSet<>(list);
    }
}
