/*
 * A Volley request whose result is the response body as a String: parseNetworkResponse decodes the
 * body, and deliverResponse passes the result to the listener.
 */
package c.b.c.w;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    /**
     * deliverResponse reads this under lock, so code that reassigns it should hold lock too.
     */
    public Response.Listener<String> listener;
    public final Object lock = new Object();

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    // Hands the parsed response to the listener
    @Override
    protected void deliverResponse(String response) {
        Response.Listener<String> listener;
        synchronized (lock) {
            listener = this.listener;
        }

        if (listener != null) {
            listener.onResponse(response);
        }
    }

    // Decodes the response body with the header charset, falling back to the platform default
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // With no charset in the Content-Type header, ISO-8859-1 is used, so multi-byte UTF-8
            // text sent without a charset decodes as one character per byte.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException ex) {
            // Reached only when the header names a charset the platform doesn't support.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

}
