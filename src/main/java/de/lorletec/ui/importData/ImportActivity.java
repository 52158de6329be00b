/*
 * Hosts the import wizard. It reads the ImportType from the launching intent, titles the toolbar
 * and swaps fragments into R.id.content as each step calls navigateNext through the ImportManager
 * interface. The steps run ImportStartFragment, then ImportAuthFragment, then
 * ImportSelectDataFragment, then ImportProcessFragment. The token from the auth step is held in a
 * field and kept in saved state, so the process step still receives it after the activity is
 * recreated.
 */
package de.lorletec.ui.importData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import de.fitmitlisa.R;
import de.lorletec.core.Configuration;
import de.lorletec.ui.base.BaseJobActivity;
import de.lorletec.ui.importData.googleFit.GoogleFitImportActivity;
import de.lorletec.ui.importData.googleFit.GoogleFitImportStartFragment;
import de.lorletec.ui.importData.model.ImportType;

import javax.inject.Inject;

public class ImportActivity extends BaseJobActivity implements ImportManager {

    @Inject
    Configuration configuration;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ActionBar actionBar;
    private ImportType importType;
    /**
     * Set by the auth step and handed to ImportProcessFragment; it survives recreation through
     * STATE_TOKEN.
     */
    private String token;

    public static void start(Activity activity, ImportType importType) {
        // Google Fit runs in its own host, which takes the sessions its start screen reads.
        Intent intent = new Intent(activity, importType == ImportType.google_fit ? GoogleFitImportActivity.class : ImportActivity.class);
        intent.putExtra("EXTRA_DATA", importType);
        // The caller receives the result under request code 257.
        activity.startActivityForResult(intent, 257);
    }

    @Override
    public void navigateNext(Fragment fragment, String token) {
        // Picks the next step from the type of the fragment that finished; a fragment of any other
        // type is ignored.
        if(fragment instanceof ImportStartFragment) {
            if(importType == ImportType.google_fit) {
                replaceFragment(new GoogleFitImportStartFragment(), true);
            } else {
                replaceFragment(new ImportAuthFragment(), true);
            }
        } else if(fragment instanceof ImportAuthFragment) {
            // Stored before the swap because the select step passes no token and the process step
            // reads this field.
            this.token = token;
            replaceFragment(new ImportSelectDataFragment(), true);
        } else if(fragment instanceof ImportSelectDataFragment) {
            replaceFragment(ImportProcessFragment.newInstance(this.token), true);
        }
    }

    @Override
    public void showProcessFragment() {
        replaceFragment(new ImportProcessFragment(), true);
    }

    @Override
    protected void setupConfiguration() {
        if(configuration.hasToolbarStyle()) {
            configuration.applyToolbarStyle(this, toolbar);
        }
    }

    @Override
    public void popBackStack(Fragment fragment) {
        // Pops the top back-stack entry whichever fragment asks.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public ImportType getImportType() {
        return importType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the token when the activity is recreated.
        if (savedInstanceState != null) {
            token = savedInstanceState.getString("STATE_TOKEN");
        }

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        importType = (ImportType) getIntent().getSerializableExtra("EXTRA_DATA");
        // Without an import type the wizard has nothing to run, so the activity closes.
        if(importType == null) {
            finish();
            return;
        }
        switch (importType) {
            case runtastic:
                actionBar.setTitle(R.string.runtastics_import);
                break;
            case google_fit:
                actionBar.setTitle(R.string.partner_google_fit);
                break;
        }

        // The first step goes in without a back-stack entry, so pressing back from it leaves the
        // activity.
        replaceFragment(new ImportStartFragment(), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_TOKEN", token);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the system back key and steps back through the wizard.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void replaceFragment(Fragment fragment, boolean backStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment);
        if (backStack) {
            // The entry is tagged with the fragment's simple class name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_runtastic_import;
    }
}
