/*
 * Maps UserProfile objects to and from the SQLite table UserProfile for DBFlow, keyed by id. The
 * table has five columns: id, userId, username, avatar and isMember. The property constants, SQL
 * strings, binders and cursor loader all work on these columns only. No other UserProfile field is
 * written, and avatarUrl is the only other field that is read: it is filled from avatar on load.
 * Writes bind values by position into the insert, update and delete queries. Reads look columns up
 * by name.
 */
package de.lorletec.core.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter for the UserProfile table, written by hand in the form DBFlow's processor
 * generates (the processor is not run). The column order is the same in every query and bind.
 */
public final class UserProfile_Table extends ModelAdapter<UserProfile> {

    public static final Property<String> id = new Property<>(UserProfile.class, "id");
    public static final Property<String> userId = new Property<>(UserProfile.class, "userId");
    public static final Property<String> username = new Property<>(UserProfile.class, "username");
    public static final Property<String> avatar = new Property<>(UserProfile.class, "avatar");
    public static final Property<Boolean> isMember = new Property<>(UserProfile.class, "isMember");

    /**
     * Listed in column order. getAllColumnProperties hands out this same shared array, not a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, username, avatar, isMember};

    public UserProfile_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserProfile> getModelClass() {
        return UserProfile.class;
    }

    @Override
    public final String getTableName() {
        return "`UserProfile`";
    }

    @Override
    public final UserProfile newInstance() {
        return new UserProfile();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Matches names with or without backticks, since quoteIfNeeded turns "id" into "`id`". Any
        // other name throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`userId`":
                return userId;
            case "`username`":
                return username;
            case "`avatar`":
                return avatar;
            case "`isMember`":
                return isMember;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserProfile model) {
        // ContentValues keys use the same backtick quoting as the SQL. The boolean is stored as 1
        // or 0 because the column is INTEGER.
        values.put("`id`", model.id);
        values.put("`userId`", model.userId);
        values.put("`username`", model.username);
        values.put("`avatar`", model.avatar);
        values.put("`isMember`", model.isMember ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserProfile model, int start) {
        // Binds positions start+1 to start+5. With start 0 this fills the five ? of the insert
        // query, positions 1 to 5.
        statement.bindStringOrNull(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.userId);
        statement.bindStringOrNull(start + 3, model.username);
        statement.bindStringOrNull(start + 4, model.avatar);
        statement.bindLong(start + 5, model.isMember ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UserProfile model) {
        // The update query has six ?. Positions 1 to 5 take the new column values. Position 6, in
        // the WHERE, takes the id that selects the row.
        bindToInsertStatement(statement, model, 0);
        statement.bindStringOrNull(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UserProfile model) {
        // The delete query has one ?, the id.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserProfile`(`id`,`userId`,`username`,`avatar`,`isMember`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UserProfile` SET `id`=?,`userId`=?,`username`=?,`avatar`=?,`isMember`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserProfile` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key that the update, delete and exists queries select on.
        return "CREATE TABLE IF NOT EXISTS `UserProfile`(`id` TEXT, `userId` TEXT, `username` TEXT, `avatar` TEXT, `isMember` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserProfile model) {
        // Columns are read by name, so the order of the cursor's columns does not matter.
        model.id = cursor.getStringOrDefault("id");
        model.userId = cursor.getStringOrDefault("userId");
        model.username = cursor.getStringOrDefault("username");
        model.avatar = cursor.getStringOrDefault("avatar");
        // avatarUrl has no column of its own; copying avatar keeps both fields holding the same
        // URL after a load.
        model.avatarUrl = model.avatar;
        // Only 1 counts as a member; 0, and a missing value read as the default, give false.
        model.isMember = cursor.getIntOrDefault("isMember") == 1;
    }

    @Override
    public final boolean exists(UserProfile model, DatabaseWrapper wrapper) {
        // True when the count of rows matching the model's id, found through
        // getPrimaryConditionClause, has data.
        return SQLite.selectCountOf().from(UserProfile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserProfile model) {
        OperatorGroup clause = OperatorGroup.clause();
        // A row's identity is its id alone.
        clause.and(id.eq(model.id));
        return clause;
    }
}
