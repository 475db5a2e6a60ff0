package c.b.c.w;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {

    /**
     * Always "application/json; charset=utf-8"; the charset named here must match the encoding
     * getBody() uses.
     */
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");

    public Response.Listener<T> listener;

    public final String requestBody;

    /**
     * deliverResponse() reads listener under this lock; any code that reassigns listener should hold it too.
     */
    public final Object lock = new Object();

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    @Deprecated
    public byte[] getPostBody() {
        // Delegates so both body methods always return the same bytes.
        return getBody();
    }

    // Content type of the request body
    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    // Request body encoded as UTF-8, or null when there is none
    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
            return null;
        }
    }

    // Hands the parsed response to the listener
    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener;
        synchronized(lock) {
            // Copied under the lock and invoked outside it, so the listener never runs while
            // holding lock.
            listener = this.listener;
        }
        // With a null listener the response is dropped silently.
        if(listener != null) {
            listener.onResponse(response);
        }
    }

}
