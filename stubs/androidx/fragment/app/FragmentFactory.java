// Stand-in for androidx.fragment.app.FragmentFactory (fragment, served only as an AAR): makes a
// fragment from its class name through the public no-argument constructor.
package androidx.fragment.app;

public class FragmentFactory {

    public Fragment instantiate(ClassLoader classLoader, String className) {
        try {
            Class<?> cls = Class.forName(className, false, classLoader);
            return (Fragment) cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            // The library throws Fragment.InstantiationException here, not IllegalStateException.
            throw new IllegalStateException("Unable to instantiate fragment " + className
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }
}
