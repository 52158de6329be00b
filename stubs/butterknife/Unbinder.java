// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife, served only as an AAR): what a
// binding returns so its views can be released.
package butterknife;

public interface Unbinder {

    void unbind();

    Unbinder EMPTY = () -> { };
}
