// Stand-in for androidx.multidex.MultiDexApplication (served only as an AAR). On the JVM there
// are no secondary dex files to install, so it is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
