package com.ralrelix.calendar.http;

/** The calendar's web settings. */
public class Constant {
    /** System property naming the server; the default is the calendar server on this machine. */
    public static final String SERVER_PROPERTY = "calendar.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";
    public static final String APP_ID = "com.ralrelix.calendar";
    /** The privacy policy page, served by the calendar's server. */
    public static final String URL_PRIVITE = getBaseUrl() + "privacy.html";

    /** The server's address, ending in "/". */
    public static String getBaseUrl() {
        // Read on every call, so changing the property later moves later calls to the new server.
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }
}
