package c.b.c.w;

import c.b.c.l;
import c.b.c.o;
import c.b.c.q;

import java.io.UnsupportedEncodingException;

public class StringRequest extends o<String> {

    public q.b_2<String> listener;
    public final Object lock = new Object();

    public StringRequest(int method, String url, q.b_2<String> listener, q.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    // Hands the parsed response to the listener
    @Override
    public void h(String response) {
        q.b_2<String> listener;
        // Same pattern as JsonRequest: the listener is read under lock and called outside it.
        synchronized (lock) {
            listener = this.listener;
        }

        if (listener != null) {
            listener.a(response);
        }
    }

    // Decodes the response body with the header charset, falling back to the platform default
    @Override
    public q<String> v(l response) {
        String parsed;
        try {
            // ISO-8859-1 is the fallback charset name passed here, not UTF-8.
            parsed = new String(response.b, b.u.a_2.A(response.c, "ISO-8859-1"));
        } catch (UnsupportedEncodingException ex) {
            // An unsupported charset name falls back to the platform default instead of failing
            // the request.
            parsed = new String(response.b);
        }
        return new q<>(parsed, b.u.a_2.z(response));
    }

}
