package app.util;

import org.json.JSONArray;

public class DataLists {

   /**
    * Shared by every caller in the process; each starts empty.
    */
   public static JSONArray firstList = new JSONArray();
   public static JSONArray secondList = new JSONArray();
   public static JSONArray thirdList = new JSONArray();
   public static JSONArray fourthList = new JSONArray();
   public static JSONArray fifthList = new JSONArray();

}
