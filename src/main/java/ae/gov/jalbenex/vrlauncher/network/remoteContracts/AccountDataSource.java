/*
 * Declares the account operations behind login. The three credential-based methods return nothing
 * and report asynchronously: getAccessToken and updateAccessToken answer through
 * AccessTokenCallback, and authenticateUser answers through AuthenticationCallback. Each callback
 * has a separate network-failure path carrying a Message. The last three methods take tokens
 * directly and have no callback.
 */
package ae.gov.jalbenex.vrlauncher.network.remoteContracts;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.SecretQuestion;
import ae.gov.jalbenex.vrlauncher.dataPojo.UserCredentials;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;

import android.support.annotation.NonNull;

/**
 * Account Source Data interface; results are delivered to the caller through the callback interfaces
 */

public interface AccountDataSource {

    interface AccessTokenCallback {

        void onAccessTokenIssued(AccessToken accessToken);

        void onAccessTokenRejected(AccessToken accessToken);

        void onNetworkFailure(Message message);
    }

    interface AuthenticationCallback {

        /**
         * Success yields a SecretQuestion while failure yields an AccessToken, so callers handle
         * two different result types.
         */
        void onAuthenticationSuccess(SecretQuestion answer);

        void onAuthenticationFailed(AccessToken accessToken);

        void onNetworkFailure(Message message);
    }

    void getAccessToken(@NonNull UserCredentials credentials, @NonNull AccessTokenCallback callback);

    void authenticateUser(@NonNull UserCredentials credentials, @NonNull AuthenticationCallback callback);

    void updateAccessToken(@NonNull UserCredentials credentials, @NonNull AccessTokenCallback callback);

    void saveAccessToken(AccessToken accessToken);

    void deleteAccessToken(AccessToken accessToken);

    void replaceToken(AccessToken oldToken, AccessToken newToken);
}
