/*
 * Error identifiers shared by server responses and client-side checks. Gson maps a JSON value to a
 * constant through its @SerializedName string, so an error number such as "404" in a response body
 * becomes RESOURCE_NOT_FOUND. Constants without the annotation are read and written by their Java
 * names. ResponseHandler builds its own errors from several of these constants, wrapping them in a
 * Message and parsing the result into the caller's error type.
 */
package ae.gov.jalbenex.vrlauncher.network.configLayer;

import com.google.gson.annotations.SerializedName;

public enum ErrorMessage {

    /**
     * Numeric codes from here down to MANAGER_LOGGED_OUT are matched as the exact strings shown,
     * not as integers.
     */
    @SerializedName("3")
    USER_ALREADY_ADDED,

    @SerializedName("4")
    RESTAURANT_MANAGER_EXISTS,

    @SerializedName("5")
    MANAGER_DOES_NOT_EXIST,

    @SerializedName("6")
    ROLE_DOES_NOT_EXIST,

    @SerializedName("7")
    EMAIL_ALREADY_EXISTS,

    @SerializedName("9")
    RESTAURANT_DOES_NOT_EXISTS,

    @SerializedName("12")
    USER_EMAIL_CONFIRMATION_INCOMPLETE,

    @SerializedName("13")
    REQUEST_NOT_PROPERLY_FORMATED,

    @SerializedName("20")
    FOOD_ADD_FAILURE,

    /**
     * TIMEOUT and UNKNOWN_ERROR have no numeric code, so in JSON they appear only under their
     * names.
     */
    TIMEOUT,
    UNKNOWN_ERROR,

    @SerializedName("14")
    NO_CONNECTION_ERROR,

    @SerializedName("16")
    COULD_NOT_PARSE_RFLID,

    @SerializedName("17")
    FOOD_ALREADY_ADDED,

    @SerializedName("22")
    DEVICE_ADD_FAILURE,

    @SerializedName("23")
    DEVICE_AlREADY_EXISTS,

    @SerializedName("25")
    SESSION_IS_ACTIVE,

    @SerializedName("27")
    SESSION_NOT_FOUND,

    @SerializedName("28")
    DEVICE_NOT_FOUND,

    @SerializedName("29")
    MANAGER_LOGGED_OUT,

    INCORRECT_EMAIL_FORMAT,
    INCORRECT_USERNAME_FORMAT,
    INCORRECT_PASSWORD_FORMAT,

    USER_NOT_FOUND,
    MEAL_TYPES_NOT_FOUND,
    NO_ESTABLISHMENTS_FOUND,
    NO_ESTABLISHMENTS_RETURNED,
    NO_TRANSACTIONS_RETURNED,
    INCOMPLETE_ESTABLISHMENTS_FOUND,
    NO_LOGGED_IN_USER,
    NO_LOGGED_IN_EMPLOYER,
    NO_LOGGED_IN_GOVERNMENT_WORKER,
    NO_LOGGED_IN_EMPLOYEE,
    SYSTEM_DEFAULTS_NOT_FOUND,
    ROLE_NOT_SUPPORTED,
    NO_EMPLOYEES_IN_REALM,
    NO_EMPLOYERS_IN_REALM,
    NO_GOVERNMENT_WORKERS_IN_REALM,
    ERROR_PULLING_LOGGED_IN_USER,

    /**
     * ResponseHandler reports this whenever a body cannot be parsed as JSON or an error body is
     * empty.
     */
    @SerializedName("1001")
    INVALID_RESPONSE_RECEIVED,
    COULD_NOT_REMOVE_USER,
    NO_NEWS_IN_REALM,
    NO_SMART_FEEDS_IN_REALM,
    NO_BI_IN_REALM,
    NO_SMART_FEED_CATEGORIES_IN_REALM,
    NO_NEAREST_CENTER_IN_REALM,
    NO_ABOUT_US_IN_REALM,
    NO_LABOUR_LAW_IN_REALM,
    NO_FACEBOOK_IN_REALM,
    NO_TWITTER_IN_REALM,
    NO_INSTAGRAM_IN_REALM,
    NO_EMIRATE_IN_REALM,
    ATLEAST_TWO_ARGS_NEEDED,
    NO_MATCHING_SERVICES_FOUND,
    NO_SERVICES_FOUND,
    NO_USER_RECENT_TRANSACTION_FOUND,
    NO_SETTINGS_FOR_KEY,
    NO_WPS_FOUND,
    SERVICES_DELETED,
    SETTINGS_NAME_NOT_FOUND,
    ATTACHMENT_ERROR,

    /**
     * These carry HTTP status numbers; ResponseHandler picks RESOURCE_NOT_FOUND, UNAUTHORIZED and
     * INTERNAL_SERVER_ERROR directly from 404, 401 and 500 responses.
     */
    @SerializedName("404")
    RESOURCE_NOT_FOUND,

    @SerializedName("401")
    UNAUTHORIZED,
    /**
     * Code 900 is not an HTTP status; it is only a label for this constant.
     */
    @SerializedName("900")
    CANNOT_REACH_SERVER,

    @SerializedName("500")
    INTERNAL_SERVER_ERROR,

    @SerializedName("400")
    BAD_REQUEST,

    /**
     * Codes 1 to 13 from here on identify login and sign-in outcomes, with 0 for NO_ERROR.
     */
    @SerializedName("1")
    MISSING_USER_NAME_OR_PASSWORD,

    @SerializedName("2")
    INVALID_USER_NAME_OR_PASSWORD,

    @SerializedName("3")
    INVALID_ANSWER,

    @SerializedName("4")
    USER_IS_LOCKED,

    @SerializedName("5")
    INVALID_GRANT,

    @SerializedName("6")
    MISSING_QUESTIONS,

    @SerializedName("7")
    FORCE_RESET_PASSWORD,

    @SerializedName("8")
    UNAUTHORIZED_SMARTPASS,

    @SerializedName("9")
    SMARTPASS_INVALID_ID_TOKEN,

    @SerializedName("10")
    SMARTPASS_INVALID_ACCESS_TOKEN,

    @SerializedName("11")
    SMARTPASS_USER_NOT_FOUND,

    @SerializedName("0")
    NO_ERROR,

    @SerializedName("12")
    SMARTPASS_NOT_VERIFIED,

    /**
     * ResponseHandler chooses this for a 401 whose body contains the text "ErrorNumber":7,
     * followed by a comma.
     */
    @SerializedName("13")
    UNAUTHORIZED_SERVICE_DESK,

    /**
     * The EMPTY_ constants have no numeric code, so they match only by name.
     */
    EMPTY_USERNAME,
    EMPTY_PASSWORD,
    EMPTY_USERNAME_AND_PASSWORD,

    NO_EMPLOYEES_FOR_ESTABLISHMENT,
    OWNER_CODE_WAS_NULL,
    EMPLOYER_ALREADY_SELECTED,
    NO_EMPLOYEES_RETURNED,
    NO_DATA_RETURNED,
    NO_PRIORITY_SERVICE_FOUND,
    NO_PRIORITY_SERVICE_FOUND_FOR_EMPLOYER,
    NO_PRIORITY_SERVICE_FOUND_FOR_EMPLOYEE,
    NOT_AUTHORIZED_FOR_SERVICE,
    LEGACY_USER_JSON_PARSE_ERROR,
    LEGACY_USER_NOT_IN_REALM,

    /**
     * Calendar errors, like the others without codes, serialize as their constant names.
     */
    CALENDAR_ACCESS_NOT_GRANTED,
    NO_CALENDARS_FOUND,
    UNABLE_TO_UPDATE_CALENDAR

}
