/*
 * Stores one project's settings in a DBFlow table: id, name, web base URL and route strings, and
 * many boolean feature flags. Data from the API arrives as ProjectDataModel; fillFromApi sets the
 * id, works out a few flags from the settings, and copyFieldsFromProjectSettings uses reflection
 * to copy every @AutoCopy field that is not calculable from the ProjectSettings field named by the
 * annotation value, or by the field's own name when the value is empty. updateAsync inserts when
 * no id is stored yet, and otherwise updates only when a copy built from the API differs under
 * equals. A new flag marked @AutoCopy takes part in filling, copying and comparing without changes
 * to those methods.
 */
package de.lorletec.core.db.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.modelnoproguard.project.ProjectSettings;
import de.lorletec.api.modelnoproguard.project.Routes;
import de.lorletec.common.project.AutoCopy;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ReflectionUtils;
import de.lorletec.core.db.AppDatabase;
import de.lorletec.core.db.SafeAsyncModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Table(database = AppDatabase.class)
public class ProjectData extends BaseModel {

    private static final String TAG = "DBG.ProjectData";
    private static final boolean DEBUG = false;

    public String id;

    public String name;

    public String webBaseUrl;
    public String webRouteAttendEvent;
    public String webRouteEvent;
    public String webRouteNews;
    public String webRoutePoi;
    public String webRoutePoiNews;

    public boolean isCountryAllowed;
    public boolean isLanguageAllowed;
    public boolean isMusicAllowed;

    /**
     * calculable makes copyFieldsFromProjectSettings skip this field; fillFromApi sets it from the
     * extra areas list instead.
     */
    @AutoCopy(calculable = true)
    public boolean hasOwnShop;

    @AutoCopy(calculable = true)
    public boolean enableHC;

    /**
     * The annotation value names the ProjectSettings field to read, here enableLivestream, since
     * the names differ.
     */
    @AutoCopy(value = "enableLivestream")
    public boolean isLivestreamsAllowed;

    @AutoCopy(value = "enableFNLivestreams")
    public boolean isFnLivestreamsAllowed;

    @AutoCopy(value = "enableBooking")
    public boolean isBookingAllowed;

    /**
     * With no value the ProjectSettings field of the same name, enableEsolution, is read.
     */
    @AutoCopy
    public boolean enableEsolution;

    @AutoCopy
    public boolean enableSportrick;

    @AutoCopy
    public boolean enableEsolutionAppt;

    @AutoCopy
    public boolean enableEsolutionBooking;

    @AutoCopy("enableOneTimeOffer")
    public boolean enablePopups;

    @AutoCopy
    public boolean enableBodyScanIQ;

    @AutoCopy
    public boolean enableCompanyFitness;

    @AutoCopy
    public boolean enableAppointment;

    @AutoCopy
    public boolean enableVirtualCoach;

    @AutoCopy
    public boolean enableQRCodeCheckIn;

    @AutoCopy
    public boolean enablePsTechBridge;

    @AutoCopy(calculable = true)
    public boolean enablePhotoStream;

    @AutoCopy
    public boolean enablePsTechIntegration;

    @AutoCopy("displayNumberOfCheckInsInMobApp")
    public boolean enableShowPoiCheckins;

    @AutoCopy
    public boolean enableBodycheck;

    @AutoCopy
    public boolean enableMembershipManagement;

    @AutoCopy
    public boolean enableKaiserConnection;

    @AutoCopy
    public boolean enableMemeberGroup;

    @AutoCopy
    public boolean enableLuci;

    @AutoCopy
    public boolean enableFnCompanyFitness;

    /**
     * These fields are not set by fillFromApi or copy and are not compared in equals, though the
     * parcel wrapper still writes and reads them.
     */
    @Deprecated
    public String classScheduleContentType;
    @Deprecated
    public String companyFitnessContentType;
    @Deprecated
    public String exercisesContentType;
    @Deprecated
    public String magazineContentType;
    @Deprecated
    public String videosTutorialsContentType;
    @Deprecated
    public boolean enableWG;

    /**
     * Used by ProjectData$$Parcelable.read, which creates an empty instance and then assigns its
     * fields.
     */
    public ProjectData() {
    }

    /**
     * A null model leaves every field at its default, because fillFromApi returns at once.
     */
    public ProjectData(ProjectDataModel data) {
        fillFromApi(data);
    }

    /**
     * Copies the new {@code data} into the old object
     */
    public void copy(ProjectData data) {
        // Fields without @AutoCopy are assigned by hand here; the deprecated ones are not copied
        // at all.
        this.id = data.id;
        this.name = data.name;
        this.webBaseUrl = data.webBaseUrl;
        this.webRouteAttendEvent = data.webRouteAttendEvent;
        this.webRoutePoi = data.webRoutePoi;
        this.webRouteNews = data.webRouteNews;
        this.webRouteEvent = data.webRouteEvent;
        this.webRoutePoiNews = data.webRoutePoiNews;
        this.isCountryAllowed = data.isCountryAllowed;
        this.isLanguageAllowed = data.isLanguageAllowed;
        this.isMusicAllowed = data.isMusicAllowed;
        // Copies every @AutoCopy field, the calculable ones included, so derived flags such as
        // hasOwnShop carry over from data.
        ReflectionUtils.copyAnnotatedFields(this, data, AutoCopy.class);
    }

