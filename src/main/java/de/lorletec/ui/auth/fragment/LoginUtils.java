/*
 * Static helpers shared by the login screen, keeping no state of their own. continueAsGuest wipes
 * stored profile data and settings before entering the main screen. setButtonIcon and
 * setBrandingText decorate text views with spans and sizes. setTermsText builds a terms sentence
 * whose two links, through openTermsOfService and openLegalNotice, open either local legal text or
 * a localized web page.
 */
package de.lorletec.ui.auth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.raizlabs.android.dbflow.sql.language.Delete;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.ImageSpanCompat;
import de.lorletec.common.views.LinkTouchMovementMethod;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.db.model.UserProfileData;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.base.SimpleTextActivity;
import de.lorletec.ui.webview.WebViewActivity;
import de.lorletec.utils.WebUtils;

public class LoginUtils {

    public static void continueAsGuest(Context c, Settings settings, Prefs prefs) {
        // Both profile tables are deleted and the settings cleared before the login flag is set,
        // so the main screen opens without a previous user's data.
        Delete.tables(UserProfile.class, UserProfileData.class);
        settings.clear();
        prefs.setIsLoggedin();
        MainActivity.start(c);
    }

    // prefixes the text with spaces and puts the icon as a span over the first one
    public static void setButtonIcon(Context c, TextView text, Configuration configuration, @DrawableRes int iconRes, @ColorRes int colorRes, int topPadding) {
        // A null view is a no-op, which lets callers pass views bound as optional.
        if (text == null) {
            return;
        }
        // trim removes the prefix left by an earlier call, so calling this twice on the same view
        // still gives exactly four leading spaces.
        final SpannableString s = new SpannableString("    " + text.getText().toString().trim());
        if (iconRes != 0) {
            Drawable d = null;
            // A colorRes of 0 keeps the drawable untinted. Otherwise a branded configuration
            // overrides colorRes with its primaryColor, and only unbranded ones use colorRes.
            if (colorRes==0) {
                d = AppCompatResources.getDrawable(c, iconRes);
            } else if (configuration.isBranded()) {
                d = TintUtils.tint(AppCompatResources.getDrawable(c, iconRes), configuration.primaryColor);
            } else {
                // tint icon
                d = TintUtils.tint(AppCompatResources.getDrawable(c, iconRes), ContextCompat.getColor(c, colorRes));
            }

            // A null drawable leaves the text with its spaces but no icon.
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                s.setSpan(new ImageSpanCompat(d, topPadding), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        text.setText(s);
    }

    public static void setBrandingText(Resources r, TextView t1, TextView t2) {
        // White-label apps leave both views untouched.
        if (BaseLorleTecApp.isWhiteLabel()) {
            return;
        }
        int width = SystemUtils.getScreenWidth(r);
        SpannableString fnu = new SpannableString(r.getString(R.string.fitness_nation_united));
        // When the combined string is empty, the supported-by line is used and its last N
        // characters are bolded, N being the length of the first-part string. For example, a
        // length of 20 and N = 7 bold indices 13 to 20.
        if (Empty.isEmptyText(fnu)) {
            SpannableString supportedBy = new SpannableString(r.getString(R.string.supported_by));
            int length = r.getString(R.string.fitness_nation_first_part).length();
            Strings.setSpan(supportedBy, supportedBy.length() - length, supportedBy.length(),
                    new StyleSpan(Typeface.BOLD));

            // The font size scales with screen width in pixels; with integer division, a width of
            // 1080 gives 1080 / 23 = 46 px.
            int fontSize = width / 23;
            if (t1 != null) {
                t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                t1.setText(supportedBy);
            }
            return;
        }

        // Bold covers indices 0 to N, and the light typeface starts at N + 1, skipping one
        // separating character. For example, N = 7 gives bold 0–7 and light from 8 to the end.
        int length = r.getString(R.string.fitness_nation_first_part).length();
        Strings.setSpan(fnu, 0, length,
                new StyleSpan(Typeface.BOLD));

        Strings.setSpan(fnu, length + 1, fnu.length(),
                new TypefaceSpan("sans-serif-light"));

        int fontSize = width / 23;
        if (t1 != null) {
            t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        t2.setText(fnu);
    }

    public static void setTermsText(Activity activity, Configuration configuration, TextView termsOfService) {
        final int linkColor = ContextCompat.getColor(activity, R.color.register_text_color);
        final int linkTextColor = ContextCompat.getColor(activity, R.color.register_text_link);

        // Titles are stripped to plain text for the opened screen's heading, while the link spans
        // are built from the resource itself.
        final String privacyTitle = Strings.toPlainText(activity.getString(R.string.terms_of_service_privacy));
        final SpannableString privacy = Strings.createLink(activity, R.string.terms_of_service_privacy,
                linkColor, linkTextColor,
                v -> openTermsOfService(configuration, activity, privacyTitle, v));

        final String legalTitle = Strings.toPlainText(activity.getString(R.string.terms_of_service_legal));
        final SpannableString legal = Strings.createLink(activity, R.string.terms_of_service_legal,
                linkColor, linkTextColor,
                v -> openLegalNotice(configuration, activity, legalTitle, v));
        termsOfService.setText(Strings.formatLinks(activity.getString(R.string.terms_of_service), privacy, legal));
        termsOfService.setMovementMethod(LinkTouchMovementMethod.getInstance());
    }

    private static void openTermsOfService(Configuration configuration, Activity activity, String privacyTitle, View v) {
        // Local text is shown only when the app has local legal texts, the configuration is
        // branded and its privacy text is non-empty. If any check fails, the localized web page
        // opens instead.
        if (BaseLorleTecApp.hasLocalLegalTexts()
                && configuration.isBranded() && !Empty.isEmpty(configuration.privacyText)) {
            SimpleTextActivity.start(activity, privacyTitle, configuration.privacyText, false);
        } else {
            WebViewActivity.start(activity, privacyTitle,
                    WebUtils.localizeUrl("https://www.sportclub.example/{lang}/agb/mobileApp"));
        }
    }

    private static void openLegalNotice(Configuration configuration, Activity activity, String legalTitle, View v) {
        // Same rule as openTermsOfService, but checked against the imprint text.
        if (BaseLorleTecApp.hasLocalLegalTexts()
                && configuration.isBranded() && !Empty.isEmpty(configuration.imprintText)) {
            SimpleTextActivity.start(activity, legalTitle, configuration.imprintText, false);
        } else {
            WebViewActivity.start(activity, legalTitle,
                    WebUtils.localizeUrl("https://www.sportclub.example/{lang}/impressum/mobileApp"));
        }
    }

}
