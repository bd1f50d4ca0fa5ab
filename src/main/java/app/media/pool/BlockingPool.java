/*
 * Keeps a FIFO queue of Node objects, each carrying a PooledBuffer, a time value and a weight,
 * plus a free list of spent nodes for reuse. A producer gets a node from obtainNode, fills it and
 * calls offer; a consumer blocks in poll until one is queued. recycleLightest drops the queued
 * node of lowest weight and adds one unit to the node after it. The queue ends and the available
 * count change only under the ReentrantLock, while the free list is guarded by the pool's monitor.
 */
package app.media.pool;

import app.media.pool.BufferPool.PooledBuffer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingPool {

    public class Node {
        private long time;
        /**
         * Starts at 1; recycleLightest raises it by one for the node after a dropped one, and
         * reset returns it to 1.
         */
        private int weight = 1;
        private PooledBuffer buffer;
        private Node next;

        /**
         * Releases the buffer, clears time and weight, then puts the node on the free list so
         * obtainNode can hand it out again; call it only once the node is out of the queue, since
         * linkFree overwrites next.
         */
        public void reset() {
            buffer.release();
            time = 0;
            weight = 1;
            linkFree(this);
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setBuffer(PooledBuffer buffer) {
            this.buffer = buffer;
        }

        public PooledBuffer getBuffer() {
            return buffer;
        }

        public long getTime() {
            return time;
        }

    }

    private Node freeHead;
    private Node freeTail;
    /**
     * head is null when the queue is empty; tail can still point at the last polled node then,
     * which is why offer tests head rather than tail.
     */
    private volatile Node head;
    private volatile Node tail;

    /**
     * Number of queued nodes; poll waits while it is zero.
     */
    private final AtomicInteger available = new AtomicInteger();
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();

    // Weight left over from dropped tail nodes, added to the next offered node
    private int pendingWeight;

    public BlockingPool(int bufferNum) {
    }

    private Node pollHead() {
        if (head == null) return null;
        Node pollNode = head;
        head = head.next;
        return pollNode;
    }

    public Node poll(long timeout, TimeUnit unit) {
        Node item = null;
        long nanos = unit.toNanos(timeout);
        lock.lock();
        try {
            while (available.get() == 0) {
                if (nanos <= 0L) return null;
                // awaitNanos returns the time left, so repeated wake-ups never stretch the total
                // wait beyond the timeout; a timeout of 0 returns null at once on an empty queue.
                nanos = notEmpty.awaitNanos(nanos);
            }
            item = pollHead();
            if (item != null) available.decrementAndGet();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return item;
    }

    public void offer(Node node) {
        lock.lock();
        try {
            // Takes up weight left by tail nodes that recycleLightest dropped.
            node.weight += pendingWeight;
            pendingWeight = 0;
            Node last = tail;
            if (head == null) {
                tail = node;
                head = tail;
            } else {
                last.next = node;
                tail = node;
            }
            available.getAndIncrement();
            // Wakes one thread blocked in poll.
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reuses the first free-list node, or creates a new Node when the list is empty; either way
     * next is null on return.
     */
    public synchronized Node obtainNode() {
        Node node = freeHead;
        if (node == null) {
            return new Node();
        } else {
            freeHead = node.next;
            node.next = null;
        }
        return node;
    }

    private synchronized void linkFree(Node node) {
        // The node's link may still point into the queue; on the free list it ends the list.
        node.next = null;
        Node last = freeTail;
        freeTail = node;
        if (freeHead == null) {
            freeHead = node;
        } else {
            last.next = node;
        }
    }

    // Removes the queued node with the lowest weight and recycles it; the node
    // after it (or the next offered one) takes over one unit of weight.
    public void recycleLightest() {
        int lightestWeight;
        Node pre, cur, lightestNode;
        lock.lock();
        try {
            cur = pre = lightestNode = head;
            lightestWeight = head.weight;
            // Strict < keeps the first of equal weights, so a tie drops the node nearest head.
            // Example: weights 2,1,1,3 drop the second node and the third becomes 2.
            while (cur != tail) {
                int w = cur.next.weight;
                if (w < lightestWeight) {
                    lightestWeight = w;
                    pre = cur;
                    lightestNode = cur.next;
                }
                cur = cur.next;
            }
            if (lightestNode == head) {
                head = head.next;
                if (head != null) {
                    head.weight++;
                } else {
                    // The only queued node went; its unit waits in pendingWeight, as a tail's does.
                    tail = null;
                    pendingWeight++;
                }
            } else {
                Node next = pre.next.next;
                if (next != null) {
                    pre.next = next;
                    next.weight++;
                } else {
                    pre.next = null;
                    tail = pre;
                    pendingWeight++;
                }
            }
            // Comes after the unlinking because reset puts the node on the free list and clears
            // its next link.
            lightestNode.reset();
            available.decrementAndGet();
        } finally {
            lock.unlock();
        }
    }

}
