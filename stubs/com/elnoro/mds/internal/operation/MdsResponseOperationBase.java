// Stand-in for the device SDK's (MDS) base of the operations that carry what the native layer
// delivered: the task id, the JSON header and the data.
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsHeader;

import java.nio.charset.StandardCharsets;

abstract class MdsResponseOperationBase<T> extends MdsOperation<T> {

    protected final int taskId;
    private final String header;
    private final byte[] data;

    MdsResponseOperationBase(int taskId, String header, byte[] data, MdsOperationHandler mdsOperationHandler) {
        super(mdsOperationHandler);
        this.taskId = taskId;
        this.header = header;
        this.data = data;
    }

    protected MdsHeader getMdsHeader() {
        return MdsHeader.fromJsonString(header);
    }

    protected String getData() {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
