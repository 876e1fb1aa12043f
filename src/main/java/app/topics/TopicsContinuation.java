/*
 * Suspend frame that stores the result delivered on resume and re-enters
 * TopicsProvider.fetchTopics, passing itself as the frame.
 */
package app.topics;

import callbacks.Resumable;
import frames.SuspendFrame;

public final class TopicsContinuation extends SuspendFrame {
    public TopicsProvider caller;
    public Object result;
    public int label;
    public final TopicsProvider provider;

    public TopicsContinuation(TopicsProvider topicsProvider, Resumable callback) {
        super(callback);
        this.provider = topicsProvider;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering fetchTopics.
        this.label |= Integer.MIN_VALUE;
        // Whatever fetchTopics returns is returned from resume unchanged.
        return TopicsProvider.fetchTopics(this.provider, null, this);
    }
}
