package de.lorletec.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.lorletec.api.modelnoproguard.project.ApplicationSettings;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.ApiModule;
import de.lorletec.core.store.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * The app configuration (branding) a project gives: logo, colors, legal texts and default
 * studios. It is applied from the project's settings and kept in the prefs for the next start.
 */
public class Configuration {

    /**
     * Told which parts of the configuration changed while settings are applied. The values come
     * first, then the images: onConfigurationUpdated is called once after each.
     */
    public interface ConfigurationUpdate {
        void onColorsUpdated();

        void onFontsUpdated();

        void onConfigurationUpdated();

        void onFeaturesUpdated();

        void onTitleUpdated();

        void onNoBalanceUpdated(Set<String> noBalance);

        void onLogoUpdated();

        void onBackgroundUpdated();

        void onIconsUpdated();

        void onLanguageUpdated();

        void onThemeUpdated();

        void onMenuUpdated();

        void onTabsUpdated();
    }

    /**
     * Holds the JSON of the ApplicationSettings; the constructor reads it back on the next start.
     */
    private static final String PREFS_KEY = "APP_CONFIGURATION";
    /**
     * The logo is kept as a PNG in the app's files dir, beside the prefs entry.
     */
    private static final String LOGO_FILE = "configuration_logo.png";

    private final Context context;
    private final Gson gson;

    /** The project's configuration; empty (never null) until one is in place. */
    public ApplicationSettings settings = new ApplicationSettings();
    /**
     * Set only by applyValues, so it stays false until saved or applied settings exist.
     */
    private boolean branded;
    /**
     * A color is 0 when it is not given or cannot be parsed. Every check treats 0 as "not given",
     * so fully transparent black cannot be configured.
     */
    public int primaryColor;
    public int accentColor;
    public int secondaryColor;
    public String privacyText;
    public String imprintText;
    public Set<String> defaultPoiIds = new HashSet<>();
    public Bitmap logo;

    public Configuration(Context context, Prefs prefs, Gson gson) {
        // The application context is kept because the instance is a singleton and outlives every
        // activity.
        this.context = context.getApplicationContext();
        this.gson = gson;
        // With no saved JSON, fromJson gives null and the instance stays unbranded.
        ApplicationSettings saved = gson.fromJson(prefs.getString(PREFS_KEY), ApplicationSettings.class);
        if (saved != null) {
            applyValues(saved);
            File file = new File(this.context.getFilesDir(), LOGO_FILE);
            // The logo file is read only when saved settings exist; without them any file left
            // there is ignored.
            if (file.isFile()) {
                logo = BitmapFactory.decodeFile(file.getPath());
            }
        }
    }

    /**
     * @return true when a project's configuration is in place
     */
    public boolean isBranded() {
        return branded;
    }

    public boolean isCustomized() {
        return isBranded();
    }

