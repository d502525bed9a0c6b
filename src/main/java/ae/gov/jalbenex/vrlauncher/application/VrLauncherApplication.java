/*
 * Keeps the application context in a static field when the process starts and sets the default
 * language through LanguageManager. getContext returns null until onCreate has run.
 */
package ae.gov.jalbenex.vrlauncher.application;

import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import android.app.Application;
import android.content.Context;

public class VrLauncherApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        createLanguageManager();
    }

    /**
     * The application context, for the data sources that keep the access token.
     */
    public static Context getContext() {
        return context;
    }

    private void createLanguageManager(){
        LanguageManager.setInstance(getApplicationContext()).setDefaultLanguage();
    }
}
