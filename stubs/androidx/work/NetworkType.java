// Stand-in for androidx.work (served only as an AAR): the network a worker needs before it runs.
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED
}
