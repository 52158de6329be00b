/*
 * Checks MemberSelectionAdapter inside a RecyclerView. It covers how members passed at
 * construction are ordered and checked in a list set later, the cap on selections, and removal of
 * rows in mode 3.
 */
package de.lorletec.ui.messages.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.model.user.Profile;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The member picker of video chats: selected members first, at most 9, and removal in mode 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class MemberSelectionAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Member i gets the id pro::m<i> and the username member plus the i-th letter, so 0 gives
     * membera.
     */
    private static Profile profile(int i, boolean selected) {
        Profile p = new Profile("pro::m" + i);
        p.setUsername("member" + (char) ('a' + i));
        p.selected = selected;
        return p;
    }

    private RecyclerView show(MemberSelectionAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void selectedComeFirstAndAtMostNineArePicked() {
        // pro::m5 is passed at construction without selected set; the assertions below show it
        // still comes first, and checked, after setItems.
        MemberSelectionAdapter adapter = new MemberSelectionAdapter(context, true,
                new ArrayList<>(Arrays.asList(profile(5, false))), null, 0);
        RecyclerView list = show(adapter);
        ArrayList<Profile> all = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            all.add(profile(i, false));
        }
        adapter.setItems(all);
        assertEquals("pro::m5", adapter.getItem(0).getId());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.view_item_member_selection_cb_selection)).isChecked());

        // Ten taps on rows 1 to 10, on top of m5, would make 11; the selection stops at 9 and a
        // toast with the limit appears.
        for (int row = 1; row < 11; row++) {
            list.getChildAt(row).performClick();
        }
        assertEquals(9, adapter.getSelectedMembers().size());
        assertEquals("Most members a video chat can have: 10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingARowInMode3RemovesItFromListAndSelection() {
        MemberSelectionAdapter adapter = new MemberSelectionAdapter(context, true,
                new ArrayList<>(Arrays.asList(profile(0, true), profile(1, true), profile(2, true))), null, 3);
        RecyclerView list = show(adapter);

        // In mode 3 the checkbox removes the row: m1 leaves both the list and the selection.
        list.getChildAt(1).findViewById(R.id.view_item_member_selection_cb_selection).performClick();
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, adapter.getSelectedMembers().size());

        // showing an unselected member in a checked row unchecks it, which removes nothing
        adapter.setItems(new ArrayList<>(Arrays.asList(profile(3, false))));
        assertEquals(1, adapter.getItemCount());
    }
}
