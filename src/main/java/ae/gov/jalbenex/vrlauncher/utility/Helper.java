package ae.gov.jalbenex.vrlauncher.utility;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.RequestArgs;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.jsonwebtoken.impl.Base64UrlCodec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that contains helper methods to produce Java Objects, Json string, or non ViewModel logic
 */

public class Helper {
    /**
     * Every saved object lives in this file; renaming it leaves earlier saved values out of reach.
     */
    private static String PreferenceFileName = "VRPref";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    /**
     * Creates Error Json for the given message
     *
     * @param message, the object within error message
     * @return Json String for the error message, or null if it could not be built
     */
    public static String createErrorJsonString(Message message) {

        String errorString;


        try {
            JSONObject errorJson = new JSONObject();
            // Only the five known codes add a "Code" entry; any other code adds nothing.
            if (message.getCode() != null)
                createJsonByCode(message, errorJson);
            if (message.getMessage() != null && !TextUtils.isEmpty(message.getMessage())) {
                createJsonByMessage(message, errorJson);
            }

            // With no known code and no message text the result is "{}".
            errorString = errorJson.toString();
        } catch (Exception e) {
            errorString = null;

        }
        return errorString;
    }

    /**
     * @param message     1) The Message object consists of code and body or just code,
     *                    there is specific values we will look for in the code like "RESOURCE_NOT_FOUND"
     *                    2) In case that "RESOURCE_NOT_FOUND" is present then we will assign the values in the Json Object
     *                    3) In case that "CANNOT_REACH_SERVER" is present then we will assign the values in the Json Object
     *                    4) In case that "UNAUTHORIZED" is present then we will assign the values in the Json Object
     * @param errorJson 1) a Json Object that will be filled with the code being in the specified error code form
     */
    private static void createJsonByCode(Message message, JSONObject errorJson) throws JSONException {
        if (message.getCode().equals(ErrorMessage.RESOURCE_NOT_FOUND)) {
            errorJson.put("Code", "404");
        } else if (message.getCode().equals(ErrorMessage.CANNOT_REACH_SERVER)) {
            errorJson.put("Code", "900");
        } else if (message.getCode().equals(ErrorMessage.UNAUTHORIZED)) {
            errorJson.put("Code", "401");
        } else if (message.getCode().equals(ErrorMessage.BAD_REQUEST)) {
            errorJson.put("Code", "400");
        } else if (message.getCode().equals(ErrorMessage.INTERNAL_SERVER_ERROR)) {
            errorJson.put("Code", "500");
        }
    }

    /**
     * @param message   The Message object whose message text is copied into the Json Object
     * @param errorJson a Json Object that will be filled with the message under "Message" and "error_description"
     */
    private static void createJsonByMessage(Message message, JSONObject errorJson) throws JSONException {
        // The same text goes under both keys, so a reader of either key sees it.
        errorJson.put("Message", message.getMessage());
        errorJson.put("error_description", message.getMessage());
    }


    /**
     * Creates Request Args object to prepare the Header for the request
     *
     * @param accessToken token string to authenticate the current user
     * @return an Object Request Args that contains the header for that request
     */
    public static RequestArgs createRequestArgs(AccessToken accessToken) {
        RequestArgs requestArgs = new RequestArgs();
        // accessToken must be non-null; the header reads "Bearer " followed by the token string.
        requestArgs.addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        requestArgs.addHeader("X-RequestParamInfo", createRequestParamInfo());
        // getInstance throws until LanguageManager.setInstance has run, and the language is null
        // until one has been set.
        requestArgs.addHeader("Accept-Language", LanguageManager.getInstance().getCurrentLanguage());
        return requestArgs;
    }

    /**
     * Creates a new JsonObject that contains request info
     * and returns the String of the object
     *
     * @return a String representing the JsonObject
     */
    private static String createRequestParamInfo() {
        try {
            JSONObject requestParamInfo = new JSONObject();
            // All fields are fixed values, not read from the device.
            requestParamInfo.put("Udid", "1");
            requestParamInfo.put("Platform", "Android");
            requestParamInfo.put("OsVersion", "Lollipop");
            requestParamInfo.put("AppVersion", "90");
            requestParamInfo.put("AppDesignVersion", "2");
            requestParamInfo.put("DeviceModel", "Samsung");
            requestParamInfo.put("Token", "");
            requestParamInfo.put("ApplicationId", "4");

            return requestParamInfo.toString();

        } catch (JSONException e) {
            // On failure the header value is an empty string.
            return "";
        }
    }

    /**
     * @param key     Saves an object to the shared preference file using the passed key as the key
     * @param value   the object that will be saved
     * @param context a context used to open the shared preference file
     */
    public static void saveObjectToSharedPreference(String key, Object value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharePrefEditor = sharedPreferences.edit();
        // Values are stored as Gson JSON text; reading back needs a class Gson can map that JSON
        // to.
        sharePrefEditor.putString(key, new Gson().toJson(value));
        // apply writes to disk in the background but updates the in-memory copy at once, so an
        // immediate read sees the new value.
        sharePrefEditor.apply();
    }

    /**
     * Retrieves an object from the shared preference with the specified key
     *
     * @param key     the key of the object being searched
     * @param tClass  the object's class type for the Gson parser
     * @param context a context used to open the shared preference file
     * @param <T>     A generic type of the object being requested
     * @return the requested object, or null if the key is not present
     */
    public static <T> T getSavedObjectFromPreference(String key, Class<T> tClass, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceFileName, Context.MODE_PRIVATE);

        if (sharedPreferences.contains(key)) {
            // A stored "null" also comes back as null.
            return new Gson().fromJson(sharedPreferences.getString(key, ""), tClass);
        } else {
            return null;
        }

    }

    /**
     * Decode a base64 String from Url Encoding schema to readable String
     *
     * @param base64Url a string of the base64 encoded in UrlBase64 schema
     * @return the readable decoded String
     */
    public static String base64UrlDecode(String base64Url) {
        Base64UrlCodec decoder = new Base64UrlCodec();
        // Expects the URL-safe alphabet, with '-' and '_' in place of '+' and '/'.
        byte[] decodedBytes = decoder.decode(base64Url);
        // Bytes are turned into text with the platform default charset, which is UTF-8 on Android.
        return new String(decodedBytes);
    }


}
