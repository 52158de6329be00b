package de.ixreno;

public final class BuildConfig {

    /**
     * true scans with classic discovery, false with BLE scans (which have the 5 s Elnoro timeout
     * and read advertisement records).
     */
    public static final boolean USE_CLASSIC_DISCOVERY = false;

    private BuildConfig() {
    }
}
