/*
 * Retrofit declarations for the account endpoints. authenticate and getAccessToken send each map
 * entry as a form-encoded field, posting to connect/login and connect/token and parsing a
 * SecretQuestion and an AccessToken. logout is a bodyless GET that returns a Message.
 */
package ae.gov.jalbenex.vrlauncher.network.webServices;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.SecretQuestion;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountServices {

    @FormUrlEncoded
    @POST("connect/login")
    Call<SecretQuestion> authenticate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("connect/token")
    Call<AccessToken> getAccessToken(@FieldMap Map<String, String> params);

    @GET("api/users/logout")
    Call<Message> logout();


}
