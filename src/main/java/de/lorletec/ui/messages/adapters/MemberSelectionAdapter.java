/*
 * Feeds a RecyclerView list of profiles in which members can be picked, and keeps the picks in a
 * map keyed by profile id. setItems drops excluded ids, marks rows whose id is already picked, and
 * sorts picked profiles first, each group by username. Each row's holder binds the checkbox, name
 * and avatar. A tap on a row toggles the pick in both the profile's selected flag and the map. In
 * mode 3 the list starts as the given picks, and each row's checkbox becomes a remove button that
 * takes the member out of both the list and the picks.
 */
package de.lorletec.ui.messages.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Configuration;
import de.lorletec.core.glide.GlideUtils;
import de.lorletec.core.model.user.Profile;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class MemberSelectionAdapter extends RecyclerWrapper.RecyclerAdapter<Profile, MemberSelectionAdapter.MemberSelectionViewHolder> {

    @Inject
    GlideUtils glideUtils;
    @Inject
    Configuration configuration;
    /**
     * Picked profiles by id. The constructor fills it, setItems and getSelectedMembers read it,
     * and row taps and mode-3 removals change it.
     */
    public HashMap<String, Profile> selectedMembers;
    /**
     * Profiles whose ids setItems removes from the list; only the keys are consulted.
     */
    public HashMap<String, Profile> excludedMembers;

    private final RequestManager glideManager;
    private final boolean selectable;
    /**
     * Only the value 3 is tested; it switches rows to the remove-from-selection behaviour.
     */
    private int mode;

    private final Comparator<Profile> profileComparator =
            (Profile o1, Profile o2) -> compareProfiles(o1, o2);

    public MemberSelectionAdapter(Context context, boolean selectable, ArrayList<Profile> selectedMembers, HashMap<String, Profile> excludedMembers, int mode) {
        super(R.layout.view_item_member_selection);
        this.excludedMembers = excludedMembers;
        AndroidInjectionSupport.inject(this, context);
        this.glideManager = Glide.with(context);
        this.selectable = selectable;
        // Profiles with the same id collapse to one map entry, and the last one in the list wins.
        if (selectedMembers != null) {
            this.selectedMembers = new HashMap<>(selectedMembers.size());
            for (Profile m : selectedMembers) {
                this.selectedMembers.put(m.getId(), m);
            }
        } else {
            this.selectedMembers = new HashMap<>();
        }
        this.mode = mode;
        // Mode 3 shows exactly the passed members, all checked, in a copy of the passed list,
        // without the sort that setItems applies.
        if (mode == 3) {
            for (Profile m : selectedMembers) {
                m.selected = true;
            }

            this.items = new ArrayList<>(selectedMembers);
        }
    }

    @Override
    public void setItems(List<Profile> items) {
        // The caller's list itself is kept, so the removals and the sort below change that list
        // too.
        this.items = items;

        if (!Empty.isEmpty(this.excludedMembers)) {
            for (Iterator<Profile> iterator = items.iterator(); iterator.hasNext(); ) {
                Profile a = iterator.next();
                if (this.excludedMembers.containsKey(a.getId())) {
                    iterator.remove();
                }
            }
        }

        // Flags are only ever set to true here; a profile already flagged keeps its flag even if
        // its id is not in the map.
        if (!Empty.isEmpty(this.selectedMembers) && items != null) {
            for (Profile p : items) {
                if (this.selectedMembers.containsKey(p.getId())) {
                    p.selected = true;
                }
            }
        }

        if (this.items != null) {
            // For example, unpicked Anna, picked Ben and picked Carl sort as Ben, Carl, Anna.
            Collections.sort(this.items, this.profileComparator);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list on each call, in the map's own order rather than the displayed order.
     */
    public ArrayList<Profile> getSelectedMembers() {
        return new ArrayList<>(selectedMembers.values());
    }

    /**
     * Returns negative integer if a is before b
     */
    private static int compareProfiles(Profile a, Profile b) {
        // Two picked or two unpicked profiles compare by username with String.compareTo, so the
        // comparison is case-sensitive; a picked profile always sorts before an unpicked one.
        if (a.selected && b.selected) {
            return a.getUsername().compareTo(b.getUsername());
        }

        if (a.selected) {
            return -1;
        }

        if (b.selected) {
            return 1;
        }

        return a.getUsername().compareTo(b.getUsername());
    }

    public class MemberSelectionViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Profile> {
        @BindView(R.id.view_item_member_selection_riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.view_item_member_selection_tv_username)
        TextView tvUsername;
        @BindView(R.id.view_item_member_selection_cb_selection)
        CheckBox cbSelection;
        @BindView(R.id.root)
        ViewGroup root;
        // set while bind sets the check state, which is no removal
        private boolean binding;

        @Keep
        public MemberSelectionViewHolder(View itemView) {
            super(itemView);

            // Read-only rows take no taps, and the checkbox loses its check drawable.
            if (!selectable) {
                itemView.setClickable(false);
                cbSelection.setButtonDrawable(null);
                cbSelection.setClickable(false);
            } else {
                // Toggles the selection, or shows a toast when the maximum is reached
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Profile p = outerAdapter().getItem(MemberSelectionViewHolder.this);

                        if (p != null) {

                            // Only adding is limited. With 9 picks already in the map, tapping an
                            // unchecked row shows the toast and returns, while tapping a checked
                            // row still unchecks it.
                            if (!cbSelection.isChecked() && selectedMembers.size() >= 9) {
                                final Context context = v.getContext();
                                Toast.makeText(context, context.getString(R.string.max_videochat_reached) + " " + 10, Toast.LENGTH_LONG).show();
                                return;
                            }

                            cbSelection.setChecked(!cbSelection.isChecked());

                            // The profile flag follows the checkbox so a later bind or sort sees
                            // the same state as the map.
                            p.selected = cbSelection.isChecked();

                            if (selectedMembers != null) {
                                if (p.selected) {
                                    selectedMembers.put(p.getId(), p);
                                } else {
                                    selectedMembers.remove(p.getId());
                                }
                            }
                        }

                    }
                });

                // In mode 3 the checkbox is tinted through the configuration, gets a close icon
                // and takes taps itself, so unchecking it is how a member is removed.
                if (mode == 3) {
                    configuration.tintCheckBox(itemView.getContext(), cbSelection);
                    cbSelection.setClickable(true);
                    cbSelection.setButtonDrawable(R.drawable.ic_close_circle);

                    cbSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked && !binding) {
                                // The position is read first, and the row at it is removed after
                                // the profile leaves the selection.
                                int position = getBindingAdapterPosition();
                                // the removed member leaves the selection too
                                Profile p = outerAdapter().getItem(MemberSelectionViewHolder.this);
                                if (p != null) {
                                    p.selected = false;
                                    selectedMembers.remove(p.getId());
                                }
                                removeItem(position, true);
                            }
                        }
                    });
                }
            }

        }

        @Override
        public void bind(Profile data) {
            binding = true;
            cbSelection.setChecked(data.selected);
            binding = false;
            tvUsername.setText(data.getUsername());
            // The avatar address is built with the shared image options and loaded through the
            // adapter's Glide manager into the rounded view.
            glideUtils.loadImage(glideManager, data.getAvatar(glideUtils.imageOptions), rivAvatar);
        }

        final MemberSelectionAdapter outerAdapter() {
            return MemberSelectionAdapter.this;
        }
    }
}
