/*
 * Runs a resource unregistration for one descriptor as a queued operation and reports completion
 * as soon as the unregister call is issued, without waiting for a response; errors go to the base
 * operation.
 */
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResource;

public class MdsUnregisterOperation extends MdsOperation<Void> implements MdsResponseHandler {
    private final String descriptor;
    private final MdsResource resource;

    MdsUnregisterOperation(String descriptor, MdsOperationHandler handler, MdsResource resource) {
        super(handler);
        this.descriptor = descriptor;
        this.resource = resource;
    }

    @Override
    protected void protectedRun() {
        mdsOperationHandler.doUnregisterResource(descriptor, this);
        onCompleted();
    }

    @Override
    public void onResponse(MdsHeader header, String content) {
    }


    @Override
    public void onError(MdsException e) {
        super.onError(e);
    }
}
