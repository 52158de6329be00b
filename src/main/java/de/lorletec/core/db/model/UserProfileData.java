/*
 * Keeps one locally stored row per user profile: the profile's own data plus a copy of the data of
 * the POI the user belongs to. The constructor builds a row from a Profile. It pulls POI fields
 * through updateFromPoi and feature flags through updateFacilityFlags, then either clears the POI
 * block or copies it from an earlier row, depending on styleActive. updateFromPoi,
 * updateFacilityFlags, clearData, setDistance and applyProjectSettings each report or flag whether
 * something changed, so callers can decide whether to save. isDifferentFrom compares two rows
 * field by field, and list data is kept as single strings through DBUtils.
 */
package de.lorletec.core.db.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.project.ProjectSettings;
import de.lorletec.api.modelnoproguard.project.SubProjectSettings;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.AppDatabase;
import de.lorletec.core.db.utils.DBUtils;
import de.lorletec.core.model.Rating;
import de.lorletec.core.model.References;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.healthCheck.PreExistentIllness;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.user.Facilities;
import de.lorletec.core.model.user.MemberGroup;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.UserSettings;
import de.lorletec.core.model.user.Workout;
import de.lorletec.interfaces.IUserProfileData;
import de.lorletec.ui.community.Profession;
import de.lorletec.ui.community.SubProfession;
import de.lorletec.ui.profile.ProfilePoi;
import de.lorletec.utils.MediaUtils;
import de.lorletec.utils.PoiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Table(database = AppDatabase.class)
public class UserProfileData extends BaseModel implements IUserProfileData {

    /**
     * Set from the Profile id in the constructor; isEmpty() treats the whole row as empty when
     * this is null or empty.
     */
    public String profileId;

    @Deprecated
    public String legacyText;

    public String address;
    public String description;

    /**
     * First field of the POI block (poiId through beaconsEnabled, plus the two checkin counters).
     * clearData, copyFrom and updateFromPoi each work on this block as a unit, so a new POI field
     * has to be added to all three.
     */
    public String poiId;

    public String projectId;
    /**
     * ID of the POI's sub-project
     */
    public String subprojectId;
    /**
     * ID of the POI's sub-sub-project
     */
    public String subSubprojectId;
    /**
     * ID of the POI (Poi) in eSolution if available
     */
    public String esolutionId;

    /**
     * Name of the POI
     */
    public String poiTitle;
    /**
     * Resolved by MediaUtils for the ImageSize passed to updateFromPoi; the constructor passes
     * null for it.
     */
    public String imageUrl;
    public String mediaThumbnailUrl;
    public String city;
    /**
     * Holds the address built by PoiUtils.getAddress, which toPoi may split back by cutting a
     * trailing city. In the meinmalle flavor it holds the user's location text instead.
     */
    public String street;
    /**
     * Only changed by updateFromPoi when the POI carries settings, so a POI without settings
     * leaves the previous value in place.
     */
    public boolean premiumPoi;
    /**
     * Indicates if POI have enabled the gym shop
     */
    public boolean gymShopEnabled;
    /**
     * Indicates if POI have enabled the gym chat
     */
    public boolean chatEnabled;
    /**
     * Indicates if POI have enabled beacon(s)
     */
    public boolean beaconsEnabled;

    public String trainingLevel;
    /**
     * nutritionStr and workoutStr stay "" unless training data is enabled for the app and the
     * flavor is not meinmalle.
     */
    public String nutritionStr;
    public int trainingHeartRate;
    /**
     * Not set by the constructor and not compared in isDifferentFrom; setDistance is the only
     * writer in this class.
     */
    public float distance;
    /**
     * average rating of the profile
     */
    public float ratingAverage;
    public String workoutStr;

    public String bodyAfterUrl;
    public String bodyBeforeUrl;
    public float bodyFatPercent;
    @Deprecated
    public float bodyFatPercentLegacy;
    public float bodyWater;
    public String trainingGoal;

    public String sensorId;
    public int fitpointNumber;
    public String bodyScanIqId;

