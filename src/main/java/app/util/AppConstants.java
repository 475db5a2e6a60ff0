package app.util;

public class AppConstants {

    /**
     * The one backend that every API and media URL goes through. The start command and the tests
     * point it at the backend stand-in on this machine.
     */
    public static String BASE_URL = "https://quiz.example/";

    /**
     * Both start null until assigned; every reader must cope with null.
     */
    public static String contestId;
    public static String contestName;

}
