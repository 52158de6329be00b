/*
 * Immutable pair of an integer status code and a JSON body text. The body is either given as JSON
 * or built from raw bytes. toJsonString nests both into a single JSON object.
 */
package com.elnoro.mds;

import android.util.Base64;

/**
 *  Value object MdsResponse from SDS
 */
public class MdsResponse
{
	private final int statusCode;
	private final String body;

	/**
	 * @param body in json
	 */
	public MdsResponse(int  statusCode, String body)
	{
		this.statusCode = statusCode;
		this.body = body;
	}

	private String makeStreamBody(byte[] bytesBody)
	{
		// NO_WRAP keeps the Base64 text on one line, so it fits inside a single JSON string
		// literal.
		String base64Body = Base64.encodeToString(bytesBody, Base64.NO_WRAP);
		return "{\"ByteStream\": \"" + base64Body + "\"}";
	}

	/**
	 * @param bytesBody as byte[]
	 */
	public MdsResponse(int  statusCode, byte[] bytesBody)
	{
		this.statusCode = statusCode;
		this.body = makeStreamBody(bytesBody);
	}

	public String getBody()
	{
		return this.body;
	}

	public int getStatusCode()
	{
		return this.statusCode;
	}

	public String toJsonString()
	{
		// Body is inserted unquoted and must already be JSON; status 200 with body {"a":1} gives
		// {"Status": 200, "Body":{"a":1}}.
		return "{\"Status\": " + statusCode + ", \"Body\":" + body + "}";
	}
}
