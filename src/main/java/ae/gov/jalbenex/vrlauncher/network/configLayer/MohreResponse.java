package ae.gov.jalbenex.vrlauncher.network.configLayer;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope the back end wraps around every payload.
 */
public class MohreResponse<T> {

    @SerializedName("Data")
    private T data;

    public T getData() {
        return data;
    }
}
