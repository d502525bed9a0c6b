/*
 * Holds the service URLs resolved from a server-supplied list of key/value links in one lazily
 * created shared instance. initialize stores the list and immediately resolves four fixed keys
 * into fields through a linear lookup, and the getters only return those stored fields. Until
 * initialize runs, every getter returns null.
 */
package ae.gov.jalbenex.vrlauncher.network;

import ae.gov.jalbenex.vrlauncher.dataPojo.ApiLink;

import java.util.ArrayList;

public class LinksManager {

    private static LinksManager instance = null;

    private ArrayList<ApiLink> apiLinks;

    private String vrOculusUrl;
    private String ssoApisUrl;
    private String molApiUrl;
    private String vrPlayStoreUrl;

    /**
     * Lazy creation is unsynchronized, so two threads calling this first at once could each build
     * an instance.
     */
    public static LinksManager getInstance(){
        if (instance == null){
            instance = new LinksManager();
        }
        return instance;
    }

    private LinksManager(){
    }

    /**
     * Must run before any getter is useful; calling it again replaces the list and re-resolves all
     * four URLs.
     */
    public synchronized void initialize(ArrayList<ApiLink> apiLinks){
        this.apiLinks = apiLinks;

        setSsoApiUrl("VR_SSO_DIRECTORY");

        setVrOculusUrl("VR_OCULUS_LINK");

        setMolApiUrl("MOL_API_DIRECTORY");

        setVrPlayStoreUrl("VR_PLAYSTORE_LINK");
    }


    public String getSsoApisUrl() {
        return ssoApisUrl;
    }
    private void setSsoApiUrl(String key) {
        // The value gets a trailing slash, so a link of host.example/api is stored as
        // host.example/api/.
        this.ssoApisUrl = getValueForName(key)+"/";

    }
    public String getVrOculusUrl() {
        return vrOculusUrl;
    }

    private void setVrOculusUrl(String key) {
        // A missing key gives an empty string here rather than a slash-suffixed value.
        if (getValueForName(key) != null){
            this.vrOculusUrl = getValueForName(key)+"/";
        }else {
            this.vrOculusUrl= "";

        }

    }

    public String getMolApiUrl() {
        return molApiUrl;
    }

    private void setMolApiUrl(String key) {
        this.molApiUrl = getValueForName(key)+"/";

    }

    /**
     * Returns the value of the first link whose key matches exactly, or null; it needs apiLinks
     * set by initialize.
     */
    private String getValueForName(String key){
        for (ApiLink link : this.apiLinks){
            if (link.getLinkKey().equals(key)){
                return link.getValueKey();
            }
        }
        return null;
    }

    public String getVrPlayStoreUrl() {
        return vrPlayStoreUrl;
    }

    private void setVrPlayStoreUrl(String key) {
        this.vrPlayStoreUrl = getValueForName(key)+"/";

        // A found value is stored without a trailing slash, unlike the other URLs; a missing key
        // falls back to the fixed store link.
        if (getValueForName(key) != null){
            this.vrPlayStoreUrl = getValueForName(key);
        }else {
            this.vrPlayStoreUrl= "https://play.google.com/store/apps/details?id=ae.gov.mohre.mohrevr";

        }
    }

}
