/*
 * Gson model for the API info response: the minimum supported Android version, a list of named
 * links and a chat bot switch.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiInfo {


    @SerializedName("MinimumAndroidSupportedVersion")
    String minimumAndroidSupportedVersion;

    @SerializedName("Links")
    List<ApiLink> links;

    @SerializedName("EntityId")
    int id;

    /**
     * Starts as true, so it stays true when the response lacks EnableChatBot, because Gson builds
     * the object through its no-argument constructor.
     */
    @SerializedName("EnableChatBot")
    Boolean  enableChatBot = true;

    public String getMinimumAndroidSupportedVersion() {
        return minimumAndroidSupportedVersion;
    }

    public void setMinimumAndroidSupportedVersion(String minimumAndroidSupportedVersion) {
        this.minimumAndroidSupportedVersion = minimumAndroidSupportedVersion;
    }

    public List<ApiLink> getLinks() {
        return links;
    }

    public void setLinks(List<ApiLink> links) {
        this.links = links;
    }

    public Boolean getEnableChatBot() {
        return enableChatBot;
    }

    public void setEnableChatBot(Boolean enableChatBot) {
        this.enableChatBot = enableChatBot;
    }
}
