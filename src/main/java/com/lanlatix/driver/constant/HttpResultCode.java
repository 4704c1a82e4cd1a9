/*
 * Holds HTTP status codes and app-specific result codes as int constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.lanlatix.driver.constant;

public class HttpResultCode {


    private HttpResultCode(){}

    public static final int HTTP_UNAUTHORIZED = 401;

    public static final int HTTP_BOOKING_CANCELED = 450;

    public static final int HTTP_SERVER_MAINTENANCE = 503;

    public static final int HTTP_ERROR_403 = 403;

    public static final int HTTP_ERROR_400 = 400;

    public static final int HTTP_ERROR_406 = 406;


    /**
     * Follows the Throwable.toString form, class name then message.
     */
    public static final String HTTP_UNAUTHORIZED_TEXT = "java.io.IOException: No authentication challenges found";

    /**
     * Zero and 4004 both lie outside the HTTP status range of 100 to 599, so neither can clash
     * with a real response code.
     */
    public static final int CODE_CANNOT_CONNECT_SERVER = 0;

    public static final int CODE_CANNOT_CONNECT_INTERNET = 4004;
}
