package de.lorletec.ui.profile.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;
import de.lorletec.api.model.TitleValue;
import de.lorletec.common.utils.TextWatcherAdapter;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.model.EditProfileListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a profile edit screen (buildItems). With showSwitches each row is a titled switch:
 * bindSwitchLine sets it, a toggle goes to onItemToggled. Otherwise each row is a titled value
 * (BasicListViewHolder): bindListHolder binds it as a text, number, phone or picked (enum) value, a
 * tap opens its editor (openEditor), and each change of the text goes to onValueChanged. The
 * screen hears of every bound row through the tracker.
 */
public abstract class BasicEditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hears of each bound row, and of a change (item null) when a subclass reports one.
     */
    public interface Tracker {
        void track(EditProfileListItem item, int position, View view, RecyclerView.ViewHolder holder);
    }

    /**
     * Hears of the value picked in a picker.
     */
    public interface PickerCallback {
        void onPicked(TitleValue value);
    }

    protected final Context context;
    protected final Configuration config;
    protected Prefs prefs;
    protected UserProfile profile;
    protected List<EditProfileListItem> items = new ArrayList<>();
    protected boolean showSwitches;
    /**
     * A no-op default, so onBindViewHolder can report every row without a null check; a subclass
     * or the screen replaces it.
     */
    protected Tracker tracker = (item, position, view, holder) -> { };
    private boolean loading;
    private RecyclerView recyclerView;

    public BasicEditListAdapter(Context context, Configuration config, Prefs prefs, UserProfile profile) {
        this.context = context;
        this.config = config;
        this.prefs = prefs;
        this.profile = profile;
        // Runs during this constructor, before a subclass's own field initializers and constructor
        // body, so buildItems must not rely on subclass fields.
        buildItems(context);
    }

    protected abstract void buildItems(Context context);

    /**
     * Binds a value row: its title; the subclass then binds its value (bind...Line).
     *
     * @return whether the row was bound
     */
    protected boolean bindListHolder(BasicListViewHolder holder, EditProfileListItem li, int position) {
        holder.title.setText(li.type.getTitle(context));
        // A recycled holder may still carry the hint of the row it showed before.
        holder.valueEditable.setHint(null);
        return true;
    }

    /**
     * A value picked from a list (shown by its title); a tap opens the picker.
     */
    protected void bindEnumLine(TitleValue value, BasicListViewHolder holder) {
        // The value is not focusable and takes no typing, so a tap reaches the click listener,
        // which opens the editor (the picker).
        bindValue(holder, value == null ? "" : value.getTitle(context), InputType.TYPE_NULL, false);
    }

    /**
     * A number (none: 0), with decimals or whole.
     */
    protected void bindNumberLine(Number value, BasicListViewHolder holder, boolean decimals) {
        // Zero counts as no value and shows empty. Whole numbers are cut, not rounded: 72.6 shows
        // "72". With decimals, a Double 72.0 shows "72.0".
        String text = value == null || value.doubleValue() == 0 ? "" : decimals ? value.toString() : String.valueOf(value.longValue());
        bindValue(holder, text, InputType.TYPE_CLASS_NUMBER | (decimals ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0), true);
    }

    protected void bindTextLine(String value, BasicListViewHolder holder) {
        bindValue(holder, value, InputType.TYPE_CLASS_TEXT, true);
    }

    protected void bindPhoneLine(String value, BasicListViewHolder holder) {
        bindValue(holder, value, InputType.TYPE_CLASS_PHONE, true);
    }

    /**
     * A row without a value of its own (shown empty).
     */
    protected void bindDefault(BasicListViewHolder holder, boolean editable) {
        bindValue(holder, "", editable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL, editable);
    }

    private void bindValue(BasicListViewHolder holder, String text, int inputType, boolean editable) {
        // The flag must stay set around setText, or afterTextChanged would report the bound text
        // to onValueChanged as a user change.
        holder.binding = true;
        holder.valueEditable.setInputType(inputType);
        holder.valueEditable.setFocusable(editable);
        holder.valueEditable.setFocusableInTouchMode(editable);
        holder.valueEditable.setText(text == null ? "" : text);
        holder.binding = false;
    }

    /**
     * Opens the editor of a tapped row; by default its text field takes the focus.
     */
    protected void openEditor(EditProfileListItem li, int position, View fragmentRootView, BasicListViewHolder holder) {
        holder.valueEditable.requestFocusFromTouch();
    }

    /**
     * Lets the user pick one of the values (or clear the row's value: its text is emptied, as
     * {@link #onValueChanged} hears); the row shows the pick.
     */
    protected void showPicker(final int position, View fragmentRootView, final TitleValue[] values, final PickerCallback callback) {
        CharSequence[] titles = new CharSequence[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each entry of values must be non-null; its title is what the list shows.
            titles[i] = values[i].getTitle(context);
        }
        new AlertDialog.Builder(fragmentRootView.getContext())
                .setTitle(items.get(position).type.getTitle(context))
                .setItems(titles, (dialog, which) -> {
                    callback.onPicked(values[which]);
                    // Rebinding the row from its item shows the value the callback stored.
                    notifyItemChanged(position);
                })
                .setNeutralButton(R.string.clear, (dialog, which) -> {
                    // The holder exists only while the row is on screen and the list is attached.
                    // Otherwise nothing is emptied and the row is only rebound.
                    RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder instanceof BasicListViewHolder) {
                        ((BasicListViewHolder) holder).valueEditable.setText("");
                    }
                    notifyItemChanged(position);
                })
                .show();
    }

    /**
     * The user changed a row's text; subclasses store the value.
     */
    protected void onValueChanged(BasicListViewHolder holder, EditProfileListItem li, String newValue) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Needed by the clear button of showPicker to find a row's holder.
        this.recyclerView = recyclerView;
    }

    protected void bindSwitchLine(SwitchLineHolder holder, EditProfileListItem li, int position) {
        // Goes through setSwitch so the bound state is not reported to onItemToggled as a toggle.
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
        // Rebinds every row so switches and value fields take the new enabled state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder kind depends only on showSwitches, not on viewType. onBindViewHolder binds
        // only a holder of the matching kind.
        if (!showSwitches) {
            return new BasicListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_edit_list_line, parent, false));
        }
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
        } else if (holder instanceof BasicListViewHolder) {
            BasicListViewHolder line = (BasicListViewHolder) holder;
            // Set before binding, so the click and text listeners act on the row now shown.
            line.item = li;
            line.valueEditable.setEnabled(!loading);
            bindListHolder(line, li, position);
        }
        // Every row is reported, including one whose holder matched neither branch.
        tracker.track(li, position, holder.itemView, holder);
    }

    /**
     * A titled value row; a tap on it (or on its value, when that takes no typing) opens its
     * editor.
     */
    public class BasicListViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final EditText valueEditable;
        EditProfileListItem item;
        boolean binding;

        BasicListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            valueEditable = itemView.findViewById(R.id.value);
            View.OnClickListener open = v -> {
                // NO_POSITION while the row is being removed or not yet laid out; a tap is ignored
                // then.
                int position = getAdapterPosition();
                if (item != null && position != RecyclerView.NO_POSITION) {
                    openEditor(item, position, itemView.getRootView(), this);
                }
            };
            itemView.setOnClickListener(open);
            // The value field takes taps itself, so it needs the same listener as the row.
            valueEditable.setOnClickListener(open);
            valueEditable.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // item is null until the holder is first bound.
                    if (!binding && item != null) {
                        onValueChanged(BasicListViewHolder.this, item, s.toString());
                    }
                }
            });
        }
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
            // Detached first, so setting the bound state fires no toggle.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(enabled);
            // Reads this.item when toggled, so a recycled holder updates the row it shows now.
            switchView.setOnCheckedChangeListener((button, checked) -> onItemToggled(this.item, checked));
        }
    }
}
