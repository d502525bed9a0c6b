/*
 * Drives the app's screens under Robolectric against a StubBackEnd started once for the class and
 * fed with users from stubs/users.json. Each test types into fields, calls performClick and then
 * polls with await, which idles the main looper until a condition holds, because replies arrive on
 * other threads and are posted back to that looper. Started activities are only recorded, so a
 * test builds the next activity itself from the captured Intent. After each test, the Glide and
 * LanguageManager statics and the default locale are reset.
 */
package ae.gov.jalbenex.vrlauncher;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.ApiLink;
import ae.gov.jalbenex.vrlauncher.dataPojo.UserCredentials;
import ae.gov.jalbenex.vrlauncher.login.LoginActivity;
import ae.gov.jalbenex.vrlauncher.network.InjectionProvider;
import ae.gov.jalbenex.vrlauncher.network.LinksManager;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.remoteConnections.AccountRemoteDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.AccountDataSource;
import ae.gov.jalbenex.vrlauncher.utility.Helper;
import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.StubBackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the app, driven through its own screens against the stub back end.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static StubBackEnd stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = StubBackEnd.start(StubBackEnd.defaultPort(), Paths.get("stubs/users.json"));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /** Statics outlive Robolectric's application (Glide's too): a new start begins without them. */
    @After
    public void endProcess() throws Exception {
        // tearDown is not accessible from here, so it is reached by reflection and called
        // statically with a null receiver.
        Method glideTearDown = Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        forgetLanguage();
        // Each test then starts with an English default locale, which
        // startTakesDeviceLanguageThenSavedOne expects.
        Locale.setDefault(Locale.US);
    }

    private static void forgetLanguage() throws Exception {
        // Both the singleton and the static currentLanguage field are cleared; the field is
        // private, hence the reflection.
        LanguageManager.INSTANCE = null;
        Field current = LanguageManager.class.getDeclaredField("currentLanguage");
        current.setAccessible(true);
        current.set(null, null);
    }

    /** A new start of the app: the statics are gone, the saved preferences stay. */
    private static void restartApp() throws Exception {
        forgetLanguage();
        // Running the same application's onCreate again repeats the start-up work with the cleared
        // statics, while preferences written earlier remain.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void startTakesDeviceLanguageThenSavedOne() throws Exception {
        // With no saved choice, the language follows the default locale, which is en under
        // Locale.US.
        assertEquals("en", LanguageManager.getInstance().getCurrentLanguage());
        // Selected_Language is the key the language choice is read from; commit writes
        // synchronously, so the restart reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Selected_Language", "ar").commit();
        restartApp();
        assertEquals("ar", LanguageManager.getInstance().getCurrentLanguage());
        // Arabic also switches the application configuration to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                RuntimeEnvironment.getApplication().getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void launchLoadsLinksOrSaysServerUnreachable() throws Exception {
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        assertTrue(LinksManager.getInstance().getSsoApisUrl().matches("http://127\\.0\\.0\\.1:\\d+/sso/"));

        // With the stub down, the links request fails at the network level, so the status shows
        // cannot_reach_server and the form stays hidden; the finally block restarts the stub for
        // later tests.
        stub.stop();
        try {
            // Built directly rather than through launch, because launch waits for a form that
            // never appears here.
            LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
            String unreachable = offline.getString(R.string.cannot_reach_server);
            await(() -> unreachable.equals(text(offline, R.id.status_text)));
            assertEquals(View.GONE, offline.findViewById(R.id.login_form).getVisibility());
        } finally {
            startStub();
        }
    }

    @Test
    public void passwordShowsSecretQuestionOrRefusal() {
        LoginActivity login = launch();
        type(login, R.id.user_name, "employer1");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // The stub's refusal code reaches the status text through showRefusal.
        await(() -> text(login, R.id.status_text).contains("INVALID_USER_NAME_OR_PASSWORD"));

        // The same screen retries: secretQuestion is still null after a refusal, so this tap again
        // sends the user name and password.
        type(login, R.id.password, "Employer#2026");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> login.findViewById(R.id.answer).getVisibility() == View.VISIBLE);
        assertEquals("What was the name of your first school?", text(login, R.id.question_text));
    }

    @Test
    public void answerIssuesDecodedTokenSavedAndHandedToDashboard() {
        LoginActivity login = passwordStep("employer1", "Employer#2026");
        // A wrong answer keeps the screen on the question step, so the next tap sends an answer
        // again.
        type(login, R.id.answer, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> text(login, R.id.status_text).contains("INVALID_ANSWER"));

        type(login, R.id.answer, "Al Noor");
        login.findViewById(R.id.login_btn).performClick();
        Intent dashboard = awaitStarted();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        AccessToken token = dashboard.getParcelableExtra(DashboardActivity.ACCESS_TOKEN);
        // These come from decoding the JWT payload: the name id, and a role given as a single
        // string.
        assertEquals("1001", token.getClaims().getNameId());
        assertEquals("Employer", token.getClaims().getRole());
        // The saved token and the one handed over share an access string, so the save happened as
        // part of the hand-off.
        assertEquals(token.getAccessToken(), savedToken().getAccessToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void savedTokenSkipsTheForm() {
        // signIn leaves a token saved, and a fresh LoginActivity then goes straight to the
        // dashboard without showing the form.
        signIn("employee1", "Employee#2026", "Sharjah");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(View.GONE, login.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void profileForTheTokensRole() {
        DashboardActivity employer = signIn("employer1", "Employer#2026", "Al Noor");
        await(() -> ((ImageView) employer.findViewById(R.id.user_civ)).getDrawable() != null);
        assertEquals("Khalid Al Mansoori", text(employer, R.id.visitor_name));
        assertEquals(View.GONE, employer.findViewById(R.id.progress_loader).getVisibility());
        // A refused token: the loader hides and the failure shows in the name's place.
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra(DashboardActivity.ACCESS_TOKEN, new AccessToken("refused", savedToken().getClaims()));
        // The real claims are reused with the access string "refused", so only the token string
        // differs and the stub turns the request away.
        DashboardActivity failed = Robolectric.buildActivity(DashboardActivity.class, refused).setup().get();
        await(() -> text(failed, R.id.visitor_name).contains("UNAUTHORIZED"));
        assertEquals(View.GONE, failed.findViewById(R.id.progress_loader).getVisibility());

        DashboardActivity employee = signIn("employee1", "Employee#2026", "Sharjah");
        await(() -> "Fatima Al Suwaidi".equals(text(employee, R.id.visitor_name)));

        DashboardActivity visitor = signIn("visitor1", "Visitor#2026", "Blue");
        // Asserted at once, without waiting for any load.
        assertEquals("", text(visitor, R.id.visitor_name));
    }

    @Test
    public void oculusButtonOpensAppOrLinkAndHidesWithoutLink() {
        DashboardActivity dashboard = signIn("employer1", "Employer#2026", "Al Noor");
        dashboard.findViewById(R.id.launch_btn).performClick();
        // With no app installed, the button opens the link from LinksManager as the Intent's data.
        assertEquals(LinksManager.getInstance().getVrOculusUrl(), awaitStarted().getDataString());

        // After LauncherStart.install for the package, the next click starts that package and
        // passes the saved token's access string as an extra.
        LauncherStart.install("ae.gov.mohre.vr");
        dashboard.findViewById(R.id.launch_btn).performClick();
        Intent vrApp = awaitStarted();
        assertEquals("ae.gov.mohre.vr", vrApp.getPackage());
        assertEquals(savedToken().getAccessToken(), vrApp.getStringExtra(DashboardActivity.ACCESS_TOKEN));

        String molApi = LinksManager.getInstance().getMolApiUrl();
        // Reinitialising with only MOL_API_DIRECTORY keeps profiles loadable but drops the app
        // link, so a new dashboard leaves the launch button INVISIBLE.
        LinksManager.getInstance().initialize(new ArrayList<>(Arrays.asList(new ApiLink("MOL_API_DIRECTORY", molApi))));
        Intent again = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra(DashboardActivity.ACCESS_TOKEN, savedToken());
        DashboardActivity noLink = Robolectric.buildActivity(DashboardActivity.class, again).setup().get();
        assertEquals(View.INVISIBLE, noLink.findViewById(R.id.launch_btn).getVisibility());
    }

    @Test
    public void playButtonOpensAppOrStoreLink() {
        DashboardActivity dashboard = signIn("employee1", "Employee#2026", "Sharjah");
        dashboard.findViewById(R.id.launch_play_btn).performClick();
        // Without the app, this button opens the stub's store link.
        assertTrue(awaitStarted().getDataString().matches("http://127\\.0\\.0\\.1:\\d+/playstore"));

        LauncherStart.install("ae.gov.mohre.mohrevr");
        dashboard.findViewById(R.id.launch_play_btn).performClick();
        Intent vrApp = awaitStarted();
        assertEquals("ae.gov.mohre.mohrevr", vrApp.getPackage());
        assertEquals(savedToken().getAccessToken(), vrApp.getStringExtra(DashboardActivity.ACCESS_TOKEN));
    }

    @Test
    public void logoutClearsTokenAndStartsCleanLogin() {
        DashboardActivity dashboard = signIn("employer1", "Employer#2026", "Al Noor");
        dashboard.findViewById(R.id.logout_btn).performClick();
        Intent login = awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Clear-task together with new-task makes the new login screen the only activity in its
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(dashboard.isFinishing());
        assertNull(savedToken());
        // With the token deleted, a fresh launch shows the form again.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void languageIsSavedAppliedSentAndReapplied() throws Exception {
        // The choice is stored and applied as right-to-left at once; the profile name then arrives
        // in Arabic.
        LanguageManager.getInstance().setLanguage("ar");
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("Selected_Language", null));
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                RuntimeEnvironment.getApplication().getResources().getConfiguration().getLayoutDirection());
        DashboardActivity dashboard = signIn("employer1", "Employer#2026", "Al Noor");
        await(() -> "خالد المنصوري".equals(text(dashboard, R.id.visitor_name)));

        // A restart reads the saved language back.
        restartApp();
        assertEquals("ar", LanguageManager.getInstance().getCurrentLanguage());
    }

    @Test
    public void refreshAndStoredTokenCalls() {
        signIn("employee1", "Employee#2026", "Sharjah");
        AccessToken first = savedToken();
        AccountRemoteDataSource account = InjectionProvider.provideAccountRemoteDataSource();
        // User name and password stay null, because the refresh grant sends only the refresh
        // token.
        UserCredentials credentials = new UserCredentials(null, null);
        credentials.setRefreshToken(first.getRefreshToken());
        // An AtomicReference lets the anonymous callback hand its result to the polling loop.
        AtomicReference<AccessToken> issued = new AtomicReference<>();
        account.updateAccessToken(credentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                issued.set(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                fail("rejected");
            }

            @Override
            public void onNetworkFailure(Message message) {
                fail("network");
            }
        });
        await(() -> issued.get() != null);
        assertEquals("Employee", issued.get().getClaims().getRole());
        // The stub issues a new refresh token on refresh, so it must differ from the first one.
        assertFalse(first.getRefreshToken().equals(issued.get().getRefreshToken()));

        // A token that is not the saved one deletes nothing, so the saved refresh token stays the
        // first one.
        account.deleteAccessToken(new AccessToken("another", null));
        assertEquals(first.getRefreshToken(), savedToken().getRefreshToken());
        // first is still the stored token, so it is replaced; deleting the new token afterwards
        // empties the slot.
        account.replaceToken(first, issued.get());
        assertEquals(issued.get().getRefreshToken(), savedToken().getRefreshToken());
        account.deleteAccessToken(issued.get());
        assertNull(savedToken());
    }

    private static LoginActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form becomes visible only after the links have loaded and no token was found, so
        // returning here means sign-in can proceed.
        await(() -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);
        return login;
    }

    private static LoginActivity passwordStep(String userName, String password) {
        LoginActivity login = launch();
        type(login, R.id.user_name, userName);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
        await(() -> login.findViewById(R.id.answer).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Signs in through the login screen and starts the dashboard it hands the token to. */
    private static DashboardActivity signIn(String userName, String password, String answer) {
        // Clears any saved token first; otherwise the login screen would skip to the dashboard and
        // never show the form.
        Helper.saveObjectToSharedPreference(Helper.ACCESS_TOKEN, null, RuntimeEnvironment.getApplication());
        LoginActivity login = passwordStep(userName, password);
        type(login, R.id.answer, answer);
        login.findViewById(R.id.login_btn).performClick();
        // The started Intent carries the token, and it is built into a real DashboardActivity here
        // because Robolectric only records the start.
        return Robolectric.buildActivity(DashboardActivity.class, awaitStarted()).setup().get();
    }

    private static Intent awaitStarted() {
        // peek waits without consuming the start, and getNextStartedActivity then removes it, so
        // the next awaitStarted sees only later starts.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; the stub answers on other threads. */
    private static void await(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep allow about ten seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            // Idling runs the callbacks that ServiceGenerator's executor posted to the main
            // looper.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    private static AccessToken savedToken() {
        return Helper.getSavedObjectFromPreference(Helper.ACCESS_TOKEN, AccessToken.class, RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events; the screens read their fields only when the
     * button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
