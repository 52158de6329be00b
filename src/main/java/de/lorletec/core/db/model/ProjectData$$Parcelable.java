/*
 * Wraps a ProjectData so Android can send it through a Parcel, writing and reading its fields one
 * after another in a fixed order. write and read share an IdentityCollection per parcel: on write,
 * an instance already seen is written only as its integer key, and on read, a key already in the
 * map returns the stored instance instead of building a new one. The parcel carries no field
 * names, so the order in write must match read exactly; a field added to ProjectData has to go in
 * at the same position in both. CREATOR rebuilds the wrapper, and getParcel hands out the wrapped
 * model.
 */
package de.lorletec.core.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class ProjectData$$Parcelable
    implements Parcelable, ParcelWrapper<de.lorletec.core.db.model.ProjectData>
{

  private ProjectData projectData$$0;
  /**
   * Each createFromParcel starts with a new IdentityCollection, so identity keys only mean
   * something within one parcel.
   */
  public static final Parcelable.Creator<ProjectData$$Parcelable> CREATOR = new Parcelable.Creator<ProjectData$$Parcelable>() {
    @Override public ProjectData$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new ProjectData$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override public ProjectData$$Parcelable[] newArray(int size) {
      return new ProjectData$$Parcelable[size];
    }
  };

  public ProjectData$$Parcelable(de.lorletec.core.db.model.ProjectData projectData$$2) {
    projectData$$0 = projectData$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so the content bitmask stays 0.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each writeToParcel call starts with a new identity map, so keys written here begin fresh for
    // every parcel.
    write(projectData$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(de.lorletec.core.db.model.ProjectData projectData$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet in the map, which sends control to the branch that
    // writes the full field list.
    int identity$$0 = identityMap$$0.getKey(projectData$$1);
    if (identity$$0 != -1) {
      // A repeated instance is written as its key alone with no fields after it; read finds the
      // key in its map and returns the object it stored before.
      parcel$$1.writeInt(identity$$0);
    } else {
      // The key from put is written before the fields so read can register the new object under
      // the same number.
      parcel$$1.writeInt(identityMap$$0.put(projectData$$1));
      // Booleans go in as int 1 or 0 and strings through writeString, so every field takes one
      // slot in this order.
      parcel$$1.writeInt(projectData$$1.enableKaiserConnection ? 1 : 0);
      parcel$$1.writeString(projectData$$1.webRoutePoiNews);
      parcel$$1.writeInt(projectData$$1.enableEsolution ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableAppointment ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableFnCompanyFitness ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableLuci ? 1 : 0);
      parcel$$1.writeString(projectData$$1.magazineContentType);
      parcel$$1.writeString(projectData$$1.webBaseUrl);
      parcel$$1.writeString(projectData$$1.webRouteNews);
      parcel$$1.writeInt(projectData$$1.enableBodyScanIQ ? 1 : 0);
      parcel$$1.writeString(projectData$$1.exercisesContentType);
      parcel$$1.writeString(projectData$$1.webRouteEvent);
      parcel$$1.writeInt(projectData$$1.enableQRCodeCheckIn ? 1 : 0);
      parcel$$1.writeString(projectData$$1.id);
      parcel$$1.writeInt(projectData$$1.enablePsTechBridge ? 1 : 0);
      parcel$$1.writeString(projectData$$1.webRoutePoi);
      parcel$$1.writeString(projectData$$1.classScheduleContentType);
      parcel$$1.writeInt(projectData$$1.isBookingAllowed ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableHC ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.hasOwnShop ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.isMusicAllowed ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enablePopups ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableEsolutionBooking ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.isLanguageAllowed ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.isLivestreamsAllowed ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enablePhotoStream ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableShowPoiCheckins ? 1 : 0);
      parcel$$1.writeString(projectData$$1.videosTutorialsContentType);
      parcel$$1.writeInt(projectData$$1.enableVirtualCoach ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableCompanyFitness ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableEsolutionAppt ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableMemeberGroup ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableBodycheck ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableMembershipManagement ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enablePsTechIntegration ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableSportrick ? 1 : 0);
      parcel$$1.writeInt(projectData$$1.enableWG ? 1 : 0);
      parcel$$1.writeString(projectData$$1.webRouteAttendEvent);
      parcel$$1.writeInt(projectData$$1.isCountryAllowed ? 1 : 0);
      parcel$$1.writeString(projectData$$1.name);
      parcel$$1.writeInt(projectData$$1.isFnLivestreamsAllowed ? 1 : 0);
      parcel$$1.writeString(projectData$$1.companyFitnessContentType);
    }
  }

  /**
   * Mirrors write: reads the identity int first, then either returns a known instance or builds a
   * new one from the fields that follow.
   */
  public static de.lorletec.core.db.model.ProjectData read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key whose object is not yet finished means the parcel refers back to an
      // instance still being built, so reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.lorletec.core.db.model.ProjectData) identityMap$$1.get(identity$$1);
    }
    // The new instance is put under the reserved key before its fields are read, so a reference to
    // it met while reading would resolve to this object.
    int key$$0 = identityMap$$1.reserve();
    de.lorletec.core.db.model.ProjectData projectData$$3;
    projectData$$3 = new de.lorletec.core.db.model.ProjectData();
    identityMap$$1.put(key$$0, projectData$$3);
    // Only the value 1 reads as true; 0 or any other int gives false.
    projectData$$3.enableKaiserConnection = parcel$$2.readInt() == 1;
    projectData$$3.webRoutePoiNews = parcel$$2.readString();
    projectData$$3.enableEsolution = parcel$$2.readInt() == 1;
    projectData$$3.enableAppointment = parcel$$2.readInt() == 1;
    projectData$$3.enableFnCompanyFitness = parcel$$2.readInt() == 1;
    projectData$$3.enableLuci = parcel$$2.readInt() == 1;
    projectData$$3.magazineContentType = parcel$$2.readString();
    projectData$$3.webBaseUrl = parcel$$2.readString();
    projectData$$3.webRouteNews = parcel$$2.readString();
    projectData$$3.enableBodyScanIQ = parcel$$2.readInt() == 1;
    projectData$$3.exercisesContentType = parcel$$2.readString();
    projectData$$3.webRouteEvent = parcel$$2.readString();
    projectData$$3.enableQRCodeCheckIn = parcel$$2.readInt() == 1;
    projectData$$3.id = parcel$$2.readString();
    projectData$$3.enablePsTechBridge = parcel$$2.readInt() == 1;
    projectData$$3.webRoutePoi = parcel$$2.readString();
    projectData$$3.classScheduleContentType = parcel$$2.readString();
    projectData$$3.isBookingAllowed = parcel$$2.readInt() == 1;
    projectData$$3.enableHC = parcel$$2.readInt() == 1;
    projectData$$3.hasOwnShop = parcel$$2.readInt() == 1;
    projectData$$3.isMusicAllowed = parcel$$2.readInt() == 1;
    projectData$$3.enablePopups = parcel$$2.readInt() == 1;
    projectData$$3.enableEsolutionBooking = parcel$$2.readInt() == 1;
    projectData$$3.isLanguageAllowed = parcel$$2.readInt() == 1;
    projectData$$3.isLivestreamsAllowed = parcel$$2.readInt() == 1;
    projectData$$3.enablePhotoStream = parcel$$2.readInt() == 1;
    projectData$$3.enableShowPoiCheckins = parcel$$2.readInt() == 1;
    projectData$$3.videosTutorialsContentType = parcel$$2.readString();
    projectData$$3.enableVirtualCoach = parcel$$2.readInt() == 1;
    projectData$$3.enableCompanyFitness = parcel$$2.readInt() == 1;
    projectData$$3.enableEsolutionAppt = parcel$$2.readInt() == 1;
    projectData$$3.enableMemeberGroup = parcel$$2.readInt() == 1;
    projectData$$3.enableBodycheck = parcel$$2.readInt() == 1;
    projectData$$3.enableMembershipManagement = parcel$$2.readInt() == 1;
    projectData$$3.enablePsTechIntegration = parcel$$2.readInt() == 1;
    projectData$$3.enableSportrick = parcel$$2.readInt() == 1;
    projectData$$3.enableWG = parcel$$2.readInt() == 1;
    projectData$$3.webRouteAttendEvent = parcel$$2.readString();
    projectData$$3.isCountryAllowed = parcel$$2.readInt() == 1;
    projectData$$3.name = parcel$$2.readString();
    projectData$$3.isFnLivestreamsAllowed = parcel$$2.readInt() == 1;
    projectData$$3.companyFitnessContentType = parcel$$2.readString();
    // Registering under the number taken from the parcel lets later references to that number in
    // the same parcel return this instance.
    identityMap$$1.put(identity$$1, projectData$$3);
    return projectData$$3;
  }

  @Override
  public de.lorletec.core.db.model.ProjectData getParcel() {
    // Returns the instance given to the constructor, or the one read built when the wrapper came
    // from CREATOR.
    return projectData$$0;
  }

}
