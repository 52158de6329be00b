/*
 * Connects one member-selection row to its holder: the constructor finds the avatar, username,
 * checkbox and root views in the row and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package de.lorletec.ui.messages.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.fitmitlisa.R;

public class MemberSelectionAdapter$MemberSelectionViewHolder_ViewBinding implements Unbinder {

   private MemberSelectionAdapter.MemberSelectionViewHolder target;

   public MemberSelectionAdapter$MemberSelectionViewHolder_ViewBinding(MemberSelectionAdapter.MemberSelectionViewHolder target, View source) {
      this.target = target;

      // Each lookup fails, naming the quoted field, if the row has no view with that id or the
      // view has another type.
      target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.view_item_member_selection_riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
      target.tvUsername = Utils.findRequiredViewAsType(source, R.id.view_item_member_selection_tv_username, "field 'tvUsername'", TextView.class);
      target.cbSelection = Utils.findRequiredViewAsType(source, R.id.view_item_member_selection_cb_selection, "field 'cbSelection'", CheckBox.class);
      target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
   }

   @Override
   public void unbind() {
      MemberSelectionAdapter.MemberSelectionViewHolder target = this.target;
      // A second unbind finds target already null and fails here, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rivAvatar = null;
      target.tvUsername = null;
      target.cbSelection = null;
      target.root = null;
   }
}