    public String importId;
    public int syncCount;
    public String displayName;
    public String memberId;
    @Deprecated
    public String legacyTitle;

    //set once the record was loaded from the database
    public boolean loaded;

    public Profession profession;
    /**
     * Null rather than an empty set when the profile lists none; isProfessionMatch and
     * Compare.equalSets read it with that rule.
     */
    public Set<String> subProfessions;
    public Set<String> subSubProfessions;
    public boolean showTrainingInfoData;
    public boolean showVacationData;

    //influencers and athletes (member of fitness network) data

    public String email;
    public String phone;
    /**
     * website url
     */
    public String websiteUrl;
    public String facebookUrl;
    public String instagramUrl;
    public String advertisementUrl;

    //train2gether

    public String shortText;
    public String favoriteSports;
    public String preferences;

    public boolean scaleEnabled;
    public boolean livestreamsFn;
    public boolean livestreamsGym;
    public boolean onlineWorkoutEnabled;
    public boolean companyFitnessEnabled;
    public boolean fnCompanyFitnessEnabled;

    /**
     * user is looking for a training partner
     */
    public boolean seekingTrainingPartner;

    public boolean studioMember;

    //HEALTH CHECK
    public String healthInsuranceNumber;
    public float waistCircumference;
    public String contraindications;
    public String contraindicationsBodyCheck;
    /**
     * Holds a whole list flattened by DBUtils.listToString; getPreExistentIllnesses turns it back
     * into a list.
     */
    public String preExistentIllnesses;

    /**
     * it tracks the max POI checkins value
     */
    public int maxCheckinsNumber;
    /**
     * number of POI checkins
     */
    public int checkinsNumber;

    /**
     * No-argument constructor, which the database model needs to create an instance before load()
     * fills its fields.
     */
    public UserProfileData() {
    }

