package c.b.c.w;

import c.b.c.l;
import c.b.c.n;
import c.b.c.q;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, q.b_2<JSONObject> listener, q.a_2 errorListener) {
        // A null object becomes a null body string, so j() returns null instead of bytes.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    // Parses the response body as a JSON object using the charset from the headers
    @Override
    public q<JSONObject> v(l response) {
        try {
            String jsonString = new String(response.b, b.u.a_2.A(response.c, "utf-8"));
            return new q<>(new JSONObject(jsonString), b.u.a_2.z(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures are wrapped the same way; a partly parsed object is never returned.
            return new q<>(new n(e));
        } catch (JSONException e) {
            return new q<>(new n(e));

        }
    }
}
