/*
 * Maps UserProfileData objects to and from rows of the `UserProfileData` SQLite table as a DBFlow
 * model adapter, and exposes one static Property per column for building typed queries. There are
 * three write paths, and all must agree on column order: positional insert binds, positional
 * update binds (which bind the id twice), and keyed ContentValues. loadFromCursor fills an
 * existing instance by column name and falls back to defaults for missing or NULL columns.
 * Profession is stored by enum name. The two set fields share one SetTypeConverter, taken from the
 * database holder at construction.
 */
package de.lorletec.core.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import de.lorletec.core.db.SetTypeConverter;
import de.lorletec.ui.community.Profession;

import java.util.Set;

/**
 * Adapter for a fixed table of 66 columns with `id` as the only key. Column names do not always
 * match model field names, so read the bind and load code before renaming either side.
 */
public final class UserProfileData_Table extends ModelAdapter<UserProfileData> {
    /**
     * Primary-key column. The delete statement, the WHERE of the update statement and
     * getPrimaryConditionClause all match rows on this column alone, using model.profileId.
     */
    public static final Property<String> idProperty = new Property<>(UserProfileData.class, "id");

    /**
     * This column and the next six (through studioSubSubProject) hold model.poiId, poiTitle,
     * imageUrl, mediaThumbnailUrl, projectId, subprojectId and subSubprojectId, in that order, in
     * every write and read path.
     */
    public static final Property<String> studioIdProperty = new Property<>(UserProfileData.class, "studioId");

    public static final Property<String> studioTitleProperty = new Property<>(UserProfileData.class, "studioTitle");

    public static final Property<String> studioThumbProperty = new Property<>(UserProfileData.class, "studioThumb");

    public static final Property<String> studioHeaderProperty = new Property<>(UserProfileData.class, "studioHeader");

    public static final Property<String> studioProjectProperty = new Property<>(UserProfileData.class, "studioProject");

    public static final Property<String> studioSubProjectProperty = new Property<>(UserProfileData.class, "studioSubProject");

    public static final Property<String> studioSubSubProjectProperty = new Property<>(UserProfileData.class, "studioSubSubProject");

    /**
     * Boolean columns like this one are stored as INTEGER 1 or 0. This one carries
     * model.gymShopEnabled. On read it falls back to false when the column is absent or NULL.
     */
    public static final Property<Boolean> studioSubAllowShopProperty = new Property<>(UserProfileData.class, "studioSubAllowShop");

    public static final Property<String> studioCityProperty = new Property<>(UserProfileData.class, "studioCity");

    public static final Property<Boolean> studioAllowChatProperty = new Property<>(UserProfileData.class, "studioAllowChat");

    public static final Property<Boolean> studioPremiumProperty = new Property<>(UserProfileData.class, "studioPremium");

    public static final Property<Boolean> studioEnableBeaconsProperty = new Property<>(UserProfileData.class, "studioEnableBeacons");

    /**
     * Written from the int model.checkinsNumber with bindLong; the next column takes
     * model.maxCheckinsNumber the same way. Widening int to long keeps the value exact.
     */
    public static final Property<Integer> studioCheckinsProperty = new Property<>(UserProfileData.class, "studioCheckins");

    public static final Property<Integer> studioCheckinsMaxProperty = new Property<>(UserProfileData.class, "studioCheckinsMax");

    /**
     * The two share flags carry model.showTrainingInfoData and model.showVacationData.
     */
    public static final Property<Boolean> shareTrainingInfoProperty = new Property<>(UserProfileData.class, "shareTrainingInfo");

    public static final Property<Boolean> shareVacationInfoProperty = new Property<>(UserProfileData.class, "shareVacationInfo");

    /**
     * Holds model.street, not a field named after the column.
     */
    public static final Property<String> studioAddressProperty = new Property<>(UserProfileData.class, "studioAddress");

    public static final Property<String> trainingLevelProperty = new Property<>(UserProfileData.class, "trainingLevel");

    /**
     * Holds model.legacyText in binds, ContentValues and cursor reads alike.
     */
    public static final Property<String> trainingTargetProperty = new Property<>(UserProfileData.class, "trainingTarget");

    public static final Property<Boolean> isSeekingPartnerProperty = new Property<>(UserProfileData.class, "isSeekingPartner");

    /**
     * Stores the Profession enum by its name() string. On read, a stored name with no matching
     * constant yields null instead of an exception, so renaming a constant makes existing rows
     * load with a null profession.
     */
    public static final WrapperProperty<String, Profession> proTypeProperty = new WrapperProperty<>(UserProfileData.class, "proType");

    /**
     * Set-valued column kept as TEXT. The getter looks up the adapter instance that FlowManager
     * holds for the model class and borrows its typeConverter. Conversion therefore goes through
     * the same SetTypeConverter that the bind and load code use.
     */
    public static final TypeConvertedProperty<String, Set> proSubTypesProperty = new TypeConvertedProperty<>(UserProfileData.class, "proSubTypes", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        // The cast assumes the adapter registered for modelClass is this class; any other adapter
        // type would raise ClassCastException here.
        return ((UserProfileData_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverter;
      }
    });

    /**
     * Same lookup as proSubTypesProperty, so both set columns go through the one converter held by
     * the adapter instance.
     */
    public static final TypeConvertedProperty<String, Set> proSubSubTypesProperty = new TypeConvertedProperty<>(UserProfileData.class, "proSubSubTypes", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((UserProfileData_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverter;
      }
    });

    /**
     * The pro* columns from proEmail to proDescription hold model.email, phone, websiteUrl,
     * facebookUrl, instagramUrl, address and description, in that order.
     */
    public static final Property<String> proEmailProperty = new Property<>(UserProfileData.class, "proEmail");

    public static final Property<String> proMobileProperty = new Property<>(UserProfileData.class, "proMobile");

    public static final Property<String> proWebsiteProperty = new Property<>(UserProfileData.class, "proWebsite");

    public static final Property<String> proFacebookProperty = new Property<>(UserProfileData.class, "proFacebook");

    public static final Property<String> proInstagramProperty = new Property<>(UserProfileData.class, "proInstagram");

    public static final Property<String> proAddressProperty = new Property<>(UserProfileData.class, "proAddress");

    public static final Property<String> proDescriptionProperty = new Property<>(UserProfileData.class, "proDescription");

    /**
     * workoutId, bodyScanId, hrSensorId and workoutAPIId hold model.displayName, bodyScanIqId,
     * sensorId and importId respectively.
     */
    public static final Property<String> workoutIdProperty = new Property<>(UserProfileData.class, "workoutId");

    public static final Property<String> bodyScanIdProperty = new Property<>(UserProfileData.class, "bodyScanId");

    public static final Property<String> hrSensorIdProperty = new Property<>(UserProfileData.class, "hrSensorId");

    public static final Property<String> workoutAPIIdProperty = new Property<>(UserProfileData.class, "workoutAPIId");

    /**
     * Holds model.advertisementUrl.
     */
    public static final Property<String> advertUrlProperty = new Property<>(UserProfileData.class, "advertUrl");

