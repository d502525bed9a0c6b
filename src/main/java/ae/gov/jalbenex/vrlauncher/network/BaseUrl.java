/*
 * Groups string constants naming URL and app-init settings; the class holds no state or logic.
 */
package ae.gov.jalbenex.vrlauncher.network;

public final class BaseUrl {

    public static final String SSO_API_BASE_URL = "sso.api.base";

    public static final String APP_INIT = "app.init";
    public static final String APP_INIT_DEV = "app.init.dev";

    public static final String MOL_API_URL = "mol.api.url";
}
