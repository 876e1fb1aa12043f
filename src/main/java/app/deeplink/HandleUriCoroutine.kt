/*
 * Suspending extension that forwards the URI unchanged to store.handleUri.
 */
package app.deeplink

import android.net.Uri

suspend fun DeepLinkHost.handleUri(uri: Uri) {
    store.handleUri(uri)
}
