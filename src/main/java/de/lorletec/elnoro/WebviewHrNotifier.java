/*
 * Forwards each heart-rate value to ZFNMobile.onHrUpdate along with the WebView it was built with.
 * It always reports itself enabled, does nothing on enable and has type 0. release drops both
 * references, after which heart-rate updates are ignored.
 */
package de.lorletec.elnoro;

import android.webkit.WebView;

import de.lorletec.common.beacons.HrConsumerInterface;
import de.lorletec.common.utils.ZFNMobile;

public class WebviewHrNotifier implements HrConsumerInterface {

    private ZFNMobile zfnMobile;
    private WebView webView;

    public WebviewHrNotifier(final ZFNMobile zfnMobile, final WebView webView) {
        this.zfnMobile = zfnMobile;
        this.webView = webView;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void enable() {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onHeartRate(float heartRate) {
        if (null != zfnMobile && null != webView) {
            zfnMobile.onHrUpdate(webView, heartRate);
        }
    }

    @Override
    public void release() {
        webView = null;
        zfnMobile = null;
    }
}
