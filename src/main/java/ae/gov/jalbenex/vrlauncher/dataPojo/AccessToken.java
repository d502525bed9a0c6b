/*
 * Holds the server's token response as parsed by Gson, plus the decoded Claims, and carries it
 * between activities as a Parcelable. Only accessToken, refreshToken, scheme and claims go into
 * the parcel. In a copy rebuilt from a parcel or made with the copy constructor, userId,
 * userIdHashed, questionId and the two error fields are null.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessToken implements Parcelable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("userIdHashed")
    private String userIdHashed;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Both error fields are parsed as ErrorMessage objects, not plain strings.
     */
    @SerializedName("error_description")
    private ErrorMessage errorDescription;

    @SerializedName("Code")
    private ErrorMessage localErrorCode;

    /**
     * Without SerializedName, Gson maps scheme and claims by their field names.
     */
    private String scheme;


    private Claims claims;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdHashed() {
        return userIdHashed;
    }

    public void setUserIdHashed(String userIdHashed) {
        this.userIdHashed = userIdHashed;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: token, refresh token, scheme, claims.
     * Changing one order without the other mixes up the fields.
     */
    protected AccessToken(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        scheme = in.readString();
        claims = in.readParcelable(Claims.class.getClassLoader());
    }

    /**
     * Copies only the four parcelled fields. claims is shared by reference, so both objects see
     * changes to the same Claims.
     */
    public AccessToken(AccessToken at) {
        this.accessToken = at.getAccessToken();
        this.refreshToken = at.getRefreshToken();
        this.scheme = at.getScheme();
        this.claims = at.getClaims();
    }

    public AccessToken(String accessToken, Claims claims) {
        this.accessToken = accessToken;
        this.claims = claims;
    }

    public AccessToken() {
    }

    /**
     * Rebuilds the object when it is read back, for example by getParcelableExtra in
     * DashboardActivity.getBundle.
     */
    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public ErrorMessage getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(ErrorMessage errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public ErrorMessage getLocalErrorCode() {
        return localErrorCode;
    }

    public void setLocalErrorCode(ErrorMessage localErrorCode) {
        this.localErrorCode = localErrorCode;
    }

    public Claims getClaims() {
        return claims;
    }

    public void setClaims(Claims claims) {
        this.claims = claims;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(scheme);
        // Claims is written as a nested Parcelable and read back with the Claims class loader.
        dest.writeParcelable(claims, flags);
    }
}
