// Stand-in for the device SDK's (MDS) callback interface that its native Whiteboard layer calls:
// responses and notifications, and requests to the app's registered resources.
package com.elnoro.mds;

public interface SDSInternalDelegate {

    void SDSInternalCallback(int taskId, int callType, String header, byte[] data);

    String MdsResourceCallback(int taskId, int callType, String header, byte[] data);

    String WbResourceCallback(int taskId, int callType, String header, byte[] data);
}
