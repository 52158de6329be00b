/*
 * Builds share messages, share links and Android share intents, and handles the result when a
 * share returns. A share starts in shareWithMedia or shareWithoutWoym, which fill an ACTION_SEND
 * intent, may first download an image through Glide, and then call launchShareChooser. That opens
 * the system chooser with request code REQ_SHARE, or passes it to startShareActivity, which adds
 * in-app timeline and Facebook entries at the top of the chooser. The calling screen must send its
 * onActivityResult data to handleShareResult, which reads the result extras and either returns a
 * status code or queues follow-up work. The class keeps no state between calls; everything travels
 * in intents and parameters.
 */
package de.lorletec.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.FileUtils;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.db.model.ProjectData;
import de.lorletec.core.glide.SimpleRequestListener;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.ShareOnFacebookActivity;
import de.lorletec.ui.woym.WOYMActivity;
import de.lorletec.ui.woym.model.WOYM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import timber.log.Timber;

public class ShareHelper {

    /**
     * Marks the WOYM as shared before wrapping it, so the in-app screen opens it in share mode.
     * The LabeledIntent gives the chooser the app's own package, label and launcher icon for this
     * entry.
     */
    private static Intent createWoymShareIntent(Context c, WOYM woym) {
        woym.shareMode = true;
        Intent intent = new Intent(c, WOYMActivity.class);
        intent.setType("text/plain");
        intent.putExtra("EXTRA_WOYM", Parcels.wrap(woym));
        return new LabeledIntent(intent, c.getPackageName(), c.getString(R.string.share_on_timeline), R.mipmap.ic_launcher);
    }

    /**
     * The Facebook entry gets the title plus a single URL. Special items (POI, news, course), and
     * items without an image, send the page url and fall back to imageUrl only when url is empty.
     * Other items send the image. For example, a non-special share with an image sends the image,
     * while a special share with url empty and image "x" sends "x".
     */
    private static Intent createFacebookShareIntent(Context c, String title, String url, String imageUrl, boolean isSpecial) {
        Intent intent = new Intent(c, ShareOnFacebookActivity.class);
        intent.setType("text/plain");
        intent.putExtra("EXTRA_TITLE", title);
        if (isSpecial || Empty.isEmpty(imageUrl)) {
            if (Empty.isEmpty(url)) {
                intent.putExtra("EXTRA_URL", imageUrl);
            } else {
                intent.putExtra("EXTRA_URL", url);
            }
        } else {
            intent.putExtra("EXTRA_URL", imageUrl);
        }
        return new LabeledIntent(intent, c.getPackageName(), "Share on Facebook", R.mipmap.ic_facebook_mipmap);
    }

    /**
     * Returns the activity when one is given. Only when it is null does it fall back to the
     * fragment's context, which can itself be null.
     */
    private static Context resolveContext(Activity a, Fragment f) {
        if (a == null && f != null) {
            return f.getContext();
        }
        return a;
    }

