/*
 * Success outcomes as plain constants, with no serialized codes, unlike the error enum.
 */
package ae.gov.jalbenex.vrlauncher.network.configLayer;

public enum SuccessMessage {
    USER_HAS_BEEN_REMOVED,
    USER_SUCCESSFULLY_LOGGED_OUT,
    EMPLOYER_HAS_BEEN_REMOVED,
    EMPLOYEE_HAS_BEEN_REMOVED,
    GOVERNMENT_WORKER_HAS_BEEN_REMOVED,
    SMART_FEEDS_HAS_BEEN_REMOVED,
    CALENDAR_UPDATED_SUCCESSFULLY,

}
