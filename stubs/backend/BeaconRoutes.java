// Part of the stand-in for the app's REST backend (see BackendServer): beacons, as the heart-rate
// service looks up the group class of the nearest one. Collection: beacons (uuid in lower case,
// major, minor, beacon_type such as "class-playlist", device, target).
package backend;

import backend.BackendServer.Auth;

final class BeaconRoutes {

    private BeaconRoutes() {
    }

    static void register(BackendServer s) {
        // answered bare: the app reads a plain list
        s.route("GET", "/api/beacon", Auth.OPTIONAL, r -> new Req.Raw(s.list(r, "beacons", "beacon_type", "uuid", "major", "minor")));
    }
}
