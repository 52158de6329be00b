package de.lorletec.ui.base;

/**
 * A part of a screen that has messages to show in the screen's snackbar.
 */
public interface SnackbarEventProcessor {
}
