// Stand-in for androidx.activity.result.contract.ActivityResultContract (activity, served only as
// an AAR): how an input becomes an Intent to start and a result becomes an output.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
