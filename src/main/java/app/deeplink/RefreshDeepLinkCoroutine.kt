/*
 * Suspending extension that returns the result of store.refresh for this host.
 */
package app.deeplink

suspend fun DeepLinkHost.refreshDeepLink() = store.refresh()
