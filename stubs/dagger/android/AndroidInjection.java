// Stand-in for dagger.android (served only as an AAR): injects framework types through the
// Application's injector (the Application implements HasAndroidInjector).
package dagger.android;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

public final class AndroidInjection {

    private AndroidInjection() {
    }

    public static void inject(Activity activity) {
        injectThrough(activity.getApplication(), activity);
    }

    public static void inject(Service service) {
        injectThrough(service.getApplication(), service);
    }

    public static void inject(BroadcastReceiver receiver, Context context) {
        injectThrough(context.getApplicationContext(), receiver);
    }

    private static void injectThrough(Object application, Object target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application == null ? "null" : application.getClass().getCanonicalName(),
                    HasAndroidInjector.class.getCanonicalName()));
        }
        AndroidInjector<Object> injector = ((HasAndroidInjector) application).androidInjector();
        if (injector == null) {
            throw new NullPointerException(application.getClass() + ".androidInjector() returned null");
        }
        injector.inject(target);
    }
}
