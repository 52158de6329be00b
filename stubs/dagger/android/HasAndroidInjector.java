// Stand-in for dagger.android (served only as an AAR): a type (here the Application) that hands out
// the injector for framework instances.
package dagger.android;

public interface HasAndroidInjector {
    AndroidInjector<Object> androidInjector();
}
