// Stand-in for androidx.activity.result.ActivityResultLauncher (activity, served only as an AAR):
// starts what its contract describes; the result goes to the callback it was registered with.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);

    public abstract void unregister();
}
