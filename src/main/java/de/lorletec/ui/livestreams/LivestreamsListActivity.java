package de.lorletec.ui.livestreams;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The livestreams of a category. Only how it is opened is known.
 */
public class LivestreamsListActivity extends AppCompatActivity {

    /**
     * Opens the category's livestreams (the category's id as EXTRA_ID).
     */
    public static void startForCategory(Fragment fragment, String categoryId) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        fragment.startActivity(new Intent(fragment.requireActivity(), LivestreamsListActivity.class).putExtra("EXTRA_ID", categoryId));
    }
}