    /**
     * Builds a plain-text block of store links, each section ending in a newline. Web and iOS
     * parts that cannot be resolved are left out of the message, while the Android part always
     * has a value.
     */
    public static String buildStoreLinks(Activity a, Prefs prefs) {
        // A missing website URL stays empty here and becomes "" further down, so its section drops
        // out of the message.
        String sharedWebUrl = ResourcesUtils.getWebsiteUrl(a);
        if (!Empty.isEmpty(sharedWebUrl)) {
            sharedWebUrl = String.format("Web:\n%s\n", sharedWebUrl);
        }

        String sharedIosUrl = null;
        // When the build flag is off, prefs is never read, so iOS always comes from the resource
        // app id and Android always from the package name.
        if (BuildConfig.SHARE_LINKS_FROM_PREFS) {
            sharedIosUrl = prefs.getString("SHARE_ITUNES", null);
            if (!Empty.isEmpty(sharedIosUrl)) {
                sharedIosUrl = String.format("iOS:\n%s\n", sharedIosUrl);
            }
        }

        // Also runs when the prefs value was empty, so the resource app id serves as the fallback.
        // The id goes into the App Store app path.
        if (Empty.isEmpty(sharedIosUrl)) {
            sharedIosUrl = ResourcesUtils.getItunesAppId(a);
            if (!Empty.isEmpty(sharedIosUrl)) {
                sharedIosUrl = String.format("iOS:\nhttps://itunes.apple.com/app/%s\n", sharedIosUrl);
            }
        }

        String sharedAndroidUrl = null;
        if (BuildConfig.SHARE_LINKS_FROM_PREFS) {
            sharedAndroidUrl = prefs.getString("SHARE_GPLAY", null);
        }

        // Turns unresolved sections into "" so that %s does not print "null". For example, web "W"
        // with no iOS link gives "Web:\nW\n" followed directly by the Android section.
        sharedWebUrl = Empty.isEmpty(sharedWebUrl) ? "" : sharedWebUrl;
        sharedIosUrl = Empty.isEmpty(sharedIosUrl) ? "" : sharedIosUrl;

        String shareMessage;
        // With no Android link from prefs, builds the Play Store details address from this app's
        // own package name, which is why the Android section is never left out.
        if (Empty.isEmpty(sharedAndroidUrl)) {
            shareMessage = String.format(
                    "%s%sAndroid:\nhttps://play.google.com/store/apps/details?id=%s\n",
                    sharedWebUrl, sharedIosUrl, a.getPackageName());
        } else {
            shareMessage = String.format("%s%sAndroid:\n%s\n", sharedWebUrl, sharedIosUrl, sharedAndroidUrl);
        }

        return shareMessage;
    }

    /**
     * Null-safe wrapper: a null activity passes null ids, which makes buildAttendEventUrl return
     * the default share URL.
     */
    public static String buildActivityShareUrl(ProjectData projectData, UserActivity activity, Resources r) {
        return buildAttendEventUrl(projectData,
                activity == null ? null : activity.getId(),
                activity == null ? null : activity.getTargetId(), r);
    }

    /**
     * Fills the attend-event route template and appends it to the base URL. For example, a route
     * "/e/{eventId}/a/{activityId}" with eventId "7" and activityId "9" gives base + "/e/7/a/9".
     * Any missing piece returns the resource default URL instead.
     */
    public static String buildAttendEventUrl(ProjectData projectData, String activityId, String eventId, Resources r) {
        if (projectData == null || eventId == null || activityId == null
                || Empty.isEmpty(projectData.webBaseUrl) || Empty.isEmpty(projectData.webRouteAttendEvent)) {
            return ResourcesUtils.getDefaultShareUrl(r);
        }
        return new StringBuilder(projectData.webBaseUrl)
                .append(projectData.webRouteAttendEvent
                        .replace("{eventId}", eventId)
                        .replace("{activityId}", activityId))
                .toString();
    }

    /**
     * The project data is checked before poi is used, so a null poi with incomplete project data
     * still gets the default URL.
     */
    public static String buildPoiShareUrl(ProjectData projectData, BaseModel poi, Resources r) {
        if (projectData == null || Empty.isEmpty(projectData.webBaseUrl) || Empty.isEmpty(projectData.webRoutePoi)) {
            return ResourcesUtils.getDefaultShareUrl(r);
        }
        // Only a real Poi can fill {refId} and {city}. For other models only {poiId} is replaced,
        // and any other placeholders stay in the URL as written.
        if (poi instanceof Poi) {
            return new StringBuilder(projectData.webBaseUrl)
                    .append(projectData.webRoutePoi
                            .replace("{poiId}", poi.getId())
                            .replace("{refId}", ((Poi) poi).refId)
                            .replace("{city}", ((Poi) poi).getCity()))
                    .toString();
        }
        return new StringBuilder(projectData.webBaseUrl)
                .append(projectData.webRoutePoi.replace("{poiId}", poi.getId()))
                .toString();
    }

