/*
 * Five process-wide JSON arrays that start empty; since they are public and static, any code can
 * read, fill or replace them.
 */
package app.util;

import org.json.JSONArray;

public class DataLists {

   public static JSONArray moneyInfoTexts = new JSONArray();
   public static JSONArray coinInfoTexts = new JSONArray();
   public static JSONArray withdrawTexts = new JSONArray();
   public static JSONArray convertTexts = new JSONArray();
   public static JSONArray offerTitles = new JSONArray();

}
