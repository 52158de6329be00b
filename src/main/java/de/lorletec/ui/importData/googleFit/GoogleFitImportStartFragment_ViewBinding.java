/*
 * ButterKnife binding that finds the fragment's sync button and four checkboxes by id, stores them
 * in its fields, and wires their listeners: a sync click calls onSyncClick, and any checkbox
 * change calls onCheckBoxesChanged. It also keeps its own references to the views. unbind reverses
 * this by clearing the fragment's fields, detaching every listener and dropping those references,
 * and it may run only once.
 */
package de.lorletec.ui.importData.googleFit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;
import de.lorletec.common.views.ButtonTintDrawable;

public class GoogleFitImportStartFragment_ViewBinding implements Unbinder {
  private GoogleFitImportStartFragment target;

  private View syncView;

  private View stepsView;
  private View heartrateView;
  private View distanceView;
  private View caloriesView;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has another type. The description strings name the field and method for that error
   * message, so the layout must contain all five ids.
   */
  public GoogleFitImportStartFragment_ViewBinding(final GoogleFitImportStartFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sync, "field 'sync' and method 'onSyncClick'");
    target.sync = Utils.castView(view, R.id.sync, "field 'sync'", ButtonTintDrawable.class);
    syncView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap starts one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.steps, "field 'stepsCheck' and method 'onCheckBoxesChanged'");
    target.stepsCheck = Utils.castView(view, R.id.steps, "field 'stepsCheck'", CheckBox.class);
    stepsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The isChecked argument is ignored; onCheckBoxesChanged reads all four boxes again, so one
      // shared handler serves every box.
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxesChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate, "field 'heartrateCheck' and method 'onCheckBoxesChanged'");
    target.heartrateCheck = Utils.castView(view, R.id.heartrate, "field 'heartrateCheck'", CheckBox.class);
    heartrateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxesChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "field 'distanceCheck' and method 'onCheckBoxesChanged'");
    target.distanceCheck = Utils.castView(view, R.id.distance, "field 'distanceCheck'", CheckBox.class);
    distanceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxesChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.calories, "field 'caloriesCheck' and method 'onCheckBoxesChanged'");
    target.caloriesCheck = Utils.castView(view, R.id.calories, "field 'caloriesCheck'", CheckBox.class);
    caloriesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxesChanged();
      }
    });
  }

  @Override
  public void unbind() {
    GoogleFitImportStartFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sync = null;
    target.stepsCheck = null;
    target.heartrateCheck = null;
    target.distanceCheck = null;
    target.caloriesCheck = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    syncView.setOnClickListener(null);
    syncView = null;
    ((CompoundButton) stepsView).setOnCheckedChangeListener(null);
    stepsView = null;
    ((CompoundButton) heartrateView).setOnCheckedChangeListener(null);
    heartrateView = null;
    ((CompoundButton) distanceView).setOnCheckedChangeListener(null);
    distanceView = null;
    ((CompoundButton) caloriesView).setOnCheckedChangeListener(null);
    caloriesView = null;
  }
}