    /**
     * Creates UserProfileData.
     */
    public UserProfileData(Profile p, UserProfileData old, boolean styleActive) {
        // Text fields start as "" so that a profile without the matching data yields empty strings
        // rather than null. Later lines may still copy a null in from the profile.
        this.profileId = p.getId();
        trainingGoal = "";
        trainingLevel = "";
        sensorId = "";
        seekingTrainingPartner = false;

        nutritionStr = "";
        workoutStr = "";

        trainingHeartRate = 0;
        ratingAverage = 0f;
        UserSettings us = p.getSettings();
        // Without user settings the whole POI, training and facility block is skipped, so those
        // fields keep the defaults of a fresh object.
        if (us != null) {
            Workout workout = us.getWorkout();
            if (workout != null) {
                seekingTrainingPartner = workout.seekForTrainingPartner;
            }

            //MeinMalle stores the location as street
            if (BaseLorleTecApp.getCurrentFlavor() == BaseLorleTecApp.ProductFlavor.meinmalle) {
                // In this flavor no POI data or training data is taken from the profile; only the
                // location is copied, into street.
                if (us.location != null) {
                    this.street = us.location;
                }
            } else {
                if (BaseLorleTecApp.isTrainingDataEnabled()) {
                    nutritionStr = us.nutrition_str;
                    workoutStr = us.workout_str;
                    trainingHeartRate = us.training_heart_rate;
                    sensorId = us.sensor_id;
                }
                // Records whether the profile's references carried a full POI, which decides the
                // fallbacks below.
                boolean poiUpdated = false;
                if (p.getReferences() != null) {
                    if (p.getReferences().getPoi() != null) {
                        // updateStyles is false here, so chat, beacon and gym shop flags are left
                        // as they are; a null ImageSize is passed on to MediaUtils.
                        updateFromPoi(p.getReferences().getPoi(), false, null);
                        poiUpdated = true;
                    }
                    // Facility flags are refreshed whenever references exist, even when they hold
                    // no POI.
                    updateFacilityFlags(p.getReferences());
                }
                // With styleActive the POI comes from the references, or else only the id of the
                // studio in the settings. If neither is present, the POI block is cleared and the
                // profile's own poi id is taken when it is non-empty.
                if (styleActive) {
                    if (!poiUpdated && us.studio != null) {
                        this.poiId = us.studio.id;
                        poiUpdated = true;
                    }
                    if (!poiUpdated) {
                        clearData();
                        if (!Empty.isEmpty(p.poi) && !Compare.equalStrings(p.poi, poiId)) {
                            this.poiId = p.poi;
                        }
                    }
                } else if (old != null) {
                    //we should preserve the values from the old record
                    copyFrom(old);
                    if (poiUpdated) {
                        updateFromPoi(p.getReferences().getPoi(), false, null);
                    }
                }
            }
        }
        // ratingAverage stays 0 when the profile has no rating.
        Rating r = p.rating;
        if (r != null) {
            ratingAverage = r.getAverage();
        }
        //PROFESSIONS
        trainingGoal = p.training_goal;
        trainingLevel = p.training_level;
        fitpointNumber = p.fitpoint_number;
        bodyScanIqId = p.bodyscaniq_id;
        this.profession = p.profession;
        // The lists are copied into new HashSets, so later changes to the profile's lists don't
        // reach this row. An empty or missing list becomes null.
        if (Empty.isEmptyCollection(p.sub_profession)) {
            subProfessions = null;
        } else {
            subProfessions = new HashSet<>(p.sub_profession);
        }
        if (Empty.isEmptyCollection(p.sub_sub_profession)) {
            subSubProfessions = null;
        } else {
            subSubProfessions = new HashSet<>(p.sub_sub_profession);
        }
        showTrainingInfoData = p.show_traininginfo_data;
        showVacationData = p.show_vacation_data;
        //INFLUENCERS / ATHLETES
        email = "";
        phone = "";
        websiteUrl = "";
        facebookUrl = "";
        instagramUrl = "";
        address = "";
        description = "";
        if (p.profession_data != null) {
            email = p.profession_data.email;
            phone = p.profession_data.phone;
            websiteUrl = p.profession_data.website_url;
            facebookUrl = p.profession_data.facebook_url;
            instagramUrl = p.profession_data.instagram_url;
            address = p.profession_data.address;
            description = p.profession_data.description;
        }
        advertisementUrl = "";
        bodyAfterUrl = "";
        bodyBeforeUrl = "";
        // Advertisement uses getImageUrl while the body pictures use getNewImageUrl; each URL
        // stays "" when its media entry is missing.
        MediaContainer mc = p.getSafeMedia();
        if (mc != null) {
            if (mc.advertisement != null) {
                advertisementUrl = mc.advertisement.getImageUrl();
            }
            if (mc.body_before != null) {
                bodyBeforeUrl = mc.body_before.getNewImageUrl();
            }
            if (mc.body_after != null) {
                bodyAfterUrl = mc.body_after.getNewImageUrl();
            }
        }
        //HEALTH CHECK
        contraindications = "";
        contraindicationsBodyCheck = "";
        preExistentIllnesses = "";
        healthInsuranceNumber = "";
        shortText = "";
        favoriteSports = "";
        preferences = "";
        waistCircumference = 0;
        if (p.health_check != null) {
            healthInsuranceNumber = p.health_check.health_insurance_number;
            waistCircumference = p.health_check.waist_circumference;
            // Each list is flattened to one string by DBUtils.listToString so it fits a single
            // text field; readers split it back with DBUtils.stringToList.
            contraindications = DBUtils.listToString(p.health_check.contraindications);
            contraindicationsBodyCheck = DBUtils.listToString(p.health_check.contraindications_body_check);
            preExistentIllnesses = DBUtils.listToString(p.health_check.pre_existent);
        }
        if (p.train2gether != null) {
            shortText = p.train2gether.short_text;
            favoriteSports = DBUtils.listToString(p.train2gether.favorite_sports);
            preferences = DBUtils.listToString(p.train2gether.preferences);
        }

        // Missing body measurements zero all three values rather than keeping old ones.
        if (p.body_measurement != null) {
            bodyFatPercent = p.body_measurement.getBodyFatPercent();
            bodyFatPercentLegacy = p.body_measurement.getBodyFatPercentLegacy();
            bodyWater = p.body_measurement.getBodyWater();
        } else {
            bodyFatPercent = bodyFatPercentLegacy = bodyWater = 0;
        }
    }

