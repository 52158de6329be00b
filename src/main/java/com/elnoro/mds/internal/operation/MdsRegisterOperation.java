package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResource;

/**
 * Registers a resource by sending a contract such as {"Uri":"theuri"} to suunto://MDS/ServiceManager.
 * The location from the response header is stored for the registered resource.
 */
class MdsRegisterOperation extends MdsOperation<Void> implements MdsResponseHandler {

    private static final String MDS_RES_CONTRACT_FIELD = "Uri"; //Mds resources are identified with URI
    private static final String WB_RES_CONTRACT_FIELD = "MetadataPath"; //Wb resources are identified with json path
    private static final String WB_RES_EXTENSION = ".wbr"; //Wb resources have .wbr extension

    private final String descriptor;
    private final MdsResource resource;

    MdsRegisterOperation(String descriptor, MdsOperationHandler mdsOperationHandler,
                         MdsResource resource) {

        super(mdsOperationHandler);
        this.descriptor = descriptor;
        this.resource = resource;
    }

    @Override
    public void onError(MdsException exception) {

        // The operation's own failure is recorded before the resource hears of it.
        super.onError(exception);
        resource.onError(exception);
    }

    @Override
    public void onResponse(MdsHeader header, String json) {

        if (!header.isSuccess()) {
            onError(new MdsException("Failed status: " + header.getStatus() + ", reason: " + header.getReason(),
                    header.getStatus()));
            return;
        }
        mdsOperationHandler.addMdsResource(descriptor, MdsOperationHandler.SCHEME_PREFIX + header.getLocation(), resource);
        resource.onResourceReady();
    }

    @Override
    protected void protectedRun() {

        String contract;

        //Register according to resource type
        if (descriptor.contains(WB_RES_EXTENSION)) {

            contract = getRegisterContract(WB_RES_CONTRACT_FIELD);
            mdsOperationHandler.doRegisterWbResource(contract, this);

        } else {

            contract = getRegisterContract(MDS_RES_CONTRACT_FIELD);
            mdsOperationHandler.doRegisterMdsResource(contract, this);
        }

        // Completes as soon as the request is sent; the location is stored later in onResponse.
        onCompleted();
    }

    /**
     * Builds {"field":"descriptor"} with no escaping, so a descriptor holding a quote gives
     * invalid JSON.
     */
    private String getRegisterContract(String field) {

        return "{"
                + "\""
                + field
                + "\":"
                + "\""
                + descriptor
                + "\""
                + "}";
    }
}
