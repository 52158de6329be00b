package de.lorletec.core.notifications;

import android.app.Activity;

import de.lorletec.common.utils.Empty;
import de.lorletec.ui.webview.WebViewActivity;
import de.notifications.model.Message;

/**
 * Opens what a notification links to; the flavor gives the concrete one
 * (FlavorManager.createDeepLinkProcessor).
 */
public abstract class DeepLinkProcessorBase {

    /**
     * Opens the message's link (a web page) in the web screen, titled with the message's title; a
     * message without a link opens nothing.
     */
    public void processMessage(Activity activity, Message m) {
        // A null message or an empty link is ignored. Only the link is checked; the title is
        // passed on as it is.
        if (m == null || Empty.isEmpty(m.link)) {
            return;
        }
        WebViewActivity.start(activity, m.title, m.link);
    }
}
