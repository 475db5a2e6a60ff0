/*
 * Collects bytes in an array borrowed from a Volley ByteArrayPool instead of a fresh one, and
 * gives arrays back to the pool when the stream grows, closes or is finalized.
 */
package c.b.c.w;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        super();
        this.pool = pool;
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();

    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    /**
     * Makes room for minCapacity more bytes by borrowing twice the total needed. For example, with
     * count 200 in a 256-byte array, writing 100 bytes borrows at least 600 bytes, copies the 200
     * and returns the old array.
     */
    public final void ensureCapacity(int minCapacity) {
        if (this.count + minCapacity <= this.buf.length)
            return;
        byte [] newBuf = pool.getBuf(2 * (this.count + minCapacity));
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        pool.returnBuf(this.buf);
        this.buf = newBuf;
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
