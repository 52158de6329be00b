/*
 * Flattens a WOYM into an Android Parcel and rebuilds it, so the object can travel through
 * Parcelable channels such as intents and saved state. write and read walk the fields in exactly
 * the same order, and nested values go through their own $$Parcelable helpers. Both sides pass
 * along one IdentityCollection, so an object reached twice in the same tree is written once and
 * then referred to by its integer identity. Fields not listed here, such as the callback, activity
 * and bus, come back as null after reading.
 */
package de.lorletec.ui.woym.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.api.enums.ObjectType;
import de.lorletec.core.CharSequenceConverter;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.AutoSuggest$$Parcelable;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.Image$$Parcelable;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.activity.ShowTargetObject$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class WOYM$$Parcelable
    implements Parcelable, ParcelWrapper<WOYM>
{

  /**
   * The wrapped instance; it is written by writeToParcel and returned unchanged by getParcel.
   */
  private WOYM woym;

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<WOYM$$Parcelable> CREATOR = new Creator<WOYM$$Parcelable>() {


    @Override
    public WOYM$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per parcel means identities only have meaning within one read
      // pass and never across parcels.
      return new WOYM$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public WOYM$$Parcelable[] newArray(int size) {
      return new WOYM$$Parcelable[size];
    }
  }
  ;

  public WOYM$$Parcelable(WOYM wrapped) {
    this.woym = wrapped;
  }

  @Override
  public int describeContents() {
    // Zero because no file descriptors are written into the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(woym, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity first; if the same instance was already written in this pass, only that
   * identity goes out and the fields are skipped.
   */
  public static void write(WOYM value, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(value);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the identity before any field is written, so nested helpers that reach this
      // same object again write only the reference.
      identity = identityMap.put(value);
      parcel.writeInt(identity);
      // The field order from here down is the wire format, and read must consume it in identical
      // order; adding, removing or reordering a field on one side only misaligns every later
      // value.
      parcel.writeString(value.nutritionIngredients);
      parcel.writeString(value.workoutMuscle);
      parcel.writeInt(value.hasGlobal ? 1 : 0);
      // A boxed Float uses a flag: -1 stands for null, and 1 is followed by the float itself.
      if (value.nutritionCaloriesNum == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(value.nutritionCaloriesNum);
      }
      parcel.writeInt(value.changeTags ? 1 : 0);
      parcel.writeInt(value.hasGym ? 1 : 0);
      parcel.writeString(value.nutritionRecipe);
      parcel.writeString(value.nutritionCategory);
      // Passing the shared identityMap lets a ShowTargetObject that appears elsewhere in the tree
      // be written only once.
      ShowTargetObject$$Parcelable.write(value.show_target, parcel, flags, identityMap);
      parcel.writeInt(value.type);
      parcel.writeLong(value.nutritionDuration);
      parcel.writeLong(value.workoutDuration);
      parcel.writeString(value.activityId);
      parcel.writeInt(value.shareMode ? 1 : 0);
      (new CharSequenceConverter()).toParcel(value.textSpanned, parcel);
      parcel.writeString(value.workoutDescription);
      parcel.writeString(value.nutritionCalories);
      parcel.writeString(value.poiId);
      parcel.writeString(value.text);
      parcel.writeInt(value.hasProfile ? 1 : 0);
      // Enums travel by name() and null travels as a null string; renaming a constant breaks
      // parcels that were written with the old name.
      parcel.writeString(value.workoutTrainingType != null ? value.workoutTrainingType.name() : null);
      parcel.writeString(value.workoutLevel);
      parcel.writeInt(value.hasGymChain ? 1 : 0);
      parcel.writeString(value.workoutCategory);
      parcel.writeString(value.eventId);
      // Lists are written as -1 for null, or as the size followed by each element, so an empty
      // list (size 0) stays distinct from null.
      if (value.images == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.images.size());
        for (Image image : value.images) {
          Image$$Parcelable.write(image, parcel, flags, identityMap);
        }

      }
      parcel.writeString(value.shareActivityType != null ? value.shareActivityType.name() : null);
      parcel.writeString(value.targetId);
      parcel.writeString(value.nutritionStyle);
      parcel.writeInt(value.mJobsInProgress);
      if (value.tags == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.tags.size());
        for (AutoSuggest autoSuggest : value.tags) {
          AutoSuggest$$Parcelable.write(autoSuggest, parcel, flags, identityMap);
        }

      }
      // Each Integer gets its own null flag; for example [0, null] is written as 2, 1, 0, -1.
      if (value.timelines == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(value.timelines.size());
        for (Integer integer : value.timelines) {
          if (integer == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeInt(integer);
          }
        }

      }
      parcel.writeString(value.workoutType);
      parcel.writeString(value.profileId);
      parcel.writeInt(value.exists ? 1 : 0);
      parcel.writeInt(value.cachedImageWidth);
    }
  }

  @Override
  public WOYM getParcel() {
    return woym;
  }

  /**
   * Mirrors write step by step: it reads the identity and then either returns the instance already
   * built or reads a new one field by field.
   */
  public static WOYM read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // An identity that is known but still only reserved means a nested value points back at an
      // object that is still being built, and that cycle cannot be resolved here.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WOYM) identityMap.get(identity);
    } else {
      WOYM result;
      // Reserving a slot and putting the new instance into it before any fields are read lets
      // later back-references to this object resolve to it.
      int reservation = identityMap.reserve();
      result = new WOYM();
      identityMap.put(reservation, result);
      result.nutritionIngredients = parcel.readString();
      result.workoutMuscle = parcel.readString();
      result.hasGlobal = parcel.readInt() == 1;
      int caloriesFlag = parcel.readInt();
      // A negative flag gives null; any other flag is followed by the float, matching the -1 / 1
      // scheme in write.
      result.nutritionCaloriesNum = caloriesFlag < 0 ? null : parcel.readFloat();
      result.changeTags = parcel.readInt() == 1;
      result.hasGym = parcel.readInt() == 1;
      result.nutritionRecipe = parcel.readString();
      result.nutritionCategory = parcel.readString();
      result.show_target = ShowTargetObject$$Parcelable.read(parcel, identityMap);
      result.type = parcel.readInt();
      result.nutritionDuration = parcel.readLong();
      result.workoutDuration = parcel.readLong();
      result.activityId = parcel.readString();
      result.shareMode = parcel.readInt() == 1;
      // Uses the same converter type as write, so the spanned text's layout stays symmetric.
      result.textSpanned = (new CharSequenceConverter()).fromParcel(parcel);
      result.workoutDescription = parcel.readString();
      result.nutritionCalories = parcel.readString();
      result.poiId = parcel.readString();
      result.text = parcel.readString();
      result.hasProfile = parcel.readInt() == 1;
      String trainingTypeName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException for a name that no longer exists in
      // TrainingGoalEnum.
      result.workoutTrainingType = trainingTypeName == null ? null : Enum.valueOf(TrainingGoalEnum.class, trainingTypeName);
      result.workoutLevel = parcel.readString();
      result.hasGymChain = parcel.readInt() == 1;
      result.workoutCategory = parcel.readString();
      // Overwrites the random eventId that the WOYM constructor generated, so the rebuilt object
      // keeps the original event id.
      result.eventId = parcel.readString();
      int imageCount = parcel.readInt();
      ArrayList<Image> imageList;
      // A negative count restores null, and a count of 0 gives an empty list; the count is also
      // used as the initial capacity.
      if (imageCount < 0) {
        imageList = null;
      } else {
        imageList = new ArrayList<Image>(imageCount);
        for (int i = 0; i < imageCount; i++) {
          Image image;
          image = Image$$Parcelable.read(parcel, identityMap);
          imageList.add(image);
        }
      }
      result.images = imageList;
      String shareTypeName = parcel.readString();
      result.shareActivityType = shareTypeName == null ? null : Enum.valueOf(ObjectType.class, shareTypeName);
      result.targetId = parcel.readString();
      result.nutritionStyle = parcel.readString();
      result.mJobsInProgress = parcel.readInt();
      int tagCount = parcel.readInt();
      ArrayList<AutoSuggest> tagList;
      if (tagCount < 0) {
        tagList = null;
      } else {
        tagList = new ArrayList<AutoSuggest>(tagCount);
        for (int i = 0; i < tagCount; i++) {
          AutoSuggest autoSuggest;
          autoSuggest = AutoSuggest$$Parcelable.read(parcel, identityMap);
          tagList.add(autoSuggest);
        }
      }
      result.tags = tagList;
      int timelineCount = parcel.readInt();
      ArrayList<Integer> timelineList;
      if (timelineCount < 0) {
        timelineList = null;
      } else {
        timelineList = new ArrayList<Integer>(timelineCount);
        for (int i = 0; i < timelineCount; i++) {
          Integer timeline;
          // Reads the per-element flag from write: with 2, 1, 0, -1 the loop yields 0 and then
          // null.
          int nullFlag = parcel.readInt();
          if (nullFlag < 0) {
            timeline = null;
          } else {
            timeline = parcel.readInt();
          }
          timelineList.add(timeline);
        }
      }
      result.timelines = timelineList;
      result.workoutType = parcel.readString();
      result.profileId = parcel.readString();
      result.exists = parcel.readInt() == 1;
      result.cachedImageWidth = parcel.readInt();
      // Records the finished object under the identity read from the parcel, so later references
      // to that identity in the same pass return this instance.
      identityMap.put(identity, result);
      return result;
    }
  }
}