    /**
     * called from {@link android.app.Activity#onActivityResult(int, int, Intent)}.
     * Create activity if required.
     */
    public static int handleShareResult(final Activity activity, final EventBus eventBus, int requestCode, Intent data,
                                        ObjectType targetType, String targetId, String shareText,
                                        JobManager jobManager) {
        // Only REQ_SHARE is handled. Any other request code returns RES_SHARE_NO_REQUEST_CODE, so
        // callers can tell that this result was not a share.
        switch (requestCode) {
            case ShareHelper.REQ_SHARE: {
                if (data != null) {
                    // we have got a custom result from the intent
                    if (data.hasExtra(ShareHelper.EXTRA_RESULT_CUSTOM)) {
                        boolean result = data.getBooleanExtra(ShareHelper.EXTRA_RESULT_CUSTOM, false);
                        return result ? ShareHelper.RES_SHARE_CUSTOM_SUCCESS : ShareHelper.RES_SHARE_CUSTOM_FAILED;
                    }
                    // we have got a custom timeline share result from the intent
                    else if (data.hasExtra(ShareHelper.EXTRA_RESULT_WOYM)) {
                        Parcelable p = data.getParcelableExtra(ShareHelper.EXTRA_RESULT_WOYM);
                        final WOYM woym = Parcels.unwrap(p);
                        // A WOYM that cannot be unwrapped returns the same code as an unhandled
                        // request, and no activity is created.
                        if (woym == null) {
                            // not able to parse WOYM!
                            return ShareHelper.RES_SHARE_NO_REQUEST_CODE;
                        }

                        // start creating the woym
                        woym.startCreating(activity, jobManager, eventBus, null);
                        // we don't want to create an activity here
                        return ShareHelper.RES_SHARE_TIMELINE_SUCCESS_HANDLED;
                    }
                }

                // in case nothing was handled, create the activity
                jobManager.addJobInBackground(new CreateActivityJob(targetType, targetId, ActivityApiType.SHARE, shareText));
                // Reached with null data, and with data that has neither extra. In both cases a
                // SHARE activity for the target is queued in the background.
                return ShareHelper.RES_SHARE_SUCCESS_HANDLED;
            }
        }

        return ShareHelper.RES_SHARE_NO_REQUEST_CODE;
    }

    /**
     * Request code used for every chooser started here; it must match what handleShareResult
     * checks.
     */
    public static final int REQ_SHARE = 213;
    public static final int RES_SHARE_NO_REQUEST_CODE = 0;
    public static final int RES_SHARE_SUCCESS_HANDLED = 1;
    public static final int RES_SHARE_CUSTOM_SUCCESS = 2;
    /**
     * Evaluates to 3, which keeps the result codes 0 to 4 distinct.
     */
    public static final int RES_SHARE_TIMELINE_SUCCESS_HANDLED = RES_SHARE_SUCCESS_HANDLED + 2;
    public static final int RES_SHARE_CUSTOM_FAILED = 4;
    public static final String EXTRA_RESULT_CUSTOM = "EXTRA_CUSTOM_RESULT";
    /**
     * Same key that createWoymShareIntent uses to store the WOYM, so a WOYM returned under it is
     * unwrapped with Parcels.
     */
    public static final String EXTRA_RESULT_WOYM = "EXTRA_WOYM";

