/*
 * Wires the body-composition holder to its item view. The constructor stores thirty-two views in
 * the holder's fields and attaches a debounced click listener to each of ten info buttons; each
 * listener calls the matching handler on the holder captured as target. The ten info views are
 * kept in this object, not in the holder, so unbind can detach their listeners. unbind nulls every
 * holder field, then removes the listeners, and throws if called a second time.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;
import de.lorletec.common.views.BodyscanHuman;

public class BodycheckListAdapter$BodyCheckMassViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value marks the binding as
     * already cleared.
     */
    private BodycheckListAdapter.BodyCheckMassViewHolder target;

    /**
     * Info buttons that only carry click listeners; the holder has no fields for them, so they are
     * held here until unbind detaches the listeners.
     */
    private View waterInfo;
    private View muscleInfo;
    private View muscleProteinInfo;
    private View bodyfatInfo;
    private View muscleDistrInfo;
    private View fatDistrInfo;
    private View weightInfo;
    private View bioageInfo;
    private View metabolicInfo;
    private View visceralFatInfo;

    /**
     * target is final so the anonymous listeners below can capture it; they call the holder
     * parameter, not the this.target field that unbind nulls.
     */
    public BodycheckListAdapter$BodyCheckMassViewHolder_ViewBinding(final BodycheckListAdapter.BodyCheckMassViewHolder target, View source) {
        this.target = target;

        // Both body figures are custom BodyscanHuman views; the typed lookup throws if the id
        // resolves to a different view class.
        target.human = Utils.findRequiredViewAsType(source, R.id.human, "field 'human'", BodyscanHuman.class);
        target.human_fat = Utils.findRequiredViewAsType(source, R.id.human_fat, "field 'human_fat'", BodyscanHuman.class);
        // Value text views for the body measures; the adapter fills them from the selected check
        // in bind.
        target.weight_value = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weight_value'", TextView.class);
        target.water_value = Utils.findRequiredViewAsType(source, R.id.water_value, "field 'water_value'", TextView.class);
        target.muscle_value = Utils.findRequiredViewAsType(source, R.id.muscle_value, "field 'muscle_value'", TextView.class);
        target.bodyfat_value = Utils.findRequiredViewAsType(source, R.id.bodyfat_value, "field 'bodyfat_value'", TextView.class);
        target.muscle_distr_title = Utils.findRequiredViewAsType(source, R.id.muscle_distr_title, "field 'muscle_distr_title'", TextView.class);
        target.fat_distr_title = Utils.findRequiredViewAsType(source, R.id.fat_distr_title, "field 'fat_distr_title'", TextView.class);
        target.bioage_value = Utils.findRequiredViewAsType(source, R.id.bioage_value, "field 'bioage_value'", TextView.class);
        target.metabolic_value = Utils.findRequiredViewAsType(source, R.id.metabolic_value, "field 'metabolic_value'", TextView.class);
        target.visceral_fat_value = Utils.findRequiredViewAsType(source, R.id.visceral_fat_value, "field 'visceral_fat_value'", TextView.class);
        target.muscle_protein_value = Utils.findRequiredViewAsType(source, R.id.muscle_protein_value, "field 'muscle_protein_value'", TextView.class);
        target.bmi_value = Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'bmi_value'", TextView.class);
        // The five band views are fetched as plain Views, so any view class in the layout is
        // accepted.
        target.bmi_bars1 = Utils.findRequiredView(source, R.id.bmi_bars1, "field 'bmi_bars1'");
        target.bmi_bars2 = Utils.findRequiredView(source, R.id.bmi_bars2, "field 'bmi_bars2'");
        target.bmi_bars3 = Utils.findRequiredView(source, R.id.bmi_bars3, "field 'bmi_bars3'");
        target.bmi_bars4 = Utils.findRequiredView(source, R.id.bmi_bars4, "field 'bmi_bars4'");
        target.bmi_bars5 = Utils.findRequiredView(source, R.id.bmi_bars5, "field 'bmi_bars5'");
        // Six BMI scale labels; the holder constructor reads these fields right after its super
        // call, so they must be bound by that point.
        target.bmi_value1_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value1_2, "field 'bmi_value1_2'", TextView.class);
        target.bmi_value2_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value2_2, "field 'bmi_value2_2'", TextView.class);
        target.bmi_value3_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value3_2, "field 'bmi_value3_2'", TextView.class);
        target.bmi_value4_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value4_2, "field 'bmi_value4_2'", TextView.class);
        target.bmi_value5_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value5_2, "field 'bmi_value5_2'", TextView.class);
        target.bmi_value6_2 = Utils.findRequiredViewAsType(source, R.id.bmi_value6_2, "field 'bmi_value6_2'", TextView.class);
        // Title views whose text becomes the title passed to the info callback and whose line
        // limit the adapter sets from that text.
        target.weight_title = Utils.findRequiredViewAsType(source, R.id.weight_title, "field 'weight_title'", TextView.class);
        target.bioage_title = Utils.findRequiredViewAsType(source, R.id.bioage_title, "field 'bioage_title'", TextView.class);
        target.metabolic_title = Utils.findRequiredViewAsType(source, R.id.metabolic_title, "field 'metabolic_title'", TextView.class);
        target.visceral_fat_title = Utils.findRequiredViewAsType(source, R.id.visceral_fat_title, "field 'visceral_fat_title'", TextView.class);
        target.water_title = Utils.findRequiredViewAsType(source, R.id.water_title, "field 'water_title'", TextView.class);
        target.muscle_title = Utils.findRequiredViewAsType(source, R.id.muscle_title, "field 'muscle_title'", TextView.class);
        target.muscle_protein_title = Utils.findRequiredViewAsType(source, R.id.muscle_protein_title, "field 'muscle_protein_title'", TextView.class);
        target.bodyfat_title = Utils.findRequiredViewAsType(source, R.id.bodyfat_title, "field 'bodyfat_title'", TextView.class);
        // The description names the handler, not the field, so a missing water_info id reports
        // which click method could not be wired.
        waterInfo = Utils.findRequiredView(source, R.id.water_info, "method 'onWaterInfoClick'");
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the
        // main thread, so rapid double taps reach the handler once.
        waterInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWaterInfoClick();
            }
        });
        muscleInfo = Utils.findRequiredView(source, R.id.muscle_info, "method 'onMuscleInfoClick'");
        muscleInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuscleInfoClick();
            }
        });
        // Each remaining info view follows the same pattern: required lookup, then a debounced
        // listener that forwards to one holder method.
        muscleProteinInfo = Utils.findRequiredView(source, R.id.muscle_protein_info, "method 'onMuscleProteinInfoClick'");
        muscleProteinInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuscleProteinInfoClick();
            }
        });
        bodyfatInfo = Utils.findRequiredView(source, R.id.bodyfat_info, "method 'onBodyfatInfoClick'");
        bodyfatInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBodyfatInfoClick();
            }
        });
        // This view's handler is named after the view id itself, muscle_distr_info, rather than an
        // onXxxClick method.
        muscleDistrInfo = Utils.findRequiredView(source, R.id.muscle_distr_info, "method 'muscle_distr_info'");
        muscleDistrInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.muscle_distr_info();
            }
        });
        fatDistrInfo = Utils.findRequiredView(source, R.id.fat_distr_info, "method 'fat_distr_info'");
        fatDistrInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fat_distr_info();
            }
        });
        weightInfo = Utils.findRequiredView(source, R.id.weight_info, "method 'onWeightInfoClick'");
        weightInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeightInfoClick();
            }
        });
        bioageInfo = Utils.findRequiredView(source, R.id.bioage_info, "method 'onBioageInfoClick'");
        bioageInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBioageInfoClick();
            }
        });
        metabolicInfo = Utils.findRequiredView(source, R.id.metabolic_info, "method 'onMetabolicInfoClick'");
        metabolicInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMetabolicInfoClick();
            }
        });
        // The visceral fat info view is wired to onWisthipInfoClick; the holder defines that
        // handler for this view id.
        visceralFatInfo = Utils.findRequiredView(source, R.id.visceral_fat_info, "method 'onWisthipInfoClick'");
        visceralFatInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWisthipInfoClick();
            }
        });
    }

    /**
     * Clears the holder's view fields and detaches the info listeners; the view tree itself is
     * left as it is.
     */
    @Override
    public void unbind() {
        BodycheckListAdapter.BodyCheckMassViewHolder target = this.target;
        // A repeated unbind fails fast here instead of dereferencing the nulled info views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, in the same order, so adding a
        // binding means adding its reset too.
        target.human = null;
        target.human_fat = null;
        target.weight_value = null;
        target.water_value = null;
        target.muscle_value = null;
        target.bodyfat_value = null;
        target.muscle_distr_title = null;
        target.fat_distr_title = null;
        target.bioage_value = null;
        target.metabolic_value = null;
        target.visceral_fat_value = null;
        target.muscle_protein_value = null;
        target.bmi_value = null;
        target.bmi_bars1 = null;
        target.bmi_bars2 = null;
        target.bmi_bars3 = null;
        target.bmi_bars4 = null;
        target.bmi_bars5 = null;
        target.bmi_value1_2 = null;
        target.bmi_value2_2 = null;
        target.bmi_value3_2 = null;
        target.bmi_value4_2 = null;
        target.bmi_value5_2 = null;
        target.bmi_value6_2 = null;
        target.weight_title = null;
        target.bioage_title = null;
        target.metabolic_title = null;
        target.visceral_fat_title = null;
        target.water_title = null;
        target.muscle_title = null;
        target.muscle_protein_title = null;
        target.bodyfat_title = null;

        // Each anonymous listener captures target, so removing it stops the info views from
        // referencing the holder after unbind.
        waterInfo.setOnClickListener(null);
        waterInfo = null;
        muscleInfo.setOnClickListener(null);
        muscleInfo = null;
        muscleProteinInfo.setOnClickListener(null);
        muscleProteinInfo = null;
        bodyfatInfo.setOnClickListener(null);
        bodyfatInfo = null;
        muscleDistrInfo.setOnClickListener(null);
        muscleDistrInfo = null;
        fatDistrInfo.setOnClickListener(null);
        fatDistrInfo = null;
        weightInfo.setOnClickListener(null);
        weightInfo = null;
        bioageInfo.setOnClickListener(null);
        bioageInfo = null;
        metabolicInfo.setOnClickListener(null);
        metabolicInfo = null;
        // visceralFatInfo is the last of the ten; skipping any would leave a listener pointing at
        // the old holder.
        visceralFatInfo.setOnClickListener(null);
        visceralFatInfo = null;
    }
}
