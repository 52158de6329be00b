/*
 * Static helpers for listeners; notifySuccess passes only the content string to the listener's
 * onSuccess.
 */
package com.elnoro.mds;

public final class MdsListenerHelper
{
	public static void notifySuccess(MdsResponseListener listener, String content, MdsHeader header)
	{
		listener.onSuccess(content);
	}

	/**
	 * Calls NO listener
	 */
	@Deprecated
	public static void ignoreResponse(MdsResponseListener listener, String content)
	{}
}
