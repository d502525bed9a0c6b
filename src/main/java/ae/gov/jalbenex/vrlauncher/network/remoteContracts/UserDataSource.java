package ae.gov.jalbenex.vrlauncher.network.remoteContracts;

import ae.gov.jalbenex.vrlauncher.dataPojo.Employee;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employer;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * User Source Data interface to control the Application API methods.
 * Any Method would take a callback interface to notify its caller with the result
 * "Return value" by the callback Method
 */

@SuppressWarnings("unused")
public interface UserDataSource {
    /**
     * Callback interface to notify its caller the result of the event.
     */
    interface CreateUserCallback {

        void onUserCreated(Message message);

        void onUserCreateFail(Message message);
    }

    /**
     * Callback interface to notify its caller when the employer data has been loaded
     */
    interface GetEmployerUserCallback {

        void onUserLoaded(Employer employer);

        void onUserLoadFail(Message message);
    }

    void getBasicEmployerProfile(@NonNull GetEmployerUserCallback callback);

    /**
     * A class implementing both this and GetEmployerUserCallback gets one shared onUserLoadFail,
     * since both declare the same signature; onUserLoaded overloads by parameter type.
     */
    interface GetEmployeeUserCallback {

        void onUserLoaded(Employee employee);

        void onUserLoadFail(Message message);
    }

    interface GetEmployersCallback {

        void onEmployersLoaded(List<Employer> employers);

        void onEmployersLoadFail(Message message);
    }

    /**
     * Both outcomes carry only a Message, so any result data must travel inside it.
     */
    interface GetOperationStatusCallback {

        void onSuccess(Message message);

        void onFailure(Message message);
    }
    void getBasicEmployeeProfile(@NonNull GetEmployeeUserCallback callback);

}
