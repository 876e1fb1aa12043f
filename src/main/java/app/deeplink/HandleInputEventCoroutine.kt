/*
 * Suspending extension that forwards the URI and input event to store.handleInputEvent.
 */
package app.deeplink

import android.net.Uri
import android.view.InputEvent

suspend fun DeepLinkHost.handleInputEvent(uri: Uri, event: InputEvent) {
    store.handleInputEvent(uri, event)
}
