/*
 * Maps ProjectData objects to and from one SQLite table, `ProjectData`, through DBFlow's
 * ModelAdapter contract, with the text column `id` as primary key. Writes run through prepared
 * statements. The fixed column order in the insert, update and delete query strings is repeated by
 * the matching bind methods, so the two must change together. Reads go through loadFromCursor,
 * which fills an empty instance from newInstance. Caching is switched on: each insert, save,
 * update and load override puts the model into the adapter's model cache under its id, and each
 * delete override evicts it first, so the cacheable loaders can return an already-known instance
 * for an id. Boolean fields are stored as INTEGER 1 or 0 and string fields as TEXT.
 */
package de.lorletec.core.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleKeyCacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleKeyCacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.sql.saveable.CacheableListModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the ProjectData table. Its own state is only the static column constants, 42 of
 * them, listed in table order in allColumns. The model cache, saver and loaders are held by the
 * ModelAdapter base and configured by the overrides below. Queries use the typed Property
 * constants to build conditions, as getPrimaryConditionClause does with idColumn.
 */
public final class ProjectData_Table extends ModelAdapter<ProjectData> {

  /**
   * Primary key / column: {@code id}
   */
  public static final Property<String> idColumn = new Property<>(ProjectData.class, "id");

  /**
   * Column: {@code name}
   */
  public static final Property<String> nameColumn = new Property<>(ProjectData.class, "name");

  /**
   * Column: {@code webBaseUrl}
   */
  public static final Property<String> webBaseUrlColumn = new Property<>(ProjectData.class, "webBaseUrl");

  /**
   * Column: {@code webRouteAttendEvent}
   */
  public static final Property<String> webRouteAttendEventColumn = new Property<>(ProjectData.class, "webRouteAttendEvent");

  /**
   * Column: {@code webRoutePoi}
   */
  public static final Property<String> webRoutePoiColumn = new Property<>(ProjectData.class, "webRoutePoi");

  /**
   * Column: {@code webRouteNews}
   */
  public static final Property<String> webRouteNewsColumn = new Property<>(ProjectData.class, "webRouteNews");

  /**
   * Column: {@code webRoutePoiNews}
   */
  public static final Property<String> webRoutePoiNewsColumn = new Property<>(ProjectData.class, "webRoutePoiNews");

  /**
   * Column: {@code webRouteEvent}
   */
  public static final Property<String> webRouteEventColumn = new Property<>(ProjectData.class, "webRouteEvent");

  /**
   * Column: {@code enableWG}
   */
  public static final Property<Boolean> enableWGColumn = new Property<>(ProjectData.class, "enableWG");

  /**
   * Column: {@code enablePopups}
   */
  public static final Property<Boolean> enablePopupsColumn = new Property<>(ProjectData.class, "enablePopups");

  /**
   * Column: {@code isBookingAllowed}
   */
  public static final Property<Boolean> isBookingAllowedColumn = new Property<>(ProjectData.class, "isBookingAllowed");

  /**
   * Column: {@code isLivestreamsAllowed}
   */
  public static final Property<Boolean> isLivestreamsAllowedColumn = new Property<>(ProjectData.class, "isLivestreamsAllowed");

  /**
   * Column: {@code isFnLivestreamsAllowed}
   */
  public static final Property<Boolean> isFnLivestreamsAllowedColumn = new Property<>(ProjectData.class, "isFnLivestreamsAllowed");

  /**
   * Column: {@code enableShowPoiCheckins}
   */
  public static final Property<Boolean> enableShowPoiCheckinsColumn = new Property<>(ProjectData.class, "enableShowPoiCheckins");

  /**
   * Column: {@code enablePhotoStream}
   */
  public static final Property<Boolean> enablePhotoStreamColumn = new Property<>(ProjectData.class, "enablePhotoStream");

  /**
   * Column: {@code enableHC}
   */
  public static final Property<Boolean> enableHCColumn = new Property<>(ProjectData.class, "enableHC");

  /**
   * Column: {@code hasOwnShop}
   */
  public static final Property<Boolean> hasOwnShopColumn = new Property<>(ProjectData.class, "hasOwnShop");

  /**
   * Column: {@code enableMemeberGroup}
   */
  public static final Property<Boolean> enableMemeberGroupColumn = new Property<>(ProjectData.class, "enableMemeberGroup");

  /**
   * Column: {@code enableBodycheck}
   */
  public static final Property<Boolean> enableBodycheckColumn = new Property<>(ProjectData.class, "enableBodycheck");

  /**
   * Column: {@code enableCompanyFitness}
   */
  public static final Property<Boolean> enableCompanyFitnessColumn = new Property<>(ProjectData.class, "enableCompanyFitness");

  /**
   * Column: {@code enableFnCompanyFitness}
   */
  public static final Property<Boolean> enableFnCompanyFitnessColumn = new Property<>(ProjectData.class, "enableFnCompanyFitness");

  /**
   * Column: {@code enableVirtualCoach}
   */
  public static final Property<Boolean> enableVirtualCoachColumn = new Property<>(ProjectData.class, "enableVirtualCoach");

  /**
   * Column: {@code enableAppointment}
   */
  public static final Property<Boolean> enableAppointmentColumn = new Property<>(ProjectData.class, "enableAppointment");

  /**
   * Column: {@code enableQRCodeCheckIn}
   */
  public static final Property<Boolean> enableQRCodeCheckInColumn = new Property<>(ProjectData.class, "enableQRCodeCheckIn");

  /**
   * Column: {@code enablePsTechIntegration}
   */
  public static final Property<Boolean> enablePsTechIntegrationColumn = new Property<>(ProjectData.class, "enablePsTechIntegration");

  /**
   * Column: {@code enablePsTechBridge}
   */
  public static final Property<Boolean> enablePsTechBridgeColumn = new Property<>(ProjectData.class, "enablePsTechBridge");

  /**
   * Column: {@code enableSportrick}
   */
  public static final Property<Boolean> enableSportrickColumn = new Property<>(ProjectData.class, "enableSportrick");

