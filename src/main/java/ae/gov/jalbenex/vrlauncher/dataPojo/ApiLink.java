/*
 * One Name/Value pair from ApiInfo's Links list. Gson builds it through the no-argument
 * constructor, and code can build a pair with the two-argument one.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import com.google.gson.annotations.SerializedName;

public class ApiLink {

    @SerializedName("Name")
    String linkKey;
    @SerializedName("Value")
    String valueKey;

    public ApiLink(String linkKey, String valueKey) {
        this.linkKey = linkKey;
        this.valueKey = valueKey;
    }

    public ApiLink() {
    }

    public String getLinkKey() {
        return linkKey;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

}
