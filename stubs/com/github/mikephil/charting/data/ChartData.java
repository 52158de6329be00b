// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an AAR from JitPack): a chart
// renderer, which is not rebuilt here. It keeps the data sets and entries the app gives it and
// the settings it makes; it draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The entries of all data sets together. */
    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * An index out of range throws here, while MPAndroidChart logs it and adds nothing.
     */
    @SuppressWarnings("unchecked")
    public void addEntry(Entry entry, int dataSetIndex) {
        ((IDataSet<Entry>) dataSets.get(dataSetIndex)).addEntry(entry);
    }

    /** The renderer would recompute its bounds here; nothing is drawn. */
    public void notifyDataChanged() {
    }
}
