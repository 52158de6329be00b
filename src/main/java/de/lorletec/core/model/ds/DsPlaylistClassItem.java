/*
 * Represents one entry of a playlist class, with a title, zero-based index, seat count, device ids
 * and free-seat numbers. It is exposed as a TitleValue whose value is the index.
 */
package de.lorletec.core.model.ds;

import android.content.Context;

import de.lorletec.api.model.TitleValue;
import de.lorletec.common.utils.Empty;

import java.util.ArrayList;

public class DsPlaylistClassItem implements TitleValue {
    public String title;
    public int seats;
    public int index;
    public ArrayList<String> devices;
    public ArrayList<Integer> free_seats;

    public DsPlaylistClassItem() {
    }

    public DsPlaylistClassItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    @Override
    public String getTitle(Context context) {
        // An empty title falls back to a one-based label, so index 0 gives Station 1; context is
        // not read, which lets toString pass null.
        return Empty.isEmpty(title) ? "Station " + (index + 1) : title;
    }

    @Override
    public int getValue() {
        return index;
    }

    @Override
    public String toString() {
        return getTitle(null);
    }
}
