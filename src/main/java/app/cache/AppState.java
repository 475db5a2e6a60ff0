package app.cache;

import app.model2.Question;

import java.util.ArrayList;

/**
 * Process-wide static holders; every class using them shares the same list, count and contest type.
 */
public class AppState {
    public static ArrayList<Question> items = new ArrayList<>();
    public static int count = 0;
    public static String contestType = "1";
}
