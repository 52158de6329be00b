// Stand-in for androidx.constraintlayout.widget.Group (constraintlayout, served only as an AAR): an
// invisible helper in a ConstraintLayout whose visibility is given to the views it references
// (app:constraint_referenced_ids, a comma-separated list of id names).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Group extends View {

    private int[] mIds = new int[0];

    public Group(Context context) {
        this(context, null);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        String refs = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                refs = attrs.getAttributeValue(i);
            }
        }
        if (refs != null && !refs.trim().isEmpty()) {
            String[] names = refs.split(",");
            int[] ids = new int[names.length];
            int n = 0;
            for (String name : names) {
                int id = context.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
                if (id != 0) {
                    ids[n++] = id;
                }
            }
            mIds = java.util.Arrays.copyOf(ids, n);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Referenced views take this visibility only when setVisibility is called, looked up in
        // the direct parent; the real Group also applies it again when ConstraintLayout lays out.
        applyToReferenced(getParent());
    }

    void applyToReferenced(ViewParent parent) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        for (int id : mIds) {
            View view = ((ViewGroup) parent).findViewById(id);
            if (view != null && view.getVisibility() != getVisibility()) {
                view.setVisibility(getVisibility());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
