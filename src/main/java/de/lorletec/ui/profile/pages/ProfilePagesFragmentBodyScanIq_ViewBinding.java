/*
 * Wires the body scan page's date, history and mode TextViews from the inflated view with
 * ButterKnife. Clicks on the history and mode views are routed to onSeeHistoryClick and
 * onModeClick through debouncing listeners. unbind clears the fields and listeners again and works
 * only once.
 */
package de.lorletec.ui.profile.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class ProfilePagesFragmentBodyScanIq_ViewBinding extends ProfilePagesFragmentBase_ViewBinding {
  private ProfilePagesFragmentBodyScanIq target;

  private View see_history;

  private View mode;

  public ProfilePagesFragmentBodyScanIq_ViewBinding(final ProfilePagesFragmentBodyScanIq target,
      View source) {
    // The base binding runs first so the shared page views are bound. The required lookups below
    // throw if the layout lacks one of these ids.
    super(target, source);

    this.target = target;

    View view;
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_history, "field 'see_history' and method 'onSeeHistoryClick'");
    target.see_history = Utils.castView(view, R.id.see_history, "field 'see_history'", TextView.class);
    // A separate reference to the clicked view is kept so unbind can still remove its listener
    // after the page's field has been nulled.
    see_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mode, "field 'mode' and method 'onModeClick'");
    target.mode = Utils.castView(view, R.id.mode, "field 'mode'", TextView.class);
    mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePagesFragmentBodyScanIq target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.see_history = null;
    target.mode = null;

    see_history.setOnClickListener(null);
    see_history = null;
    mode.setOnClickListener(null);
    mode = null;

    super.unbind();
  }
}
