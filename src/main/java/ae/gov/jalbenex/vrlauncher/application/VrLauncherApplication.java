package ae.gov.jalbenex.vrlauncher.application;

import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import android.app.Application;

public class VrLauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        createLanguageManager();
    }

    /**
     * Sets up the LanguageManager singleton with the application context and applies the default
     * language before any activity starts.
     */
    private void createLanguageManager(){
        LanguageManager.setInstance(getApplicationContext()).setDefaultLanguage();
    }
}
