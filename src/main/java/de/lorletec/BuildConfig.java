package de.lorletec;

public final class BuildConfig {

    // build config values
    public static final Boolean FLAG_1 = Boolean.FALSE;
    public static final Boolean FLAG_2 = Boolean.TRUE;
    public static final Boolean FLAG_3 = BuildConfig.FLAG_1;
    public static final Boolean FLAG_4 = BuildConfig.FLAG_3;
    public static final Boolean FLAG_5 = BuildConfig.FLAG_2;
    public static final Boolean FLAG_6 = BuildConfig.FLAG_4;
    public static final Boolean FLAG_7 = BuildConfig.FLAG_6;
    public static final Boolean FLAG_8 = BuildConfig.FLAG_7;
    public static final Boolean FLAG_9 = BuildConfig.FLAG_8;
    public static final Boolean FLAG_10 = BuildConfig.FLAG_9;
    public static final Boolean FLAG_11 = BuildConfig.FLAG_5;
    public static final Boolean FLAG_12 = BuildConfig.FLAG_11;
    public static final Boolean FLAG_13 = BuildConfig.FLAG_12;
    public static final Boolean FLAG_14 = BuildConfig.FLAG_10;
    public static final Boolean FLAG_15 = BuildConfig.FLAG_14;
    public static final Boolean FLAG_16 = BuildConfig.FLAG_13;
    public static final Boolean FLAG_17 = BuildConfig.FLAG_15;
    public static final Boolean FLAG_18 = BuildConfig.FLAG_16;
    public static final Boolean FLAG_19 = BuildConfig.FLAG_17;
    public static final Boolean FLAG_20 = BuildConfig.FLAG_19;
    public static final Boolean FLAG_21 = BuildConfig.FLAG_18;
    public static final Boolean FLAG_22 = BuildConfig.FLAG_20;
    public static final Boolean FLAG_23 = BuildConfig.FLAG_22;
    public static final Boolean FLAG_24 = BuildConfig.FLAG_21;
    public static final Boolean FLAG_25 = BuildConfig.FLAG_24;
    public static final Boolean FLAG_26 = BuildConfig.FLAG_23;
    public static final Boolean FLAG_27 = BuildConfig.FLAG_26;
    public static final Boolean FLAG_28 = BuildConfig.FLAG_25;

    // Named switches. Where a FLAG_n above makes the same choice, the switch takes its value;
    // otherwise the value keeps the job the switch guards reachable.
    public static final boolean COUNTRY_PROJECTS = BuildConfig.FLAG_1;
    public static final boolean USE_COUNTRY_PROJECT = BuildConfig.FLAG_1;
    public static final boolean SECONDARY_PROJECT = BuildConfig.FLAG_2;
    public static final boolean IMPORT_ENABLED = BuildConfig.FLAG_8;
    public static final boolean HAS_PRIMARY_PROJECTS = true;
    public static final boolean ALLOW_UNAUTHENTICATED_REGISTRATION = true;
    public static final boolean AI_INTRO = false;
    public static final boolean LOAD_PROJECT_SETTINGS = true;
    public static final boolean ANON_ENABLED = true;
    public static final boolean GUEST_LOGIN = true;
    public static final boolean EVENT = false;
    public static final boolean CUSTOM_LOGIN_LAYOUT = false;
    public static final boolean CUSTOM_BOOKING_TEXT = true;
    public static final boolean NEWS_ENABLED = true;
    public static final boolean CLUB_APP = true;
    public static final boolean POI_NEWS = false;
    public static final boolean POI_TIMELINE = true;
    public static final boolean ALT_PROJECT_STREAM = BuildConfig.FLAG_2;
    public static final boolean SHARE_LINKS_FROM_PREFS = true;
    public static final boolean USE_WOYM_ACTIVITY = false;
}
