// Stand-in for dagger.android (served only as an AAR): declares the map of injector factories that
// DispatchingAndroidInjector reads, so it may also be empty.
package dagger.android;

import java.util.Map;

import dagger.Module;
import dagger.multibindings.Multibinds;

@Module
public abstract class AndroidInjectionModule {

    @Multibinds
    abstract Map<Class<?>, AndroidInjector.Factory<?>> classKeyedInjectorFactories();

    private AndroidInjectionModule() {
    }
}
