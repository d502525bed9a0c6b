/*
 * Fetches an application's link list from the BaseUrl.APP_INIT service and hands it to a
 * GetApiInfoCallback. The language goes out as the Accept-Language header, and the payload is
 * unwrapped from its Data envelope. Back-end errors and network failures both reach the caller
 * through onApiInfoFailed, the latter as CANNOT_REACH_SERVER.
 */
package ae.gov.jalbenex.vrlauncher.network.remoteConnections;

import ae.gov.jalbenex.vrlauncher.dataPojo.ApiInfo;
import ae.gov.jalbenex.vrlauncher.network.BaseUrl;
import ae.gov.jalbenex.vrlauncher.network.ServiceGenerator;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.configLayer.MohreResponse;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ResponseHandler;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.SystemDataSource;
import ae.gov.jalbenex.vrlauncher.network.webServices.SystemServices;

import java.util.Collections;

/**
 * Asks the app-links service (BaseUrl.APP_INIT) for an application's links.
 */
public class SystemRemoteDataSource implements SystemDataSource {

    private static SystemRemoteDataSource instance;

    public static synchronized SystemRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new SystemRemoteDataSource();
        }
        return instance;
    }

    private SystemRemoteDataSource() {
    }

    @Override
    public void getApiInfo(final GetApiInfoCallback callback, int applicationId, String language) {
        // APP_INIT is read from baseurl.properties, so this call can run before any links are
        // loaded; the service is rebuilt for each call with the given language.
        ServiceGenerator.createService(SystemServices.class, BaseUrl.APP_INIT,
                Collections.singletonMap("Accept-Language", language))
                .getApiInfo(applicationId)
                .enqueue(new ResponseHandler<MohreResponse<ApiInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<ApiInfo> response) {
                        // Only the Data payload is passed on, and the envelope around it is
                        // dropped.
                        callback.onApiInfoLoaded(response.getData());
                    }

                    @Override
                    public void onError(Message message) {
                        // Error bodies are read as Message, so their Code and Message keys reach
                        // the caller as they are.
                        callback.onApiInfoFailed(message);
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onApiInfoFailed(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
    }
}
