package de.lorletec.ui.profile.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.model.EditProfileListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a profile edit screen (buildItems). With showSwitches each row is a titled switch:
 * bindSwitchLine sets it, a toggle goes to onItemToggled, and the screen hears of every bound row
 * through the tracker.
 */
public abstract class BasicEditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hears of each bound row, and of a change (item null) when a subclass reports one.
     */
    public interface Tracker {
        void track(EditProfileListItem item, int position, View view, RecyclerView.ViewHolder holder);
    }

    protected final Context context;
    protected final Configuration config;
    protected Prefs prefs;
    protected UserProfile profile;
    protected List<EditProfileListItem> items = new ArrayList<>();
    protected boolean showSwitches;
    protected Tracker tracker = (item, position, view, holder) -> { };
    private boolean loading;

    public BasicEditListAdapter(Context context, Configuration config, Prefs prefs, UserProfile profile) {
        this.context = context;
        this.config = config;
        this.prefs = prefs;
        this.profile = profile;
        buildItems(context);
    }

    protected abstract void buildItems(Context context);

    protected void bindSwitchLine(SwitchLineHolder holder, EditProfileListItem li, int position) {
        holder.setSwitch(li.enabled, li);
    }

    protected void onItemToggled(EditProfileListItem li, boolean enabled) {
        li.enabled = enabled;
    }

    /**
     * While loading the switches can't be used.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitchLineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_edit_switch_line, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditProfileListItem li = items.get(position);
        if (showSwitches && holder instanceof SwitchLineHolder) {
            SwitchLineHolder line = (SwitchLineHolder) holder;
            line.title.setText(li.type.getTitle(context));
            bindSwitchLine(line, li, position);
            line.switchView.setEnabled(!loading);
        }
        tracker.track(li, position, holder.itemView, holder);
    }

    public class SwitchLineHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CompoundButton switchView;
        private EditProfileListItem item;

        SwitchLineHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            switchView = itemView.findViewById(R.id.switch_value);
        }

        /**
         * Shows the state without reporting it as a toggle.
         */
        public void setSwitch(boolean enabled, EditProfileListItem item) {
            this.item = item;
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(enabled);
            switchView.setOnCheckedChangeListener((button, checked) -> onItemToggled(this.item, checked));
        }
    }
}
