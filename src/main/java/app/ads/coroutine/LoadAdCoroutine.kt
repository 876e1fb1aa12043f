/*
 * Suspending shortcut that passes the request to client.getTopics and returns its result.
 */
package app.ads.coroutine

import topics.TopicsRequest

suspend fun TopicsClient.loadAd(request: TopicsRequest) = client.getTopics(request)
