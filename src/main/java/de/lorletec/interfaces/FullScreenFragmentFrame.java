package de.lorletec.interfaces;

/**
 * Implemented by fragments shown full screen inside a host activity frame.
 */
public interface FullScreenFragmentFrame {

    /** Return id of frame in your activity where this fragment is placed */
    int getFrameId();

    /**
     * Is called by activity when frame is dismissed and is hidden to user
     */
    void onFrameDismissed();

}
