/*
 * Bridges the library's REST-style calls and the native SDS wrapper. The public methods wrap each
 * request in a queue operation. When the queue runs it, the operation calls back into a do*
 * method, which sends the request to the wrapper and files a response handler under the task id
 * the wrapper returns. The wrapper answers through the three delegate callbacks: responses and
 * incoming PUTs become operations on the response queue, while requests for locally registered
 * resources are answered synchronously with a JSON string. State is shared through four maps:
 * pending handlers by task id, notification handlers by subscription location, resources by
 * location, and locations by descriptor.
 */
package com.elnoro.mds.internal.operation;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsNotificationListener;
import com.elnoro.mds.MdsResource;
import com.elnoro.mds.MdsResponse;
import com.elnoro.mds.MdsResponseListener;
import com.elnoro.mds.MdsSubscription;
import com.elnoro.mds.SDSInternalDelegate;
import com.elnoro.mds.SDSInternalWrapper;
import com.elnoro.mds.internal.workqueue.QueueOperation;
import com.elnoro.mds.internal.workqueue.WorkQueue;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class MdsOperationHandler implements SDSInternalDelegate {

    private static final String TAG = MdsOperationHandler.class.getSimpleName();

    private static final String REGISTER_URI = "MDS/ServiceManager";
    static final String CONTRACT_FIELD_URI = "Uri";
    static final String SCHEME_PREFIX = "suunto://";
    /**
     * Returned by the resource callbacks when there is nothing to reply, and sent as the body of
     * the unregister DELETE.
     */
    static final String EMPTY_CONTRACT = "";

    private final SDSInternalWrapper sdsInternalWrapper;
    private final WorkQueue operationQueue;
    private final WorkQueue responseQueue;
    private final int operationTimeoutMs;
    private final boolean blockingOperations;
    private final Handler responseHandler;

    /**
     * Pending response handlers keyed by the task id the wrapper returned. An entry is added by a
     * do* method and removed by MdsResponseOperation when the response or error is handled. Every
     * access in this class locks on this array.
     */
    private final SparseArray<MdsResponseHandler> responseHandlers;
    /**
     * Keyed by the subscription location that MdsSubscribeOperation builds, and read by
     * MdsPutOperation to route incoming notifications.
     */
    private final Map<String, MdsNotificationHandler> notificationHandlers;
    /**
     * Resources keyed by the scheme-prefixed location taken from the register response, and looked
     * up by the header Uri in the resource callbacks.
     */
    private final Map<String, MdsResource> resources;
    /**
     * Descriptor to location, the reverse lookup used when unregistering. addMdsResource and
     * removeMdsResource keep it in step with resources.
     */
    private final Map<String, String> resourceLocations;

    public MdsOperationHandler(SDSInternalWrapper sdsInternalWrapper,
                               Handler responseHandler,
                               WorkQueue operationQueue,
                               WorkQueue responseQueue,
                               boolean blockingOperations,
                               int operationTimeoutMs) {

        this.sdsInternalWrapper = sdsInternalWrapper;
        this.responseHandler = responseHandler;
        this.operationQueue = operationQueue;
        this.responseQueue = responseQueue;
        this.blockingOperations = blockingOperations;
        this.operationTimeoutMs = operationTimeoutMs;
        this.responseHandlers = new SparseArray<>();
        this.notificationHandlers = new HashMap<>();
        this.resources = new HashMap<>();
        this.resourceLocations = new HashMap<>();

        // Done last, so every map already exists when the wrapper can first call back.
        sdsInternalWrapper.setDelegate(this);

    }

    /**
     * Only enqueues the request. The wrapper call happens later, when the queue runs the
     * MdsRestOperation, and the listener's results are posted to the response Handler. The put,
     * post and delete methods below follow the same path.
     */
    public void get(final String serialName,
                    final String contract,
                    final MdsResponseListener responseListener) {

        addOperationToQueue(new MdsRestOperation(MdsRestOperation.OperationType.GET,
            serialName, contract, responseListener, blockingOperations, this));
    }

    public void put(final String serialName,
                    final String contract,
                    final MdsResponseListener responseListener) {

        addOperationToQueue(new MdsRestOperation(MdsRestOperation.OperationType.PUT,
                serialName, contract, responseListener, blockingOperations, this));
    }

    public void post(final String serialName,
                     final String contract,
                     final MdsResponseListener responseListener) {

        addOperationToQueue(new MdsRestOperation(MdsRestOperation.OperationType.POST,
                serialName, contract, responseListener, blockingOperations, this));
    }

    public void delete(final String serialName,
                       final String contract,
                       final MdsResponseListener responseListener) {

        addOperationToQueue(new MdsRestOperation(MdsRestOperation.OperationType.DELETE,
                serialName, contract, responseListener, blockingOperations, this));
    }

    /**
     * The resource cannot be used until the register response stores its location. Until then
     * unregisterResource finds nothing for this descriptor.
     */
    public void registerResource(String descriptor, MdsResource resource) {

        addOperationToQueue(new MdsRegisterOperation(descriptor, this, resource));
    }

    /**
     * Unknown descriptors, including ones whose registration has not been answered yet, are
     * ignored. The resource is looked up when the operation is built, not when it runs.
     */
    public void unregisterResource(String descriptor) {

        String location = resourceLocations.get(descriptor);
        if (location == null) return;

        addOperationToQueue(new MdsUnregisterOperation(descriptor,
                this, getMdsResource(location)));
    }

    public void sendNotification(String location, String contract, MdsResponseListener responseListener) {

        addOperationToQueue(new MdsNotificationOperation(location, contract, responseListener, blockingOperations, this));
    }

    /**
     * Same as the four-argument form, with no response listener.
     */
    public MdsSubscription subscribe(final String serialName,
                              final String contract,
                              final MdsNotificationListener notificationListener) {

        return subscribe(serialName, contract, notificationListener, null);
    }

    /**
     * The subscription is returned at once, before the POST is sent. Its location is filled in by
     * MdsSubscribeOperation when the queue runs it.
     */
    public MdsSubscription subscribe(final String serialName,
                              final String contract,
                              final MdsNotificationListener notificationListener,
                              final MdsResponseListener responseListener) {

        MdsNotificationHandler notificationHandler = new MdsNotificationHandler(responseHandler, notificationListener);

        MdsSubscriptionImpl mdsSubscription = new MdsSubscriptionImpl(notificationHandler, this);
        addOperationToQueue(new MdsSubscribeOperation(serialName, contract, blockingOperations,
                mdsSubscription, notificationHandler, this, responseListener));

        return mdsSubscription;
    }

    public void unsubscribe(String location) {

        // Added directly rather than through addOperationToQueue, so it never gets the blocking
        // timeout.
        operationQueue.add(new MdsUnsubscribeOperation(location, this));
    }

    /**
     * The location is looked up first because resources is keyed by location. For an unknown
     * descriptor the location is null, and both removals do nothing.
     */
    void removeMdsResource(String descriptor) {

        String location = resourceLocations.get(descriptor);
        resources.remove(location);
        resourceLocations.remove(descriptor);
    }

    /**
     * Registering the same descriptor or location again replaces the earlier entry.
     */
    void addMdsResource(String descriptor, String location, MdsResource mdsResource) {

        Log.i(TAG, "Added new MDS resource with location: " + location);
        this.resources.put(location, mdsResource);
        this.resourceLocations.put(descriptor, location);
    }

    MdsResource getMdsResource(String location) {

        return resources.get(location);
    }

    /**
     * Each do* method follows one pattern under the responseHandlers lock: send to the wrapper,
     * throw MdsException for a negative task id before anything is stored, then file the handler
     * under that id. getResponseHandler takes the same lock, so a response operation cannot read
     * the array until the handler is stored.
     */
    void doPut(String uri, String contract, MdsResponseHandler responseHandler) {

        synchronized (responseHandlers) {
            int taskId = sdsInternalWrapper.put(uri, contract);
            validateTaskId(taskId);
            // A null handler means the caller ignores the response, so nothing is stored.
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    /**
     * Unlike the other do* methods it returns the task id, which MdsSubscribeOperation uses to
     * build the subscription location.
     */
    int doPost(String uri, String contract, MdsResponseHandler responseHandler) {

        synchronized (responseHandlers) {

            int taskId = sdsInternalWrapper.post(uri, contract);
            validateTaskId(taskId);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
            return taskId;
        }
    }

    void doDel(String uri, String contract, MdsResponseHandler responseHandler) {

        synchronized (responseHandlers) {

            int taskId = sdsInternalWrapper.del(uri, contract);
            validateTaskId(taskId);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    void doGet(String uri, String contract, MdsResponseHandler responseHandler) {

        synchronized (responseHandlers) {
            int taskId = sdsInternalWrapper.get(uri, contract);
            validateTaskId(taskId);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    void doRegisterMdsResource(String contract, MdsResponseHandler responseHandler) {

        Log.i(TAG, "Registering a new MDS resource with contract: " + contract);
        synchronized (responseHandlers) {
            String uri = SCHEME_PREFIX + REGISTER_URI;
            int taskId = sdsInternalWrapper.registerMdsResource(uri, contract);
            validateTaskId(taskId);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    /**
     * Chosen by MdsRegisterOperation for descriptors containing .wbr. Their contract uses the
     * MetadataPath field instead of Uri.
     */
    void doRegisterWbResource(String contract, MdsResponseHandler responseHandler) {

        synchronized (responseHandlers) {
            String uri = SCHEME_PREFIX + REGISTER_URI;
            int taskId = sdsInternalWrapper.registerWbResource(uri, contract);
            Log.i(TAG, "doRegisterWbResource taskid: " + taskId);
            validateTaskId(taskId);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    /**
     * Runs as the queued unregister step. The maps are cleared as soon as the DELETE is accepted,
     * not when its response arrives, so the resource is forgotten locally even if the DELETE later
     * fails. A negative task id throws first and leaves the maps unchanged.
     */
    void doUnregisterResource(String descriptor, MdsResponseHandler responseHandler) {

        String location = resourceLocations.get(descriptor);
        if (location == null) return;

        synchronized (responseHandlers) {

            String uri = SCHEME_PREFIX + location;
            int taskId = sdsInternalWrapper.del(uri, EMPTY_CONTRACT);
            validateTaskId(taskId);
            this.removeMdsResource(descriptor);
            if (responseHandler != null) {
                this.responseHandlers.put(taskId, responseHandler);
            }
        }
    }

    /**
     * Scans resourceLocations one entry at a time. If no descriptor maps to the location it
     * returns an empty string, which callers test with isEmpty.
     */
    private String getDescriptorFromLocation(String location) {

        for (Map.Entry<String, String> resourceLocation: resourceLocations.entrySet()) {
            if (location.equals(resourceLocation.getValue())) {
                return resourceLocation.getKey();
            }
        }
        return "";
    }

    /**
     * Also validates the id, so a negative id throws instead of silently doing nothing.
     */
    void removeResponseHandler(int taskId) {
        synchronized (responseHandlers) {
            validateTaskId(taskId);
            this.responseHandlers.remove(taskId);
        }
    }

    MdsResponseHandler getResponseHandler(int taskId) {
        synchronized (responseHandlers) {
            validateTaskId(taskId);
            return this.responseHandlers.get(taskId);
        }
    }

    void putMdsNotificationHandler(String location, MdsNotificationHandler notificationHandler) {

        notificationHandlers.put(location, notificationHandler);
    }

    void removeMdsNotificationHandler(String location) {

        notificationHandlers.remove(location);
    }

    MdsNotificationHandler getNotificationHandler(String location) {
        return notificationHandlers.get(location);
    }

    Handler getHandler() {
        return this.responseHandler;
    }

    /**
     * Called by the wrapper with results of outgoing calls and with PUTs pushed to this side. The
     * work is handed to the response queue instead of being done inside the callback.
     */
    @Override
    public void SDSInternalCallback(final int taskId,
                                    final int callType,
                                    final String header,
                                    final byte[] data) {

        Log.d(TAG, "SDSInternalCallback with call type: "
                + callType
                + " header: "
                + header);

        // Call types: 0 POST, 1 GET, 2 PUT, 3 DELETE, 4 response
        switch (callType) {

            case 0:
            case 1:
            case 3: { break; } //Do nothing here

            // An incoming PUT carries subscription data. MdsPutOperation routes it to the
            // notification handler for its location.
            case 2: {

                responseQueue.add(new MdsPutOperation(taskId, header, data, this));
                break;
            }

            // A response to an earlier request. MdsResponseOperation finds its handler by taskId.
            case 4: {

                responseQueue.add(new MdsResponseOperation(taskId, header, data, this));
                break;
            }

            default: {
                Log.w(TAG, "SDSInternalCallback: Unhandled MdsCallType: " + callType);
                break;
            }
        }
    }

    /**
     * Serves requests addressed to locally registered resources, which it finds by the header Uri.
     * The return value is the reply: the JSON of the resource's MdsResponse, or EMPTY_CONTRACT
     * when there is none.
     */
    @Override
    public String MdsResourceCallback(final int taskId,
                                      final int callType,
                                      final String header,
                                      final byte[] data) {

        // Declared outside the try so the catch block can notify the resource if it was already
        // found.
        MdsResource resource = null;
        MdsHeader mdsHeader;

        // Responses are handled through the response queue
        if (callType == 4) {
            responseQueue.add(new MdsResponseOperation(taskId, header, data, this));
            return EMPTY_CONTRACT;
        }

        // If we can't parse the header, there isn't much which can be done
        try {
            mdsHeader = MdsHeader.fromJsonString(header);
        } catch (MdsException e) {
            Log.w(TAG, "Parsing of header for resource request failed", e);
            return EMPTY_CONTRACT;
        }

        try {
            String uri = mdsHeader.getUri();
            // This is an exact HashMap match, so the header Uri must equal the stored location,
            // scheme prefix included.
            resource = getMdsResource(uri);
            if (resource == null) {
                Log.e(TAG, "Could not find resource for location: " + mdsHeader.getUri());
                return EMPTY_CONTRACT;
            }

            // The body bytes are decoded as UTF-8 into the contract passed to the resource.
            String contract = new String(data, Charset.forName("UTF-8"));
            MdsResponse result = null;

            // A call type outside 0 to 3 leaves result null, so the method returns EMPTY_CONTRACT.
            switch (callType) {
                case 0:
                    result = resource.post(Uri.parse(uri), contract);
                    break;

                case 1:
                    result = resource.get(Uri.parse(uri), contract);
                    break;

                case 2:
                    result = resource.put(Uri.parse(uri), contract);
                    break;

                case 3:
                    result = resource.delete(Uri.parse(uri), contract);
                    break;
            }

            return result != null ? result.toJsonString() : EMPTY_CONTRACT;
        } catch (Throwable t) {
            Log.e(TAG, "Unhandled exception in MdsResource", t);
            if (resource != null) {
                try {
                    resource.onError(new MdsException("Unhandled exception", t));
                } catch (Throwable error) {
                    Log.e(TAG, "Unhandled exception in MdsResource", error);
                }

                // mdsHeader is always set here, because a failed parse returned before this try.
                String descriptor = getDescriptorFromLocation(mdsHeader.getUri());
                if (!descriptor.isEmpty()) {
                    // Only enqueues the unregister; the DELETE is sent later by the queue.
                    unregisterResource(descriptor);
                }
            }
        }

        return EMPTY_CONTRACT;
    }

    /**
     * Same flow as MdsResourceCallback, but the body is parsed into WbResourceRequestBody, which
     * supplies the request type, target Uri and contract. It also handles subscribe, unsubscribe,
     * streamed PUT and error requests.
     */
    @Override
    public String WbResourceCallback(final int taskId,
                                     final int callType,
                                     final String headerJson,
                                     final byte[] data) {

        // Responses are handled through the response queue
        if (callType == 4) {
            responseQueue.add(new MdsResponseOperation(taskId, headerJson, data, this));
            return EMPTY_CONTRACT;
        }

        MdsHeader mdsHeader;

        // If we can't parse the header, there isn't much which can be done
        try {
            mdsHeader = MdsHeader.fromJsonString(headerJson);
        } catch (MdsException e) {
            Log.e(TAG, "Parsing of header for resource request failed", e);
            return EMPTY_CONTRACT;
        }

        String contract = new String(data, Charset.forName("UTF-8"));

        // A null result means the body could not be parsed for this call type.
        WbResourceRequestBody requestBody = WbResourceRequestBody.parse(callType, contract);
        if (requestBody == null) {
            Log.e(TAG, "Parsing of body for resource request failed");
            return EMPTY_CONTRACT;
        }

        MdsResource resource = null;
        try {
            // An ERROR request notifies the matching resource and unregisters it. Nothing is sent
            // back.
            if (requestBody.getRequestType() == WbResourceRequestBody.RequestType.ERROR) {

                resource = getMdsResource(mdsHeader.getUri());
                if (resource != null) {
                    resource.onError(new MdsException(requestBody.getError()));

                    String descriptor = getDescriptorFromLocation(mdsHeader.getUri());
                    if (!descriptor.isEmpty()) {
                        unregisterResource(descriptor);
                    }
                }

                return EMPTY_CONTRACT;
            }

            // An unknown location gets EMPTY_CONTRACT without a log entry.
            resource = getMdsResource(mdsHeader.getUri());

            if (resource == null) {
                return EMPTY_CONTRACT;
            }

            MdsResponse result = null;

            switch (requestBody.getRequestType()) {
                case GET: {
                    result = resource.get(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                case PUT: {
                    result = resource.put(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                case POST: {
                    result = resource.post(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                case DEL: {
                    result = resource.delete(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                case SUBSCRIBE: {
                    result = resource.subscribe(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                case UNSUBSCRIBE: {
                    result = resource.unsubscribe(requestBody.getRequestUri(), requestBody.getContract());
                    break;
                }
                // Uses the streaming put overload, which takes the chunk, its offset and the total
                // length instead of a contract.
                case PUT_STREAM: {
                    result = resource.put(requestBody.getRequestUri(), requestBody.getStreamData(), requestBody.getStreamOffset(), requestBody.getStreamTotalLength());
                    break;
                }
            }

            return result != null ? result.toJsonString() : EMPTY_CONTRACT;

        } catch (Throwable t) {
            Log.e(TAG, "Unhandled exception in MdsResource", t);
            if (resource != null) {
                try {
                    resource.onError(new MdsException("Unhandled exception", t));
                } catch (Throwable error) {
                    Log.e(TAG, "Unhandled exception in MdsResource", error);
                }

                String descriptor = getDescriptorFromLocation(mdsHeader.getUri());
                if (!descriptor.isEmpty()) {
                    unregisterResource(descriptor);
                }
            }
        }

        return EMPTY_CONTRACT;

    }

    /**
     * Applied to every task id this class takes from or passes to the wrapper. A negative value
     * throws MdsException, which ends the calling step.
     */
    private void validateTaskId(int taskId) {
        if (taskId < 0) {
            throw new MdsException("Invalid taskId: " + taskId);
        }
    }

    /**
     * In blocking mode each operation queued here gets operationTimeoutMs as its timeout.
     * Otherwise no timeout is set.
     */
    private void addOperationToQueue(final QueueOperation<?> operation) {
        if (blockingOperations) {
            operation.setTimeout(this.operationTimeoutMs);
        }
        operationQueue.add(operation);
    }
}