    @Override
    public String getSensorId() {
        return sensorId;
    }

    public boolean isStudioMember() {
        return studioMember;
    }

    public List<String> getPreExistentIllnesses() {
        // Returns null when the stored string yields no list. Otherwise unknown entries are
        // dropped, keeping only names PreExistentIllness.hasItem accepts. Removal goes through the
        // iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        ArrayList<String> ps = DBUtils.stringToList(preExistentIllnesses);
        if (ps != null) {
            Iterator<String> it = ps.iterator();
            while (it.hasNext()) {
                if (!PreExistentIllness.hasItem(it.next())) {
                    it.remove();
                }
            }
        }
        return ps;
    }

    /**
     * Clears the POI specific fields.
     *
     * @return if there are changes (diff)
     */
    public boolean clearData() {
        // Each POI field is reset only when it is set, so the return value is true exactly when
        // something was cleared. A row with only city "X" gives true; calling again gives false.
        // chatEnabled is not touched here.
        boolean changed = false;
        if (poiId != null) {
            poiId = null;
            changed = true;
        }
        if (imageUrl != null) {
            imageUrl = null;
            changed = true;
        }
        if (checkinsNumber != 0) {
            checkinsNumber = 0;
            changed = true;
        }
        if (maxCheckinsNumber != 0) {
            maxCheckinsNumber = 0;
            changed = true;
        }
        if (mediaThumbnailUrl != null) {
            mediaThumbnailUrl = null;
            changed = true;
        }
        if (projectId != null) {
            projectId = null;
            changed = true;
        }
        if (subprojectId != null) {
            subprojectId = null;
            changed = true;
        }
        if (subSubprojectId != null) {
            subSubprojectId = null;
            changed = true;
        }
        if (city != null) {
            city = null;
            changed = true;
        }
        if (poiTitle != null) {
            poiTitle = null;
            changed = true;
        }
        if (esolutionId != null) {
            esolutionId = null;
            changed = true;
        }
        if (street != null) {
            street = null;
            changed = true;
        }
        if (premiumPoi) {
            premiumPoi = false;
            changed = true;
        }
        if (gymShopEnabled) {
            gymShopEnabled = false;
            changed = true;
        }
        if (beaconsEnabled) {
            beaconsEnabled = false;
            changed = true;
        }
        return changed;
    }

    private void copyFrom(UserProfileData old) {
        // Copies only the POI block, including chatEnabled and the checkin counters; profile data
        // is left as the constructor set it.
        poiId = old.poiId;
        poiTitle = old.poiTitle;
        imageUrl = old.imageUrl;
        mediaThumbnailUrl = old.mediaThumbnailUrl;
        projectId = old.projectId;
        subprojectId = old.subprojectId;
        subSubprojectId = old.subSubprojectId;
        esolutionId = old.esolutionId;
        city = old.city;
        premiumPoi = old.premiumPoi;
        street = old.street;
        gymShopEnabled = old.gymShopEnabled;
        chatEnabled = old.chatEnabled;
        beaconsEnabled = old.beaconsEnabled;
        checkinsNumber = old.checkinsNumber;
        maxCheckinsNumber = old.maxCheckinsNumber;
    }

    /**
     * Returns project ID.
     */
    public String getProjectId() {
        // Prefers the sub-sub-project, then the sub-project; the projectId field is never
        // returned. Example: subSubprojectId "" and subprojectId "a" gives "a"; both empty gives
        // null.
        if (!Empty.isEmpty(subSubprojectId)) {
            return subSubprojectId;
        }
        if (!Empty.isEmpty(subprojectId)) {
            return subprojectId;
        }

        return null;
    }