    public static void shareWithMedia(Activity activity, Fragment fragment,
                                      boolean showOnlyInternalShareActivity,
                                      String subject, String text, String additionalText,
                                      final String imageUrl,
                                      final BaseModel businessModel,
                                      final WOYM woym,
                                      final String activityId,
                                      MediaContainer media,
                                      ObjectType activityType, String shareText,
                                      String additionalData) {
        // Once resolved, mediaUrl is used for the downloaded attachment and for the later timeline
        // and Facebook entries.
        String mediaUrl = imageUrl;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (!Empty.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        final boolean isTextSet = !Empty.isEmpty(text);
        final boolean isDescriptionSet = !Empty.isEmpty(additionalText);
        // Text and additional text are joined with a blank line when both are set, and either one
        // is used alone otherwise. If neither is set, no EXTRA_TEXT is added.
        if (isTextSet && isDescriptionSet) {
            intent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + additionalText);
        } else if (isTextSet) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else if (isDescriptionSet) {
            intent.putExtra(Intent.EXTRA_TEXT, additionalText);
        }

        // An explicit imageUrl takes priority. Otherwise the container's thumb is used first, then
        // its target, then the container's own URL.
        if (Empty.isEmpty(mediaUrl) && media != null) {
            if (media.getThumb() != null) {
                mediaUrl = MediaUtils.getMediaUrl(media.getThumb());
            } else if (media.getTarget() != null) {
                mediaUrl = MediaUtils.getMediaUrl(media.getTarget());
            } else {
                mediaUrl = MediaUtils.getContainerUrl(media);
            }
        }
        if (!Empty.isEmpty(mediaUrl)) {
            final Context app;
            if (activity == null) {
                app = fragment.getContext();
            } else {
                app = activity;
            }
            // With no usable context, the method returns and nothing is shared, not even the text.
            if (app == null) {
                return;
            }

            final String sharedMediaUrl = mediaUrl;
            // The download runs asynchronously, so the chooser opens from the callback. If the
            // file is missing or cannot be copied, the chooser still opens with text only and type
            // text/plain.
            Glide.with(app).downloadOnly().load(mediaUrl).listener(new SimpleRequestListener<File>() {
                @Override
                public boolean onReady(File resource, Object model) {
                    File sharedFile = resource;
                    if (resource != null && resource.exists()) {
                        // Copies the cached file and exposes the copy through the FileProvider
                        // authority as a content URI. The type switches to image/png only when
                        // that URI was attached.
                        sharedFile = FileUtils.copyForSharing(app, resource);
                        if (sharedFile != null) {
                            Uri uri = FileProvider.getUriForFile(app, SystemUtils.getFileProviderAuthority(app), sharedFile);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setType("image/png");
                        }
                    }

                    launchShareChooser(activity, fragment, showOnlyInternalShareActivity, intent,
                            subject, text, additionalText, sharedMediaUrl,
                            businessModel, woym, activityId,
                            activityType, shareText, additionalData);
                    // The chooser has already been started here; passing sharedFile on keeps the
                    // listener's usual behaviour.
                    return super.onReady(sharedFile, model);
                }
            }).submit();
        } else {
            launchShareChooser(activity, fragment, showOnlyInternalShareActivity, intent,
                    subject, text, additionalText, mediaUrl,
                    businessModel, woym, activityId,
                    activityType, shareText, additionalData);
        }

    }

    /**
     * Same as shareWithMedia with no WOYM, so startShareActivity builds a new timeline post from
     * the parameters.
     */
    public static void shareWithoutWoym(Activity activity, Fragment fragment,
                                        boolean showOnlyInternalShareActivity,
                                        String subject, String text, String additionalText, String imageUrl,
                                        BaseModel businessModel, String activityId,
                                        MediaContainer media,
                                        ObjectType activityType, String shareText,
                                        String additionalData) {
        shareWithMedia(activity, fragment, showOnlyInternalShareActivity,
                subject, text, additionalText, imageUrl, businessModel, null, activityId, media, activityType, shareText, additionalData);
    }

    private static void launchShareChooser(Activity activity, Fragment fragment,
                                           boolean showOnlyInternalShareActivity, Intent intent,
                                           final String subject, final String text,
                                           final String additionalText,
                                           final String mediaUrl,
                                           final BaseModel businessModel,
                                           final WOYM woym,
                                           final String activityId,
                                           ObjectType activityType, String shareText,
                                           String additionalData) {

        // The title comes from the activity first, then the fragment, with a literal fallback when
        // both are null.
        final String msg;
        if (activity != null) {
            msg = activity.getString(R.string.share);
        } else if (fragment != null) {
            msg = fragment.getString(R.string.share);
        } else {
            msg = "Share";
        }

        Intent chooser = Intent.createChooser(intent, msg);

        // The in-app timeline and Facebook entries appear only when the caller asks for them and
        // the app allows internal sharing. The additional text is passed on as the url for the
        // Facebook entry.
        if (showOnlyInternalShareActivity && BaseLorleTecApp.canShareInternally()) {
            startShareActivity(activity, fragment, chooser, additionalText, activityType,
                    businessModel, woym, activityId,
                    subject, text, mediaUrl,
                    shareText, additionalData);
            return;
        }

        // A fragment takes priority, so the result goes to the fragment's onActivityResult. When
        // both are null nothing starts, and a missing chooser target is only logged.
        try {
            if (fragment != null) {
                fragment.startActivityForResult(chooser, REQ_SHARE);
            } else if (activity != null) {
                activity.startActivityForResult(chooser, REQ_SHARE);
            }
        } catch (ActivityNotFoundException ex) {
            Timber.e(ex);
        }
    }

