/*
 * Binds the course page's TabLayout and ViewPager by id after the base binding. unbind nulls both
 * fields before letting the base binding clear its own views, and it throws if called a second
 * time.
 */
package de.lorletec.ui.profile.pages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.fitmitlisa.R;

public class ProfilePagesFragmentProCourses_ViewBinding extends ProfilePagesFragmentBase_ViewBinding {
  private ProfilePagesFragmentProCourses target;

  public ProfilePagesFragmentProCourses_ViewBinding(ProfilePagesFragmentProCourses target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so binding fails when the inflated layout lacks either id.
    target.kursplanTabs = Utils.findRequiredViewAsType(source, R.id.kursplan_tabs, "field 'kursplanTabs'", TabLayout.class);
    target.kursplanPager = Utils.findRequiredViewAsType(source, R.id.kursplan_pager, "field 'kursplanPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfilePagesFragmentProCourses target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kursplanTabs = null;
    target.kursplanPager = null;

    super.unbind();
  }
}
