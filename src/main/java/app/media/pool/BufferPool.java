/*
 * Holds a fixed set of heap ByteBuffers of one size, all made in the constructor; acquire hands
 * out the first free one and marks it in use, and PooledBuffer.release clears it and marks it free
 * again. The set never grows, so acquire returns null once every buffer is in use.
 */
package app.media.pool;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class BufferPool {

    public static class PooledBuffer {
        private boolean available = true;
        private ByteBuffer buffer;

        public PooledBuffer(int size) {
            buffer = ByteBuffer.allocate(size);
        }

        public synchronized void markInUse() {
            available = false;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public boolean isAvailable() {
            return available;
        }

        private void clearBuffer() {
            buffer.clear();
        }

        public synchronized void release() {
            buffer.clear();
            available = true;
        }

    }

    private final ArrayList<PooledBuffer> buffers = new ArrayList<>();

    public BufferPool(int bufferSize, int initBufferNum) {
        for (int i = 0; i < initBufferNum; i++) {
            buffers.add(new PooledBuffer(bufferSize));
        }
    }

    public synchronized PooledBuffer acquire() {
        for (PooledBuffer pooledBuffer : buffers) {
            if (pooledBuffer.isAvailable()) {
                pooledBuffer.clearBuffer();
                pooledBuffer.markInUse();
                return pooledBuffer;
            }
        }
        return null;
    }

    /**
     * Counts free buffers with a linear scan under the pool's lock.
     */
    public synchronized int countAvailable() {
        int num = 0;
        for (PooledBuffer pooledBuffer : buffers) {
            if (pooledBuffer.isAvailable()) {
                num++;
            }
        }
        return num;
    }

    public boolean hasAvailable() {
        return countAvailable() > 0;
    }

    /**
     * Only resets positions and limits; availability flags stay as they are, so buffers in use are
     * not handed back.
     */
    public synchronized void releaseAll() {
        for (PooledBuffer pooledBuffer : buffers) {
            pooledBuffer.clearBuffer();
        }
        System.gc();
    }

}
