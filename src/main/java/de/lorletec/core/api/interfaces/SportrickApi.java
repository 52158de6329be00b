package de.lorletec.core.api.interfaces;

/**
 * Retrofit endpoints of the Sportrick integration. The app hands this API on (AuthService,
 * PoiService) but calls none of its endpoints.
 */
public interface SportrickApi {
}
