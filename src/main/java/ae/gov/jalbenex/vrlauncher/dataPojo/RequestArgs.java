/*
 * Bundles the per-request settings a network call needs: an access token, an ordered header map,
 * and optional request-param, language and cache-control strings. The copy constructor gives a
 * caller its own header map to change without touching the source, and clearHeaders resets most of
 * the state in one call.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.util.Log;

import java.util.LinkedHashMap;

public class RequestArgs {

    AccessToken accessToken;
    /**
     * LinkedHashMap keeps headers in insertion order; putting an existing key again replaces its
     * value but keeps its original position.
     */
    LinkedHashMap<String,String> headers ;
    String xRequestParamInfo;
    String language;
    String cacheControl;

    public String getCacheControl() {
        return cacheControl;
    }

    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getxRequestParamInfo() {
        return xRequestParamInfo;
    }

    public void setxRequestParamInfo(String xRequestParamInfo) {
        this.xRequestParamInfo = xRequestParamInfo;
    }

    public RequestArgs(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }
    /**
     * The source must have a non-null header map, because putAll reads it. The copy gets a new
     * map, so adding or removing headers on one object leaves the other unchanged. The token is
     * copied through AccessToken's own copy constructor, and null strings stay null.
     */
    public RequestArgs(RequestArgs originalObj)
    {
        headers = new LinkedHashMap<>();
        headers.putAll(originalObj.getHeaders());
        if (originalObj.getAccessToken()!=null) {
            accessToken = new AccessToken(originalObj.getAccessToken());
        } else accessToken = null;
        if (originalObj.getxRequestParamInfo()!=null) xRequestParamInfo = new String(originalObj.getxRequestParamInfo());
        if (originalObj.getLanguage()!=null) language = new String(originalObj.getLanguage());
        if (originalObj.getCacheControl()!=null) cacheControl = new String(originalObj.getCacheControl());
    }
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
        // the token value itself is not written to the log
        Log.d("Changing Access Token",accessToken!=null?"Token Set":"Token Reset");
    }

    public RequestArgs()
    {
        headers= new LinkedHashMap<>();
    }
    public void addHeader(String key, String value)
    {
        headers.put(key,value);
    }

    public LinkedHashMap<String,String> getHeaders()
    {
        return headers;
    }

    public void setHeaders(LinkedHashMap<String,String> headers)
    {
        this.headers=headers;
    }

    public void removeHeader(String key)
    {
        headers.remove(key);
    }

    /**
     * Besides emptying the map, also nulls the token, the request-param info and the language;
     * cacheControl keeps its value.
     */
    public void clearHeaders()
    {
        headers.clear();
        accessToken=null;
        xRequestParamInfo=null;
        language=null;
    }

    /**
     * Reports only whether a token value is present, never the token itself; for example, a set
     * token gives " AccessToken =  set ".
     */
    @Override
    public String toString() {
        return
                " AccessToken = " + (accessToken != null && accessToken.getAccessToken() != null ? " set " : " null ");
    }
}
