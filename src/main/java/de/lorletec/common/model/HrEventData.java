package de.lorletec.common.model;

/**
 * The body of a heart-rate post to a livestream (CourseApi.livestreamSendHrJob); the first commit
 * names only the type, and nothing builds one.
 */
public class HrEventData {
}
