package de.lorletec.core.jobs.activity;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.service.ProfileService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.conversation.event.OnGetNotificationCountEvent;

import java.util.Date;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Hol die Zahl der ungelesenen Notifications.
 * Falls profileId leer ist, dann gehen wir davon aus, dass die Initialisierung noch nicht statt gefunden hat.
 * Dann wird auch das Event nicht gesendet, nur der Badge-Zähler gesetzt.
 */
public class GetNotificationCountJob extends LSJob<Integer> {
    @Inject
    transient ProfileService profileService;

    @Inject
    Settings settings;

    private String profileId;
    private long createdAfterTime;

    public GetNotificationCountJob(String profileId, Date createdAfterTime, String eventId) {
        super(eventId);
        this.profileId = profileId;
        // A missing date becomes 0, so the count covers all notifications rather than only those
        // after a cutoff.
        this.createdAfterTime = createdAfterTime!=null ? createdAfterTime.getTime() : 0;
    }

    @Override
    protected BaseEventIdJobEvent<Integer> newEventInstance() {
        return new OnGetNotificationCountEvent(eventId);
    }

    @Override
    protected Integer loadData() {
        // An empty profileId means the caller passed no profile, e.g. through the no-argument
        // constructor; the values are then taken from settings.
        if (Empty.isEmpty(profileId)) {
            //wir publizieren das ergebnis nicht
            publishResult = false;
            // Without launcher badge support there is nothing to update, so the method returns
            // before any network call.
            if (!ShortcutBadger.isBadgeCounterSupported(getContext())) {
                //nicht unterstuetzt - keine Aktion notwendig
                return null;
            }
            profileId = settings.profileId;
            // Counts only notifications newer than the last time they were read; 0 when none is
            // recorded.
            createdAfterTime = settings.getProfileState().lastNotificationsRead != null ? settings.getProfileState().lastNotificationsRead.getTime() : 0;
        }
        int count = profileService.getNotificationsCount(profileId, createdAfterTime);

        // The badge is set on both paths, including when the caller supplied a profileId.
        ShortcutBadger.applyCount(getContext(), count);
        return count;
    }

    /**
     * Empty strings, not null, so the Empty.isEmpty branch in loadData applies.
     */
    public GetNotificationCountJob() {
        this("", null, "");
    }
}
