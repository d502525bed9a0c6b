/*
 * Retrofit GET whose applicationId fills the path, so 4 requests api/applications/4/links; the
 * body is read as a MohreResponse wrapping ApiInfo.
 */
package ae.gov.jalbenex.vrlauncher.network.webServices;

import ae.gov.jalbenex.vrlauncher.dataPojo.ApiInfo;
import ae.gov.jalbenex.vrlauncher.network.configLayer.MohreResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SystemServices {

    @GET("api/applications/{applicationId}/links")
    Call<MohreResponse<ApiInfo>> getApiInfo(@Path("applicationId") int applicationId);
}
