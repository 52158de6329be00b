package de.lorletec.common.core;

import de.lorletec.LorleTecApp;
import de.lorletec.common.utils.Empty;

import java.util.Locale;

/**
 * The app language for code that has no injected Language.
 */
public final class LanguageGlobal {

    private LanguageGlobal() {
    }

    public static String getLanguageCode() {
        String language = LorleTecApp.getAppLanguage();
        // When the app has no language set (empty), the device's default locale language is used.
        return Empty.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }
}
