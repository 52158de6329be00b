/*
 * Binds the activity's chart, list and toolbar fields to views under the given root and clears
 * them again on unbind.
 */
package de.cyvifen.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import de.cyvifen.R;

public class CardioCoockpitActivity_ViewBinding implements Unbinder {
  private CardioCoockpitActivity target;

  /**
   * Each view must exist under source with the expected type or binding throws, so the layout
   * needs all three ids.
   */
  public CardioCoockpitActivity_ViewBinding(CardioCoockpitActivity target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw an IllegalStateException instead of
    // passing silently.
    final CardioCoockpitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chart = null;
    target.list = null;
    target.toolbar = null;
  }
}