    public static final Property<String> contraindicationsProperty = new Property<>(UserProfileData.class, "contraindications");

    /**
     * Column names with underscores differ from the camel-case property names. getProperty accepts
     * only the column spelling, so "contraindications_bc" resolves while "contraindicationsBc"
     * throws.
     */
    public static final Property<String> contraindicationsBcProperty = new Property<>(UserProfileData.class, "contraindications_bc");

    public static final Property<String> preExistentProperty = new Property<>(UserProfileData.class, "pre_existent");

    /**
     * health_goal holds model.trainingGoal, and pre_existent above it holds
     * model.preExistentIllnesses.
     */
    public static final Property<String> healthGoalProperty = new Property<>(UserProfileData.class, "health_goal");

    public static final Property<String> nutritionStrProperty = new Property<>(UserProfileData.class, "nutritionStr");

    public static final Property<String> workoutStrProperty = new Property<>(UserProfileData.class, "workoutStr");

    /**
     * REAL column. Float model fields are bound with bindDouble and read with getFloatOrDefault;
     * which field lands here is shown at the binds and cursor reads below.
     */
    public static final Property<Float> trainingHeightProperty = new Property<>(UserProfileData.class, "trainingHeight");

    public static final Property<Float> trainingWeightProperty = new Property<>(UserProfileData.class, "trainingWeight");

    public static final Property<Float> trainingBodyFatProperty = new Property<>(UserProfileData.class, "trainingBodyFat");

    /**
     * Holds model.legacyTitle.
     */
    public static final Property<String> trainingDescriptionProperty = new Property<>(UserProfileData.class, "trainingDescription");

    public static final Property<String> photoBeforeUrlProperty = new Property<>(UserProfileData.class, "photoBeforeUrl");

    public static final Property<String> photoAfterUrlProperty = new Property<>(UserProfileData.class, "photoAfterUrl");

    /**
     * maxHeartRate holds model.trainingHeartRate, and fitpoints holds model.fitpointNumber, both
     * as INTEGER.
     */
    public static final Property<Integer> maxHeartRateProperty = new Property<>(UserProfileData.class, "maxHeartRate");

    public static final Property<Integer> fitpointsProperty = new Property<>(UserProfileData.class, "fitpoints");

    /**
     * healthPoints holds model.distance, and rating holds model.ratingAverage, both as REAL.
     */
    public static final Property<Float> healthPointsProperty = new Property<>(UserProfileData.class, "healthPoints");

    public static final Property<Float> ratingProperty = new Property<>(UserProfileData.class, "rating");

    /**
     * gymLivestreamsEnabled and fnLivestreamsEnabled carry model.livestreamsGym and
     * model.livestreamsFn. The other flag columns up to fnCompanyFitnessEnabled match their model
     * field names.
     */
    public static final Property<Boolean> gymLivestreamsEnabledProperty = new Property<>(UserProfileData.class, "gymLivestreamsEnabled");

    public static final Property<Boolean> scaleEnabledProperty = new Property<>(UserProfileData.class, "scaleEnabled");

    public static final Property<Boolean> fnLivestreamsEnabledProperty = new Property<>(UserProfileData.class, "fnLivestreamsEnabled");

    public static final Property<Boolean> onlineWorkoutEnabledProperty = new Property<>(UserProfileData.class, "onlineWorkoutEnabled");

    public static final Property<Boolean> companyFitnessEnabledProperty = new Property<>(UserProfileData.class, "companyFitnessEnabled");

    public static final Property<Boolean> fnCompanyFitnessEnabledProperty = new Property<>(UserProfileData.class, "fnCompanyFitnessEnabled");

    /**
     * Holds model.esolutionId.
     */
    public static final Property<String> esolutionPoiIdProperty = new Property<>(UserProfileData.class, "esolutionPoiId");

    /**
     * livestreamProject and livestreamProjectType hold model.memberId (TEXT) and model.syncCount
     * (INTEGER).
     */
    public static final Property<String> livestreamProjectProperty = new Property<>(UserProfileData.class, "livestreamProject");

    public static final Property<Integer> livestreamProjectTypeProperty = new Property<>(UserProfileData.class, "livestreamProjectType");

    /**
     * Holds model.healthInsuranceNumber; waist_circumference below holds model.waistCircumference
     * as REAL.
     */
    public static final Property<String> insuranceProperty = new Property<>(UserProfileData.class, "insurance");

    public static final Property<Float> waistCircumferenceProperty = new Property<>(UserProfileData.class, "waist_circumference");

    /**
     * The three train2gether columns hold model.shortText, favoriteSports and preferences.
     */
    public static final Property<String> train2getherDescrProperty = new Property<>(UserProfileData.class, "train2getherDescr");

    public static final Property<String> train2getherSportsProperty = new Property<>(UserProfileData.class, "train2getherSports");

    public static final Property<String> train2getherPrefsProperty = new Property<>(UserProfileData.class, "train2getherPrefs");

    /**
     * Lists all 66 columns in the same order as the creation, insert and update queries and the
     * bind indices. getAllColumnProperties returns this array, so a new column must be added here
     * in its matching position as well.
     */
    public static final IProperty[] allColumnProperties = {
    idProperty, studioIdProperty, studioTitleProperty, studioThumbProperty, studioHeaderProperty, studioProjectProperty, studioSubProjectProperty, studioSubSubProjectProperty, studioSubAllowShopProperty, studioCityProperty, studioAllowChatProperty, studioPremiumProperty, studioEnableBeaconsProperty, studioCheckinsProperty, studioCheckinsMaxProperty, shareTrainingInfoProperty, shareVacationInfoProperty, studioAddressProperty, trainingLevelProperty, trainingTargetProperty, isSeekingPartnerProperty, proTypeProperty, proSubTypesProperty, proSubSubTypesProperty, proEmailProperty, proMobileProperty, proWebsiteProperty, proFacebookProperty, proInstagramProperty, proAddressProperty, proDescriptionProperty, workoutIdProperty, bodyScanIdProperty, hrSensorIdProperty, workoutAPIIdProperty, advertUrlProperty, contraindicationsProperty, contraindicationsBcProperty, preExistentProperty, healthGoalProperty, nutritionStrProperty, workoutStrProperty, trainingHeightProperty, trainingWeightProperty, trainingBodyFatProperty, trainingDescriptionProperty, photoBeforeUrlProperty, photoAfterUrlProperty, maxHeartRateProperty, fitpointsProperty, healthPointsProperty, ratingProperty, gymLivestreamsEnabledProperty, scaleEnabledProperty, fnLivestreamsEnabledProperty, onlineWorkoutEnabledProperty, companyFitnessEnabledProperty, fnCompanyFitnessEnabledProperty, esolutionPoiIdProperty, livestreamProjectProperty, livestreamProjectTypeProperty, insuranceProperty, waistCircumferenceProperty, train2getherDescrProperty, train2getherSportsProperty, train2getherPrefsProperty};