  /**
   * Column: {@code enableEsolution}
   */
  public static final Property<Boolean> enableEsolutionColumn = new Property<>(ProjectData.class, "enableEsolution");

  /**
   * Column: {@code enableBodyScanIQ}
   */
  public static final Property<Boolean> enableBodyScanIQColumn = new Property<>(ProjectData.class, "enableBodyScanIQ");

  /**
   * Column: {@code enableLuci}
   */
  public static final Property<Boolean> enableLuciColumn = new Property<>(ProjectData.class, "enableLuci");

  /**
   * Column: {@code enableMembershipManagement}
   */
  public static final Property<Boolean> enableMembershipManagementColumn = new Property<>(ProjectData.class, "enableMembershipManagement");

  /**
   * Column: {@code enableEsolutionBooking}
   */
  public static final Property<Boolean> enableEsolutionBookingColumn = new Property<>(ProjectData.class, "enableEsolutionBooking");

  /**
   * Column: {@code enableEsolutionAppt}
   */
  public static final Property<Boolean> enableEsolutionApptColumn = new Property<>(ProjectData.class, "enableEsolutionAppt");

  /**
   * Column: {@code enableKaiserConnection}
   */
  public static final Property<Boolean> enableKaiserConnectionColumn = new Property<>(ProjectData.class, "enableKaiserConnection");

  /**
   * Column: {@code isCountryAllowed}
   */
  public static final Property<Boolean> isCountryAllowedColumn = new Property<>(ProjectData.class, "isCountryAllowed");

  /**
   * Column: {@code isLanguageAllowed}
   */
  public static final Property<Boolean> isLanguageAllowedColumn = new Property<>(ProjectData.class, "isLanguageAllowed");

  /**
   * Column: {@code isMusicAllowed}
   */
  public static final Property<Boolean> isMusicAllowedColumn = new Property<>(ProjectData.class, "isMusicAllowed");

  /**
   * Column: {@code companyFitnessContentType}
   */
  public static final Property<String> companyFitnessContentTypeColumn = new Property<>(ProjectData.class, "companyFitnessContentType");

  /**
   * Column: {@code classScheduleContentType}
   */
  public static final Property<String> classScheduleContentTypeColumn = new Property<>(ProjectData.class, "classScheduleContentType");

  /**
   * Column: {@code magazineContentType}
   */
  public static final Property<String> magazineContentTypeColumn = new Property<>(ProjectData.class, "magazineContentType");

  /**
   * Column: {@code exercisesContentType}
   */
  public static final Property<String> exercisesContentTypeColumn = new Property<>(ProjectData.class, "exercisesContentType");

  /**
   * Column: {@code videosTutorialsContentType}
   */
  public static final Property<String> videosTutorialsContentTypeColumn = new Property<>(ProjectData.class, "videosTutorialsContentType");

  /**
   * All column properties, in table order.
   */
  public static final IProperty[] allColumns = {idColumn, nameColumn, webBaseUrlColumn,
      webRouteAttendEventColumn, webRoutePoiColumn, webRouteNewsColumn, webRoutePoiNewsColumn, webRouteEventColumn,
      enableWGColumn, enablePopupsColumn, isBookingAllowedColumn, isLivestreamsAllowedColumn, isFnLivestreamsAllowedColumn,
      enableShowPoiCheckinsColumn, enablePhotoStreamColumn, enableHCColumn, hasOwnShopColumn, enableMemeberGroupColumn,
      enableBodycheckColumn, enableCompanyFitnessColumn, enableFnCompanyFitnessColumn, enableVirtualCoachColumn, enableAppointmentColumn,
      enableQRCodeCheckInColumn, enablePsTechIntegrationColumn, enablePsTechBridgeColumn, enableSportrickColumn, enableEsolutionColumn,
      enableBodyScanIQColumn, enableLuciColumn, enableMembershipManagementColumn, enableEsolutionBookingColumn, enableEsolutionApptColumn,
      enableKaiserConnectionColumn, isCountryAllowedColumn, isLanguageAllowedColumn, isMusicAllowedColumn, companyFitnessContentTypeColumn,
      classScheduleContentTypeColumn, magazineContentTypeColumn, exercisesContentTypeColumn, videosTutorialsContentTypeColumn};

  /**
   * The definition goes to the base adapter, which uses it to reach the database that owns this
   * table and its statements.
   */
  public ProjectData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * The loaders created below and the base adapter use this class to know which model type they
   * produce and which table they address.
   */
  @Override
  public final Class<ProjectData> getModelClass() {
    return ProjectData.class;
  }

  /**
   * Returning true turns on the model cache. The write overrides fill it, the delete overrides
   * empty it, and the cacheable loaders created next read from it.
   */
  @Override
  public final boolean cachingEnabled() {
    return true;
  }

  /**
   * For single-row queries, the cacheable loader takes the row's key from
   * getCachingColumnValueFromCursor and looks it up in the model cache. It returns the cached
   * instance when there is one, and otherwise builds and loads a new model and caches it. This is
   * why the cursor key and the model key must be the same value for the same row.
   */
  @Override
  public final SingleModelLoader createSingleModelLoader() {
    return new SingleKeyCacheableModelLoader<>(getModelClass());
  }

  /**
   * The list counterpart of the single loader applies the same cache lookup to every row of a
   * multi-row result. Two rows with the same id would therefore resolve to one shared instance.
   */
  @Override
  public final ListModelLoader createListModelLoader() {
    return new SingleKeyCacheableListModelLoader<>(getModelClass());
  }

  /**
   * The id field alone is the cache key, so two models with equal id strings map to the same cache
   * slot.
   */
  @Override
  public final Object getCachingColumnValueFromModel(ProjectData model) {
    return model.id;
  }

