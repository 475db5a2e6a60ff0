package app.util;

public class AppConstants {

    /**
     * Both start null until assigned; every reader must cope with null.
     */
    public static String baseUrl;
    public static String apiToken;

}
