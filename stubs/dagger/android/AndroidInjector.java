// Stand-in for dagger.android (com.google.dagger:dagger-android, served only as an AAR): injects
// the members of one instance of an Android type.
package dagger.android;

import dagger.BindsInstance;

public interface AndroidInjector<T> {

    void inject(T instance);

    /** Creates the injector for one instance; subcomponent factories extend it. */
    interface Factory<T> {
        AndroidInjector<T> create(@BindsInstance T instance);
    }
}
