/*
 * Converts a StreamItem to and from an Android Parcel using the Parceler library's
 * IdentityCollection, so each distinct object instance is written only once. write emits an int
 * identity and then, on the first sighting of an instance, its fields in a fixed order, recursing
 * into child items, tags and images with the same identity map. read mirrors that order exactly,
 * rebuilding enums from their names and nullable lists from a count prefix. The CREATOR and
 * writeToParcel entry points each start a fresh identity map per parcel.
 */
package de.lorletec.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.api.model.StreamItemType;
import de.lorletec.api.modelnoproguard.profile.NutritionStyle;
import de.lorletec.core.CharSequenceConverter;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.AutoSuggest$$Parcelable;
import de.lorletec.core.model.Image$$Parcelable;
import de.lorletec.core.model.MealTypeEnum;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.WorkoutTrainingLevelEnum;
import de.lorletec.core.model.media.Media;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItem$$Parcelable
    implements Parcelable, ParcelWrapper<StreamItem>
{

  /**
   * The item wrapped by this Parcelable; getParcel hands it back after unparceling.
   */
  private StreamItem streamItem;
  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper, and every call
   * reads with a new IdentityCollection so identities from another parcel never leak in.
   */
  public final static Creator<StreamItem$$Parcelable> CREATOR = new Creator<StreamItem$$Parcelable>() {


    @Override
    public StreamItem$$Parcelable createFromParcel(Parcel parcel) {
      return new StreamItem$$Parcelable(StreamItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StreamItem$$Parcelable[] newArray(int size) {
      return new StreamItem$$Parcelable[size];
    }
  }
  ;

  public StreamItem$$Parcelable(StreamItem streamItem) {
    this.streamItem = streamItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh map per top-level write means identity numbering starts over for every parcel,
    // matching the fresh map used in createFromParcel.
    write(streamItem, parcel, flags, new IdentityCollection());
  }

  /**
   * Fields not listed below (created, parent, mTarget, mSource, refs, comments, imageSize,
   * avatarSize, commentsLoaded, detailsLoaded, pendingBlink) are not written, so they come back
   * with default values after a round trip.
   */
  public static void write(StreamItem streamItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this instance has not been written yet in this parcel.
    int identity = identityMap .getKey(streamItem);
    if (identity != -1) {
      // Already written instance: only its identity goes out, and read resolves it to the same
      // object, so a child listed twice is stored once.
      parcel .writeInt(identity);
    } else {
      // put assigns the new identity, which is written before the fields; the field order from
      // here on must match read exactly or every later value is misread.
      parcel .writeInt(identityMap .put(streamItem));
      parcel .writeString(streamItem .date);
      parcel .writeString(streamItem .nutritionIngredients);
      parcel .writeString(streamItem .nutritionDuration);
      // Enums travel as their name() string, with a null string for a null enum, so renaming a
      // constant breaks reading older parcels.
      parcel .writeString(streamItem .type == null?null:streamItem .type.name());
      // A count of -1 marks a null list, so null and empty lists stay distinct; for example an
      // empty list writes 0 and no elements.
      if (streamItem .childs == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(streamItem .childs.size());
        for (StreamItem child : streamItem .childs) {
          // Children recurse with the same identity map, so a child that is also an ancestor or
          // sibling is written as a back-reference.
          write(child, parcel, flags, identityMap);
        }
      }
      parcel .writeInt(streamItem .isSaved?1:0);
      parcel .writeString(streamItem .cloudinaryName);
      parcel .writeString(streamItem .id);
      parcel .writeInt(streamItem .likes);
      parcel .writeInt(streamItem .height);
      // Nested Image objects share the identity map, so the same Image in image and image2 is
      // written once.
      Image$$Parcelable.write(streamItem .image, parcel, flags, identityMap);
      parcel .writeInt(streamItem .isSourceLivestreamPlayling?1:0);
      parcel .writeInt(streamItem .isSourcePoi?1:0);
      parcel .writeInt(streamItem .isRated?1:0);
      parcel .writeInt(streamItem .isLiked?1:0);
      parcel .writeString(streamItem .nutritionStyle == null?null:streamItem .nutritionStyle.name());
      if (streamItem .tags == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(streamItem .tags.size());
        for (AutoSuggest autoSuggest : streamItem .tags) {
          AutoSuggest$$Parcelable.write(autoSuggest, parcel, flags, identityMap);
        }
      }
      parcel .writeInt(streamItem .isRoutine?1:0);
      parcel .writeInt(streamItem .editMode?1:0);
      parcel .writeInt(streamItem .viewType);
      parcel .writeInt(streamItem .isSourceLivestream?1:0);
      parcel .writeString(streamItem .cloudinaryId);
      parcel .writeInt(streamItem .commentLevel);
      parcel .writeInt(streamItem .updatingVideoInProgress?1:0);
      parcel .writeInt(streamItem .isComment?1:0);
      parcel .writeString(streamItem .itemType == null?null:streamItem .itemType.name());
      parcel .writeInt(streamItem .sharesCount);
      parcel .writeString(streamItem .userAvatar);
      parcel .writeString(streamItem .nutritionCategory == null?null:streamItem .nutritionCategory.name());
      parcel .writeInt(streamItem .isWorkout?1:0);
      // The video goes through its own Parcelable implementation, which is why read needs a class
      // loader for it.
      parcel .writeParcelable(streamItem .video, flags);
      // Spanned text is handed to CharSequenceConverter, which writes and reads it in its own
      // format at this position in the stream.
      new CharSequenceConverter().toParcel(streamItem .categorySpanned, parcel);
      parcel .writeString(streamItem .videoUrl);
      parcel .writeFloat(streamItem .rate);
      // Nullable Float uses a presence marker: -1 for null, otherwise 1 followed by the float.
      if (streamItem .nutritionCalories == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeFloat(streamItem .nutritionCalories);
      }
      parcel .writeString(streamItem .imageUrl);
      parcel .writeInt(streamItem .isVideoBroken?1:0);
      parcel .writeString(streamItem .nutritionPreparation);
      parcel .writeString(streamItem .workoutTrainingType == null?null:streamItem .workoutTrainingType.name());
      parcel .writeString(streamItem .workoutLevel == null?null:streamItem .workoutLevel.name());
      new CharSequenceConverter().toParcel(streamItem .summary, parcel);
      parcel .writeInt(streamItem .isNutrition?1:0);
      parcel .writeInt(streamItem .isVideo?1:0);
      parcel .writeString(streamItem .userName);
      parcel .writeString(streamItem .userId);
      Image$$Parcelable.write(streamItem .image2, parcel, flags, identityMap);
      parcel .writeString(streamItem .parentId);
      parcel .writeString(streamItem .commentsShares);
      new CharSequenceConverter().toParcel(streamItem .commentSpanned, parcel);
      parcel .writeInt(streamItem .commentsCount);
      parcel .writeInt(streamItem .width);
      parcel .writeString(streamItem .comment);
      parcel .writeInt(streamItem .isShared?1:0);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public StreamItem getParcel() {
    return streamItem;
  }

  /**
   * Reverses write, consuming values in exactly the same order; every Parcel read advances the
   * cursor, so skipping or reordering any line shifts all later fields.
   */
  public static StreamItem read(Parcel parcel, IdentityCollection identityMap) {
    int parcelIdentity = parcel .readInt();
    // An identity already in the map means this instance was read earlier in the parcel, so the
    // existing object is returned instead of reading fields.
    if (identityMap .containsKey(parcelIdentity)) {
      // A key that is reserved but has no object yet means the item is still being built; this
      // throws ParcelerRuntimeException rather than returning an incomplete instance.
      if (identityMap .isReserved(parcelIdentity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((StreamItem) identityMap .get(parcelIdentity));
    }
    IdentityCollection key = identityMap;
    // The object is stored under a reserved key before its fields are read, so a nested
    // back-reference found while reading children resolves to this same instance.
    int identity = key .reserve();
    StreamItem streamItem = new StreamItem();
    identityMap .put(identity, streamItem);
    streamItem .date = parcel .readString();
    streamItem .nutritionIngredients = parcel .readString();
    streamItem .nutritionDuration = parcel .readString();
    String typeName = parcel .readString();
    ActivityType activityType;
    if (typeName == null) {
      activityType = null;
    } else {
      // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant.
      activityType = Enum.valueOf(ActivityType.class, typeName);
    }
    streamItem .type = activityType;
    ArrayList<StreamItem> list;
    int childCount = parcel .readInt();
    // A negative count restores a null list; a count of 0 gives an empty list.
    if (childCount < 0) {
      list = null;
    } else {
      list = new ArrayList<StreamItem>(childCount);
      for (int i = 0; (i <childCount); i ++) {
        list.add(read(parcel, identityMap));
      }
    }
    streamItem .childs = list;
    // Booleans are stored as 1 or 0; any value other than 1 reads as false.
    streamItem .isSaved = (parcel .readInt() == 1);
    streamItem .cloudinaryName = parcel .readString();
    streamItem .id = parcel .readString();
    streamItem .likes = parcel .readInt();
    streamItem .height = parcel .readInt();
    streamItem .image = Image$$Parcelable.read(parcel, identityMap);
    streamItem .isSourceLivestreamPlayling = (parcel .readInt() == 1);
    streamItem .isSourcePoi = (parcel .readInt() == 1);
    streamItem .isRated = (parcel .readInt() == 1);
    streamItem .isLiked = (parcel .readInt() == 1);
    String styleName = parcel .readString();
    NutritionStyle nutritionStyle;
    if (styleName == null) {
      nutritionStyle = null;
    } else {
      nutritionStyle = Enum.valueOf(NutritionStyle.class, styleName);
    }
    streamItem .nutritionStyle = nutritionStyle;
    ArrayList<AutoSuggest> tagList;
    int tagCount = parcel .readInt();
    if (tagCount < 0) {
      tagList = null;
    } else {
      tagList = new ArrayList<AutoSuggest>(tagCount);
      for (int i = 0; (i <tagCount); i ++) {
        tagList .add(AutoSuggest$$Parcelable.read(parcel, identityMap));
      }
    }
    streamItem .tags = tagList;
    streamItem .isRoutine = (parcel .readInt() == 1);
    streamItem .editMode = (parcel .readInt() == 1);
    streamItem .viewType = parcel .readInt();
    streamItem .isSourceLivestream = (parcel .readInt() == 1);
    streamItem .cloudinaryId = parcel .readString();
    streamItem .commentLevel = parcel .readInt();
    streamItem .updatingVideoInProgress = (parcel .readInt() == 1);
    streamItem .isComment = (parcel .readInt() == 1);
    String itemTypeName = parcel .readString();
    StreamItemType itemType;
    if (itemTypeName == null) {
      itemType = null;
    } else {
      itemType = Enum.valueOf(StreamItemType.class, itemTypeName);
    }
    streamItem .itemType = itemType;
    streamItem .sharesCount = parcel .readInt();
    streamItem .userAvatar = parcel .readString();
    String categoryName = parcel .readString();
    MealTypeEnum nutritionCategory;
    if (categoryName == null) {
      nutritionCategory = null;
    } else {
      nutritionCategory = Enum.valueOf(MealTypeEnum.class, categoryName);
    }
    streamItem .nutritionCategory = nutritionCategory;
    streamItem .isWorkout = (parcel .readInt() == 1);
    // The class loader of this class is passed so readParcelable can find the Media class when
    // recreating it.
    streamItem .video = ((Media) parcel .readParcelable((StreamItem$$Parcelable.class.getClassLoader())));
    streamItem .categorySpanned = (new CharSequenceConverter().fromParcel(parcel));
    streamItem .videoUrl = parcel .readString();
    streamItem .rate = parcel .readFloat();
    int caloriesPresent = parcel .readInt();
    Float calories;
    // The -1 marker means null; any other marker value is followed by the float itself.
    if (caloriesPresent < 0) {
      calories = null;
    } else {
      calories = parcel .readFloat();
    }
    streamItem .nutritionCalories = calories;
    streamItem .imageUrl = parcel .readString();
    streamItem .isVideoBroken = (parcel .readInt() == 1);
    streamItem .nutritionPreparation = parcel .readString();
    String trainingTypeName = parcel .readString();
    TrainingGoalEnum workoutTrainingType;
    if (trainingTypeName == null) {
      workoutTrainingType = null;
    } else {
      workoutTrainingType = Enum.valueOf(TrainingGoalEnum.class, trainingTypeName);
    }
    streamItem .workoutTrainingType = workoutTrainingType;
    String levelName = parcel .readString();
    WorkoutTrainingLevelEnum workoutLevel;
    if (levelName == null) {
      workoutLevel = null;
    } else {
      workoutLevel = Enum.valueOf(WorkoutTrainingLevelEnum.class, levelName);
    }
    streamItem .workoutLevel = workoutLevel;
    streamItem .summary = (new CharSequenceConverter().fromParcel(parcel));
    streamItem .isNutrition = (parcel .readInt() == 1);
    streamItem .isVideo = (parcel .readInt() == 1);
    streamItem .userName = parcel .readString();
    streamItem .userId = parcel .readString();
    streamItem .image2 = Image$$Parcelable.read(parcel, identityMap);
    streamItem .parentId = parcel .readString();
    streamItem .commentsShares = parcel .readString();
    streamItem .commentSpanned = (new CharSequenceConverter().fromParcel(parcel));
    streamItem .commentsCount = parcel .readInt();
    streamItem .width = parcel .readInt();
    streamItem .comment = parcel .readString();
    streamItem .isShared = (parcel .readInt() == 1);
    StreamItem result = streamItem;
    // Registers the finished item under the identity read from the parcel, so later
    // back-references to that number return this object.
    identityMap .put(parcelIdentity, result);
    return result;
  }

}
