/*
 * Binds the timeline views of HomeFragmentTimelined after the base binding, using optional lookups
 * so a layout may lack any of them and the matching field is then left null; unbind clears the
 * same fields and finishes with the base unbind.
 */
package de.lorletec.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.fitmitlisa.R;
import de.lorletec.common.views.TabLayoutAuto;

public class HomeFragmentTimelined_ViewBinding extends BaseHomeFragment_ViewBinding {
  private HomeFragmentTimelined target;

  public HomeFragmentTimelined_ViewBinding(HomeFragmentTimelined target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null for a missing id instead of throwing, which is why the fragment
    // checks tabs and its lists for null before use.
    target.commentRoot = Utils.findOptionalViewAsType(source, R.id.comment_view, "field 'commentRoot'", RelativeLayout.class);
    target.rootScene = Utils.findOptionalViewAsType(source, R.id.root_scene, "field 'rootScene'", ViewGroup.class);
    target.whatsOnYourMind = Utils.findOptionalViewAsType(source, R.id.whats_on_your_mind, "field 'whatsOnYourMind'", ViewGroup.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.woymAvatar = Utils.findOptionalViewAsType(source, R.id.woym_avatar, "field 'woymAvatar'", RoundedImageView.class);
    target.tabs = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabs'", TabLayoutAuto.class);
    target.pager = Utils.findOptionalViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragmentTimelined target = this.target;
    // A second unbind throws, since target is nulled on the first; no click listeners are set
    // here, so there are none to remove.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRoot = null;
    target.rootScene = null;
    target.whatsOnYourMind = null;
    target.scrollView = null;
    target.woymAvatar = null;
    target.tabs = null;
    target.pager = null;

    super.unbind();
  }
}
