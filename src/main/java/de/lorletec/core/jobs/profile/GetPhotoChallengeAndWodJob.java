/*
 * Makes up to two HomeApi requests, challenges first and then the workout of the day, and gathers
 * both in one PhotoChallengeAndWodResult posted as GetPhotoChallengeAndWodEvent. Each photo
 * challenge becomes an Image that holds a full-size url and a preview at the job's image size.
 * Both requested flags are copied into the result, so a listener can tell "not asked for" from
 * "asked for but not loaded".
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.music.Playlist;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.RequestParams;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.Photomission;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the running photo challenges (when the project shows photos) and the workout of the day,
 * each only when asked for.
 */
public class GetPhotoChallengeAndWodJob extends LSJob<GetPhotoChallengeAndWodJob.PhotoChallengeAndWodResult> {

    @Inject
    HomeApi api;
    @Inject
    Settings settings;

    private final ImageSize imageSize;
    private final boolean loadChallenges;
    private final boolean loadWod;

    public GetPhotoChallengeAndWodJob(ImageSize imageSize, boolean loadChallenges, boolean loadWod, String eventId) {
        super(eventId);
        this.imageSize = imageSize;
        this.loadChallenges = loadChallenges;
        this.loadWod = loadWod;
    }

    @Override
    protected BaseEventIdJobEvent<PhotoChallengeAndWodResult> newEventInstance() {
        return new GetPhotoChallengeAndWodEvent(eventId);
    }

    @Override
    protected PhotoChallengeAndWodResult loadData() {
        PhotoChallengeAndWodResult result = new PhotoChallengeAndWodResult();
        // These are set before any request, so they hold even when the challenges are skipped:
        // challenges asked for with the photostream disabled give challengeRequested true and
        // challenges null.
        result.challengeRequested = loadChallenges;
        result.wodRequested = loadWod;
        if (loadChallenges && settings.isPhotostreamEnabled()) {
            RequestParams p = new RequestParams(RequestParams.PHOTOMISSION, settings);
            // Asks for at most 10 challenges, using the project keys and language of the
            // PHOTOMISSION request params built from settings.
            List<Photomission> missions = api.getPhotoChallenges(p.project, p.subProject, p.subSubProject, p.language, 10).data;
            // The list is created before the emptiness check, so a null or empty server list gives
            // an empty list, not null.
            result.challenges = new ArrayList<>();
            if (!Empty.isEmpty(missions)) {
                for (Photomission m : missions) {
                    Image image = new Image();
                    image.source = m;
                    image.description = m.getTitle();
                    // A null size gives the full-size url, while the job's imageSize gives the
                    // preview url.
                    image.url = MediaUtils.getImageUrl(m.getSafeMedia(), null);
                    image.previewUrl = MediaUtils.getImageUrl(m.getSafeMedia(), imageSize);
                    result.challenges.add(image);
                }
            }
        }
        if (loadWod) {
            // These params are built without settings, unlike the challenge params, and their
            // select field is passed on as well. An exception in the challenge request leaves
            // loadData before this point, so no workout is requested.
            RequestParams p = new RequestParams(RequestParams.WOD_HOME);
            result.wod = api.getWod(p.project, p.subProject, p.subSubProject, p.select).data;
        }
        return result;
    }

    /**
     * The challenges (images whose source is the Photomission) and the workout of the day; what
     * was not asked for stays null.
     */
    public static class PhotoChallengeAndWodResult {
        public List<Image> challenges;
        public Playlist wod;
        public boolean challengeRequested;
        public boolean wodRequested;
    }

    public static class GetPhotoChallengeAndWodEvent extends BaseEventIdJobEvent<PhotoChallengeAndWodResult> {
        public GetPhotoChallengeAndWodEvent(String eventId) {
            super(eventId);
        }
    }
}
