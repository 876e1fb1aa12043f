/*
 * Overrides request conversion so the platform GetTopicsRequest carries both the ads SDK name and
 * the record-observation flag from a TopicsRequest.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import compat.TopicsBuilders;

import n2.A_2;

public final class TopicsProviderV5 extends TopicsProvider {
    public TopicsProviderV5(TopicsManager topicsManager) {
        super(topicsManager);
    }

    @Override
    public final GetTopicsRequest toPlatformRequest(TopicsRequest request) {
        A_2.k(request, "request");
        // Both values are copied straight from the request, so a false flag reaches the platform
        // as false.
        GetTopicsRequest build = TopicsBuilders.newRequestBuilder().setAdsSdkName(
                request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build();
        A_2.j(build, "Builder()\n            .s…ion)\n            .build()");
        return build;
    }
}
