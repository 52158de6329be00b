/*
 * ButterKnife binding for the intro screen, where every view is optional because the two layouts
 * differ. The logo and title views are looked up and stored as fields that may be null. The root
 * and image views, when present, get debounced click listeners that both call onImageClick. unbind
 * clears the fields and detaches only the listeners that were attached, and it may run only once.
 */
package de.lorletec.ui.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View rootView;
  private View imageView;

  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent.
    target.image = Utils.findOptionalViewAsType(source, R.id.logo, "field 'image'", ImageView.class);
    View view;
    view = source.findViewById(R.id.root);
    target.root = view;
    if (view != null) {
      rootView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onImageClick();
        }
      });
    }
    target.title_bottom1 = Utils.findOptionalViewAsType(source, R.id.title_bottom1, "field 'title_bottom1'", TextView.class);
    target.title_bottom2 = Utils.findOptionalViewAsType(source, R.id.title_bottom2, "field 'title_bottom2'", TextView.class);
    // The image id has no field; it only receives the click listener.
    view = source.findViewById(R.id.image);
    if (view != null) {
      imageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onImageClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.root = null;
    target.title_bottom1 = null;
    target.title_bottom2 = null;

    // The null checks match the constructor, which attaches listeners only to views it found.
    if (rootView != null) {
      rootView.setOnClickListener(null);
      rootView = null;
    }
    if (imageView != null) {
      imageView.setOnClickListener(null);
      imageView = null;
    }
  }
}
