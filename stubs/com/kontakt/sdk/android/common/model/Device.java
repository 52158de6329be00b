// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): the cloud's model of
// a beacon device: its unique id, secure proximity UUID, configuration (major, minor), venue,
// alias and tags.
package com.kontakt.sdk.android.common.model;

import java.util.List;
import java.util.UUID;

public class Device {

    private final String uniqueId;
    private final UUID secureProximity;
    private final Config config;
    private final Venue venue;
    private final String alias;
    private final List<String> tags;

    public Device(String uniqueId, UUID secureProximity, Config config, Venue venue, String alias, List<String> tags) {
        this.uniqueId = uniqueId;
        this.secureProximity = secureProximity;
        this.config = config;
        this.venue = venue;
        this.alias = alias;
        this.tags = tags;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public UUID getSecureProximity() {
        return secureProximity;
    }

    public Config getConfig() {
        return config;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getAlias() {
        return alias;
    }

    public List<String> getTags() {
        return tags;
    }
}
