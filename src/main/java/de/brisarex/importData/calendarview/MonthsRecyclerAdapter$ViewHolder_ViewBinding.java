/*
 * Connects a month page holder to its views: the constructor looks up the day grid, the month
 * title and the seven weekday labels by id in the page's view and assigns them to the holder's
 * fields, and unbind clears them again.
 */
package de.brisarex.importData.calendarview;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.brisarex.R;

public class MonthsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MonthsRecyclerAdapter.ViewHolder target;

    public MonthsRecyclerAdapter$ViewHolder_ViewBinding(MonthsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that error.
        target.daysGrid = Utils.findRequiredViewAsType(source, R.id.k, "field 'daysGrid'", GridView.class);
        target.txtSelectedMonth = Utils.findRequiredViewAsType(source, R.id.q, "field 'txtSelectedMonth'", TextView.class);

        target.day1 = Utils.findRequiredViewAsType(source, R.id.d, "field 'day1'", TextView.class);
        target.day2 = Utils.findRequiredViewAsType(source, R.id.e, "field 'day2'", TextView.class);
        target.day3 = Utils.findRequiredViewAsType(source, R.id.f, "field 'day3'", TextView.class);
        target.day4 = Utils.findRequiredViewAsType(source, R.id.g, "field 'day4'", TextView.class);
        target.day5 = Utils.findRequiredViewAsType(source, R.id.h, "field 'day5'", TextView.class);
        target.day6 = Utils.findRequiredViewAsType(source, R.id.i, "field 'day6'", TextView.class);
        target.day7 = Utils.findRequiredViewAsType(source, R.id.j, "field 'day7'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthsRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind fails instead of passing silently, and clearing target before the fields
        // is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the page views.
        target.daysGrid = null;
        target.txtSelectedMonth = null;
        target.day1 = null;
        target.day2 = null;
        target.day3 = null;
        target.day4 = null;
        target.day5 = null;
        target.day6 = null;
        target.day7 = null;
    }
}
