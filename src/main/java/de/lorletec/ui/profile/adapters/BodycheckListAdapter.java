/*
 * Feeds a RecyclerView with body checks in two modes. In list mode every check is one row showing
 * date and health score; tapping a row selects that check and switches to detail mode. In detail
 * mode exactly four rows show the selected check: a health score bar, a body-composition panel
 * with BMI scale and body figures, a 3x3 body-type matrix and a horizontal history strip of all
 * checks. The holders are inner classes that read the adapter's selected, items and unit strings
 * directly, and info taps go through showInfo or the callback to the owner.
 */
package de.lorletec.ui.profile.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.api.modelnoproguard.profile.Gender;
import de.lorletec.common.utils.AutosizeText;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.PrefetchLayoutManager;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row layout is decided by showEmpty: true gives one row per check with view type 4; false gives
 * positions 0 to 3, each with a view type equal to its position.
 */
public class BodycheckListAdapter extends RecyclerWrapper.RecyclerAdapter<Bodycheck, RecyclerWrapper.RecyclerViewHolder> {

    /**
     * Check shown in detail mode; getItem returns it for every position there, and the mass and
     * matrix holders read it directly instead of their bound item.
     */
    private Bodycheck selected;
    /**
     * True while the list of checks is shown. Starts false, becomes true when setItems gets an
     * empty list or setEmptyState(true) is called, and becomes false again through a row tap or
     * resetEmptyState.
     */
    private boolean showEmpty;

    private String kgUnit;
    private String kcalUnit;

    /**
     * Width in pixels of one of the six BMI bands. Example: a 1080 px screen at density 3 gives
     * (1080 - 168) / 6 = 152 px.
     */
    private final float barGap;
    private final float barStartMargin;
    private ArrayList<Integer> barColors;

    /**
     * Pixels per dp; the offsets below are 12 and 32 dp, e.g. 36 and 96 px at density 3.
     */
    private float density;
    private int smallOffset;
    private int largeOffset;

    /**
     * May be null; info taps then do nothing.
     */
    private BodyscanAdapterCallback callback;

