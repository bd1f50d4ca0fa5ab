/*
 * Exercises BlockingPool as a frame queue fed from a two-buffer BufferPool. produce takes a
 * buffer, or frees one by dropping the lightest queued frame, and offers a node stamped with a
 * time. consume polls without waiting and resets the node it gets. The tests cover ordering and
 * dropping, blocking poll across threads, how a dropped node's weight is carried on, and node
 * reuse.
 */
package app.media.pool

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class BlockingPoolTest {
    /**
     * Only two buffers exist, so a third produce in a row finds none and must drop a queued frame.
     */
    private val buffers = BufferPool(16, 2)
    private val pool = BlockingPool(2)

    /** The producer's step: take a free buffer, dropping the lightest queued frame when there is none. */
    private fun produce(time: Long): BlockingPool.Node {
        val buffer = buffers.acquire() ?: run {
            pool.recycleLightest()
            buffers.acquire()
        }
        val node = pool.obtainNode()
        node.setBuffer(buffer)
        node.setTime(time)
        pool.offer(node)
        return node
    }

    private fun consume(): Long? = pool.poll(0, TimeUnit.MILLISECONDS)?.let { node ->
        node.time.also { node.reset() }
    }

    @Test fun framesFlowInOrderAndAFullPoolDropsTheOldestFrame() {
        produce(1)
        produce(2)
        produce(3)
        // Frames 1 and 2 are queued with equal weight, so the tie drops the earlier frame, 1, and
        // frames 2 and 3 remain in order.
        assertEquals(2L, consume())
        assertEquals(3L, consume())
        assertNull(consume())
        assertEquals("every buffer came back", 2, buffers.countAvailable())
    }

    @Test fun pollWaitsForAnOfferFromAnotherThreadAndTimesOutWithout() {
        // With nothing queued, a 20 ms poll returns null once it times out.
        assertNull(pool.poll(20, TimeUnit.MILLISECONDS))
        val producer = Thread {
            Thread.sleep(50)
            produce(7)
        }
        producer.start()
        // The producer sleeps 50 ms first, so this poll must block until the offer arrives; the 5
        // s limit only bounds a hung test.
        assertEquals(7L, pool.poll(5, TimeUnit.SECONDS)?.time)
        producer.join()
    }

    @Test fun droppedWeightMovesToTheNextNodeOrWaitsForTheNextOffer() {
        val plain = BlockingPool(4)
        val a = plain.obtainNode().apply { setBuffer(buffers.acquire()) }
        val b = plain.obtainNode().apply { setBuffer(buffers.acquire()) }
        plain.offer(a)
        plain.offer(b)
        // weights 1,1: the first goes and the second becomes 2
        plain.recycleLightest()
        val c = plain.obtainNode().apply { setBuffer(BufferPool.PooledBuffer(16)) }
        plain.offer(c)
        // weights 2,1: the tail goes, and its unit waits for the next offer
        plain.recycleLightest()
        val d = plain.obtainNode().apply { setBuffer(BufferPool.PooledBuffer(16)) }
        plain.offer(d)
        // weights 2,2: the tie drops the earlier node, b
        plain.recycleLightest()
        // After three drops only d is left: a went first, c second and b third.
        assertSame(d, plain.poll(0, TimeUnit.MILLISECONDS))
        assertNull(plain.poll(0, TimeUnit.MILLISECONDS))
    }

    @Test fun droppingTheOnlyQueuedFrameEmptiesThePool() {
        produce(1)
        // The only queued frame is dropped, leaving nothing to consume, and the pool still takes
        // the next frame afterwards.
        pool.recycleLightest()
        assertNull(consume())
        produce(2)
        assertEquals(2L, consume())
    }

    @Test fun aRecycledNodeIsHandedOutOnceAndNeverWhileQueued() {
        val first = produce(1)
        val second = produce(2)
        assertEquals(1L, consume())
        // obtainNode hands back the node that consume reset, while second is still queued and must
        // not be handed out.
        assertSame("the consumed node is reused", first, pool.obtainNode())
        assertNotSame("a queued node is not free", second, pool.obtainNode())
    }
}
