/*
 * Retrofit GETs for the basic employer and employee profiles. Neither takes arguments, and each
 * response body is read as a MohreResponse wrapping the matching profile type.
 */
package ae.gov.jalbenex.vrlauncher.network.webServices;

import ae.gov.jalbenex.vrlauncher.dataPojo.Employee;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employer;
import ae.gov.jalbenex.vrlauncher.network.configLayer.MohreResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserServices {


    @GET("api/employer/basicprofile")
    Call<MohreResponse<Employer>> getBasicEmployerInformation();

    @GET("api/employee/basicprofile")
    Call<MohreResponse<Employee>> getBasicEmployeeInformation();



}
