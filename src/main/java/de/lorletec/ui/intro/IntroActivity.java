/*
 * Shows the intro screen and, in builds that load project settings or use login codes, fetches
 * project data once through a background job and applies it to Configuration. After the second
 * configuration update, the configuration is saved and the logo is shown. Tapping the root or
 * image view opens registration and finishes this screen; with LOAD_PROJECT_SETTINGS, taps are
 * ignored until those two updates have happened. The intro-shown flag is set in onCreate when no
 * load is needed, and otherwise when the project data event arrives.
 */
package de.lorletec.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.Configuration;
import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.core.jobs.project.event.OnGetProjectDataEvent;
import de.lorletec.ui.auth.BaseRegisterActivity;
import de.lorletec.ui.auth.fragment.LoginUtils;
import de.lorletec.ui.base.BaseBusActivity;

import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroActivity extends BaseBusActivity {

    @BindView(R.id.logo)
    ImageView image;

    @BindView(R.id.root)
    View root;

    @BindView(R.id.title_bottom1)
    TextView title_bottom1;

    @BindView(R.id.title_bottom2)
    TextView title_bottom2;

    @Inject
    protected JobManager jobManager;

    @Inject
    protected Configuration configuration;

    /**
     * Counts onConfigurationUpdated calls since the last applyProjectSettings, which resets it to
     * zero.
     */
    private int updateCount;
    /**
     * Random for each instance, so onGetProjectDataEvent ignores results of jobs queued by other
     * instances.
     */
    protected String requestId = UUID.randomUUID().toString();

    /**
     * Set in onCreate and cleared in the first onStart, so the job is queued once per instance
     * even if onStart runs again.
     */
    private boolean projectLoadPending;

    @Override
    protected int getLayoutResource() {
        // The build flag picks the layout; onCreate fills the title_bottom views only for the AI
        // layout.
        if (BuildConfig.AI_INTRO) {
            return R.layout.activity_intro_ai;
        }
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (BuildConfig.AI_INTRO) {
            // The status bar style follows the app theme.
            if (BaseLorleTecApp.isLightTheme()) {
                SystemUtils.setLightStatusBar(this);
            } else {
                SystemUtils.setDarkStatusBar(this);
            }
            LoginUtils.setBrandingText(getResources(), title_bottom1, title_bottom2);
        }
        projectLoadPending = BuildConfig.LOAD_PROJECT_SETTINGS || BaseLorleTecApp.usesLoginCodes();
        if (!projectLoadPending) {
            prefs.setIntroShown();
        }
    }

    /**
     * Goes straight on to onImageClick when there is nothing to show: no ImageView in the layout,
     * an unbranded configuration, or no logo bitmap.
     */
    private void loadLogoImage() {
        // If image is not set show 'onClick' logic
        if (image == null || !configuration.isBranded() || configuration.logo == null) {
            onImageClick();
            return;
        }

        image.setImageBitmap(configuration.logo);
    }

    public static void start(FragmentActivity sourceActivity) {
        // Started for a result, so the caller receives it under request code 5432.
        sourceActivity.startActivityForResult(new Intent(sourceActivity, IntroActivity.class),5432);
    }

    /**
     * Optional lets either view be absent from the layout; loadLogoImage also calls this directly.
     */
    @OnClick({R.id.root, R.id.image})
    @Optional
    void onImageClick() {
        // With LOAD_PROJECT_SETTINGS, a tap at updateCount 0 or 1, or while finishing, returns
        // early, so registration is not opened before settings are saved or opened twice.
        if (BuildConfig.LOAD_PROJECT_SETTINGS) {
            // at least two updates so settings are loaded
            if (updateCount < 2 || isFinishing()) {
                return;
            }
        }
        BaseRegisterActivity.start(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProjectDataEvent(OnGetProjectDataEvent e) {
        if (e.shouldSkip(this, requestId)) {
            return; // not my request
        }
        // Only builds that queue a project job act on its result.
        if (BuildConfig.LOAD_PROJECT_SETTINGS || BaseLorleTecApp.usesLoginCodes()) {
            // mark the intro as shown
            prefs.edit().putBoolean("INTRO_SHOWN", true).apply();
            applyProjectSettings(e.data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (projectLoadPending) {
            projectLoadPending = false;

            // LOAD_PROJECT_SETTINGS takes precedence. That variant reads application settings
            // through the cache, while the login-code variant includes settings and media and
            // bypasses the cache.
            if (BuildConfig.LOAD_PROJECT_SETTINGS) {
                jobManager.addJobInBackground(GetProjectDataJob.builder(requestId)
                        .forProject("prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3", null)
                        .cacheAs("prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3")
                        .select("application_settings,settings.enableLuci")
                        .build());
            } else if (BaseLorleTecApp.usesLoginCodes()) {
                jobManager.addJobInBackground(GetProjectDataJob.builder(requestId)
                        .forProject("prj::01f61104-4bde-431a-9c59-3a7e592cef22", null)
                        .includeSettings()
                        .includeMedia()
                        .skipCache()
                        .select("settings.enableBarmerLoginCodes")
                        .build());
            }
        }
    }

    /**
     * A null result or project is ignored. Otherwise the counter resets and application_settings
     * are applied, and of all the callbacks only onConfigurationUpdated acts.
     */
    public void applyProjectSettings(ProjectSettingsLoadResult project) {
        if (project == null || project.project == null) {
            return;
        }
        updateCount = 0;

        configuration.applySettings(project.project.application_settings, this, new Configuration.ConfigurationUpdate() {
            @Override
            public void onColorsUpdated() {

            }

            @Override
            public void onFontsUpdated() {

            }

            @Override
            public void onConfigurationUpdated() {   // notify that configuration update has run
                // ... and load logo to ImageView after two configuration updates
                if (++updateCount == 2) {
                    configuration.saveToPrefs(prefs, IntroActivity.this);
                    loadLogoImage();
                }
            }

            @Override
            public void onFeaturesUpdated() {

            }

            @Override
            public void onTitleUpdated() {

            }

            @Override
            public void onNoBalanceUpdated(Set<String> noBalance) {

            }

            @Override
            public void onLogoUpdated() {

            }

            @Override
            public void onBackgroundUpdated() {

            }

            @Override
            public void onIconsUpdated() {

            }

            @Override
            public void onLanguageUpdated() {

            }

            @Override
            public void onThemeUpdated() {

            }

            @Override
            public void onMenuUpdated() {

            }

            @Override
            public void onTabsUpdated() {

            }
        });
    }
}