  /**
   * Reads the key straight from the cursor's current row by column name, before the row is turned
   * into a model. It returns a String, as the model-side method does, so a row with id "a1" and a
   * model whose id is "a1" produce the same key "a1".
   */
  @Override
  public final Object getCachingColumnValueFromCursor(FlowCursor cursor) {
    return cursor.getString(cursor.getColumnIndex("id"));
  }

  /**
   * With a single caching column there is nothing to combine, so the cache id is just the id value
   * taken from the model.
   */
  @Override
  public final Object getCachingId(ProjectData model) {
    Object value = getCachingColumnValueFromModel(model);
    return value;
  }

  /**
   * Lists the one quoted column the cache is keyed on. Its single entry must stay consistent with
   * the two getCachingColumnValue methods above.
   */
  @Override
  public final String[] createCachingColumns() {
    return new String[]{"`id`"};
  }

  /**
   * The row is written first through the base insert, and then the model is put into the cache
   * under its id. The cache entry is added whatever value the base returns, and that value is
   * passed back unchanged to the caller.
   */
  @Override
  public final long insert(ProjectData model) {
    long __result = super.insert(model);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * Same as the insert above, but the write runs on the caller-supplied wrapper. That lets it take
   * part in the caller's own database or transaction.
   */
  @Override
  public final long insert(ProjectData model, DatabaseWrapper wrapper) {
    long __result = super.insert(model, wrapper);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * The base save decides whether the model is inserted or updated. In both cases the model is
   * cached afterwards under its id, and the base's boolean result is returned as is.
   */
  @Override
  public final boolean save(ProjectData model) {
    boolean __result = super.save(model);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * Same as the save above, run on the caller-supplied wrapper instead of the adapter's default
   * database.
   */
  @Override
  public final boolean save(ProjectData model, DatabaseWrapper wrapper) {
    boolean __result = super.save(model, wrapper);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * Rewrites the row matching the model's id through the base update, then caches the model. The
   * returned flag comes from the base update.
   */
  @Override
  public final boolean update(ProjectData model) {
    boolean __result = super.update(model);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * Same as the update above, run on the caller-supplied wrapper.
   */
  @Override
  public final boolean update(ProjectData model, DatabaseWrapper wrapper) {
    boolean __result = super.update(model, wrapper);
    getModelCache().addModel(getCachingId(model), model);
    return __result;
  }

  /**
   * The cache entry is removed before the row is deleted. The cache therefore no longer holds the
   * model even when the base delete reports false.
   */
  @Override
  public final boolean delete(ProjectData model) {
    getModelCache().removeModel(getCachingId(model));
    return super.delete(model);
  }

  /**
   * Same order as the delete above, evicting first and then deleting through the caller-supplied
   * wrapper.
   */
  @Override
  public final boolean delete(ProjectData model, DatabaseWrapper wrapper) {
    getModelCache().removeModel(getCachingId(model));
    return super.delete(model, wrapper);
  }

  /**
   * A plain INSERT with 42 columns and 42 placeholders and no conflict clause. Inserting an id
   * that already exists therefore hits the primary key. The column order here must match
   * placeholder numbers 1 to 42 in bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ProjectData`(`id`,`name`,`webBaseUrl`,`webRouteAttendEvent`,`webRoutePoi`,`webRouteNews`,`webRoutePoiNews`,`webRouteEvent`,`enableWG`,`enablePopups`,`isBookingAllowed`,`isLivestreamsAllowed`,`isFnLivestreamsAllowed`,`enableShowPoiCheckins`,`enablePhotoStream`,`enableHC`,`hasOwnShop`,`enableMemeberGroup`,`enableBodycheck`,`enableCompanyFitness`,`enableFnCompanyFitness`,`enableVirtualCoach`,`enableAppointment`,`enableQRCodeCheckIn`,`enablePsTechIntegration`,`enablePsTechBridge`,`enableSportrick`,`enableEsolution`,`enableBodyScanIQ`,`enableLuci`,`enableMembershipManagement`,`enableEsolutionBooking`,`enableEsolutionAppt`,`enableKaiserConnection`,`isCountryAllowed`,`isLanguageAllowed`,`isMusicAllowed`,`companyFitnessContentType`,`classScheduleContentType`,`magazineContentType`,`exercisesContentType`,`videosTutorialsContentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Binds the 42 columns at placeholder number column position plus start. With start 0, id goes
   * to 1 and videosTutorialsContentType to 42. With start 3, id goes to 4 and the last column to
   * 45, which lets a caller place these values after others in one statement. Strings use
   * bindStringOrNull, so a null field becomes SQL NULL instead of failing.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectData model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.webBaseUrl);
    statement.bindStringOrNull(4 + start, model.webRouteAttendEvent);
    statement.bindStringOrNull(5 + start, model.webRoutePoi);
    statement.bindStringOrNull(6 + start, model.webRouteNews);
    statement.bindStringOrNull(7 + start, model.webRoutePoiNews);
    statement.bindStringOrNull(8 + start, model.webRouteEvent);
    // Positions 9 to 37 hold the 29 boolean fields, each bound as 1L for true and 0L for false.
    // For example, enableWG true puts 1 at placeholder 9 + start.
    statement.bindLong(9 + start, model.enableWG ? 1L : 0L);
    statement.bindLong(10 + start, model.enablePopups ? 1L : 0L);
    statement.bindLong(11 + start, model.isBookingAllowed ? 1L : 0L);
    statement.bindLong(12 + start, model.isLivestreamsAllowed ? 1L : 0L);
    statement.bindLong(13 + start, model.isFnLivestreamsAllowed ? 1L : 0L);
    statement.bindLong(14 + start, model.enableShowPoiCheckins ? 1L : 0L);
    statement.bindLong(15 + start, model.enablePhotoStream ? 1L : 0L);
    statement.bindLong(16 + start, model.enableHC ? 1L : 0L);
    statement.bindLong(17 + start, model.hasOwnShop ? 1L : 0L);
    statement.bindLong(18 + start, model.enableMemeberGroup ? 1L : 0L);
    statement.bindLong(19 + start, model.enableBodycheck ? 1L : 0L);
    statement.bindLong(20 + start, model.enableCompanyFitness ? 1L : 0L);
    statement.bindLong(21 + start, model.enableFnCompanyFitness ? 1L : 0L);
    statement.bindLong(22 + start, model.enableVirtualCoach ? 1L : 0L);
    statement.bindLong(23 + start, model.enableAppointment ? 1L : 0L);
    statement.bindLong(24 + start, model.enableQRCodeCheckIn ? 1L : 0L);
    statement.bindLong(25 + start, model.enablePsTechIntegration ? 1L : 0L);
    statement.bindLong(26 + start, model.enablePsTechBridge ? 1L : 0L);
    statement.bindLong(27 + start, model.enableSportrick ? 1L : 0L);
    statement.bindLong(28 + start, model.enableEsolution ? 1L : 0L);
    statement.bindLong(29 + start, model.enableBodyScanIQ ? 1L : 0L);
    statement.bindLong(30 + start, model.enableLuci ? 1L : 0L);
    statement.bindLong(31 + start, model.enableMembershipManagement ? 1L : 0L);
    statement.bindLong(32 + start, model.enableEsolutionBooking ? 1L : 0L);
    statement.bindLong(33 + start, model.enableEsolutionAppt ? 1L : 0L);
    statement.bindLong(34 + start, model.enableKaiserConnection ? 1L : 0L);
    statement.bindLong(35 + start, model.isCountryAllowed ? 1L : 0L);
    statement.bindLong(36 + start, model.isLanguageAllowed ? 1L : 0L);
    statement.bindLong(37 + start, model.isMusicAllowed ? 1L : 0L);
    // Positions 38 to 42 return to text columns for the five content-type strings, again
    // null-tolerant.
    statement.bindStringOrNull(38 + start, model.companyFitnessContentType);
    statement.bindStringOrNull(39 + start, model.classScheduleContentType);
    statement.bindStringOrNull(40 + start, model.magazineContentType);
    statement.bindStringOrNull(41 + start, model.exercisesContentType);
    statement.bindStringOrNull(42 + start, model.videosTutorialsContentType);
  }

  /**
   * Binds in the order of getUpdateStatementQuery, with no start offset. Placeholders 1 to 42 fill
   * the SET list in table column order, using the same encodings as the insert binding.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectData model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.webBaseUrl);
    statement.bindStringOrNull(4, model.webRouteAttendEvent);
    statement.bindStringOrNull(5, model.webRoutePoi);
    statement.bindStringOrNull(6, model.webRouteNews);
    statement.bindStringOrNull(7, model.webRoutePoiNews);
    statement.bindStringOrNull(8, model.webRouteEvent);
    statement.bindLong(9, model.enableWG ? 1L : 0L);
    statement.bindLong(10, model.enablePopups ? 1L : 0L);
    statement.bindLong(11, model.isBookingAllowed ? 1L : 0L);
    statement.bindLong(12, model.isLivestreamsAllowed ? 1L : 0L);
    statement.bindLong(13, model.isFnLivestreamsAllowed ? 1L : 0L);
    statement.bindLong(14, model.enableShowPoiCheckins ? 1L : 0L);
    statement.bindLong(15, model.enablePhotoStream ? 1L : 0L);
    statement.bindLong(16, model.enableHC ? 1L : 0L);
    statement.bindLong(17, model.hasOwnShop ? 1L : 0L);
    statement.bindLong(18, model.enableMemeberGroup ? 1L : 0L);
    statement.bindLong(19, model.enableBodycheck ? 1L : 0L);
    statement.bindLong(20, model.enableCompanyFitness ? 1L : 0L);
    statement.bindLong(21, model.enableFnCompanyFitness ? 1L : 0L);
    statement.bindLong(22, model.enableVirtualCoach ? 1L : 0L);
    statement.bindLong(23, model.enableAppointment ? 1L : 0L);
    statement.bindLong(24, model.enableQRCodeCheckIn ? 1L : 0L);
    statement.bindLong(25, model.enablePsTechIntegration ? 1L : 0L);
    statement.bindLong(26, model.enablePsTechBridge ? 1L : 0L);
    statement.bindLong(27, model.enableSportrick ? 1L : 0L);
    statement.bindLong(28, model.enableEsolution ? 1L : 0L);
    statement.bindLong(29, model.enableBodyScanIQ ? 1L : 0L);
    statement.bindLong(30, model.enableLuci ? 1L : 0L);
    statement.bindLong(31, model.enableMembershipManagement ? 1L : 0L);
    statement.bindLong(32, model.enableEsolutionBooking ? 1L : 0L);
    statement.bindLong(33, model.enableEsolutionAppt ? 1L : 0L);
    statement.bindLong(34, model.enableKaiserConnection ? 1L : 0L);
    statement.bindLong(35, model.isCountryAllowed ? 1L : 0L);
    statement.bindLong(36, model.isLanguageAllowed ? 1L : 0L);
    statement.bindLong(37, model.isMusicAllowed ? 1L : 0L);
    statement.bindStringOrNull(38, model.companyFitnessContentType);
    statement.bindStringOrNull(39, model.classScheduleContentType);
    statement.bindStringOrNull(40, model.magazineContentType);
    statement.bindStringOrNull(41, model.exercisesContentType);
    statement.bindStringOrNull(42, model.videosTutorialsContentType);
    // Placeholder 43 is the WHERE id value. Because it is the same field bound at 1, the update
    // targets the row with the model's current id and writes that id back. A model with id "p7"
    // updates the row whose id is "p7", so the key cannot be renamed through this path.
    statement.bindStringOrNull(43, model.id);
  }

  /**
   * The delete statement has one placeholder, the id in its WHERE clause.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectData model) {
    statement.bindStringOrNull(1, model.id);
  }

  /**
   * Counts rows in the ProjectData table that match the primary condition (id equals the model's
   * id) on the given wrapper. It reports true when that count has data, meaning at least one
   * match.
   */
  @Override
  public final boolean exists(ProjectData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ProjectData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds a single condition, id equal to the model's id. exists above uses it, and it is the
   * only key condition this adapter offers for finding a model's row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idColumn.eq(model.id));
    return clause;
  }

  /**
   * Returns the shared static array itself, not a copy, so its order is the table order used by
   * the queries.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumns;
  }

  /**
   * Overwrites every field of the model from the current cursor row. Strings come from
   * getStringOrDefault, which leaves the cursor to supply its default when a column is absent or
   * NULL. Booleans become false when their column is missing from the projection (index -1) or
   * holds NULL. A query selecting only id and name therefore leaves all 29 boolean fields false,
   * not their previous values.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectData model) {
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.webBaseUrl = cursor.getStringOrDefault("webBaseUrl");
    model.webRouteAttendEvent = cursor.getStringOrDefault("webRouteAttendEvent");
    model.webRoutePoi = cursor.getStringOrDefault("webRoutePoi");
    model.webRouteNews = cursor.getStringOrDefault("webRouteNews");
    model.webRoutePoiNews = cursor.getStringOrDefault("webRoutePoiNews");
    model.webRouteEvent = cursor.getStringOrDefault("webRouteEvent");
    // Each boolean block looks up the column index once, checks it is present and not NULL, and
    // only then reads it. The same pattern repeats for every flag down to isMusicAllowed.
    int index_enableWG = cursor.getColumnIndex("enableWG");
    if(index_enableWG != -1 && !cursor.isNull(index_enableWG)) {
      model.enableWG = cursor.getBoolean(index_enableWG);
    } else {
      model.enableWG = false;
    }
    int index_enablePopups = cursor.getColumnIndex("enablePopups");
    if(index_enablePopups != -1 && !cursor.isNull(index_enablePopups)) {
      model.enablePopups = cursor.getBoolean(index_enablePopups);
    } else {
      model.enablePopups = false;
    }
    int index_isBookingAllowed = cursor.getColumnIndex("isBookingAllowed");
    if(index_isBookingAllowed != -1 && !cursor.isNull(index_isBookingAllowed)) {
      model.isBookingAllowed = cursor.getBoolean(index_isBookingAllowed);
    } else {
      model.isBookingAllowed = false;
    }
    int index_isLivestreamsAllowed = cursor.getColumnIndex("isLivestreamsAllowed");
    if(index_isLivestreamsAllowed != -1 && !cursor.isNull(index_isLivestreamsAllowed)) {
      model.isLivestreamsAllowed = cursor.getBoolean(index_isLivestreamsAllowed);
    } else {
      model.isLivestreamsAllowed = false;
    }
    int index_isFnLivestreamsAllowed = cursor.getColumnIndex("isFnLivestreamsAllowed");
    if(index_isFnLivestreamsAllowed != -1 && !cursor.isNull(index_isFnLivestreamsAllowed)) {
      model.isFnLivestreamsAllowed = cursor.getBoolean(index_isFnLivestreamsAllowed);
    } else {
      model.isFnLivestreamsAllowed = false;
    }
    int index_enableShowPoiCheckins = cursor.getColumnIndex("enableShowPoiCheckins");
    if(index_enableShowPoiCheckins != -1 && !cursor.isNull(index_enableShowPoiCheckins)) {
      model.enableShowPoiCheckins = cursor.getBoolean(index_enableShowPoiCheckins);
    } else {
      model.enableShowPoiCheckins = false;
    }
    int index_enablePhotoStream = cursor.getColumnIndex("enablePhotoStream");
    if(index_enablePhotoStream != -1 && !cursor.isNull(index_enablePhotoStream)) {
      model.enablePhotoStream = cursor.getBoolean(index_enablePhotoStream);
    } else {
      model.enablePhotoStream = false;
    }
    int index_enableHC = cursor.getColumnIndex("enableHC");
    if(index_enableHC != -1 && !cursor.isNull(index_enableHC)) {
      model.enableHC = cursor.getBoolean(index_enableHC);
    } else {
      model.enableHC = false;
    }
    int index_hasOwnShop = cursor.getColumnIndex("hasOwnShop");
    if(index_hasOwnShop != -1 && !cursor.isNull(index_hasOwnShop)) {
      model.hasOwnShop = cursor.getBoolean(index_hasOwnShop);
    } else {
      model.hasOwnShop = false;
    }
    int index_enableMemeberGroup = cursor.getColumnIndex("enableMemeberGroup");
    if(index_enableMemeberGroup != -1 && !cursor.isNull(index_enableMemeberGroup)) {
      model.enableMemeberGroup = cursor.getBoolean(index_enableMemeberGroup);
    } else {
      model.enableMemeberGroup = false;
    }
    int index_enableBodycheck = cursor.getColumnIndex("enableBodycheck");
    if(index_enableBodycheck != -1 && !cursor.isNull(index_enableBodycheck)) {
      model.enableBodycheck = cursor.getBoolean(index_enableBodycheck);
    } else {
      model.enableBodycheck = false;
    }
    int index_enableCompanyFitness = cursor.getColumnIndex("enableCompanyFitness");
    if(index_enableCompanyFitness != -1 && !cursor.isNull(index_enableCompanyFitness)) {
      model.enableCompanyFitness = cursor.getBoolean(index_enableCompanyFitness);
    } else {
      model.enableCompanyFitness = false;
    }
    int index_enableFnCompanyFitness = cursor.getColumnIndex("enableFnCompanyFitness");
    if(index_enableFnCompanyFitness != -1 && !cursor.isNull(index_enableFnCompanyFitness)) {
      model.enableFnCompanyFitness = cursor.getBoolean(index_enableFnCompanyFitness);
    } else {
      model.enableFnCompanyFitness = false;
    }
    int index_enableVirtualCoach = cursor.getColumnIndex("enableVirtualCoach");
    if(index_enableVirtualCoach != -1 && !cursor.isNull(index_enableVirtualCoach)) {
      model.enableVirtualCoach = cursor.getBoolean(index_enableVirtualCoach);
    } else {
      model.enableVirtualCoach = false;
    }
    int index_enableAppointment = cursor.getColumnIndex("enableAppointment");
    if(index_enableAppointment != -1 && !cursor.isNull(index_enableAppointment)) {
      model.enableAppointment = cursor.getBoolean(index_enableAppointment);
    } else {
      model.enableAppointment = false;
    }
    int index_enableQRCodeCheckIn = cursor.getColumnIndex("enableQRCodeCheckIn");
    if(index_enableQRCodeCheckIn != -1 && !cursor.isNull(index_enableQRCodeCheckIn)) {
      model.enableQRCodeCheckIn = cursor.getBoolean(index_enableQRCodeCheckIn);
    } else {
      model.enableQRCodeCheckIn = false;
    }
    int index_enablePsTechIntegration = cursor.getColumnIndex("enablePsTechIntegration");
    if(index_enablePsTechIntegration != -1 && !cursor.isNull(index_enablePsTechIntegration)) {
      model.enablePsTechIntegration = cursor.getBoolean(index_enablePsTechIntegration);
    } else {
      model.enablePsTechIntegration = false;
    }
    int index_enablePsTechBridge = cursor.getColumnIndex("enablePsTechBridge");
    if(index_enablePsTechBridge != -1 && !cursor.isNull(index_enablePsTechBridge)) {
      model.enablePsTechBridge = cursor.getBoolean(index_enablePsTechBridge);
    } else {
      model.enablePsTechBridge = false;
    }
    int index_enableSportrick = cursor.getColumnIndex("enableSportrick");
    if(index_enableSportrick != -1 && !cursor.isNull(index_enableSportrick)) {
      model.enableSportrick = cursor.getBoolean(index_enableSportrick);
    } else {
      model.enableSportrick = false;
    }
    int index_enableEsolution = cursor.getColumnIndex("enableEsolution");
    if(index_enableEsolution != -1 && !cursor.isNull(index_enableEsolution)) {
      model.enableEsolution = cursor.getBoolean(index_enableEsolution);
    } else {
      model.enableEsolution = false;
    }
    int index_enableBodyScanIQ = cursor.getColumnIndex("enableBodyScanIQ");
    if(index_enableBodyScanIQ != -1 && !cursor.isNull(index_enableBodyScanIQ)) {
      model.enableBodyScanIQ = cursor.getBoolean(index_enableBodyScanIQ);
    } else {
      model.enableBodyScanIQ = false;
    }
    int index_enableLuci = cursor.getColumnIndex("enableLuci");
    if(index_enableLuci != -1 && !cursor.isNull(index_enableLuci)) {
      model.enableLuci = cursor.getBoolean(index_enableLuci);
    } else {
      model.enableLuci = false;
    }
    int index_enableMembershipManagement = cursor.getColumnIndex("enableMembershipManagement");
    if(index_enableMembershipManagement != -1 && !cursor.isNull(index_enableMembershipManagement)) {
      model.enableMembershipManagement = cursor.getBoolean(index_enableMembershipManagement);
    } else {
      model.enableMembershipManagement = false;
    }
    int index_enableEsolutionBooking = cursor.getColumnIndex("enableEsolutionBooking");
    if(index_enableEsolutionBooking != -1 && !cursor.isNull(index_enableEsolutionBooking)) {
      model.enableEsolutionBooking = cursor.getBoolean(index_enableEsolutionBooking);
    } else {
      model.enableEsolutionBooking = false;
    }
    int index_enableEsolutionAppt = cursor.getColumnIndex("enableEsolutionAppt");
    if(index_enableEsolutionAppt != -1 && !cursor.isNull(index_enableEsolutionAppt)) {
      model.enableEsolutionAppt = cursor.getBoolean(index_enableEsolutionAppt);
    } else {
      model.enableEsolutionAppt = false;
    }
    int index_enableKaiserConnection = cursor.getColumnIndex("enableKaiserConnection");
    if(index_enableKaiserConnection != -1 && !cursor.isNull(index_enableKaiserConnection)) {
      model.enableKaiserConnection = cursor.getBoolean(index_enableKaiserConnection);
    } else {
      model.enableKaiserConnection = false;
    }
    int index_isCountryAllowed = cursor.getColumnIndex("isCountryAllowed");
    if(index_isCountryAllowed != -1 && !cursor.isNull(index_isCountryAllowed)) {
      model.isCountryAllowed = cursor.getBoolean(index_isCountryAllowed);
    } else {
      model.isCountryAllowed = false;
    }
    int index_isLanguageAllowed = cursor.getColumnIndex("isLanguageAllowed");
    if(index_isLanguageAllowed != -1 && !cursor.isNull(index_isLanguageAllowed)) {
      model.isLanguageAllowed = cursor.getBoolean(index_isLanguageAllowed);
    } else {
      model.isLanguageAllowed = false;
    }
    int index_isMusicAllowed = cursor.getColumnIndex("isMusicAllowed");
    if(index_isMusicAllowed != -1 && !cursor.isNull(index_isMusicAllowed)) {
      model.isMusicAllowed = cursor.getBoolean(index_isMusicAllowed);
    } else {
      model.isMusicAllowed = false;
    }
    // The five trailing content-type strings are read by name like the leading strings, so their
    // position in the cursor does not matter.
    model.companyFitnessContentType = cursor.getStringOrDefault("companyFitnessContentType");
    model.classScheduleContentType = cursor.getStringOrDefault("classScheduleContentType");
    model.magazineContentType = cursor.getStringOrDefault("magazineContentType");
    model.exercisesContentType = cursor.getStringOrDefault("exercisesContentType");
    model.videosTutorialsContentType = cursor.getStringOrDefault("videosTutorialsContentType");
  }

  /**
   * Fills ContentValues for write paths that take a value map instead of a compiled statement.
   * Keys are the backtick-quoted column names, and booleans are put as int 1 or 0, giving the same
   * stored values as the statement bindings. Null strings are put as null entries.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ProjectData model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`webBaseUrl`", model.webBaseUrl);
    values.put("`webRouteAttendEvent`", model.webRouteAttendEvent);
    values.put("`webRoutePoi`", model.webRoutePoi);
    values.put("`webRouteNews`", model.webRouteNews);
    values.put("`webRoutePoiNews`", model.webRoutePoiNews);
    values.put("`webRouteEvent`", model.webRouteEvent);
    values.put("`enableWG`", model.enableWG ? 1 : 0);
    values.put("`enablePopups`", model.enablePopups ? 1 : 0);
    values.put("`isBookingAllowed`", model.isBookingAllowed ? 1 : 0);
    values.put("`isLivestreamsAllowed`", model.isLivestreamsAllowed ? 1 : 0);
    values.put("`isFnLivestreamsAllowed`", model.isFnLivestreamsAllowed ? 1 : 0);
    values.put("`enableShowPoiCheckins`", model.enableShowPoiCheckins ? 1 : 0);
    values.put("`enablePhotoStream`", model.enablePhotoStream ? 1 : 0);
    values.put("`enableHC`", model.enableHC ? 1 : 0);
    values.put("`hasOwnShop`", model.hasOwnShop ? 1 : 0);
    values.put("`enableMemeberGroup`", model.enableMemeberGroup ? 1 : 0);
    values.put("`enableBodycheck`", model.enableBodycheck ? 1 : 0);
    values.put("`enableCompanyFitness`", model.enableCompanyFitness ? 1 : 0);
    values.put("`enableFnCompanyFitness`", model.enableFnCompanyFitness ? 1 : 0);
    values.put("`enableVirtualCoach`", model.enableVirtualCoach ? 1 : 0);
    values.put("`enableAppointment`", model.enableAppointment ? 1 : 0);
    values.put("`enableQRCodeCheckIn`", model.enableQRCodeCheckIn ? 1 : 0);
    values.put("`enablePsTechIntegration`", model.enablePsTechIntegration ? 1 : 0);
    values.put("`enablePsTechBridge`", model.enablePsTechBridge ? 1 : 0);
    values.put("`enableSportrick`", model.enableSportrick ? 1 : 0);
    values.put("`enableEsolution`", model.enableEsolution ? 1 : 0);
    values.put("`enableBodyScanIQ`", model.enableBodyScanIQ ? 1 : 0);
    values.put("`enableLuci`", model.enableLuci ? 1 : 0);
    values.put("`enableMembershipManagement`", model.enableMembershipManagement ? 1 : 0);
    values.put("`enableEsolutionBooking`", model.enableEsolutionBooking ? 1 : 0);
    values.put("`enableEsolutionAppt`", model.enableEsolutionAppt ? 1 : 0);
    values.put("`enableKaiserConnection`", model.enableKaiserConnection ? 1 : 0);
    values.put("`isCountryAllowed`", model.isCountryAllowed ? 1 : 0);
    values.put("`isLanguageAllowed`", model.isLanguageAllowed ? 1 : 0);
    values.put("`isMusicAllowed`", model.isMusicAllowed ? 1 : 0);
    values.put("`companyFitnessContentType`", model.companyFitnessContentType);
    values.put("`classScheduleContentType`", model.classScheduleContentType);
    values.put("`magazineContentType`", model.magazineContentType);
    values.put("`exercisesContentType`", model.exercisesContentType);
    values.put("`videosTutorialsContentType`", model.videosTutorialsContentType);
  }

  /**
   * Loaders call this to get an empty model, which loadFromCursor then fills field by field. It
   * relies on ProjectData having an accessible no-argument constructor.
   */
  @Override
  public final ProjectData newInstance() {
    return new ProjectData();
  }

  /**
   * Wraps the base model saver in a cacheable list saver. Saving a collection then also updates
   * the model cache for each element, as the single-model overrides do.
   */
  @Override
  protected CacheableListModelSaver<ProjectData> createListModelSaver() {
    return new CacheableListModelSaver<>(getModelSaver());
  }

  /**
   * The base load refreshes the given model from its row, and then the refreshed model is put into
   * the cache under its id.
   */
  @Override
  public final void load(ProjectData model, DatabaseWrapper wrapper) {
    super.load(model, wrapper);
    getModelCache().addModel(getCachingId(model), model);
  }

  /**
   * quoteIfNeeded adds backticks when the name lacks them, so "name" and "`name`" both resolve to
   * nameColumn. The match is exact and case-sensitive, so "Name" or a column of another table
   * falls through to the default branch.
   */
  @Override
  public final Property getProperty(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return idColumn;
      }
      case "`name`": {
        return nameColumn;
      }
      case "`webBaseUrl`": {
        return webBaseUrlColumn;
      }
      case "`webRouteAttendEvent`": {
        return webRouteAttendEventColumn;
      }
      case "`webRoutePoi`": {
        return webRoutePoiColumn;
      }
      case "`webRouteNews`": {
        return webRouteNewsColumn;
      }
      case "`webRoutePoiNews`": {
        return webRoutePoiNewsColumn;
      }
      case "`webRouteEvent`": {
        return webRouteEventColumn;
      }
      case "`enableWG`": {
        return enableWGColumn;
      }
      case "`enablePopups`": {
        return enablePopupsColumn;
      }
      case "`isBookingAllowed`": {
        return isBookingAllowedColumn;
      }
      case "`isLivestreamsAllowed`": {
        return isLivestreamsAllowedColumn;
      }
      case "`isFnLivestreamsAllowed`": {
        return isFnLivestreamsAllowedColumn;
      }
      case "`enableShowPoiCheckins`": {
        return enableShowPoiCheckinsColumn;
      }
      case "`enablePhotoStream`": {
        return enablePhotoStreamColumn;
      }
      case "`enableHC`": {
        return enableHCColumn;
      }
      case "`hasOwnShop`": {
        return hasOwnShopColumn;
      }
      case "`enableMemeberGroup`": {
        return enableMemeberGroupColumn;
      }
      case "`enableBodycheck`": {
        return enableBodycheckColumn;
      }
      case "`enableCompanyFitness`": {
        return enableCompanyFitnessColumn;
      }
      case "`enableFnCompanyFitness`": {
        return enableFnCompanyFitnessColumn;
      }
      case "`enableVirtualCoach`": {
        return enableVirtualCoachColumn;
      }
      case "`enableAppointment`": {
        return enableAppointmentColumn;
      }
      case "`enableQRCodeCheckIn`": {
        return enableQRCodeCheckInColumn;
      }
      case "`enablePsTechIntegration`": {
        return enablePsTechIntegrationColumn;
      }
      case "`enablePsTechBridge`": {
        return enablePsTechBridgeColumn;
      }
      case "`enableSportrick`": {
        return enableSportrickColumn;
      }
      case "`enableEsolution`": {
        return enableEsolutionColumn;
      }
      case "`enableBodyScanIQ`": {
        return enableBodyScanIQColumn;
      }
      case "`enableLuci`": {
        return enableLuciColumn;
      }
      case "`enableMembershipManagement`": {
        return enableMembershipManagementColumn;
      }
      case "`enableEsolutionBooking`": {
        return enableEsolutionBookingColumn;
      }
      case "`enableEsolutionAppt`": {
        return enableEsolutionApptColumn;
      }
      case "`enableKaiserConnection`": {
        return enableKaiserConnectionColumn;
      }
      case "`isCountryAllowed`": {
        return isCountryAllowedColumn;
      }
      case "`isLanguageAllowed`": {
        return isLanguageAllowedColumn;
      }
      case "`isMusicAllowed`": {
        return isMusicAllowedColumn;
      }
      case "`companyFitnessContentType`": {
        return companyFitnessContentTypeColumn;
      }
      case "`classScheduleContentType`": {
        return classScheduleContentTypeColumn;
      }
      case "`magazineContentType`": {
        return magazineContentTypeColumn;
      }
      case "`exercisesContentType`": {
        return exercisesContentTypeColumn;
      }
      case "`videosTutorialsContentType`": {
        return videosTutorialsContentTypeColumn;
      }
      // Names that do not match any of the 42 columns fail at once with an
      // IllegalArgumentException, rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already present. An existing table with an
   * older column set is left untouched, so added columns need a migration. No column is declared
   * NOT NULL, so NULL booleans can exist, and loadFromCursor reads them as false.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ProjectData`(`id` TEXT, `name` TEXT, `webBaseUrl` TEXT, `webRouteAttendEvent` TEXT, `webRoutePoi` TEXT, `webRouteNews` TEXT, `webRoutePoiNews` TEXT, `webRouteEvent` TEXT, `enableWG` INTEGER, `enablePopups` INTEGER, `isBookingAllowed` INTEGER, `isLivestreamsAllowed` INTEGER, `isFnLivestreamsAllowed` INTEGER, `enableShowPoiCheckins` INTEGER, `enablePhotoStream` INTEGER, `enableHC` INTEGER, `hasOwnShop` INTEGER, `enableMemeberGroup` INTEGER, `enableBodycheck` INTEGER, `enableCompanyFitness` INTEGER, `enableFnCompanyFitness` INTEGER, `enableVirtualCoach` INTEGER, `enableAppointment` INTEGER, `enableQRCodeCheckIn` INTEGER, `enablePsTechIntegration` INTEGER, `enablePsTechBridge` INTEGER, `enableSportrick` INTEGER, `enableEsolution` INTEGER, `enableBodyScanIQ` INTEGER, `enableLuci` INTEGER, `enableMembershipManagement` INTEGER, `enableEsolutionBooking` INTEGER, `enableEsolutionAppt` INTEGER, `enableKaiserConnection` INTEGER, `isCountryAllowed` INTEGER, `isLanguageAllowed` INTEGER, `isMusicAllowed` INTEGER, `companyFitnessContentType` TEXT, `classScheduleContentType` TEXT, `magazineContentType` TEXT, `exercisesContentType` TEXT, `videosTutorialsContentType` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * The single placeholder is bound by bindToDeleteStatement with the model's id.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectData` WHERE `id`=?";
  }

  /**
   * The name is returned backtick-quoted, matching the quoting used in every query string above.
   */
  @Override
  public final String getTableName() {
    return "`ProjectData`";
  }

  /**
   * Has 43 placeholders: 42 in the SET list in column order and one for WHERE id. Any column
   * added, removed or reordered here must be mirrored in bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ProjectData` SET `id`=?,`name`=?,`webBaseUrl`=?,`webRouteAttendEvent`=?,`webRoutePoi`=?,`webRouteNews`=?,`webRoutePoiNews`=?,`webRouteEvent`=?,`enableWG`=?,`enablePopups`=?,`isBookingAllowed`=?,`isLivestreamsAllowed`=?,`isFnLivestreamsAllowed`=?,`enableShowPoiCheckins`=?,`enablePhotoStream`=?,`enableHC`=?,`hasOwnShop`=?,`enableMemeberGroup`=?,`enableBodycheck`=?,`enableCompanyFitness`=?,`enableFnCompanyFitness`=?,`enableVirtualCoach`=?,`enableAppointment`=?,`enableQRCodeCheckIn`=?,`enablePsTechIntegration`=?,`enablePsTechBridge`=?,`enableSportrick`=?,`enableEsolution`=?,`enableBodyScanIQ`=?,`enableLuci`=?,`enableMembershipManagement`=?,`enableEsolutionBooking`=?,`enableEsolutionAppt`=?,`enableKaiserConnection`=?,`isCountryAllowed`=?,`isLanguageAllowed`=?,`isMusicAllowed`=?,`companyFitnessContentType`=?,`classScheduleContentType`=?,`magazineContentType`=?,`exercisesContentType`=?,`videosTutorialsContentType`=? WHERE `id`=?";
  }
}
