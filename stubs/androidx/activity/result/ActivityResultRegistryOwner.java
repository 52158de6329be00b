// Stand-in for androidx.activity.result.ActivityResultRegistryOwner (activity, served only as an AAR).
package androidx.activity.result;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
