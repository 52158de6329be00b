package barcode;

/**
 * Stand-in for the device camera with its barcode decoder behind the scan screen (the library is
 * not identifiable from the app, and a camera is a device): a scan screen opens it with a
 * listener, and a code held in front of it ({@link #present}) is handed to that listener.
 */
public final class CameraScanner {

    public interface Listener {
        void onDetected(String contents, boolean isQr);
    }

    private static Listener listener;

    private CameraScanner() {}

    public static synchronized void open(Listener l) {
        listener = l;
    }

    public static synchronized void close(Listener l) {
        if (listener == l) listener = null;
    }

    /** A code in front of the camera: true when an open scan screen received it. */
    public static synchronized boolean present(String contents, boolean isQr) {
        if (listener == null) return false;
        listener.onDetected(contents, isQr);
        return true;
    }
}
