/*
 * Adds nothing to TopicsProvider beyond passing the TopicsManager upward.
 */
package app.topics;

import android.adservices.topics.TopicsManager;

public final class TopicsProviderV4 extends TopicsProvider {
    public TopicsProviderV4(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
