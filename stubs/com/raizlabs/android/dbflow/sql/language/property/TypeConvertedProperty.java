// Stand-in for DBFlow 4 (served only as an AAR): a column stored through a TypeConverter; compared
// values go through the converter, which is looked up for the table when a condition is built.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    protected Operator<V> getCondition() {
        if (!convertToDB) {
            return super.getCondition();
        }
        return Operator.op(getQuery(), getter.getTypeConverter(getTable()));
    }
}
