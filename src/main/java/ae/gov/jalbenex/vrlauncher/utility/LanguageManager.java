/*
 * Holds the app's language as a process-wide singleton, and setInstance must run before
 * getInstance, which otherwise throws. setLanguage saves the code to the default shared
 * preferences, stores it in the static currentLanguage, and applies the locale and layout
 * direction to the context's resources. setDefaultLanguage restores a saved choice at start-up.
 * Helper.createRequestArgs reads getCurrentLanguage for the Accept-Language header.
 */
package ae.gov.jalbenex.vrlauncher.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageManager {

    public static    final String     ENGLISH_LANGUAGE  = "en";
    public static    final String     ARABIC_LANGUAGE   = "ar";
    private static   final String     SELECTED_LANGUAGE = "Selected_Language";
    private static   final String     DEFAULT_VALUE     = "Default.Language";
    public static    LanguageManager INSTANCE;
    private          Context          context;
    /**
     * Static, so all callers see one value; it stays null until setLanguage or setDefaultLanguage
     * assigns it.
     */
    private static   String           currentLanguage;

    public LanguageManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context.
     */
    public static LanguageManager setInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LanguageManager(context);
            return INSTANCE;
        } else
            return INSTANCE;
    }

    public static LanguageManager getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("Please Initialize the Language Manger Before invoking its Instance");
        } else
            return INSTANCE;
    }


    /**
     * Persisting runs first, so currentLanguage already holds lang before the resources are
     * updated.
     */
    public void setLanguage(final String lang) {
        setLanguagePersistence(context, lang);
        Configuration config = context.getResources().getConfiguration();
        config.setLayoutDirection(new Locale(lang));
        config.setLocale(setLocale(lang));
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private Locale setLocale(final String lang) {
        Locale myLocale = new Locale(lang);
        // Also replaces the JVM-wide default locale, which later Locale.getDefault() calls then
        // return.
        Locale.setDefault(myLocale);
        return myLocale;
    }

    private void setLanguagePersistence(Context context, final String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
        setCurrentLanguage(language);
    }

    private void setCurrentLanguage(String language) {
        currentLanguage = language;
    }

    private String getLanguagePersistedData(Context context, String defaultVal) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, defaultVal);
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public void setDefaultLanguage() {
        // DEFAULT_VALUE comes back only when no language has been saved yet
        String persistedLang = getLanguagePersistedData(context, DEFAULT_VALUE);
        // If nothing is saved, the second read also misses and yields the device language, e.g.
        // "fr", without saving or applying it, and a non-null currentLanguage is kept. If a value
        // is saved, the second read returns it and setLanguage applies it again.
        if (persistedLang.equals(DEFAULT_VALUE)) {
            if (currentLanguage == null)
                currentLanguage = getLanguagePersistedData(context, Locale.getDefault().getLanguage());
        } else {
            currentLanguage = getLanguagePersistedData(context, ENGLISH_LANGUAGE);
            setLanguage(currentLanguage);
        }

    }

}
