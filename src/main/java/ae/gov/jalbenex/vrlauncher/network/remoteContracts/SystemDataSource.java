package ae.gov.jalbenex.vrlauncher.network.remoteContracts;

import ae.gov.jalbenex.vrlauncher.dataPojo.ApiInfo;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;

/**
 * System Source Data interface to control the Application API methods.
 * Any Method would take a callback interface to notify its caller with the result
 * "Return value" by the callback Method
 *
 */

public interface SystemDataSource {
    /**
     * Interface callback to notify its caller
     */
    interface GetApiInfoCallback {
        void onApiInfoLoaded(ApiInfo apiInfo);

        void onApiInfoFailed(Message message);
    }

    /**
     * Returns nothing directly; the ApiInfo or a failure Message reaches the caller only through
     * the callback.
     */
    void getApiInfo(GetApiInfoCallback callback,
                    int applicationId,
                    String language);
}