    /**
     * Colors the buttons' backgrounds with the primary color (grey while disabled), when the
     * configuration gives one.
     */
    public void applyButtonStyle(Context context, Object[] views) {
        // Without a primary color the views keep their own backgrounds.
        if (primaryColor == 0) {
            return;
        }
        // Order matters here: the empty state set matches every state. The disabled entry has to
        // come first, or no view would ever turn grey.
        ColorStateList colors = new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.GRAY, primaryColor});
        for (Object view : views) {
            // Entries that are not Views are skipped.
            if (view instanceof View) {
                ((View) view).setBackgroundTintList(colors);
            }
        }
    }

    public void applyStyle(Context context, Object[] views) {
        applyButtonStyle(context, views);
    }

    public void applyButtonColors(Context context, View button) {
        applyButtonStyle(context, new Object[]{button});
    }

    public boolean hasPrimaryColor() {
        return primaryColor != 0;
    }

    /**
     * @return true when the project gives its own primary or accent color
     */
    public boolean hasCustomColors() {
        return primaryColor != 0 || accentColor != 0;
    }

    /**
     * @return true when the configuration gives an accent color for the app's highlights
     */
    public boolean isThemed() {
        return accentColor != 0;
    }

    /**
     * Colors the drawable with the accent color.
     */
    public void tintDrawable(Context context, Drawable drawable) {
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other drawables that share the same
            // constant state.
            drawable.mutate().setTint(accentColor);
        }
    }

    /**
     * Colors the button's background with the accent color.
     */
    public void tintButton(Context context, View button) {
        button.setBackgroundTintList(ColorStateList.valueOf(accentColor));
    }

    /**
     * Colors the check box's button with the accent color, when the configuration gives one.
     */
    public void tintCheckBox(Context context, CompoundButton checkBox) {
        if (isThemed()) {
            checkBox.setButtonTintList(ColorStateList.valueOf(accentColor));
        }
    }

    public void tintCheckBoxes(Context context, CompoundButton... checkBoxes) {
        for (CompoundButton checkBox : checkBoxes) {
            tintCheckBox(context, checkBox);
        }
    }

    /**
     * @return true when the configuration gives the toolbar a color
     */
    public boolean hasToolbarStyle() {
        return isBranded() && primaryColor != 0;
    }

    /**
     * Colors the screen's toolbar with the primary color.
     */
    public void applyToolbarStyle(Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        toolbar.setBackgroundColor(primaryColor);
    }

    /**
     * Applies the project's configuration; the logo is loaded in the background and handed over
     * on the activity's thread.
     */
    public void applySettings(ApplicationSettings s, Activity activity, ConfigurationUpdate update) {
        // The values are applied before any callback, so listeners read the new colors.
        // onColorsUpdated fires only when some color is given.
        if (s != null && applyValues(s)) {
            update.onColorsUpdated();
        }
        // This is the first of two onConfigurationUpdated calls, made after the values.
        update.onConfigurationUpdated();

        String url = s == null ? null : s.logo;
        // Without a logo URL the old logo is dropped, and the second call follows at once.
        if (Empty.isEmpty(url)) {
            logo = null;
            update.onConfigurationUpdated();
            return;
        }
        // A relative address is on the backend's host.
        String address = Uri.parse(url).isRelative() ? ApiModule.getBaseUrl() + url.replaceFirst("^/+", "") : url;
        // Glide's submit().get() blocks, so it runs off the main thread.
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(context).asBitmap().load(address).submit().get();
            } catch (Exception e) {
                // A failed load leaves the bitmap null, which also clears any previous logo.
                Timber.e(e);
            }
            Bitmap loaded = bitmap;
            // logo is written, and the callbacks run, only on the activity's UI thread.
            activity.runOnUiThread(() -> {
                logo = loaded;
                if (loaded != null) {
                    update.onLogoUpdated();
                }
                update.onConfigurationUpdated();
            });
        }, "configuration").start();
    }

    /**
     * @return true when the configuration sets colors
     */
    private boolean applyValues(ApplicationSettings s) {
        // The settings are replaced as a whole. Fields missing in s become 0 or null instead of
        // keeping their old values.
        settings = s;
        branded = true;
        primaryColor = parseColor(s.primaryColor);
        accentColor = parseColor(s.accentColor);
        secondaryColor = parseColor(s.secondaryColor);
        privacyText = s.privacyText;
        imprintText = s.imprintText;
        // The ids are copied into a new set, so duplicates collapse and a null list gives an empty
        // set.
        defaultPoiIds = s.defaultPoiIds == null ? new HashSet<>() : new HashSet<>(s.defaultPoiIds);
        return primaryColor != 0 || accentColor != 0 || secondaryColor != 0;
    }

    private static int parseColor(String color) {
        if (Empty.isEmpty(color)) {
            return 0;
        }
        try {
            // Accepts "#RRGGBB", "#AARRGGBB" and a few color names; anything else throws and
            // counts as unset.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Keeps the configuration, its logo included, for the next start.
     */
    public void saveToPrefs(Prefs prefs, Context context) {
        prefs.putString(PREFS_KEY, branded ? gson.toJson(settings) : null);
        File file = new File(context.getFilesDir(), LOGO_FILE);
        // Without a logo the file is deleted, so the next start shows no outdated logo.
        if (logo == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