    /**
     * Returns project ID or default if there are no projects
     */
    public String getProjectIdOrDefault() {
        if (!Empty.isEmpty(subSubprojectId)) {
            return subSubprojectId;
        }
        if (!Empty.isEmpty(subprojectId)) {
            return subprojectId;
        }

        // Same lookup as getProjectId, but the fixed project id chosen by BuildConfig.FLAG_2
        // replaces null.
        return BuildConfig.FLAG_2 ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
    }

    /**
     * Is profile empty.
     *
     * @return bool
     */
    public boolean isEmpty() {
        return Empty.isEmpty(profileId);
    }

    /**
     * @return if there are changes (diff)
     */
    public boolean updateFacilityFlags(References r) {
        // All six flags start false, so null references or no active member group switch every
        // flag off. Only active groups are scanned, and each facility sets at most one flag. A
        // later facility of the same type overwrites an earlier one, even across groups, so the
        // last match wins.
        boolean onlineWorkoutEnabled = false;
        boolean fnCompanyFitnessEnabled = false;
        boolean companyFitnessEnabled = false;
        boolean livestreamsFn = false;
        boolean livestreamsGym = false;
        boolean scaleEnabled = false;
        if (r != null && !Empty.isEmptyCollection(r.member_groups)) {
            for (MemberGroup mg : r.member_groups) {
                if (mg.is_active && !Empty.isEmptyCollection(mg.facilities)) {
                    for (Facilities f : mg.facilities) {
                        if (f.isFnLivestreams()) {
                            livestreamsFn = f.is_active;
                        } else if (f.isGymLivestreams()) {
                            livestreamsGym = f.is_active;
                        } else if (f.isOnlineWorkout()) {
                            onlineWorkoutEnabled = f.is_active;
                        } else if (f.isScale()) {
                            scaleEnabled = f.is_active;
                        } else if (f.isFnCompanyFitness()) {
                            fnCompanyFitnessEnabled = f.is_active;
                        } else if (f.isCompanyFitness()) {
                            companyFitnessEnabled = f.is_active;
                        }
                    }
                }
            }
        }
        // Fields are written only when they differ, so the result tells whether the row needs
        // saving.
        boolean changed = false;
        if (!Compare.equal(this.scaleEnabled, scaleEnabled)) {
            this.scaleEnabled = scaleEnabled;
            changed = true;
        }
        if (!Compare.equal(this.livestreamsFn, livestreamsFn)) {
            this.livestreamsFn = livestreamsFn;
            changed = true;
        }
        if (!Compare.equal(this.livestreamsGym, livestreamsGym)) {
            this.livestreamsGym = livestreamsGym;
            changed = true;
        }
        if (!Compare.equal(this.onlineWorkoutEnabled, onlineWorkoutEnabled)) {
            this.onlineWorkoutEnabled = onlineWorkoutEnabled;
            changed = true;
        }
        if (!Compare.equal(this.companyFitnessEnabled, companyFitnessEnabled)) {
            this.companyFitnessEnabled = companyFitnessEnabled;
            changed = true;
        }
        if (!Compare.equal(this.fnCompanyFitnessEnabled, fnCompanyFitnessEnabled)) {
            this.fnCompanyFitnessEnabled = fnCompanyFitnessEnabled;
            changed = true;
        }
        return changed;
    }

    public ProfilePoi toProfilePoi() {
        // Carries only id and title; all other POI fields are left at the ProfilePoi defaults.
        ProfilePoi poi = new ProfilePoi();
        poi.id = poiId;
        poi.title = poiTitle;
        return poi;
    }

    public Poi toPoi() {
        // Rebuilds a Poi from the stored block; subproject ids, checkins and flags are not carried
        // over.
        Poi p = new Poi(poiTitle, poiId);
        p.setProject(projectId);
        de.lorletec.core.model.base.BaseModel.setMedia(p, imageUrl, mediaThumbnailUrl, null);
        p.setCity(city);
        // Cuts the city added by PoiUtils.getAddress. Example: street "Main St 5 Berlin" and city
        // "Berlin" gives indexOf(" Berlin") = 9 and street "Main St 5". A street equal to the city
        // gives -1 and stays whole.
        if (!Empty.isEmpty(city) && street != null && street.endsWith(city)) {
            int i = street.indexOf(" " + city);
            if (i > 0) {
                //remove city from the end of the address
                p.setStreet(street.substring(0, i));
                return p;
            }
        }
        p.setStreet(street);
        return p;
    }

