/*
 * Four kinds of stream item, with unspecified as the catch-all value.
 */
package de.lorletec.api.model;

public enum StreamItemType {
	unspecified,
	runtastic,
	workout,
	nutrition
	;
}
