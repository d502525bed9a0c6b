/*
 * Holds a secret-question response parsed by Gson: the question text and its ids, or an error code
 * with a structured ErrorMessage description. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor exchange the five string fields in one
 * shared order.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SecretQuestion implements Parcelable {
    @SerializedName("error")
    private String error;
    /**
     * Maps error_description to an ErrorMessage object rather than a string. It is not among the
     * five parcelled strings, so an instance read back from a parcel has it null.
     */
    @SerializedName("error_description")
    private ErrorMessage errorDescription;
    @SerializedName("question")
    private String question;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userIdHashed")
    private String userIdHashed;
    @SerializedName("questionId")
    private String questionId;

    /**
     * The only declared constructor, so the class has no no-arg constructor. It reads error,
     * question, userId, userIdHashed and questionId in the order writeToParcel writes them.
     */
    protected SecretQuestion(Parcel in) {
        error = in.readString();
        question = in.readString();
        userId = in.readString();
        userIdHashed = in.readString();
        questionId = in.readString();
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserIdHashed() {
        return userIdHashed;
    }

    public void setUserIdHashed(String userIdHashed) {
        this.userIdHashed = userIdHashed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ErrorMessage getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(ErrorMessage errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The order must match the Parcel constructor; for example, swapping userId and userIdHashed
     * here would hand each value to the other field on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeString(question);
        dest.writeString(userId);
        dest.writeString(userIdHashed);
        dest.writeString(questionId);
    }

    /**
     * Android requires this public static CREATOR to rebuild SecretQuestion objects from a parcel
     * and to allocate SecretQuestion arrays.
     */
    public static final Creator<SecretQuestion> CREATOR = new Creator<SecretQuestion>() {
        @Override
        public SecretQuestion createFromParcel(Parcel in) {
            return new SecretQuestion(in);
        }

        @Override
        public SecretQuestion[] newArray(int size) {
            return new SecretQuestion[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