    public static void startShareActivity(final Activity activity, final Fragment fragment, final Intent intent,
                                          final String url, ObjectType activityType, BaseModel businessModel,
                                          WOYM woym,
                                          final String activityId,
                                          final String subject, final String text,
                                          final String imageUrl,
                                          String shareText, String additionalData) {

        BaseModel baseModel;

        String t;
        boolean special;
        // Poi, News and Course are the special models. Their title fills in for an empty subject,
        // and they also supply header media. Any other model uses the text, or the subject when
        // the text is empty.
        if (businessModel instanceof Poi) {
            baseModel = (Poi) businessModel;
            t = Empty.isEmpty(subject) ? ((Poi) businessModel).getTitle() : subject;
            special = true;
        } else if (businessModel instanceof News) {
            baseModel = (News) businessModel;
            t = Empty.isEmpty(subject) ? ((News) businessModel).getTitle() : subject;
            special = true;
        } else if (businessModel instanceof Course) {
            baseModel = (Course) businessModel;
            t = Empty.isEmpty(subject) ? ((Course) businessModel).getTitle() : subject;
            special = true;
        } else {
            baseModel = null;
            t = Empty.isEmpty(text) ? subject : text;
            special = false;
        }

        // When no type is given, it is derived from the model so the timeline post can record what
        // was shared.
        if (activityType == null) {
            activityType = ApiUtils.getObjectType(businessModel);
        }

        String imageToShare = imageUrl;
        // For special models, the header or thumb image replaces the given imageUrl, unless the
        // model has no such media.
        if (baseModel != null) {
            Media media = null;
            if (baseModel instanceof Poi) {
                media = ((Poi) baseModel).getSafeMedia().getHeaderOrThumbMedia();
            } else if (baseModel instanceof Course) {
                media = ((Course) baseModel).getSafeMedia().getHeaderOrThumbMedia();
            } else if (baseModel instanceof News) {
                media = ((News) baseModel).getSafeMedia().getHeaderOrThumbMedia();
            }
            if (media != null) {
                imageToShare = media.getImageUrl();
            }
        }

        List<Intent> targetedShareIntents = new ArrayList<>();
        // An existing WOYM is shared as it is. Otherwise a new post is built from the title,
        // image, activity id and type, aimed at timeline 0.
        if (woym != null) {
            targetedShareIntents.add(createWoymShareIntent(resolveContext(activity, fragment), woym));
        } else {
            // create new timeline woym
            woym = new WOYM();
            woym.type = WOYM.TYPE_POST;
            if (!Empty.isEmpty(imageToShare)) {
                woym.images = new ArrayList<>();
                Image image = new Image();
                image.url = imageToShare;
                woym.images.add(image);
            }
            woym.timelines = new ArrayList<>();
            woym.timelines.add(Integer.valueOf(0));
            woym.activityId = activityId;
            woym.shareActivityType = activityType;
            woym.shareMode = true;
            woym.text = t;
            targetedShareIntents.add(createWoymShareIntent(resolveContext(activity, fragment), woym));
        }

        // The Facebook entry is always added, so the chooser gets exactly two extra entries:
        // timeline first, then Facebook.
        targetedShareIntents.add(createFacebookShareIntent(resolveContext(activity, fragment), t, url, imageToShare, special));

        // EXTRA_INITIAL_INTENTS puts these app entries ahead of the chooser's own targets. The
        // intent passed in here should be the chooser.
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
        if (activity != null) {
            activity.startActivityForResult(intent, ShareHelper.REQ_SHARE);
        } else {
            fragment.startActivityForResult(intent, ShareHelper.REQ_SHARE);
        }
    }
}
