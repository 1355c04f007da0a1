package events;

/** One queued event and the link to the next. */
public final class PendingPost {
    public final Object event;
    public PendingPost next;

    public PendingPost(Object event) {
        this.event = event;
    }
}