    /**
     * @return if there are changes (diff)
     */
    public boolean isDifferentFrom(UserProfileData c) {
        // Stops at the first differing field. Not compared: profileId, subSubprojectId,
        // premiumPoi, chat, beacon and gym shop flags, checkin counters, distance,
        // phone-independent fields such as studioMember, displayName and memberId. Changes to only
        // those fields give false. c must be non-null.
        if (!Compare.equalStrings(poiId, c.poiId))
            return true;
        if (!Compare.equalStrings(poiTitle, c.poiTitle))
            return true;
        if (!Compare.equalStrings(imageUrl, c.imageUrl))
            return true;
        if (!Compare.equalStrings(mediaThumbnailUrl, c.mediaThumbnailUrl))
            return true;
        if (!Compare.equalStrings(projectId, c.projectId))
            return true;
        if (!Compare.equalStrings(subprojectId, c.subprojectId))
            return true;
        if (!Compare.equalStrings(city, c.city))
            return true;
        if (!Compare.equalStrings(street, c.street))
            return true;
        if (!Compare.equalStrings(trainingLevel, c.trainingLevel))
            return true;
        if (!Compare.equalStrings(nutritionStr, c.nutritionStr))
            return true;
        if (!Compare.equal(trainingHeartRate, c.trainingHeartRate))
            return true;
        if (!Compare.equal(ratingAverage, c.ratingAverage))
            return true;
        if (!Compare.equalStrings(workoutStr, c.workoutStr))
            return true;
        if (!Compare.equalStrings(bodyBeforeUrl, c.bodyBeforeUrl))
            return true;
        if (!Compare.equalStrings(bodyAfterUrl, c.bodyAfterUrl))
            return true;
        if (!Compare.equal(bodyFatPercent, c.bodyFatPercent))
            return true;
        if (!Compare.equal(bodyFatPercentLegacy, c.bodyFatPercentLegacy))
            return true;
        if (!Compare.equal(bodyWater, c.bodyWater))
            return true;
        if (!Compare.equalStrings(sensorId, c.sensorId))
            return true;
        if (!Compare.equal(fitpointNumber, c.fitpointNumber))
            return true;
        if (!Compare.equalStrings(bodyScanIqId, c.bodyScanIqId))
            return true;
        if (!Compare.equalStrings(esolutionId, c.esolutionId))
            return true;
        if (!Compare.equal(profession, c.profession))
            return true;
        if (!Compare.equalSets(subProfessions, c.subProfessions))
            return true;
        if (!Compare.equalSets(subSubProfessions, c.subSubProfessions))
            return true;
        if (!Compare.equalStrings(email, c.email))
            return true;
        if (!Compare.equalStrings(phone, c.phone))
            return true;
        if (!Compare.equalStrings(websiteUrl, c.websiteUrl))
            return true;
        if (!Compare.equalStrings(facebookUrl, c.facebookUrl))
            return true;
        if (!Compare.equalStrings(instagramUrl, c.instagramUrl))
            return true;
        if (!Compare.equalStrings(address, c.address))
            return true;
        if (!Compare.equalStrings(description, c.description))
            return true;
        if (!Compare.equal(waistCircumference, c.waistCircumference))
            return true;
        if (!Compare.equalStrings(healthInsuranceNumber, c.healthInsuranceNumber))
            return true;
        if (!Compare.equalStrings(contraindications, c.contraindications))
            return true;
        if (!Compare.equalStrings(preExistentIllnesses, c.preExistentIllnesses))
            return true;
        if (!Compare.equalStrings(contraindicationsBodyCheck, c.contraindicationsBodyCheck))
            return true;
        if (!Compare.equalStrings(trainingGoal, c.trainingGoal))
            return true;
        if (!Compare.equalStrings(advertisementUrl, c.advertisementUrl))
            return true;
        if (seekingTrainingPartner != c.seekingTrainingPartner)
            return true;
        if (!Compare.equalStrings(shortText, c.shortText))
            return true;
        if (!Compare.equalStrings(favoriteSports, c.favoriteSports))
            return true;
        if (!Compare.equalStrings(preferences, c.preferences))
            return true;
        if (livestreamsGym != c.livestreamsGym)
            return true;
        if (onlineWorkoutEnabled != c.onlineWorkoutEnabled)
            return true;
        if (companyFitnessEnabled != c.companyFitnessEnabled)
            return true;
        if (fnCompanyFitnessEnabled != c.fnCompanyFitnessEnabled)
            return true;
        if (livestreamsFn != c.livestreamsFn)
            return true;
        if (scaleEnabled != c.scaleEnabled)
            return true;
        if (showTrainingInfoData != c.showTrainingInfoData)
            return true;
        return showVacationData != c.showVacationData;
    }

