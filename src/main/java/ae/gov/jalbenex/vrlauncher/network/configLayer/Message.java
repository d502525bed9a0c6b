package ae.gov.jalbenex.vrlauncher.network.configLayer;

import com.google.gson.annotations.SerializedName;

/**
 * An error code with optional text. Gson reads it under the keys Helper.createErrorJsonString
 * writes: "Code" and "Message".
 */
public class Message {

    @SerializedName("Code")
    private ErrorMessage code;

    @SerializedName("Message")
    private String message;

    public Message(ErrorMessage code) {
        this.code = code;
    }

    public ErrorMessage getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
