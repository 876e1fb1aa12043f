/*
 * Builds a topics client only on devices whose SDK extension level supports the topics service,
 * and exposes one asynchronous topics call. create reads the extension version, wraps the
 * TopicsManager system service in TopicsProviderV5 for version 5 or above or in TopicsProviderV4
 * for exactly 4, and otherwise returns null, so callers must check for null. getTopics starts
 * LoadAdCoroutine, with this client and the request, on the dispatcher held by DispatcherHolder
 * and hands back its outcome as a future.
 */
package app.ads.coroutine;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import concurrent.TopicsResponse;

import dispatchers.CoroutineDispatchers;

import futures.CharSequenceSplitter;

import intrinsics.Intrinsics;

import launch.CoroutineStarter;

import maindispatch.DispatcherHolder;

import scheduler.CoroutineContextKey;

import sdk.SdkExtensions;

import topicsapi.TopicsProvider;
import topicsapi.TopicsProviderV4;
import topicsapi.TopicsProviderV5;
import topicsapi.TopicsRequest;

public final class TopicsClient {
    public final TopicsProvider client;

    public TopicsClient(TopicsProvider topicsProvider) {
        this.client = topicsProvider;
    }

    public static final TopicsClient create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        SdkExtensions sdkExtensions = SdkExtensions.INSTANCE;
        // The extension version is read only on API 30 or later. Below that it counts as 0, which
        // also fails the version 4 test because that branch repeats the API check.
        int extensionVersion = sdkInt >= 30 ? sdkExtensions.getExtensionVersion() : 0;
        TopicsClient topicsClient = null;
        TopicsProvider topicsProvider;
        if (extensionVersion >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
            topicsProvider = new TopicsProviderV5((TopicsManager) systemService);
        } else if (sdkInt >= 30 && sdkExtensions.getExtensionVersion() == 4) {
            Object systemService2 = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService2, "context.getSystemService…opicsManager::class.java)");
            topicsProvider = new TopicsProviderV4((TopicsManager) systemService2);
        } else {
            topicsProvider = null;
        }
        return topicsProvider != null ? new TopicsClient(topicsProvider) : topicsClient;
    }

    public TopicsResponse getTopics(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        CoroutineContextKey defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        return CharSequenceSplitter.toFuture(CoroutineStarter.start(Intrinsics.coroutineScope(DispatcherHolder.dispatcher), new LoadAdCoroutine(this, request, null)));
    }
}
