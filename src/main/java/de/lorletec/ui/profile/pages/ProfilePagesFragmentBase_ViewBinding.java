/*
 * Binds a profile page's optional list and reply view into the page's fields on construction and
 * clears them again on unbind.
 */
package de.lorletec.ui.profile.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

/**
 * Binds the views a profile page may have: its list and the reply view of its comments.
 */
public class ProfilePagesFragmentBase_ViewBinding implements Unbinder {
  private ProfilePagesFragmentBase target;

  public ProfilePagesFragmentBase_ViewBinding(ProfilePagesFragmentBase target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, which is why
    // setupListView checks for null.
    target.mainListRV = Utils.findOptionalViewAsType(source, R.id.profile_page_list, "field 'mainListRV'", RecyclerView.class);
    target.replyView = Utils.findOptionalViewAsType(source, R.id.profile_page_reply, "field 'replyView'", View.class);
  }

  @Override
  public void unbind() {
    ProfilePagesFragmentBase target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainListRV = null;
    target.replyView = null;
  }
}
