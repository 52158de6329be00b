/*
 * Holds one app's title and version inside a Device record.
 */
package de.lorletec.core.model.device;

class Apps {

    private String title;
    private String version;

    public Apps(String title, String version) {
        this.title = title;
        this.version = version;
    }

}
