/*
 * Signs the user in at the sign-in service in two calls and manages the single stored token.
 * authenticateUser sends the user name and password and gets back a SecretQuestion. getAccessToken
 * sends the same pair with the question id and answer under the password grant, and
 * updateAccessToken sends only a refresh token. Both of those go through requestToken, which fills
 * in the token's claims before calling back. Failures reach the caller as AccessToken objects
 * carrying the error codes, network failures as a CANNOT_REACH_SERVER Message, and delete and
 * replace touch the stored token only when it matches the one given.
 */
package ae.gov.jalbenex.vrlauncher.network.remoteConnections;

import ae.gov.jalbenex.vrlauncher.application.VrLauncherApplication;
import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.Claims;
import ae.gov.jalbenex.vrlauncher.dataPojo.SecretQuestion;
import ae.gov.jalbenex.vrlauncher.dataPojo.UserCredentials;
import ae.gov.jalbenex.vrlauncher.network.BaseUrl;
import ae.gov.jalbenex.vrlauncher.network.ServiceGenerator;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ResponseHandler;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.AccountDataSource;
import ae.gov.jalbenex.vrlauncher.network.webServices.AccountServices;
import ae.gov.jalbenex.vrlauncher.parser.StringListRealmConverter;
import ae.gov.jalbenex.vrlauncher.utility.Helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs the user in at the sign-in service (LinksManager.getSsoApisUrl()): connect/login answers
 * the secret question, connect/token the access token. The token is kept under
 * Helper.ACCESS_TOKEN, where the launch reads it back.
 */
public class AccountRemoteDataSource implements AccountDataSource {

    private static AccountRemoteDataSource instance;

    /**
     * Synchronized so that two concurrent first calls cannot create two instances; the class keeps
     * no other state.
     */
    public static synchronized AccountRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new AccountRemoteDataSource();
        }
        return instance;
    }

    private AccountRemoteDataSource() {
    }

    /**
     * Built anew for each request, so the base URL is read from LinksManager at call time and
     * picks up links loaded after this object was made. No extra headers are added for the sign-in
     * service.
     */
    private AccountServices accountServices() {
        return ServiceGenerator.createService(AccountServices.class, BaseUrl.SSO_API_BASE_URL,
                Collections.<String, String>emptyMap());
    }

    @Override
    public void authenticateUser(@NonNull UserCredentials credentials, @NonNull final AuthenticationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", credentials.getUserName());
        params.put("password", credentials.getPassword());
        accountServices().authenticate(params)
                .enqueue(new ResponseHandler<SecretQuestion, AccessToken>(AccessToken.class) {
                    @Override
                    public void onResponse(SecretQuestion secretQuestion) {
                        callback.onAuthenticationSuccess(secretQuestion);
                    }

                    @Override
                    public void onError(AccessToken accessToken) {
                        callback.onAuthenticationFailed(accessToken);
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onNetworkFailure(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
    }

    @Override
    public void getAccessToken(@NonNull UserCredentials credentials, @NonNull AccessTokenCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The password grant resends the first step's user name and password together with the id
        // of the question shown and the typed answer.
        params.put("grant_type", "password");
        params.put("username", credentials.getUserName());
        params.put("password", credentials.getPassword());
        params.put("questionId", credentials.getQuestionId());
        params.put("answer", credentials.getAnswer());
        requestToken(params, callback);
    }

    @Override
    public void updateAccessToken(@NonNull UserCredentials credentials, @NonNull AccessTokenCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Only the refresh token is sent, so the user name and password in credentials may be
        // null, as they are in the tests.
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", credentials.getRefreshToken());
        requestToken(params, callback);
    }

    private void requestToken(Map<String, String> params, final AccessTokenCallback callback) {
        accountServices().getAccessToken(params)
                .enqueue(new ResponseHandler<AccessToken, AccessToken>(AccessToken.class) {
                    @Override
                    public void onResponse(AccessToken accessToken) {
                        // Claims are set before the callback, so every issued token, whether new
                        // or refreshed, reaches the caller decoded. The access-token string must
                        // have at least two dot-separated parts.
                        accessToken.setClaims(decodeClaims(accessToken.getAccessToken()));
                        callback.onAccessTokenIssued(accessToken);
                    }

                    @Override
                    public void onError(AccessToken accessToken) {
                        callback.onAccessTokenRejected(accessToken);
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onNetworkFailure(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
    }

    /**
     * The claims are the JWT's middle part, Base64Url-encoded JSON; the role may be one string or
     * a list, so the converter is registered for Claims.role's own type.
     */
    private static Claims decodeClaims(String jwt) {
        // Part 1 is the segment between the first two dots; for "h.p.s" the text decoded is "p".
        String payload = Helper.base64UrlDecode(jwt.split("\\.")[1]);
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<List<String>>() { }.getType(), new StringListRealmConverter())
                .create()
                .fromJson(payload, Claims.class);
    }

    @Override
    public void saveAccessToken(AccessToken accessToken) {
        // Writes through the application context, so callers need no Context of their own;
        // deleteAccessToken empties the slot by saving null here.
        Helper.saveObjectToSharedPreference(Helper.ACCESS_TOKEN, accessToken, VrLauncherApplication.getContext());
    }

    @Override
    public void deleteAccessToken(AccessToken accessToken) {
        // Only the token currently stored is removed; a token with a different access string, such
        // as the test's "another", leaves the slot unchanged.
        if (isSaved(accessToken)) {
            saveAccessToken(null);
        }
    }

    @Override
    public void replaceToken(AccessToken oldToken, AccessToken newToken) {
        // Replaces only when the old token is still the stored one, so a slot that was cleared or
        // changed in the meantime is not overwritten.
        if (isSaved(oldToken)) {
            saveAccessToken(newToken);
        }
    }

    private boolean isSaved(AccessToken accessToken) {
        AccessToken saved = Helper.getSavedObjectFromPreference(Helper.ACCESS_TOKEN, AccessToken.class,
                VrLauncherApplication.getContext());
        // Tokens are compared by their access-token string alone; a null token or an empty slot
        // counts as not saved.
        return saved != null && accessToken != null
                && TextUtils.equals(saved.getAccessToken(), accessToken.getAccessToken());
    }
}