    /**
     * Shared by the insert, update and cursor-read code for the two set columns, and by the set
     * properties through their static getters. It is final and assigned once in the constructor.
     */
    private final SetTypeConverter typeConverter;

    /**
     * Built with the database holder so the Set converter is looked up once rather than on every
     * bind or read.
     */
    public UserProfileData_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires the holder's converter for Set to be a SetTypeConverter; any other
        // converter class makes construction fail with ClassCastException.
        typeConverter = (SetTypeConverter)holder.getTypeConverterForClass(Set.class);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, UserProfileData model) {
        // The delete query has a single placeholder, so only the key is bound. A null profileId is
        // bound as SQL NULL, and `id`=NULL is never true in SQLite, so no row is deleted.
        databaseStatement.bindStringOrNull(1, model.profileId);
    }

    /**
     * Fills placeholders start+1 through start+66 in the column order of
     * getCompiledStatementQuery; start shifts every index by the same amount. With start 0,
     * profileId goes to index 1, checkinsNumber to 14 and preferences to 66.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserProfileData model, int start) {
        databaseStatement.bindStringOrNull(start + 1, model.profileId);
        databaseStatement.bindStringOrNull(start + 2, model.poiId);
        databaseStatement.bindStringOrNull(start + 3, model.poiTitle);
        databaseStatement.bindStringOrNull(start + 4, model.imageUrl);
        databaseStatement.bindStringOrNull(start + 5, model.mediaThumbnailUrl);
        databaseStatement.bindStringOrNull(start + 6, model.projectId);
        databaseStatement.bindStringOrNull(start + 7, model.subprojectId);
        databaseStatement.bindStringOrNull(start + 8, model.subSubprojectId);
        // Booleans become 1L or 0L to match the INTEGER column. For example, gymShopEnabled true
        // with start 0 binds 1 at index 9.
        databaseStatement.bindLong(start + 9, model.gymShopEnabled ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 10, model.city);
        databaseStatement.bindLong(start + 11, model.chatEnabled ? 1L : 0L);
        databaseStatement.bindLong(start + 12, model.premiumPoi ? 1L : 0L);
        databaseStatement.bindLong(start + 13, model.beaconsEnabled ? 1L : 0L);
        // The int counters are widened to long for bindLong; values stay exact.
        databaseStatement.bindLong(start + 14, model.checkinsNumber);
        databaseStatement.bindLong(start + 15, model.maxCheckinsNumber);
        databaseStatement.bindLong(start + 16, model.showTrainingInfoData ? 1L : 0L);
        databaseStatement.bindLong(start + 17, model.showVacationData ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 18, model.street);
        databaseStatement.bindStringOrNull(start + 19, model.trainingLevel);
        databaseStatement.bindStringOrNull(start + 20, model.legacyText);
        databaseStatement.bindLong(start + 21, model.seekingTrainingPartner ? 1L : 0L);
        // The enum is written as its constant name so it can be restored with Profession.valueOf.
        // A null profession stays null and binds SQL NULL instead of calling name() on null.
        String refProfession = null;
        if (model.profession != null) {
            refProfession = model.profession.name();
        }
        databaseStatement.bindStringOrNull(start + 22, refProfession);
        // Only non-null sets reach the converter; a null set binds SQL NULL. So whatever
        // getDBValue would do with null never matters on this path.
        String refSubProfessions = null;
        if (model.subProfessions != null) {
            refSubProfessions = typeConverter.getDBValue(model.subProfessions);
        }
        databaseStatement.bindStringOrNull(start + 23, refSubProfessions);
        String refSubSubProfessions = null;
        if (model.subSubProfessions != null) {
            refSubSubProfessions = typeConverter.getDBValue(model.subSubProfessions);
        }
        databaseStatement.bindStringOrNull(start + 24, refSubSubProfessions);
        databaseStatement.bindStringOrNull(start + 25, model.email);
        databaseStatement.bindStringOrNull(start + 26, model.phone);
        databaseStatement.bindStringOrNull(start + 27, model.websiteUrl);
        databaseStatement.bindStringOrNull(start + 28, model.facebookUrl);
        databaseStatement.bindStringOrNull(start + 29, model.instagramUrl);
        databaseStatement.bindStringOrNull(start + 30, model.address);
        databaseStatement.bindStringOrNull(start + 31, model.description);
        databaseStatement.bindStringOrNull(start + 32, model.displayName);
        databaseStatement.bindStringOrNull(start + 33, model.bodyScanIqId);
        databaseStatement.bindStringOrNull(start + 34, model.sensorId);
        databaseStatement.bindStringOrNull(start + 35, model.importId);
        databaseStatement.bindStringOrNull(start + 36, model.advertisementUrl);
        databaseStatement.bindStringOrNull(start + 37, model.contraindications);
        databaseStatement.bindStringOrNull(start + 38, model.contraindicationsBodyCheck);
        databaseStatement.bindStringOrNull(start + 39, model.preExistentIllnesses);
        databaseStatement.bindStringOrNull(start + 40, model.trainingGoal);
        databaseStatement.bindStringOrNull(start + 41, model.nutritionStr);
        databaseStatement.bindStringOrNull(start + 42, model.workoutStr);
        // Floats are widened to double for bindDouble. bodyFatPercent fills trainingHeight at
        // start+43, bodyFatPercentLegacy fills trainingWeight at 44, and bodyWater fills
        // trainingBodyFat at 45.
        databaseStatement.bindDouble(start + 43, model.bodyFatPercent);
        databaseStatement.bindDouble(start + 44, model.bodyFatPercentLegacy);
        databaseStatement.bindDouble(start + 45, model.bodyWater);
        databaseStatement.bindStringOrNull(start + 46, model.legacyTitle);
        databaseStatement.bindStringOrNull(start + 47, model.bodyBeforeUrl);
        databaseStatement.bindStringOrNull(start + 48, model.bodyAfterUrl);
        databaseStatement.bindLong(start + 49, model.trainingHeartRate);
        databaseStatement.bindLong(start + 50, model.fitpointNumber);
        // distance goes to the healthPoints column and ratingAverage to rating, both widened to
        // double.
        databaseStatement.bindDouble(start + 51, model.distance);
        databaseStatement.bindDouble(start + 52, model.ratingAverage);
        databaseStatement.bindLong(start + 53, model.livestreamsGym ? 1L : 0L);
        databaseStatement.bindLong(start + 54, model.scaleEnabled ? 1L : 0L);
        databaseStatement.bindLong(start + 55, model.livestreamsFn ? 1L : 0L);
        databaseStatement.bindLong(start + 56, model.onlineWorkoutEnabled ? 1L : 0L);
        databaseStatement.bindLong(start + 57, model.companyFitnessEnabled ? 1L : 0L);
        databaseStatement.bindLong(start + 58, model.fnCompanyFitnessEnabled ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 59, model.esolutionId);
        // memberId and syncCount land in livestreamProject and livestreamProjectType at start+60
        // and start+61.
        databaseStatement.bindStringOrNull(start + 60, model.memberId);
        databaseStatement.bindLong(start + 61, model.syncCount);
        databaseStatement.bindStringOrNull(start + 62, model.healthInsuranceNumber);
        databaseStatement.bindDouble(start + 63, model.waistCircumference);
        databaseStatement.bindStringOrNull(start + 64, model.shortText);
        databaseStatement.bindStringOrNull(start + 65, model.favoriteSports);
        databaseStatement.bindStringOrNull(start + 66, model.preferences);
    }

    /**
     * Keyed form of the insert binding. Each value is put under its backtick-quoted column name,
     * so order does not matter here, but every key must name a column in the creation query.
     * Booleans go in as Integer 1 or 0.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UserProfileData model) {
        values.put("`id`", model.profileId);
        values.put("`studioId`", model.poiId);
        values.put("`studioTitle`", model.poiTitle);
        values.put("`studioThumb`", model.imageUrl);
        values.put("`studioHeader`", model.mediaThumbnailUrl);
        values.put("`studioProject`", model.projectId);
        values.put("`studioSubProject`", model.subprojectId);
        values.put("`studioSubSubProject`", model.subSubprojectId);
        values.put("`studioSubAllowShop`", model.gymShopEnabled ? 1 : 0);
        values.put("`studioCity`", model.city);
        values.put("`studioAllowChat`", model.chatEnabled ? 1 : 0);
        values.put("`studioPremium`", model.premiumPoi ? 1 : 0);
        values.put("`studioEnableBeacons`", model.beaconsEnabled ? 1 : 0);
        values.put("`studioCheckins`", model.checkinsNumber);
        values.put("`studioCheckinsMax`", model.maxCheckinsNumber);
        values.put("`shareTrainingInfo`", model.showTrainingInfoData ? 1 : 0);
        values.put("`shareVacationInfo`", model.showVacationData ? 1 : 0);
        values.put("`studioAddress`", model.street);
        values.put("`trainingLevel`", model.trainingLevel);
        values.put("`trainingTarget`", model.legacyText);
        values.put("`isSeekingPartner`", model.seekingTrainingPartner ? 1 : 0);
        // Same null checks as the positional path. When the profession or a set is absent,
        // ContentValues receives a null String and holds a NULL value for that key.
        String refProfession = null;
        if (model.profession != null) {
            refProfession = model.profession.name();
        }
        values.put("`proType`", refProfession);
        String refSubProfessions = null;
        if (model.subProfessions != null) {
            refSubProfessions = typeConverter.getDBValue(model.subProfessions);
        }
        values.put("`proSubTypes`", refSubProfessions);
        String refSubSubProfessions = null;
        if (model.subSubProfessions != null) {
            refSubSubProfessions = typeConverter.getDBValue(model.subSubProfessions);
        }
        values.put("`proSubSubTypes`", refSubSubProfessions);
        values.put("`proEmail`", model.email);
        values.put("`proMobile`", model.phone);
        values.put("`proWebsite`", model.websiteUrl);
        values.put("`proFacebook`", model.facebookUrl);
        values.put("`proInstagram`", model.instagramUrl);
        values.put("`proAddress`", model.address);
        values.put("`proDescription`", model.description);
        values.put("`workoutId`", model.displayName);
        values.put("`bodyScanId`", model.bodyScanIqId);
        values.put("`hrSensorId`", model.sensorId);
        values.put("`workoutAPIId`", model.importId);
        values.put("`advertUrl`", model.advertisementUrl);
        values.put("`contraindications`", model.contraindications);
        values.put("`contraindications_bc`", model.contraindicationsBodyCheck);
        values.put("`pre_existent`", model.preExistentIllnesses);
        values.put("`health_goal`", model.trainingGoal);
        values.put("`nutritionStr`", model.nutritionStr);
        values.put("`workoutStr`", model.workoutStr);
        // The three keys here take the same model fields as positional indices 43 to 45. Both
        // insert paths therefore write identical rows for the same model.
        values.put("`trainingHeight`", model.bodyFatPercent);
        values.put("`trainingWeight`", model.bodyFatPercentLegacy);
        values.put("`trainingBodyFat`", model.bodyWater);
        values.put("`trainingDescription`", model.legacyTitle);
        values.put("`photoBeforeUrl`", model.bodyBeforeUrl);
        values.put("`photoAfterUrl`", model.bodyAfterUrl);
        values.put("`maxHeartRate`", model.trainingHeartRate);
        values.put("`fitpoints`", model.fitpointNumber);
        values.put("`healthPoints`", model.distance);
        values.put("`rating`", model.ratingAverage);
        values.put("`gymLivestreamsEnabled`", model.livestreamsGym ? 1 : 0);
        values.put("`scaleEnabled`", model.scaleEnabled ? 1 : 0);
        values.put("`fnLivestreamsEnabled`", model.livestreamsFn ? 1 : 0);
        values.put("`onlineWorkoutEnabled`", model.onlineWorkoutEnabled ? 1 : 0);
        values.put("`companyFitnessEnabled`", model.companyFitnessEnabled ? 1 : 0);
        values.put("`fnCompanyFitnessEnabled`", model.fnCompanyFitnessEnabled ? 1 : 0);
        values.put("`esolutionPoiId`", model.esolutionId);
        // memberId and syncCount go under livestreamProject and livestreamProjectType, matching
        // the positional binds at 60 and 61.
        values.put("`livestreamProject`", model.memberId);
        values.put("`livestreamProjectType`", model.syncCount);
        values.put("`insurance`", model.healthInsuranceNumber);
        values.put("`waist_circumference`", model.waistCircumference);
        values.put("`train2getherDescr`", model.shortText);
        values.put("`train2getherSports`", model.favoriteSports);
        values.put("`train2getherPrefs`", model.preferences);
    }

    /**
     * Binds 67 placeholders with no start offset. Indices 1 to 66 set every column, including id,
     * in the order of getUpdateStatementQuery, and index 67 is the WHERE key. With profileId "p1",
     * both 1 and 67 get "p1". If profileId changed after loading, the WHERE targets the new id,
     * not the row the model came from.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, UserProfileData model) {
        databaseStatement.bindStringOrNull(1, model.profileId);
        databaseStatement.bindStringOrNull(2, model.poiId);
        databaseStatement.bindStringOrNull(3, model.poiTitle);
        databaseStatement.bindStringOrNull(4, model.imageUrl);
        databaseStatement.bindStringOrNull(5, model.mediaThumbnailUrl);
        databaseStatement.bindStringOrNull(6, model.projectId);
        databaseStatement.bindStringOrNull(7, model.subprojectId);
        databaseStatement.bindStringOrNull(8, model.subSubprojectId);
        databaseStatement.bindLong(9, model.gymShopEnabled ? 1L : 0L);
        databaseStatement.bindStringOrNull(10, model.city);
        databaseStatement.bindLong(11, model.chatEnabled ? 1L : 0L);
        databaseStatement.bindLong(12, model.premiumPoi ? 1L : 0L);
        databaseStatement.bindLong(13, model.beaconsEnabled ? 1L : 0L);
        databaseStatement.bindLong(14, model.checkinsNumber);
        databaseStatement.bindLong(15, model.maxCheckinsNumber);
        databaseStatement.bindLong(16, model.showTrainingInfoData ? 1L : 0L);
        databaseStatement.bindLong(17, model.showVacationData ? 1L : 0L);
        databaseStatement.bindStringOrNull(18, model.street);
        databaseStatement.bindStringOrNull(19, model.trainingLevel);
        databaseStatement.bindStringOrNull(20, model.legacyText);
        databaseStatement.bindLong(21, model.seekingTrainingPartner ? 1L : 0L);
        String refProfession = null;
        if (model.profession != null) {
            refProfession = model.profession.name();
        }
        databaseStatement.bindStringOrNull(22, refProfession);
        String refSubProfessions = null;
        if (model.subProfessions != null) {
            refSubProfessions = typeConverter.getDBValue(model.subProfessions);
        }
        databaseStatement.bindStringOrNull(23, refSubProfessions);
        String refSubSubProfessions = null;
        if (model.subSubProfessions != null) {
            refSubSubProfessions = typeConverter.getDBValue(model.subSubProfessions);
        }
        databaseStatement.bindStringOrNull(24, refSubSubProfessions);
        databaseStatement.bindStringOrNull(25, model.email);
        databaseStatement.bindStringOrNull(26, model.phone);
        databaseStatement.bindStringOrNull(27, model.websiteUrl);
        databaseStatement.bindStringOrNull(28, model.facebookUrl);
        databaseStatement.bindStringOrNull(29, model.instagramUrl);
        databaseStatement.bindStringOrNull(30, model.address);
        databaseStatement.bindStringOrNull(31, model.description);
        databaseStatement.bindStringOrNull(32, model.displayName);
        databaseStatement.bindStringOrNull(33, model.bodyScanIqId);
        databaseStatement.bindStringOrNull(34, model.sensorId);
        databaseStatement.bindStringOrNull(35, model.importId);
        databaseStatement.bindStringOrNull(36, model.advertisementUrl);
        databaseStatement.bindStringOrNull(37, model.contraindications);
        databaseStatement.bindStringOrNull(38, model.contraindicationsBodyCheck);
        databaseStatement.bindStringOrNull(39, model.preExistentIllnesses);
        databaseStatement.bindStringOrNull(40, model.trainingGoal);
        databaseStatement.bindStringOrNull(41, model.nutritionStr);
        databaseStatement.bindStringOrNull(42, model.workoutStr);
        databaseStatement.bindDouble(43, model.bodyFatPercent);
        databaseStatement.bindDouble(44, model.bodyFatPercentLegacy);
        databaseStatement.bindDouble(45, model.bodyWater);
        databaseStatement.bindStringOrNull(46, model.legacyTitle);
        databaseStatement.bindStringOrNull(47, model.bodyBeforeUrl);
        databaseStatement.bindStringOrNull(48, model.bodyAfterUrl);
        databaseStatement.bindLong(49, model.trainingHeartRate);
        databaseStatement.bindLong(50, model.fitpointNumber);
        databaseStatement.bindDouble(51, model.distance);
        databaseStatement.bindDouble(52, model.ratingAverage);
        databaseStatement.bindLong(53, model.livestreamsGym ? 1L : 0L);
        databaseStatement.bindLong(54, model.scaleEnabled ? 1L : 0L);
        databaseStatement.bindLong(55, model.livestreamsFn ? 1L : 0L);
        databaseStatement.bindLong(56, model.onlineWorkoutEnabled ? 1L : 0L);
        databaseStatement.bindLong(57, model.companyFitnessEnabled ? 1L : 0L);
        databaseStatement.bindLong(58, model.fnCompanyFitnessEnabled ? 1L : 0L);
        databaseStatement.bindStringOrNull(59, model.esolutionId);
        databaseStatement.bindStringOrNull(60, model.memberId);
        databaseStatement.bindLong(61, model.syncCount);
        databaseStatement.bindStringOrNull(62, model.healthInsuranceNumber);
        databaseStatement.bindDouble(63, model.waistCircumference);
        databaseStatement.bindStringOrNull(64, model.shortText);
        databaseStatement.bindStringOrNull(65, model.favoriteSports);
        databaseStatement.bindStringOrNull(66, model.preferences);
        // WHERE placeholder. It must stay the last bind, because the update query ends with
        // `id`=?.
        databaseStatement.bindStringOrNull(67, model.profileId);
    }

    /**
     * Runs SELECT COUNT over rows matching the primary clause on the given wrapper. The result
     * depends only on model.profileId; every other field of the model is ignored.
     */
    @Override
    public final boolean exists(UserProfileData model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
        .from(UserProfileData.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserProfileData model) {
        // Only one column takes part in the key clause, so two models with equal profileId address
        // the same row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.profileId));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties(
        ) {
        // Returns the shared static array itself, not a copy. Any change a caller makes to its
        // elements would affect every later user of this adapter.
        return allColumnProperties;
    }

    @Override
    public final Class<UserProfileData> getModelClass() {
        return UserProfileData.class;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded normalises the name to backtick-quoted form, so both studioId and
        // `studioId` reach the same case below.
        name = QueryBuilder.quoteIfNeeded(name);
        switch(name) {
            case "`id`": {
            return idProperty;
            }
            case "`studioId`": {
            return studioIdProperty;
            }
            case "`studioTitle`": {
            return studioTitleProperty;
            }
            case "`studioThumb`": {
            return studioThumbProperty;
            }
            case "`studioHeader`": {
            return studioHeaderProperty;
            }
            case "`studioProject`": {
            return studioProjectProperty;
            }
            case "`studioSubProject`": {
            return studioSubProjectProperty;
            }
            case "`studioSubSubProject`": {
            return studioSubSubProjectProperty;
            }
            case "`studioSubAllowShop`": {
            return studioSubAllowShopProperty;
            }
            case "`studioCity`": {
            return studioCityProperty;
            }
            case "`studioAllowChat`": {
            return studioAllowChatProperty;
            }
            case "`studioPremium`": {
            return studioPremiumProperty;
            }
            case "`studioEnableBeacons`": {
            return studioEnableBeaconsProperty;
            }
            case "`studioCheckins`": {
            return studioCheckinsProperty;
            }
            case "`studioCheckinsMax`": {
            return studioCheckinsMaxProperty;
            }
            case "`shareTrainingInfo`": {
            return shareTrainingInfoProperty;
            }
            case "`shareVacationInfo`": {
            return shareVacationInfoProperty;
            }
            case "`studioAddress`": {
            return studioAddressProperty;
            }
            case "`trainingLevel`": {
            return trainingLevelProperty;
            }
            case "`trainingTarget`": {
            return trainingTargetProperty;
            }
            case "`isSeekingPartner`": {
            return isSeekingPartnerProperty;
            }
            // These three cases return WrapperProperty and TypeConvertedProperty instances. Both
            // are Property subclasses, so the common return type holds.
            case "`proType`": {
            return proTypeProperty;
            }
            case "`proSubTypes`": {
            return proSubTypesProperty;
            }
            case "`proSubSubTypes`": {
            return proSubSubTypesProperty;
            }
            case "`proEmail`": {
            return proEmailProperty;
            }
            case "`proMobile`": {
            return proMobileProperty;
            }
            case "`proWebsite`": {
            return proWebsiteProperty;
            }
            case "`proFacebook`": {
            return proFacebookProperty;
            }
            case "`proInstagram`": {
            return proInstagramProperty;
            }
            case "`proAddress`": {
            return proAddressProperty;
            }
            case "`proDescription`": {
            return proDescriptionProperty;
            }
            case "`workoutId`": {
            return workoutIdProperty;
            }
            case "`bodyScanId`": {
            return bodyScanIdProperty;
            }
            case "`hrSensorId`": {
            return hrSensorIdProperty;
            }
            case "`workoutAPIId`": {
            return workoutAPIIdProperty;
            }
            case "`advertUrl`": {
            return advertUrlProperty;
            }
            case "`contraindications`": {
            return contraindicationsProperty;
            }
            case "`contraindications_bc`": {
            return contraindicationsBcProperty;
            }
            case "`pre_existent`": {
            return preExistentProperty;
            }
            case "`health_goal`": {
            return healthGoalProperty;
            }
            case "`nutritionStr`": {
            return nutritionStrProperty;
            }
            case "`workoutStr`": {
            return workoutStrProperty;
            }
            case "`trainingHeight`": {
            return trainingHeightProperty;
            }
            case "`trainingWeight`": {
            return trainingWeightProperty;
            }
            case "`trainingBodyFat`": {
            return trainingBodyFatProperty;
            }
            case "`trainingDescription`": {
            return trainingDescriptionProperty;
            }
            case "`photoBeforeUrl`": {
            return photoBeforeUrlProperty;
            }
            case "`photoAfterUrl`": {
            return photoAfterUrlProperty;
            }
            case "`maxHeartRate`": {
            return maxHeartRateProperty;
            }
            case "`fitpoints`": {
            return fitpointsProperty;
            }
            case "`healthPoints`": {
            return healthPointsProperty;
            }
            case "`rating`": {
            return ratingProperty;
            }
            case "`gymLivestreamsEnabled`": {
            return gymLivestreamsEnabledProperty;
            }
            case "`scaleEnabled`": {
            return scaleEnabledProperty;
            }
            case "`fnLivestreamsEnabled`": {
            return fnLivestreamsEnabledProperty;
            }
            case "`onlineWorkoutEnabled`": {
            return onlineWorkoutEnabledProperty;
            }
            case "`companyFitnessEnabled`": {
            return companyFitnessEnabledProperty;
            }
            case "`fnCompanyFitnessEnabled`": {
            return fnCompanyFitnessEnabledProperty;
            }
            case "`esolutionPoiId`": {
            return esolutionPoiIdProperty;
            }
            case "`livestreamProject`": {
            return livestreamProjectProperty;
            }
            case "`livestreamProjectType`": {
            return livestreamProjectTypeProperty;
            }
            case "`insurance`": {
            return insuranceProperty;
            }
            case "`waist_circumference`": {
            return waistCircumferenceProperty;
            }
            case "`train2getherDescr`": {
            return train2getherDescrProperty;
            }
            case "`train2getherSports`": {
            return train2getherSportsProperty;
            }
            case "`train2getherPrefs`": {
            return train2getherPrefsProperty;
            }
            // Reached for any unknown name or any name spelled with the model field instead of the
            // column. String switches are case-sensitive, so `ID` also lands here.
            default: {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserProfileData model) {
        // Overwrites every field of the model from the current row, looking each column up by
        // name. The OrDefault getters fall back to a default when the column is missing or NULL,
        // so a query that selects only some columns still loads without error.
        model.profileId = cursor.getStringOrDefault("id");
        model.poiId = cursor.getStringOrDefault("studioId");
        model.poiTitle = cursor.getStringOrDefault("studioTitle");
        model.imageUrl = cursor.getStringOrDefault("studioThumb");
        model.mediaThumbnailUrl = cursor.getStringOrDefault("studioHeader");
        model.projectId = cursor.getStringOrDefault("studioProject");
        model.subprojectId = cursor.getStringOrDefault("studioSubProject");
        model.subSubprojectId = cursor.getStringOrDefault("studioSubSubProject");
        // getColumnIndex returns -1 when the cursor lacks the column. That case and SQL NULL both
        // set the flag to false, so a partial projection resets every flag it does not select.
        int index_gymShopEnabled = cursor.getColumnIndex("studioSubAllowShop");
        if (index_gymShopEnabled != -1 && !cursor.isNull(index_gymShopEnabled)) {
            model.gymShopEnabled = cursor.getBoolean(index_gymShopEnabled);
        } else {
            model.gymShopEnabled = false;
        }
        model.city = cursor.getStringOrDefault("studioCity");
        int index_chatEnabled = cursor.getColumnIndex("studioAllowChat");
        if (index_chatEnabled != -1 && !cursor.isNull(index_chatEnabled)) {
            model.chatEnabled = cursor.getBoolean(index_chatEnabled);
        } else {
            model.chatEnabled = false;
        }
        int index_premiumPoi = cursor.getColumnIndex("studioPremium");
        if (index_premiumPoi != -1 && !cursor.isNull(index_premiumPoi)) {
            model.premiumPoi = cursor.getBoolean(index_premiumPoi);
        } else {
            model.premiumPoi = false;
        }
        int index_beaconsEnabled = cursor.getColumnIndex("studioEnableBeacons");
        if (index_beaconsEnabled != -1 && !cursor.isNull(index_beaconsEnabled)) {
            model.beaconsEnabled = cursor.getBoolean(index_beaconsEnabled);
        } else {
            model.beaconsEnabled = false;
        }
        model.checkinsNumber = cursor.getIntOrDefault("studioCheckins");
        model.maxCheckinsNumber = cursor.getIntOrDefault("studioCheckinsMax");
        int index_showTrainingInfoData = cursor.getColumnIndex("shareTrainingInfo");
        if (index_showTrainingInfoData != -1 && !cursor.isNull(index_showTrainingInfoData)) {
            model.showTrainingInfoData = cursor.getBoolean(index_showTrainingInfoData);
        } else {
            model.showTrainingInfoData = false;
        }
        int index_showVacationData = cursor.getColumnIndex("shareVacationInfo");
        if (index_showVacationData != -1 && !cursor.isNull(index_showVacationData)) {
            model.showVacationData = cursor.getBoolean(index_showVacationData);
        } else {
            model.showVacationData = false;
        }
        model.street = cursor.getStringOrDefault("studioAddress");
        model.trainingLevel = cursor.getStringOrDefault("trainingLevel");
        // trainingTarget reads back into legacyText, mirroring the write paths.
        model.legacyText = cursor.getStringOrDefault("trainingTarget");
        int index_seekingTrainingPartner = cursor.getColumnIndex("isSeekingPartner");
        if (index_seekingTrainingPartner != -1 && !cursor.isNull(index_seekingTrainingPartner)) {
            model.seekingTrainingPartner = cursor.getBoolean(index_seekingTrainingPartner);
        } else {
            model.seekingTrainingPartner = false;
        }
        int index_profession = cursor.getColumnIndex("proType");
        if (index_profession != -1 && !cursor.isNull(index_profession)) {
            try {
                // valueOf throws IllegalArgumentException for a name with no matching constant.
                // The catch turns that into null, so a row with a removed or renamed constant
                // still loads.
                model.profession = Profession.valueOf(cursor.getString(index_profession));
            } catch (IllegalArgumentException e) {
            model.profession = null;
            }
        } else {
            model.profession = null;
        }
        int index_subProfessions = cursor.getColumnIndex("proSubTypes");
        if (index_subProfessions != -1 && !cursor.isNull(index_subProfessions)) {
            // Stored text goes back through the same converter that produced it on write.
            model.subProfessions = typeConverter.getModelValue(cursor.getString(index_subProfessions));
        } else {
            // A missing or NULL column still goes through the converter, with null. The field
            // therefore gets whatever getModelValue returns for null, which need not be a plain
            // null.
            model.subProfessions = typeConverter.getModelValue(null);
        }
        int index_subSubProfessions = cursor.getColumnIndex("proSubSubTypes");
        if (index_subSubProfessions != -1 && !cursor.isNull(index_subSubProfessions)) {
            model.subSubProfessions = typeConverter.getModelValue(cursor.getString(index_subSubProfessions));
        } else {
            model.subSubProfessions = typeConverter.getModelValue(null);
        }
        model.email = cursor.getStringOrDefault("proEmail");
        model.phone = cursor.getStringOrDefault("proMobile");
        model.websiteUrl = cursor.getStringOrDefault("proWebsite");
        model.facebookUrl = cursor.getStringOrDefault("proFacebook");
        model.instagramUrl = cursor.getStringOrDefault("proInstagram");
        model.address = cursor.getStringOrDefault("proAddress");
        model.description = cursor.getStringOrDefault("proDescription");
        // workoutId through workoutAPIId read back into displayName, bodyScanIqId, sensorId and
        // importId, as written.
        model.displayName = cursor.getStringOrDefault("workoutId");
        model.bodyScanIqId = cursor.getStringOrDefault("bodyScanId");
        model.sensorId = cursor.getStringOrDefault("hrSensorId");
        model.importId = cursor.getStringOrDefault("workoutAPIId");
        model.advertisementUrl = cursor.getStringOrDefault("advertUrl");
        model.contraindications = cursor.getStringOrDefault("contraindications");
        model.contraindicationsBodyCheck = cursor.getStringOrDefault("contraindications_bc");
        model.preExistentIllnesses = cursor.getStringOrDefault("pre_existent");
        model.trainingGoal = cursor.getStringOrDefault("health_goal");
        model.nutritionStr = cursor.getStringOrDefault("nutritionStr");
        model.workoutStr = cursor.getStringOrDefault("workoutStr");
        // trainingHeight, trainingWeight and trainingBodyFat read back into bodyFatPercent,
        // bodyFatPercentLegacy and bodyWater. A row therefore round-trips to the same fields it
        // was written from.
        model.bodyFatPercent = cursor.getFloatOrDefault("trainingHeight");
        model.bodyFatPercentLegacy = cursor.getFloatOrDefault("trainingWeight");
        model.bodyWater = cursor.getFloatOrDefault("trainingBodyFat");
        model.legacyTitle = cursor.getStringOrDefault("trainingDescription");
        model.bodyBeforeUrl = cursor.getStringOrDefault("photoBeforeUrl");
        model.bodyAfterUrl = cursor.getStringOrDefault("photoAfterUrl");
        model.trainingHeartRate = cursor.getIntOrDefault("maxHeartRate");
        model.fitpointNumber = cursor.getIntOrDefault("fitpoints");
        // healthPoints returns into distance, matching the field written at bind index 51.
        model.distance = cursor.getFloatOrDefault("healthPoints");
        model.ratingAverage = cursor.getFloatOrDefault("rating");
        int index_livestreamsGym = cursor.getColumnIndex("gymLivestreamsEnabled");
        if (index_livestreamsGym != -1 && !cursor.isNull(index_livestreamsGym)) {
            model.livestreamsGym = cursor.getBoolean(index_livestreamsGym);
        } else {
            model.livestreamsGym = false;
        }
        int index_scaleEnabled = cursor.getColumnIndex("scaleEnabled");
        if (index_scaleEnabled != -1 && !cursor.isNull(index_scaleEnabled)) {
            model.scaleEnabled = cursor.getBoolean(index_scaleEnabled);
        } else {
            model.scaleEnabled = false;
        }
        int index_livestreamsFn = cursor.getColumnIndex("fnLivestreamsEnabled");
        if (index_livestreamsFn != -1 && !cursor.isNull(index_livestreamsFn)) {
            model.livestreamsFn = cursor.getBoolean(index_livestreamsFn);
        } else {
            model.livestreamsFn = false;
        }
        int index_onlineWorkoutEnabled = cursor.getColumnIndex("onlineWorkoutEnabled");
        if (index_onlineWorkoutEnabled != -1 && !cursor.isNull(index_onlineWorkoutEnabled)) {
            model.onlineWorkoutEnabled = cursor.getBoolean(index_onlineWorkoutEnabled);
        } else {
            model.onlineWorkoutEnabled = false;
        }
        int index_companyFitnessEnabled = cursor.getColumnIndex("companyFitnessEnabled");
        if (index_companyFitnessEnabled != -1 && !cursor.isNull(index_companyFitnessEnabled)) {
            model.companyFitnessEnabled = cursor.getBoolean(index_companyFitnessEnabled);
        } else {
            model.companyFitnessEnabled = false;
        }
        int index_fnCompanyFitnessEnabled = cursor.getColumnIndex("fnCompanyFitnessEnabled");
        if (index_fnCompanyFitnessEnabled != -1 && !cursor.isNull(index_fnCompanyFitnessEnabled)) {
            model.fnCompanyFitnessEnabled = cursor.getBoolean(index_fnCompanyFitnessEnabled);
        } else {
            model.fnCompanyFitnessEnabled = false;
        }
        // esolutionPoiId, livestreamProject and livestreamProjectType come back into esolutionId,
        // memberId and syncCount, as written.
        model.esolutionId = cursor.getStringOrDefault("esolutionPoiId");
        model.memberId = cursor.getStringOrDefault("livestreamProject");
        model.syncCount = cursor.getIntOrDefault("livestreamProjectType");
        model.healthInsuranceNumber = cursor.getStringOrDefault("insurance");
        model.waistCircumference = cursor.getFloatOrDefault("waist_circumference");
        model.shortText = cursor.getStringOrDefault("train2getherDescr");
        model.favoriteSports = cursor.getStringOrDefault("train2getherSports");
        model.preferences = cursor.getStringOrDefault("train2getherPrefs");
    }

    @Override
    public final UserProfileData newInstance() {
        // Supplies the empty instance that loadFromCursor fills; every field is overwritten there,
        // so constructor defaults do not survive a load.
        return new UserProfileData();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column list and its 66 placeholders must match bindToInsertStatement one to one. A
        // plain INSERT fails with a constraint error when the id already exists; SQLite still
        // accepts several rows with a NULL id in a TEXT primary key.
        return "INSERT INTO `UserProfileData`(`id`,`studioId`,`studioTitle`,`studioThumb`,`studioHeader`,`studioProject`,`studioSubProject`,`studioSubSubProject`,`studioSubAllowShop`,`studioCity`,`studioAllowChat`,`studioPremium`,`studioEnableBeacons`,`studioCheckins`,`studioCheckinsMax`,`shareTrainingInfo`,`shareVacationInfo`,`studioAddress`,`trainingLevel`,`trainingTarget`,`isSeekingPartner`,`proType`,`proSubTypes`,`proSubSubTypes`,`proEmail`,`proMobile`,`proWebsite`,`proFacebook`,`proInstagram`,`proAddress`,`proDescription`,`workoutId`,`bodyScanId`,`hrSensorId`,`workoutAPIId`,`advertUrl`,`contraindications`,`contraindications_bc`,`pre_existent`,`health_goal`,`nutritionStr`,`workoutStr`,`trainingHeight`,`trainingWeight`,`trainingBodyFat`,`trainingDescription`,`photoBeforeUrl`,`photoAfterUrl`,`maxHeartRate`,`fitpoints`,`healthPoints`,`rating`,`gymLivestreamsEnabled`,`scaleEnabled`,`fnLivestreamsEnabled`,`onlineWorkoutEnabled`,`companyFitnessEnabled`,`fnCompanyFitnessEnabled`,`esolutionPoiId`,`livestreamProject`,`livestreamProjectType`,`insurance`,`waist_circumference`,`train2getherDescr`,`train2getherSports`,`train2getherPrefs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Creates the table only when it is absent, so editing a column here does not alter an
        // existing table. INTEGER holds booleans and ints, REAL holds floats, and TEXT holds
        // strings, the enum name and the converted sets.
        return "CREATE TABLE IF NOT EXISTS `UserProfileData`(`id` TEXT, `studioId` TEXT, `studioTitle` TEXT, `studioThumb` TEXT, `studioHeader` TEXT, `studioProject` TEXT, `studioSubProject` TEXT, `studioSubSubProject` TEXT, `studioSubAllowShop` INTEGER, `studioCity` TEXT, `studioAllowChat` INTEGER, `studioPremium` INTEGER, `studioEnableBeacons` INTEGER, `studioCheckins` INTEGER, `studioCheckinsMax` INTEGER, `shareTrainingInfo` INTEGER, `shareVacationInfo` INTEGER, `studioAddress` TEXT, `trainingLevel` TEXT, `trainingTarget` TEXT, `isSeekingPartner` INTEGER, `proType` TEXT, `proSubTypes` TEXT, `proSubSubTypes` TEXT, `proEmail` TEXT, `proMobile` TEXT, `proWebsite` TEXT, `proFacebook` TEXT, `proInstagram` TEXT, `proAddress` TEXT, `proDescription` TEXT, `workoutId` TEXT, `bodyScanId` TEXT, `hrSensorId` TEXT, `workoutAPIId` TEXT, `advertUrl` TEXT, `contraindications` TEXT, `contraindications_bc` TEXT, `pre_existent` TEXT, `health_goal` TEXT, `nutritionStr` TEXT, `workoutStr` TEXT, `trainingHeight` REAL, `trainingWeight` REAL, `trainingBodyFat` REAL, `trainingDescription` TEXT, `photoBeforeUrl` TEXT, `photoAfterUrl` TEXT, `maxHeartRate` INTEGER, `fitpoints` INTEGER, `healthPoints` REAL, `rating` REAL, `gymLivestreamsEnabled` INTEGER, `scaleEnabled` INTEGER, `fnLivestreamsEnabled` INTEGER, `onlineWorkoutEnabled` INTEGER, `companyFitnessEnabled` INTEGER, `fnCompanyFitnessEnabled` INTEGER, `esolutionPoiId` TEXT, `livestreamProject` TEXT, `livestreamProjectType` INTEGER, `insurance` TEXT, `waist_circumference` REAL, `train2getherDescr` TEXT, `train2getherSports` TEXT, `train2getherPrefs` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its single placeholder is filled by bindToDeleteStatement at index 1.
        return "DELETE FROM `UserProfileData` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so it can be dropped straight into generated SQL, like the quoted column
        // names used throughout.
        return "`UserProfileData`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET lists all 66 columns, id included, followed by a WHERE on id. bindToUpdateStatement
        // fills the SET list in order and the trailing WHERE placeholder at index 67.
        return "UPDATE `UserProfileData` SET `id`=?,`studioId`=?,`studioTitle`=?,`studioThumb`=?,`studioHeader`=?,`studioProject`=?,`studioSubProject`=?,`studioSubSubProject`=?,`studioSubAllowShop`=?,`studioCity`=?,`studioAllowChat`=?,`studioPremium`=?,`studioEnableBeacons`=?,`studioCheckins`=?,`studioCheckinsMax`=?,`shareTrainingInfo`=?,`shareVacationInfo`=?,`studioAddress`=?,`trainingLevel`=?,`trainingTarget`=?,`isSeekingPartner`=?,`proType`=?,`proSubTypes`=?,`proSubSubTypes`=?,`proEmail`=?,`proMobile`=?,`proWebsite`=?,`proFacebook`=?,`proInstagram`=?,`proAddress`=?,`proDescription`=?,`workoutId`=?,`bodyScanId`=?,`hrSensorId`=?,`workoutAPIId`=?,`advertUrl`=?,`contraindications`=?,`contraindications_bc`=?,`pre_existent`=?,`health_goal`=?,`nutritionStr`=?,`workoutStr`=?,`trainingHeight`=?,`trainingWeight`=?,`trainingBodyFat`=?,`trainingDescription`=?,`photoBeforeUrl`=?,`photoAfterUrl`=?,`maxHeartRate`=?,`fitpoints`=?,`healthPoints`=?,`rating`=?,`gymLivestreamsEnabled`=?,`scaleEnabled`=?,`fnLivestreamsEnabled`=?,`onlineWorkoutEnabled`=?,`companyFitnessEnabled`=?,`fnCompanyFitnessEnabled`=?,`esolutionPoiId`=?,`livestreamProject`=?,`livestreamProjectType`=?,`insurance`=?,`waist_circumference`=?,`train2getherDescr`=?,`train2getherSports`=?,`train2getherPrefs`=? WHERE `id`=?";
    }
}
