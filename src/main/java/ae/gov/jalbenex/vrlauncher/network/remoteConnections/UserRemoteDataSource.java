/*
 * Loads the employer or employee basic profile from the profile service and unwraps it from the
 * Data envelope. setTempRequestArgs must run first: it stores the RequestArgs built from the
 * access token, and every later request builds its service with those headers. A new token
 * therefore takes effect only after another call to setTempRequestArgs. Back-end errors arrive as
 * Messages and network failures as CANNOT_REACH_SERVER, both through onUserLoadFail.
 */
package ae.gov.jalbenex.vrlauncher.network.remoteConnections;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employee;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employer;
import ae.gov.jalbenex.vrlauncher.dataPojo.RequestArgs;
import ae.gov.jalbenex.vrlauncher.network.BaseUrl;
import ae.gov.jalbenex.vrlauncher.network.ServiceGenerator;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.configLayer.MohreResponse;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ResponseHandler;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.UserDataSource;
import ae.gov.jalbenex.vrlauncher.network.webServices.UserServices;
import ae.gov.jalbenex.vrlauncher.utility.Helper;

import android.support.annotation.NonNull;

/**
 * Loads the signed-in user's profile from the profile API (LinksManager.getMolApiUrl()). Every
 * request carries the headers that setTempRequestArgs built from the access token.
 */
public class UserRemoteDataSource implements UserDataSource {

    private static UserRemoteDataSource instance;

    /**
     * Null until setTempRequestArgs runs, and userServices reads its headers without a check, so a
     * profile request made before that throws.
     */
    private RequestArgs requestArgs;

    /**
     * One instance is shared, so the headers set by the most recent setTempRequestArgs apply to
     * every caller.
     */
    public static synchronized UserRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new UserRemoteDataSource();
        }
        return instance;
    }

    private UserRemoteDataSource() {
    }

    /**
     * Must run before any profile request; the headers take the current language at this call.
     */
    public void setTempRequestArgs(AccessToken accessToken) {
        requestArgs = Helper.createRequestArgs(accessToken);
    }

    private UserServices userServices() {
        // Rebuilt for each request, so the profile URL comes from LinksManager every time and
        // needs the links to be loaded.
        return ServiceGenerator.createService(UserServices.class, BaseUrl.MOL_API_URL, requestArgs.getHeaders());
    }

    @Override
    public void getBasicEmployerProfile(@NonNull final GetEmployerUserCallback callback) {
        userServices().getBasicEmployerInformation()
                .enqueue(new ResponseHandler<MohreResponse<Employer>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<Employer> response) {
                        callback.onUserLoaded(response.getData());
                    }

                    @Override
                    public void onError(Message message) {
                        callback.onUserLoadFail(message);
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onUserLoadFail(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
    }

    @Override
    public void getBasicEmployeeProfile(@NonNull final GetEmployeeUserCallback callback) {
        userServices().getBasicEmployeeInformation()
                .enqueue(new ResponseHandler<MohreResponse<Employee>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<Employee> response) {
                        callback.onUserLoaded(response.getData());
                    }

                    @Override
                    public void onError(Message message) {
                        callback.onUserLoadFail(message);
                    }

                    @Override
                    public void onNetworkError() {
                        callback.onUserLoadFail(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
    }
}
