package de.lorletec.dagger;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.Worker;

import dagger.android.HasAndroidInjector;

/**
 * Injects objects that the framework creates outside an Activity or Service (jobs, workers,
 * adapters, fragments) through the application's injector.
 */
public final class AndroidInjectionSupport {

    private AndroidInjectionSupport() {
    }

    /**
     * A ClassCastException follows if the application context does not implement
     * HasAndroidInjector. The call throws if the target's class has no factory in the injector
     * map.
     */
    public static void inject(Object target, Context context) {
        HasAndroidInjector application = (HasAndroidInjector) context.getApplicationContext();
        application.androidInjector().inject(target);
    }

    public static void injectWorker(Worker worker, Context context) {
        inject(worker, context);
    }

    public static void injectFragment(Fragment fragment) {
        // The fragment must be attached at this point; getActivity() returns null before attach
        // and after detach.
        inject(fragment, fragment.getActivity());
    }
}
