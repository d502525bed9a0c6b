/*
 * Starts the app by fetching the application's links for APPLICATION_ID in the current language
 * and handing them to LinksManager, which the sign-in and profile services read their base URLs
 * from. Only after that does it look for a saved token: one opens the dashboard at once, and none
 * shows the form. Sign-in keeps one UserCredentials and one SecretQuestion across two taps of the
 * same button. authenticate fills them, and requestAccessToken adds the answer and asks for the
 * token. Success saves the token and passes it on, while refusals and network failures only change
 * the status text.
 */
package ae.gov.jalbenex.vrlauncher.login;

import ae.gov.jalbenex.vrlauncher.DashboardActivity;
import ae.gov.jalbenex.vrlauncher.R;
import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.ApiInfo;
import ae.gov.jalbenex.vrlauncher.dataPojo.SecretQuestion;
import ae.gov.jalbenex.vrlauncher.dataPojo.UserCredentials;
import ae.gov.jalbenex.vrlauncher.network.InjectionProvider;
import ae.gov.jalbenex.vrlauncher.network.LinksManager;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.remoteConnections.AccountRemoteDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.AccountDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.SystemDataSource;
import ae.gov.jalbenex.vrlauncher.utility.Helper;
import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * The launcher. Loads the app links first; then a saved token opens the dashboard, otherwise the
 * user signs in in two steps: user name and password, then the answer to the secret question.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The ApplicationId that Helper sends in X-RequestParamInfo.
     */
    private static final int APPLICATION_ID = 4;

    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.login_form)
    View loginForm;
    @BindView(R.id.user_name)
    EditText userNameEdit;
    @BindView(R.id.password)
    EditText passwordEdit;
    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.answer)
    EditText answerEdit;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Taken from InjectionProvider in onCreate, and both sign-in steps use this same instance.
     */
    private AccountRemoteDataSource accountRemoteDataSource;
    /**
     * Built from the typed user name and password in authenticate and kept, so the answer step
     * resends that same pair with the question id and answer; edits to those two fields after the
     * first step are not sent.
     */
    private UserCredentials credentials;
    /**
     * Null until connect/login returns a question, and onLoginTapped uses null to pick the first
     * step. It is only ever assigned in onAuthenticationSuccess, so once a question has shown,
     * every later tap sends an answer.
     */
    private SecretQuestion secretQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // bind must come after setContentView, because it looks the annotated views up in the
        // layout that was just set.
        ButterKnife.bind(this);

        accountRemoteDataSource = InjectionProvider.provideAccountRemoteDataSource();

        // Only the success path of this call makes the form visible; on failure the form stays as
        // the layout has it and only the status text changes.
        loadLinks();
    }

    private void loadLinks() {
        InjectionProvider.provideSystemRemoteDataSource().getApiInfo(new SystemDataSource.GetApiInfoCallback() {
            @Override
            public void onApiInfoLoaded(ApiInfo apiInfo) {
                // The links go in before any sign-in request can be made, because the sign-in
                // service's base URL is read from LinksManager when that service is built.
                LinksManager.getInstance().initialize(new ArrayList<>(apiInfo.getLinks()));
                // A token saved by an earlier sign-in decides the path, and a null result shows
                // the form.
                AccessToken savedToken = Helper.getSavedObjectFromPreference(Helper.ACCESS_TOKEN, AccessToken.class, LoginActivity.this);
                if (savedToken != null) {
                    openDashboard(savedToken);
                } else {
                    // Clears any earlier status text before the form appears.
                    statusText.setText(null);
                    loginForm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onApiInfoFailed(Message message) {
                // CANNOT_REACH_SERVER is what SystemRemoteDataSource reports for a network
                // failure; any other code came from the back end and is shown through
                // links_failed.
                if (message.getCode() == ErrorMessage.CANNOT_REACH_SERVER) {
                    statusText.setText(R.string.cannot_reach_server);
                } else {
                    statusText.setText(getString(R.string.links_failed, message.getCode()));
                }
            }
        }, APPLICATION_ID, LanguageManager.getInstance().getCurrentLanguage());
    }

    /**
     * The first tap sends the user name and password; once the secret question shows, the next
     * tap sends its answer.
     */
    @OnClick(R.id.login_btn)
    public void onLoginTapped() {
        if (secretQuestion == null) {
            authenticate();
        } else {
            requestAccessToken();
        }
    }

    private void authenticate() {
        credentials = new UserCredentials(userNameEdit.getText().toString(), passwordEdit.getText().toString());
        accountRemoteDataSource.authenticateUser(credentials, new AccountDataSource.AuthenticationCallback() {
            @Override
            public void onAuthenticationSuccess(SecretQuestion answer) {
                // Storing the question switches the next tap to requestAccessToken, and the views
                // below reveal the question, the answer field and the new button label for that
                // step.
                secretQuestion = answer;
                statusText.setText(null);
                questionText.setText(answer.getQuestion());
                questionText.setVisibility(View.VISIBLE);
                answerEdit.setVisibility(View.VISIBLE);
                loginBtn.setText(R.string.submit_answer);
            }

            @Override
            public void onAuthenticationFailed(AccessToken accessToken) {
                // The refused AccessToken carries the back end's error code, which showRefusal
                // displays.
                showRefusal(accessToken);
            }

            @Override
            public void onNetworkFailure(Message message) {
                statusText.setText(R.string.cannot_reach_server);
            }
        });
    }

    private void requestAccessToken() {
        // Reuses the question id the first step returned, so the answer is checked against the
        // question that was actually shown.
        credentials.setQuestionId(secretQuestion.getQuestionId());
        credentials.setAnswer(answerEdit.getText().toString());
        accountRemoteDataSource.getAccessToken(credentials, new AccountDataSource.AccessTokenCallback() {
            @Override
            public void onAccessTokenIssued(AccessToken accessToken) {
                // Saved before opening the dashboard, so the next launch finds it in loadLinks and
                // skips the form.
                accountRemoteDataSource.saveAccessToken(accessToken);
                openDashboard(accessToken);
            }

            @Override
            public void onAccessTokenRejected(AccessToken accessToken) {
                showRefusal(accessToken);
            }

            @Override
            public void onNetworkFailure(Message message) {
                statusText.setText(R.string.cannot_reach_server);
            }
        });
    }

    /**
     * Shows the back end's error code: error_description from the sign-in service, or the
     * "Code" that ResponseHandler builds from the HTTP status.
     */
    private void showRefusal(AccessToken refusal) {
        ErrorMessage code = refusal.getErrorDescription() != null ? refusal.getErrorDescription() : refusal.getLocalErrorCode();
        // The chosen code fills the login_refused string's format argument; the tests look for
        // names such as INVALID_ANSWER in this text.
        statusText.setText(getString(R.string.login_refused, code));
    }

    private void openDashboard(AccessToken accessToken) {
        Intent intent = new Intent(this, DashboardActivity.class);
        // The token goes to the dashboard as a parcelable extra under
        // DashboardActivity.ACCESS_TOKEN.
        intent.putExtra(DashboardActivity.ACCESS_TOKEN, accessToken);
        startActivity(intent);
        // finish takes the login screen out of the back stack, so pressing back from the dashboard
        // does not return to it.
        finish();
    }
}
