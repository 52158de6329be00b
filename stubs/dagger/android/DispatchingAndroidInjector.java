// Stand-in for dagger.android (served only as an AAR): injects an instance through the
// AndroidInjector.Factory bound for its concrete class in the Dagger map, and fails for a class
// that has none.
package dagger.android;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DispatchingAndroidInjector<T> implements AndroidInjector<T> {

    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

    @Inject
    DispatchingAndroidInjector(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories) {
        this.injectorFactories = injectorFactories;
    }

    /** Injects the instance if a factory is bound for its class; returns whether it did. */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        Provider<AndroidInjector.Factory<?>> provider = injectorFactories.get(instance.getClass());
        if (provider == null) {
            return false;
        }
        AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) provider.get();
        AndroidInjector<T> injector = factory.create(instance);
        if (injector == null) {
            throw new NullPointerException(factory.getClass().getName() + ".create(I) returned null");
        }
        injector.inject(instance);
        return true;
    }

    @Override
    public void inject(T instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName()
                    + " (bound: " + injectorFactories.keySet() + ")");
        }
    }
}
