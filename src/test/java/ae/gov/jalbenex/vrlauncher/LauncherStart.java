package ae.gov.jalbenex.vrlauncher;

import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here. Not a test: it asserts nothing, and its name
 * keeps it out of the test run (the README runs it by name). Robolectric builds the Application
 * named in the manifest; this starts the launcher activity as Android would, follows the
 * activities the app starts, and prints which activity shows and its visible text. It talks to
 * the stub back end, which must be running.
 *
 * -Dsteps="type user_name employer1; type password Employer#2026; click login_btn; ..." plays a
 * user: type ID TEXT, click ID, install PACKAGE (a VR app with a launcher activity), restart (a
 * new start of the app), language CODE (LanguageManager.setLanguage). The screen is printed
 * after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    private Activity shown;

    @Test
    public void start() throws InterruptedException {
        launch();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            if (words[0].equals("type")) {
                ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("click")) {
                view(words[1]).performClick();
            } else if (words[0].equals("install")) {
                install(words[1]);
            } else if (words[0].equals("language")) {
                LanguageManager.getInstance().setLanguage(words[1]);
            } else if (words[0].equals("restart")) {
                shown.finish();
                LanguageManager.INSTANCE = null;
                RuntimeEnvironment.getApplication().onCreate();
                launch();
                continue;
            }
            settle();
        }
    }

    private void launch() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(launcher);
        settle();
    }

    private void show(Intent intent) throws InterruptedException {
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the requests to the stub come back, follows the activities started, prints. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                show(next);
            } else if (next != null) {
                System.out.println("Opens: " + next.getAction() + " " + (next.getData() != null ? next.getData()
                        : next.getPackage() + " with at=" + next.getStringExtra(DashboardActivity.ACCESS_TOKEN)));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Shows " + shown.getClass().getSimpleName() + (shown.isFinishing() ? " (finishing)" : "")
                + ", locale " + shown.getResources().getConfiguration().getLocales().get(0)
                + (shown.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? ", right to left" : ""));
        print(shown.findViewById(android.R.id.content), "  ");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + id + " [" + edit.getText() + "] (hint: " + edit.getHint() + ")");
        } else if (view instanceof TextView) {
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println(indent + id + ": image " + (((ImageView) view).getDrawable() != null ? "shown" : "empty"));
        } else if (view instanceof ProgressBar) {
            System.out.println(indent + id + ": loading");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private View view(String idName) {
        int id = shown.getResources().getIdentifier(idName, "id", shown.getPackageName());
        return shown.findViewById(id);
    }

    /** Installs a VR app with a launcher activity; JobsTest uses it too. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        ComponentName activity = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        packageManager.addActivityIfNotPresent(activity);
        packageManager.addIntentFilterForActivity(activity, launcher);
    }
}
