/*
 * Singleton that loads the native "mds" library once when the class initializes and forwards calls
 * to native methods. The caller sets the data, config and optional cache paths with setPaths, then
 * calls startService. startService creates the native instance and keeps its handle in
 * _mSDSInternal. The del, get, post, put and register methods pass the uri and meta strings
 * straight to native functions and return their int results. close drops the handle, so the next
 * startService creates a new native instance.
 */
package com.elnoro.mds;

import android.content.Context;
import android.util.Log;

/**
 * Wrapper class for SDS module.
 */
public enum SDSInternalWrapper
{
	/**
	 * The sole instance is built with the no-argument constructor.
	 */
	INSTANCE;

	private static final String TAG = "SDSInternalWrapper";
	private static final String MDS_LIBNAME = "mds";

	/**
	 * Boxed so that null can mean that no native instance has been created yet.
	 */
	private Long _mSDSInternal = null;

    static {
        // A load failure is only logged; a later call to any native method then throws
        // UnsatisfiedLinkError.
        try {
            Log.d(TAG, "Start load library call [" + MDS_LIBNAME + "]");
            System.loadLibrary(MDS_LIBNAME);
            Log.d(TAG, "Finished load library call [" + MDS_LIBNAME + "]");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, String.format("System.loadLibrary(%s) FAILED! Error: sds: %s", MDS_LIBNAME, ule));
        }
    }

	private SDSInternalDelegate delegate;
	private String mDataPath;
	private String mConfigPath;
	/**
	 * Stays null unless the three-argument setPaths was called.
	 */
	private String mTempPath;

	/**
	 * Service type.
	 */
	public enum ServiceType
	{
		Nightly(0),
		Testing(1),
		Production(2),
		Partner(3),
		Preprod(4),
		Localhost(5),
		ExternalTest(6),
		Developer(7);

		private final int value;

		public int getValue()
		{
			return value;
		}

		ServiceType(int value) {
			this.value = value;
		}

		/**
		 * Maps 0 to 7 onto the constants; any other value returns null.
		 */
		public static ServiceType fromInteger(int value) {
			switch(value) {
			case 0:
				return ServiceType.Nightly;
			case 1:
				return ServiceType.Testing;
				case 2:
					return ServiceType.Production;
			case 3:
				return ServiceType.Partner;
			case 4:
				return ServiceType.Preprod;
			case 5:
				return ServiceType.Localhost;
			case 6:
				return ServiceType.ExternalTest;
			case 7:
				return ServiceType.Developer;
			}
			return null;
		}

		/**
		 * Compares against each constant's exact, case-sensitive name: "Production" gives
		 * Production, while "production" gives null.
		 */
		public static ServiceType fromString(String value) {
			for(ServiceType type: ServiceType.values() )
				if (type.toString().equals(value))
					return type;
			return null;
		}
	};

	/***
	 * Constructor that only sets the paths; the context is not used.
	 */
	SDSInternalWrapper(Context context, String dataPath, String configPath)
	{
		setPaths(dataPath, configPath);
	}

	SDSInternalWrapper()
	{
		Log.d(TAG, "SDSInternalWrapper constructor called");
	}


	/**
	 * Clears only the Java-side handle, so the next startService call creates a fresh native
	 * instance.
	 */
	public void close()
	{
		Log.d(TAG, "close() called");
		_mSDSInternal = null;
	}

	public int del(String uri, String meta)
	{
 		return sdsDel(uri, meta);
	}

	public void dispose()
	{
		Log.d(TAG, "dispose() called");
		close();
	}

	public int get(String uri, String meta)
	{
		return sdsGet(uri, meta);
	}

	/**
	 * Passes the current handle, which is null until startService has created the native instance.
	 */
	public void initLegacyHandler(LegacyHandlerInterface legacyHandler, Context context)
	{
		boolean success = legacyHandler.init(_mSDSInternal, context);
		if( !success)
		{
			Log.e(TAG, "Error while initializing LegacyHandlerInterface.");
		}
	}

	public int post(String uri, String meta)
	{
		return sdsPost(uri, meta);
	}

	public int put(String uri, String meta)
	{
		return sdsPut(uri, meta);
	}

	public int registerMdsResource(String uri, String meta)
	{
		return sdsRegisterMdsResource(uri, meta);
	}

    public int registerWbResource(String uri, String meta)
    {
        return sdsRegisterWbResource(uri, meta);
    }

	public enum DebugLevel
	{
		LOG_LEVEL_TRACE,
		LOG_LEVEL_DEBUG,
		LOG_LEVEL_INFO,
		LOG_LEVEL_SUCCESS,
		LOG_LEVEL_ERROR,
	}

	public void setDebugLevel(DebugLevel level) {
        switch(level) {
            //add cases if sds gets debug levels
            case LOG_LEVEL_TRACE:
                break;
            case LOG_LEVEL_DEBUG:
                break;
            case LOG_LEVEL_ERROR:
                break;
            case LOG_LEVEL_INFO:
                break;
            case LOG_LEVEL_SUCCESS:
                break;
        }
    }

    /**
     * Keeps the delegate on the Java side and also registers it with the native side.
     */
    public void setDelegate(SDSInternalDelegate delegate) {
        this.delegate = delegate;
        sdsSetDelegate(delegate);
    }

	public void setPaths(String appPath, String sdsPath)
	{
		mDataPath = appPath;
		mConfigPath = sdsPath;
	}

	/**
	 * Null paths are only logged, not rejected, and are passed to the native side as they are.
	 */
	public void startService(String name, ServiceType serviceType)
	{
		if( mDataPath == null )
		{
			Log.d(TAG, "startService: mDataPath==null ");
		}

		if( mConfigPath == null )
		{
			Log.d(TAG, "startService: mConfigPath==null ");
		}

		// With no cache path set, the data path is used instead: after setPaths("/a", "/b"), the
		// native side receives "/a" as its third path.
		String tempPathToUse = mTempPath;
		if (mTempPath == null)
		{
			tempPathToUse = mDataPath;
		}
		Log.d(TAG, "startService: mDataPath: "+ mDataPath +", mConfigPath: " + mConfigPath + ", tempPath: " + tempPathToUse);

		Log.d(TAG, "calling createSDS2paths.");
		// Only the first call after startup or close creates an instance; changing the paths later
		// has no effect until close is called.
		if( _mSDSInternal == null)
			_mSDSInternal = createSDS2paths(mDataPath, mConfigPath, tempPathToUse);
	}

	/**
	 * The two-argument setPaths leaves mTempPath alone, so a cache path set earlier stays in use.
	 */
	public void setPaths(String appPath, String sdsPath, String cachePath)
	{
		setPaths(appPath, sdsPath);
		mTempPath = cachePath;
	}

	/**
	 * Returns the handle that startService stores in _mSDSInternal.
	 */
	private native long createSDS2paths(String appPath, String sdsPath, String cachePath);

	private native int sdsDel(String uri, String meta);

	private native int sdsGet(String uri, String meta);

	private native int sdsPost(String uri, String meta);

	private native int sdsPut(String uri, String meta);

	private native int sdsRegisterMdsResource(String uri, String bodyJson);

    private native int sdsRegisterWbResource(String uri, String bodyJson);

    private native void sdsSetDelegate(Object object);
}
