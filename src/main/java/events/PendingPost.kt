/*
 * One queued event with a link to the next, forming a singly linked queue.
 */
package events

class PendingPost(@JvmField val event: Any?) {
    @JvmField var next: PendingPost? = null
}