    public boolean isProfessionMatch() {
        // Only influencers and athletes can match. With no sub-profession, or one whose name
        // SubProfession.findByName doesn't know, the result is true. Otherwise the sub-profession
        // must belong to the profession.
        if (profession == Profession.influencer || profession == Profession.athlete) {
            //if influencer or athlete
            if (Empty.isEmptyCollection(subProfessions)) {
                //we don't have determined the type
                return true;
            }
            //the first selected sub-profession decides
            SubProfession sp = SubProfession.findByName(subProfessions.iterator().next());
            return sp == null || sp.hasProfession(profession);
        }
        return false;
    }

    /**
     * Applies the chat, beacons and gym shop flags of the {@link ProjectSettings}
     *
     * @param ps {@link ProjectSettings}
     */
    public void applyProjectSettings(ProjectSettings ps, ProjectSettingsLoadResult result) {
        // A null ps changes nothing. Any differing flag is copied and sets
        // result.pendingUpdateUserData, which is only ever set to true here, never reset; result
        // must be non-null once a flag differs.
        if (ps == null) {
            return;
        }
        if (this.chatEnabled != ps.enableChat) {
            chatEnabled = ps.enableChat;
            result.pendingUpdateUserData = true;
        }
        if (this.beaconsEnabled != ps.enableBeacons) {
            beaconsEnabled = ps.enableBeacons;
            result.pendingUpdateUserData = true;
        }
        if (this.gymShopEnabled != ps.enableGymShop) {
            gymShopEnabled = ps.enableGymShop;
            result.pendingUpdateUserData = true;
        }
    }

    @Override
    public void load() {
        // loaded is set only after the base load returns; rows built by a constructor keep it
        // false.
        super.load();
        loaded = true;
    }

    @Override
    public void load(DatabaseWrapper databaseWrapper) {
        super.load(databaseWrapper);
        loaded = true;
    }

    public boolean setDistance(float distance) {
        // Exact float comparison; any difference, however small, stores the value and returns
        // true.
        if (this.distance != distance) {
            this.distance = distance;
            return true;
        }
        return false;
    }

