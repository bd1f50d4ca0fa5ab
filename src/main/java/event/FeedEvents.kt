/*
 * Holds no state, only the two payload classes; as data classes they compare by value, so events
 * with equal fields are equal.
 */
package event

/**
 * What the feed pages post on LiveEventBus when a moment changes elsewhere: FEED_PRAISE carries a
 * [PraiseEvent], FEED_COMMENT a [CommentEvent].
 */
object FeedEvents {
    data class PraiseEvent(val id: Int, val praiseState: Int, val praiseCount: Int)

    data class CommentEvent(val id: Int, val commentNum: Int)
}
