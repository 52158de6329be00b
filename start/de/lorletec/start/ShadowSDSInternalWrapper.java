/*
 * Routes each native method of SDSInternalWrapper to SdsNative. Creation goes to SdsNative.create,
 * the four request verbs and both resource registrations go to SdsNative.request with a verb
 * string, and the delegate object is passed to SdsNative.setDelegate.
 */
package de.lorletec.start;

import com.elnoro.mds.SDSInternalWrapper;
import com.elnoro.mds.SdsNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's native library for the device SDK: SDSInternalWrapper's native methods (libmds is
 * absent) go to the stand-in Whiteboard layer SdsNative. Registered in robolectric.properties,
 * which also has Robolectric instrument com.elnoro.mds.
 */
@Implements(SDSInternalWrapper.class)
public class ShadowSDSInternalWrapper {

    @Implementation
    protected long createSDS2paths(String appPath, String sdsPath, String cachePath) {
        return SdsNative.create(appPath, sdsPath, cachePath);
    }

    @Implementation
    protected int sdsGet(String uri, String meta) {
        return SdsNative.request("GET", uri, meta);
    }

    @Implementation
    protected int sdsPut(String uri, String meta) {
        return SdsNative.request("PUT", uri, meta);
    }

    @Implementation
    protected int sdsPost(String uri, String meta) {
        return SdsNative.request("POST", uri, meta);
    }

    @Implementation
    protected int sdsDel(String uri, String meta) {
        // The verb handed on is "DEL", not "DELETE".
        return SdsNative.request("DEL", uri, meta);
    }

    @Implementation
    protected int sdsRegisterMdsResource(String uri, String bodyJson) {
        return SdsNative.request("REGISTER", uri, bodyJson);
    }

    /**
     * Whiteboard resources register under the same "REGISTER" verb as Mds ones, so SdsNative
     * receives both alike.
     */
    @Implementation
    protected int sdsRegisterWbResource(String uri, String bodyJson) {
        return SdsNative.request("REGISTER", uri, bodyJson);
    }

    @Implementation
    protected void sdsSetDelegate(Object object) {
        SdsNative.setDelegate(object);
    }
}
