/*
 * Builds Cloudinary video URLs, a still-frame thumbnail and an MP4 stream, optionally for a given
 * cloud name, and starts the full-screen player for an activity's video.
 */
package de.lorletec.utils;

import android.app.Activity;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.Url;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.videos.FullScreenPlayerActivity;

public class VideoUtils {

    public static String videoThumbnailUrl(Cloudinary cloudinary, String resultId, String cloudName) {
        // Takes the frame at offset 0 and scales it to fit within 960x540 without enlarging it;
        // the .jpg suffix below asks for a still image instead of the video.
        Transformation transformation = new Transformation().startOffset(0f).width(960).height(540).crop("limit");
        Url url = cloudinary.url().resourceType("video").transformation(transformation);
        if (!Empty.isEmpty(cloudName)) {
            url = url.cloudName(cloudName);
        }
        return MediaUtils.normalizeUrl(url.generate(resultId) + ".jpg");
    }

    public static String videoUrl(Cloudinary cloudinary, String resultId, String cloudName) {
        // A missing client or empty id gives an empty string instead of a URL.
        if (cloudinary == null || Empty.isEmpty(resultId)) {
            return "";
        }
        // Requests H.264 baseline 3.0 video with AAC audio in an MP4 container. The .mp4 suffix is
        // added only when the generated URL lacks it, so it never appears twice.
        Url url = cloudinary.url().resourceType("video").transformation(new Transformation().videoCodec("h264:baseline:3.0").audioCodec("aac").fetchFormat("mp4"));
        if (!Empty.isEmpty(cloudName)) {
            url = url.cloudName(cloudName);
        }
        String u = url.generate(resultId);
        if(!u.endsWith(".mp4")) {
            u += ".mp4";
        }
        return MediaUtils.normalizeUrl(u);
    }

    public static void openVideoPlayer(Activity activity, UserActivity userActivity) {
        if(userActivity != null) {
            // Plays the media's target when set, otherwise its video.
            FullScreenPlayerActivity.start(activity, userActivity,
                    userActivity.getSafeMedia().getTarget() != null ? userActivity.getSafeMedia().getTarget() : userActivity.getSafeMedia().getVideo());
        }
    }

}