    /**
     * Fields whose source is null keep their current values, which matters when updateAsync fills
     * an existing instance.
     */
    private void fillFromApi(ProjectDataModel data) {
        if (data == null) {
            return;
        }

        this.id = data.id;

        ProjectSettings ps = data.settings;
        if (ps != null) {
            // For extra_areas of ["shop", "photostream"] both hasOwnShop and enablePhotoStream
            // become true; a null or empty list makes both false.
            this.hasOwnShop = !Empty.isEmptyCollection(ps.extra_areas) && ps.extra_areas.contains("shop");
            // Boolean.TRUE.equals treats a null healthCheckIsPublic as false, so the health check
            // needs both settings on.
            this.enableHC = ps.enableHealthCheck && Boolean.TRUE.equals(ps.healthCheckIsPublic);
            // Like the shop, the photo stream is an extra area of the project.
            this.enablePhotoStream = !Empty.isEmptyCollection(ps.extra_areas) && ps.extra_areas.contains("photostream");

            // Runs after the derived flags are set; it skips calculable fields, so those values
            // are not overwritten.
            copyFieldsFromProjectSettings(ps);

            this.isCountryAllowed = ps.enableCountrySettings;
            this.isLanguageAllowed = ps.enableLanguageSettings;
            this.isMusicAllowed = ps.enableMusicPlaylists;

            this.webBaseUrl = ps.webBaseUrl;
            Routes r = ps.webRoutes;
            // Without a routes object the five route fields keep whatever values they held before.
            if (r != null) {
                this.webRouteAttendEvent = r.attendEvent;
                this.webRoutePoi = r.poi;
                this.webRouteNews = r.news;
                this.webRouteEvent = r.event;
                this.webRoutePoiNews = r.poiNews;
            }
        }
    }

    /**
     * Public so settings can be applied to an instance directly; a null argument changes nothing.
     */
    public void copyFieldsFromProjectSettings(ProjectSettings ps) {
        if (ps == null) {
            return;
        }
        // be sure to copy all the enable_features
        HashMap<Field, Annotation> fields = ReflectionUtils.getAnnotatedFields(getClass(), AutoCopy.class);
        if (Empty.isEmptyMap(fields)) {
            return;
        }

        for (Map.Entry<Field, Annotation> entry : fields.entrySet()) {
            try {

                AutoCopy annotation = (AutoCopy) entry.getValue();
                Field property = entry.getKey();

                // Calculable fields have no one-to-one source in ProjectSettings and are set by
                // fillFromApi.
                if (annotation.calculable()) {
                    continue;
                }

                String propertyName = annotation.value();
                if (Empty.isEmptyString(propertyName)) {
                    propertyName = property.getName();
                }
                // getField finds only public fields; a missing name throws NoSuchFieldException,
                // which is printed, leaves this field unchanged and moves on to the next.
                Field f = ps.getClass().getField(propertyName);
                Object o = f.get(ps);
                property.set(this, o);

            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the current instance with {@code data} or inserts the data
     *
     * @param data - new values
     * @return true a transaction was started
     */
    public boolean updateAsync(ProjectDataModel data) {
        if (data == null) {
            return false;
        }

        // An empty id means the row was never stored, so the instance fills itself and is inserted
        // through SafeAsyncModel.
        if (Empty.isEmptyString(this.id)) {
            fillFromApi(data);
            new SafeAsyncModel<>(this).insert();
            return true;
        }

        // Example: if only enablePopups differs, isEquals returns false, copy takes over every
        // field, and an async update is saved.
        ProjectData fromApi = new ProjectData(data);
        if (!fromApi.equals(this)) {
            copy(fromApi);
            async().update();
            return true;
        }

        // When all compared fields match, nothing is written and false tells the caller no
        // transaction began.
        return false;
    }


    public boolean enableIxrolio() {return enableKaiserConnection;}

    /**
     * Uses the same empty-id test that updateAsync uses to choose between insert and update.
     */
    public boolean isEmpty() {
        return Empty.isEmptyString(this.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProjectData)) {
            return false;
        }

        ProjectData that = (ProjectData) o;

        if (this.isLanguageAllowed != that.isLanguageAllowed) {
            return false;
        }
        if (isCountryAllowed != that.isCountryAllowed) {
            return false;
        }
        if (isMusicAllowed != that.isMusicAllowed) {
            return false;
        }

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (webBaseUrl != null ? !webBaseUrl.equals(that.webBaseUrl) : that.webBaseUrl != null) {
            return false;
        }
        if (webRouteAttendEvent != null ? !webRouteAttendEvent.equals(that.webRouteAttendEvent) : that.webRouteAttendEvent != null) {
            return false;
        }
        if (webRoutePoi != null ? !webRoutePoi.equals(that.webRoutePoi) : that.webRoutePoi != null) {
            return false;
        }
        if (webRouteNews != null ? !webRouteNews.equals(that.webRouteNews) : that.webRouteNews != null) {
            return false;
        }
        if (webRoutePoiNews != null ? !webRoutePoiNews.equals(that.webRoutePoiNews) : that.webRoutePoiNews != null) {
            return false;
        }
        if (webRouteEvent != null ? !webRouteEvent.equals(that.webRouteEvent) : that.webRouteEvent != null) {
            return false;
        }

        return isEquals(that);
    }

    public boolean isEquals(ProjectData data) {
        if (data == null) {
            return false;
        }

        List<Field> autoCopyFields = ReflectionUtils.getAnnotatedFieldList(getClass(), AutoCopy.class);
        if (Empty.isEmptyCollection(autoCopyFields)) {
            return false;
        }

        for (Field field : autoCopyFields) {
            try {
                if (!Compare.isEqual(field.get(data), field.get(this))) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public boolean isMusicAllowed() {
        return isMusicAllowed;
    }
}