    public boolean updateFromPoi(Poi poi, boolean updateStyles, ImageSize imageSize) {
        // New values are built in locals and then merged, so each field is written only when it
        // differs and the result reports any change. A null poi sets the text fields to "" rather
        // than null as clearData does, and zeroes the counters.
        String poiId = "";
        String poiTitle = "";
        String projectId = "";
        String subprojectId = "";
        String subSubprojectId = "";
        String imageUrl = "";
        String mediaThumbnailUrl = "";
        String city = "";
        String street = "";
        String esolutionId = "";
        int checkinsNumber = 0;
        int maxCheckinsNumber = 0;
        Boolean chatEnabled = null;
        Boolean beaconsEnabled = null;
        boolean poiIsValid = false;
        boolean isPremiumPoi = false;
        boolean gymShopEnabled = false;
        if (poi != null) {
            poiId = poi.getId();
            // premiumPoi is only trusted when the POI has settings; poiIsValid guards the merge
            // below.
            if (poi.getSettings() != null) {
                isPremiumPoi = poi.isPremiumPoi();
                poiIsValid = true;
            }
            poiTitle = poi.getTitle();
            projectId = poi.getProject();
            subprojectId = poi.getRealSubprojectId();
            subSubprojectId = poi.getRealSubSubProjectId();
            imageUrl = MediaUtils.getImageUrl(poi.getMedia(), imageSize);
            mediaThumbnailUrl = MediaUtils.getThumbnailUrl(poi.getMedia());
            street = PoiUtils.getAddress(poi);
            city = poi.getCity();
            esolutionId = poi.esolution_id;
            checkinsNumber = poi.checkins_number;
            maxCheckinsNumber = poi.maximum_checkins_number;
            // Chat and beacons stay null when there are no sub-project settings, so the merge
            // leaves those fields alone. The gym shop flag falls back to false and is switched
            // off.
            if (updateStyles) {
                SubProjectSettings sps = poi.getSubProjectSettings();
                if (sps != null) {
                    gymShopEnabled = sps.enableGymShop;
                    beaconsEnabled = sps.enableBeacons;
                    chatEnabled = poi.isStudioAllowChat(sps);
                }
            }
        }
        boolean changed = false;
        if (!Compare.equalStrings(poiId, this.poiId)) {
            this.poiId = poiId;
            changed = true;
        }
        if (!Compare.equalStrings(poiTitle, this.poiTitle)) {
            this.poiTitle = poiTitle;
            changed = true;
        }
        if (!Compare.equalStrings(imageUrl, this.imageUrl)) {
            this.imageUrl = imageUrl;
            changed = true;
        }
        if (checkinsNumber != this.checkinsNumber) {
            this.checkinsNumber = checkinsNumber;
            changed = true;
        }
        if (maxCheckinsNumber != this.maxCheckinsNumber) {
            this.maxCheckinsNumber = maxCheckinsNumber;
            changed = true;
        }
        if (!Compare.equalStrings(mediaThumbnailUrl, this.mediaThumbnailUrl)) {
            this.mediaThumbnailUrl = mediaThumbnailUrl;
            changed = true;
        }
        if (!Compare.equalStrings(projectId, this.projectId)) {
            this.projectId = projectId;
            changed = true;
        }
        if (!Compare.equalStrings(subprojectId, this.subprojectId)) {
            this.subprojectId = subprojectId;
            changed = true;
        }
        if (!Compare.equalStrings(subSubprojectId, this.subSubprojectId)) {
            this.subSubprojectId = subSubprojectId;
            changed = true;
        }
        if (!Compare.equalStrings(esolutionId, this.esolutionId)) {
            this.esolutionId = esolutionId;
            changed = true;
        }
        if (!Compare.equalStrings(city, this.city)) {
            this.city = city;
            changed = true;
        }
        // Without POI settings the stored premium flag is kept as it was.
        if (poiIsValid && isPremiumPoi != this.premiumPoi) {
            this.premiumPoi = isPremiumPoi;
            changed = true;
        }
        if (!Compare.equalStrings(street, this.street)) {
            this.street = street;
            changed = true;
        }
        // Style flags are merged only when asked for, matching how they were gathered above; the
        // constructor never asks.
        if (updateStyles) {
            if (gymShopEnabled != this.gymShopEnabled) {
                this.gymShopEnabled = gymShopEnabled;
                changed = true;
            }
            // A null Boolean means no value was found, so it is skipped before unboxing in the
            // comparison.
            if (chatEnabled != null && chatEnabled != this.chatEnabled) {
                this.chatEnabled = chatEnabled;
                changed = true;
            }
            if (beaconsEnabled != null && beaconsEnabled != this.beaconsEnabled) {
                this.beaconsEnabled = beaconsEnabled;
                changed = true;
            }
        }
        return changed;
    }
}