    public BodycheckListAdapter(Context context, Gender gender, BodyscanAdapterCallback callback) {
        super(-1);
        Resources resources = context.getResources();
        kgUnit = resources.getString(R.string.kg_capital);
        kcalUnit = resources.getString(R.string.kcal_capital);
        final boolean isMale = gender != null && gender.equals(Gender.male);

        this.callback = callback;

        this.density = SystemUtils.dpToPx(resources.getDisplayMetrics(), 1);
        this.smallOffset = (int) (12 * density);
        this.largeOffset = (int) (32 * density);

        // Bands come from the screen width once at construction; a later width change is not
        // picked up.
        float w = SystemUtils.getScreenWidth(context);
        barGap = (w - 56 * density) / 6f;
        barStartMargin = 4f * density;
        barColors = new ArrayList<>(7);
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color1));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color2));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color3));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color4));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color5));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color6));
        barColors.add(ContextCompat.getColor(context, R.color.bodyscan_bar_color7));
    }

    @Override
    public RecyclerWrapper.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 2, 3 and 4 have their own holders; type 1 and any other value fall through to
        // the body-composition holder.
        switch (viewType) {
            case 0:
                return new BodyCheckScoreViewHolder(parent, R.layout.view_bodycheck_score);
            case 2:
                return new BodyCheckMatrixViewHolder(parent, R.layout.view_bodycheck_matrix);
            case 3:
                return new BodyCheckHistoryViewHolder(parent, R.layout.view_bodycheck_history);
            case 4:
                return new BodyCheckListViewHolder(parent, R.layout.view_bodycheck_list);
            default:
                return new BodyCheckMassViewHolder(parent, R.layout.view_bodycheck_mass);
        }
    }

    @Override
    public void setItems(List<Bodycheck> items) {
        this.items = items;
        // An empty list always switches to list mode, which then stays on for later non-empty
        // lists until a row tap or resetEmptyState.
        if (Empty.isEmpty(items)) {
            showEmpty = true;
        } else if (!showEmpty) {
            // In detail mode a new non-empty list selects its first check and reports it as a
            // click at position 0 with no view; in list mode selected keeps its old value.
            selected = this.items.get(0);
            // call listener
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(selected, 0, null, null);
            }
        }
        // Every call refreshes all rows, since the row count and types depend on both items and
        // mode.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showEmpty) {
            return super.getItemCount();
        }
        // Four detail rows, or none before any check has been selected.
        return selected == null ? 0 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty) {
            return 4;
        }
        // in detail mode the view type equals the position
        return position;
    }

    /**
     * Ids are positions, so they say nothing about which check a row shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Bodycheck getItem(int position) {
        // In list mode the position indexes items; in detail mode each of the four rows shows the
        // same selected check.
        return showEmpty ? items.get(position) : selected;
    }

    /**
     * Returns true only if list mode was active and is now left; selected is untouched, so detail
     * mode shows the check selected earlier, or no rows if none was.
     */
    public boolean resetEmptyState() {
        if (showEmpty) {
            setEmptyState(false);
            return true;
        }
        return false;
    }

    public void setEmptyState(boolean state) {
        // An unchanged state returns early without refreshing.
        if (showEmpty == state) {
            return;
        }
        showEmpty = state;
        notifyDataSetChanged();
    }

    public class BodyCheckListViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.hs)
        TextView hs;

        @Keep
        public BodyCheckListViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing outside list mode.
                    if (showEmpty) {
                        // switch to the detail view
                        showEmpty = false;

                        // update selected item before refresh
                        int position = getAdapterPosition();
                        selected = items.get(position);

                        // The refresh runs before the listener, so the listener is called after
                        // the adapter already reports four detail rows.
                        notifyDataSetChanged();

                        // call listener
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(selected, position, v, null);
                        }
                    }
                }
            });
        }

        @Override
        public void bind(Bodycheck item) {
            date.setText(DateUtils.formatDate(item.created));
            hs.setText(String.valueOf(item.getHealthScore()));
        }
    }

    public class BodyCheckScoreViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {

        @BindView(R.id.hs_progress)
        ProgressBar hs_progress;

        @BindView(R.id.title)
        TextView health_score;

        @BindView(R.id.hs_progress_val)
        TextView hs_progress_val;

        @Keep
        public BodyCheckScoreViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void bind(Bodycheck item) {
            // The score is treated as a percentage: it drives the progress bar, the label offset
            // and the colour bands.
            final float hs = item.getHealthScore();
            // Example: a score of 72.6 sets progress 73 and label text 72.6.
            hs_progress.setProgress(Math.round(hs));

            // The label is offset only once it has a width; the listener removes itself then, and
            // a new one is added on each bind.
            hs_progress_val.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // this should not be called again after the value has been set
                    if (right > left) {
                        hs_progress_val.removeOnLayoutChangeListener(this);
                        // Padding start is the same fraction of the label width as the score of
                        // 100, e.g. 500 px and 72.6 give 363 px.
                        int center = (int) ((right - left) / 100f * hs);
                        hs_progress_val.setPaddingRelative(center, 0, 0, 0);
                    }
                }
            });
            hs_progress_val.setText(hs + "");

            // Assumes the progress drawable is a LayerDrawable with a layer of id
            // android.R.id.progress; only that layer is tinted.
            Drawable color = ((LayerDrawable) hs_progress.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
            // Below 30 is red, 30 up to below 70 yellow, 70 and above green; 72.6 is green.
            if (hs < 30) {
                TintUtils.tint(color, R.color.hr_zone_red, itemView.getContext());
            } else if (hs < 70) {
                TintUtils.tint(color, R.color.hr_zone_yellow, itemView.getContext());
            } else {
                TintUtils.tint(color, R.color.hr_zone_green, itemView.getContext());
            }
        }

        @OnClick(R.id.health_score_info)
        void onHealth_score_infoClick() {
            showInfo(health_score, R.string.health_score_desc, "");
        }
    }

    public class BodyCheckMassViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {

        @BindView(R.id.human)
        de.lorletec.common.views.BodyscanHuman human;

        @BindView(R.id.human_fat)
        de.lorletec.common.views.BodyscanHuman human_fat;

        @BindView(R.id.weight_value)
        TextView weight_value;

        @BindView(R.id.water_value)
        TextView water_value;

        @BindView(R.id.muscle_value)
        TextView muscle_value;

        @BindView(R.id.bodyfat_value)
        TextView bodyfat_value;

        @BindView(R.id.muscle_distr_title)
        TextView muscle_distr_title;

        @BindView(R.id.fat_distr_title)
        TextView fat_distr_title;

        @BindView(R.id.bioage_value)
        TextView bioage_value;

        @BindView(R.id.metabolic_value)
        TextView metabolic_value;

        @BindView(R.id.visceral_fat_value)
        TextView visceral_fat_value;

        @BindView(R.id.muscle_protein_value)
        TextView muscle_protein_value;

        @BindView(R.id.bmi_value)
        TextView bmi_value;

        @BindView(R.id.bmi_bars1)
        View bmi_bars1;

        @BindView(R.id.bmi_bars2)
        View bmi_bars2;

        @BindView(R.id.bmi_bars3)
        View bmi_bars3;

        @BindView(R.id.bmi_bars4)
        View bmi_bars4;

        @BindView(R.id.bmi_bars5)
        View bmi_bars5;

        @BindView(R.id.bmi_value1_2)
        TextView bmi_value1_2;

        @BindView(R.id.bmi_value2_2)
        TextView bmi_value2_2;

        @BindView(R.id.bmi_value3_2)
        TextView bmi_value3_2;

        @BindView(R.id.bmi_value4_2)
        TextView bmi_value4_2;

        @BindView(R.id.bmi_value5_2)
        TextView bmi_value5_2;

        @BindView(R.id.bmi_value6_2)
        TextView bmi_value6_2;

        @BindView(R.id.weight_title)
        TextView weight_title;

        @BindView(R.id.bioage_title)
        TextView bioage_title;

        @BindView(R.id.metabolic_title)
        TextView metabolic_title;

        @BindView(R.id.visceral_fat_title)
        TextView visceral_fat_title;

        @BindView(R.id.water_title)
        TextView water_title;

        @BindView(R.id.muscle_title)
        TextView muscle_title;

        @BindView(R.id.muscle_protein_title)
        TextView muscle_protein_title;

        @BindView(R.id.bodyfat_title)
        TextView bodyfat_title;

        @Keep
        public BodyCheckMassViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);

            AutosizeText.apply(bmi_value1_2, bmi_value2_2, bmi_value3_2, bmi_value4_2, bmi_value5_2, bmi_value6_2);
        }

        /**
         * Values come from selected rather than item, while bindBmi uses item; in detail mode they
         * are the same check, because getItem returns selected.
         */
        @Override
        public void bind(Bodycheck item) {
            bindBmi(item);

            weight_value.setText(Strings.withUnit(selected.weight, kgUnit));
            water_value.setText(Strings.withUnit(selected.total_body_water, kgUnit));
            muscle_value.setText(Strings.withUnit(selected.lean_mass, kgUnit));
            bodyfat_value.setText(Strings.withUnit(selected.fm_fat_mass, kgUnit));
            bioage_value.setText(Strings.withUnit(selected.biological_age, ""));
            metabolic_value.setText(Strings.withUnit(selected.bacal_metabolic_rate, kcalUnit));
            // The visceral fat row shows the visceral fat level as a level label.
            visceral_fat_value.setText(BodycheckListAdapter.levelLabel(selected.visceral_fat_level, itemView.getContext()));
            muscle_protein_value.setText(Strings.withUnit(selected.protein_mass, kgUnit));

            // The first figure shows lean mass per segment and the second fat mass, each with left
            // and right labels for arms and legs.
            human.setBody(selected.trunk_lean_mass);
            human.setLeftArm(selected.left_arm_lean_mass, R.string.arm_l);
            human.setRightArm(selected.right_arm_lean_mass, R.string.arm_r);
            human.setLeftLeg(selected.left_leg_lean_mass, R.string.leg_l);
            human.setRightLeg(selected.right_leg_lean_mass, R.string.leg_r);

            human_fat.setBody(selected.trunk_fat_mass);
            human_fat.setLeftArm(selected.left_arm_fat_mass, R.string.arm_l);
            human_fat.setRightArm(selected.right_arm_fat_mass, R.string.arm_r);
            human_fat.setLeftLeg(selected.left_leg_fat_mass, R.string.leg_l);
            human_fat.setRightLeg(selected.right_leg_fat_mass, R.string.leg_r);

            // titles containing a space may wrap to two lines, others stay on one
            limitLines(weight_title);
            limitLines(bioage_title);
            limitLines(metabolic_title);
            limitLines(visceral_fat_title);
            limitLines(water_title);
            limitLines(muscle_title);
            limitLines(muscle_protein_title);
            limitLines(bodyfat_title);
        }

        /**
         * Sets the BMI label text and moves it along six bands by its start margin.
         */
        private void bindBmi(Bodycheck item) {
            // The label shows the rounded unclamped value, e.g. 52.4 shows 52 even though the
            // marker stops at 50.
            bmi_value.setText(String.valueOf(Math.round(item.body_mass_index)));
            // Clamping writes back into the check, so body_mass_index of this Bodycheck stays
            // clamped to 10..50 after bind.
            if (item.body_mass_index < 10) {
                item.body_mass_index = 10;
            } else if (item.body_mass_index > 50) {
                item.body_mass_index = 50;
            }

            float from;
            float range;
            int index;

            // Each branch picks the band index, its lower bound from and the width range used to
            // scale within the band; the last band covers 40 to 50.
            if (item.body_mass_index < 18.5) { // Unterernährung
                from = 10;
                range = 8.4f;
                index = 0;
            } else if (item.body_mass_index < 25) { // Normal
                from = 18.5f;
                range = 6.4f;
                index = 1;
            } else if (item.body_mass_index < 30) { // Präadipositas
                from = 25;
                range = 4.9f;
                index = 2;
            } else if (item.body_mass_index < 35) { // Adipositas Grad I
                from = 30;
                range = 4.9f;
                index = 3;
            } else if (item.body_mass_index < 40) { // Adipositas Grad II
                from = 35;
                range = 4.9f;
                index = 4;
            } else { // Adipositas Grad III
                from = 40;
                range = 10;
                index = 5;
            }

            ConstraintLayout.LayoutParams barLayoutParams = (ConstraintLayout.LayoutParams) bmi_value.getLayoutParams();
            // Margin = start margin + index band widths + position within band. Example at density
            // 3 with barGap 152: BMI 22 is index 1, so 12 + 152 + 3.5 * 152 / 6.4 = 247.1, rounded
            // to 247 px.
            barLayoutParams.setMarginStart(Math.round(barStartMargin + (index * barGap
                    + (item.body_mass_index - from) * (barGap / range))));
            bmi_value.setLayoutParams(barLayoutParams);
        }

        /**
         * Locale.ROOT keeps a dot as decimal mark on every device, e.g. 8.2 and 10.6 become "8.2 —
         * 10.6" after the standard_values text and a colon.
         */
        private String standardRangeText(Context context, float lowerLimit, float upperLimit) {
            return context.getString(R.string.standard_values) + ": " + String.format(Locale.ROOT, "%.1f — %.1f", lowerLimit, upperLimit);
        }

        /** Allows a second line only for titles that contain a space */
        private void limitLines(TextView tv) {
            if (tv.getText().toString().contains(" ")) {
                tv.setMaxLines(2);
            } else {
                tv.setMaxLines(1);
            }
        }

        /**
         * Builds its own info text instead of using showInfo, adding a verdict from
         * smm_standardization: below 90 is below standard, 90 up to below 110 standard, 110 and
         * above above standard; e.g. 95 gives standard.
         */
        @OnClick(R.id.muscle_info)
        void onMuscleInfoClick() {
            if (callback != null) {
                Context c = muscle_title.getContext();
                String yourResult;

                if (selected.smm_standardization < 90) {
                    yourResult = c.getString(R.string.below_standard);
                } else if (selected.smm_standardization < 110) {
                    yourResult = c.getString(R.string.standard);
                } else {
                    yourResult = c.getString(R.string.above_standard);
                }

                // The skeletal muscle mass is inserted into muscle_mass_desc wrapped in <b> tags.
                callback.onShowInfo(muscle_title.getText().toString(),
                        c.getString(R.string.muscle_mass_desc,
                                "<b>" + Float.toString(selected.skeletal_muscle_mass) + "</b>"),
                        c.getString(R.string.muscle_info_result) + ": " + yourResult);
            }
        }

        @OnClick(R.id.muscle_protein_info)
        void onMuscleProteinInfoClick() {
            showInfo(muscle_protein_title, R.string.muscle_protein_desc,
                    standardRangeText(itemView.getContext(),
                            selected.protein_normal_range_lower_limit,
                            selected.protein_normal_range_upper_limit));
        }

        @OnClick(R.id.bodyfat_info)
        void onBodyfatInfoClick() {
            showInfo(bodyfat_title, R.string.body_fat_desc,
                    standardRangeText(itemView.getContext(),
                            selected.fat_mass_normal_range_lower_limit,
                            selected.fat_mass_normal_range_upper_limit));
        }

        @OnClick(R.id.water_info)
        void onWaterInfoClick() {
            // The water range is the sum of the extracellular and intracellular limits, e.g. ecw
            // 14 to 17 plus icw 22 to 27 gives 36.0 — 44.0.
            showInfo(water_title, R.string.body_water_desc,
                    standardRangeText(itemView.getContext(),
                            selected.ecw_normal_range_lower_limit + selected.icw_range_lower,
                            selected.ecw_normal_range_upper_limit + selected.icw_range_upper));
        }

        /**
         * The two distribution rows have no standard range, so the extra text is empty.
         */
        @OnClick(R.id.muscle_distr_info)
        void muscle_distr_info() {
            showInfo(muscle_distr_title, R.string.muscle_distr_desc, "");
        }

        @OnClick(R.id.fat_distr_info)
        void fat_distr_info() {
            showInfo(fat_distr_title, R.string.fat_distr_desc, "");
        }

        @OnClick(R.id.bioage_info)
        void onBioageInfoClick() {
            showInfo(bioage_title, R.string.bioage_desc, "");
        }

        @OnClick(R.id.metabolic_info)
        void onMetabolicInfoClick() {
            showInfo(metabolic_title, R.string.metabolic_desc, "");
        }

        /**
         * Bound to visceral_fat_info; shows the visceral fat title and description with no extra
         * text.
         */
        @OnClick(R.id.visceral_fat_info)
        void onWisthipInfoClick() {
            showInfo(visceral_fat_title, R.string.visceral_fat_desc, "");
        }

        @OnClick(R.id.weight_info)
        void onWeightInfoClick() {
            showInfo(weight_title, R.string.weight_desc, "");
        }
    }

    /**
     * Places a marker on a 3x3 body-type grid from the selected check's x and y axes. The position
     * is taken from the selected check on each layout, and bind requests a new layout.
     */
    public class BodyCheckMatrixViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {

        @BindView(R.id.center)
        ImageView center;

        @BindView(R.id.root)
        ViewGroup root;

        /**
         * Grid cell size from the last layout that placed the marker.
         */
        private int cellWidth;
        private int cellHeight;

        @Keep
        public BodyCheckMatrixViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);

            // Reads selected on each layout, so this holder must only be laid out in detail
            // mode while a check is selected.
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (selected == null || (selected.body_type_analysis_axis_x == 0 && selected.body_type_analysis_axis_y == 0)) {
                        return;
                    }

                    // the matrix is a 3x3 grid
                    cellWidth = (right - left) / 3;
                    // largeOffset is removed from the height here and added back to the top margin
                    // below, so rows start below a header strip of that height.
                    cellHeight = (bottom - top - largeOffset) / 3; // without the header height

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) center.getLayoutParams();
                    // Example at density 3 on a 900 x 996 root: cells are 300 x 300; axes x 1.5
                    // and y 2 give left 450 - 36 = 414 and top (3 - 2) * 300 - 36 + 96 = 360, so a
                    // larger y moves the marker up.
                    int l = (int) (selected.body_type_analysis_axis_x * cellWidth - smallOffset);
                    int t = (int) ((3 - selected.body_type_analysis_axis_y) * cellHeight - smallOffset + largeOffset);
                    // an unchanged place is not laid out again (each layout would start the next)
                    if (layoutParams.leftMargin == l && layoutParams.topMargin == t) return;
                    layoutParams.leftMargin = l;
                    layoutParams.topMargin = t;

                    // Posting defers the change until after the current layout pass; the new
                    // params cause one more layout, which the equality check above then ends.
                    center.post(() -> {
                        center.setLayoutParams(layoutParams);
                    });
                }
            });
        }

        @Override
        public void bind(Bodycheck item) {
            if (selected.body_type_analysis_axis_x == 0 && selected.body_type_analysis_axis_y == 0) {
                // if they are both 0, do not show, otherwise it will be on the left side
                center.setVisibility(View.GONE);
            } else {
                center.setVisibility(View.VISIBLE);
                // A layout request lets the root listener recompute the place for the current
                // selected check.
                root.requestLayout();
            }
        }
    }

    public class BodyCheckHistoryViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {


        @BindView(R.id.history)
        RecyclerView history;

        private final HistoryListAdapter adapter;

        @Keep
        public BodyCheckHistoryViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            // Horizontal strip; extra layout space is set to one history item width and initial
            // prefetch to one item.
            PrefetchLayoutManager llm = new PrefetchLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
            llm.setExtraLayoutSpace(SystemUtils.getDimenPx(parent.getResources(), R.dimen.bodycheck_history_width));
            llm.setInitialPrefetchItemCount(1);

            // The cast requires the adapter's items to be an ArrayList when this holder is
            // created; any other List type throws ClassCastException here.
            adapter = new HistoryListAdapter((ArrayList<Bodycheck>) items);

            new RecyclerWrapper<>(history, adapter, false, false, llm);
            history.addItemDecoration(new HistoryItemDecoration(parent.getContext(), adapter));
        }

        @Override
        public void bind(Bodycheck item) {
            // the strip shows the current list, also one that setItems gave after this holder
            adapter.setItems(items);
        }
    }

    /**
     * Maps levels 1 to 5 to labels from very good to very high; 0, negatives and anything above 5
     * give unknown.
     */
    public static String levelLabel(int level, Context context) {
        switch (level) {
            case 1:
                return context.getString(R.string.very_good);
            case 2:
                return context.getString(R.string.good);
            case 3:
                return context.getString(R.string.over_standard);
            case 4:
                return context.getString(R.string.high);
            case 5:
                return context.getString(R.string.very_high);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /**
     * Passes the TextView's current text as title, the resolved string resource as body and extra
     * unchanged; does nothing when no callback was given.
     */
    private void showInfo(TextView tv, int desc, String extra) {
        if (callback != null) {
            Context c = tv.getContext();
            callback.onShowInfo(tv.getText().toString(), c.getString(desc), extra);
        }
    }
}
