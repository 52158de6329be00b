/*
 * Shows a profile's activity stream by handing the page's RecyclerView and reply view to a
 * CommentsList built in setupCommentsList. The callback given to that list creates the
 * StreamsAdapterLS kept in feedAdapter, chooses the stream job from the page type, and hides the
 * profile activity's bottom bar while the reply input is open. The lifecycle overrides forward to
 * the same CommentsList: a reload on page selection, activity results, video autoplay on start and
 * stop, and teardown when the view is destroyed. addActivityToFeed inserts a newly created
 * activity once the adapter exists.
 */
package de.lorletec.ui.profile.pages;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import de.fitmitlisa.R;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.profile.GetProfileStreamJob;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.PhotoUploadTypeEnum;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.comments.CommentsList;
import de.lorletec.ui.comments.StreamsAdapter;
import de.lorletec.ui.home.adapters.StreamsAdapterLS;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.profile.ProfileActivity;
import de.lorletec.ui.profile.model.ProfileItem;
import de.lorletec.ui.woym.model.WOYM;

import java.util.ArrayList;

public class ProfilePagesFragmentFeed extends ProfilePagesFragmentBase {

    /**
     * Set by setupCommentsList; stays null when the page activity is not a FragmentActivity, which
     * the start, stop and destroy hooks check for.
     */
    private CommentsList comments;
    /**
     * Assigned inside the createAdapter callback, so it stays null until the CommentsList asks for
     * its adapter.
     */
    private StreamsAdapter feedAdapter;

    /**
     * Adds the activity to the feed
     */
    public void addActivityToFeed(UserActivity userActivity, WOYM woym) {
        // Nothing is added while the list has not created its adapter yet.
        if (feedAdapter == null) {
            return;
        }
        // Built with the list's prettyTime, image width and image sizes so the new entry is
        // formatted like the items the list loads itself.
        StreamItem si = new StreamItem(userActivity, userProfile, comments.prettyTime, false, comments.imageSizes.imageWidth);

        // woym must not be null; its spanned text replaces the item's comment only when present.
        CharSequence spanned = woym.textSpanned;

        if (spanned != null) {
            si.commentSpanned = spanned;
        }
        Resources resources = getPageResources();
        ProfileItem.fillStreamItem(si, userActivity, resources, pageType == ProfilePageType.MODE_MY_FEED || pageType == ProfilePageType.MODE_MY_FEED_FULL, false, comments.imageSizes);
        // Inserting at index 1 keeps the item at index 0 first, which on own profiles is the
        // StreamItem(1000) added in createAdapter.
        feedAdapter.insertItem(si, 1);
    }

    @Override
    protected void setupCommentsList() {
        final Activity activity = getPageActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        // On the own profile without an id, the page falls back to the id and profile from
        // settings so the stream jobs below have a profile to load.
        if (isOwnProfile && Empty.isEmptyString(pageProfileId)) {
            pageProfileId = settings.profileId;
            userProfile = settings.getUserProfile();
        }

        // disable nested scrolling of the list
        mainListRV.setNestedScrollingEnabled(false);
        // setup comments list
        comments = new CommentsList.Builder(activity).
                setSettings(settings).
                setFragmentManager(((FragmentActivity) activity).getSupportFragmentManager()).
                setRefreshLayout(null).
                setRecyclerView(mainListRV).
                setReplyView(replyView).
                setShowInput(true).
                setPageSize(12).
                setCallback(new CommentsList.CommentListInterfaceImpl() {
                    // The bottom bar is hidden while the reply input is open and shown again on
                    // close or cancel; the page activity must be a ProfileActivity.
                    @Override
                    public void onSendCancel() {
                        ((ProfileActivity) getPageActivity()).setBottomBarVisible(true);
                    }

                    @Override
                    public void onReplyClosed() {
                        ((ProfileActivity) getPageActivity()).setBottomBarVisible(true);
                    }

                    @Override
                    public void onReplyOpened() {
                        ((ProfileActivity) getPageActivity()).setBottomBarVisible(false);
                    }

                    @Override
                    public StreamsAdapter createAdapter(Activity activity, Prefs prefs, CommentsList commentsList, StreamsAdapter.OnStreamClick clickListener, UserProfile visitedUser) {
                        // The adapter starts with StreamItem(1000) and hasHeader set only on own
                        // profiles, then StreamItem(1001) in every case; setItems is called with
                        // false.
                        feedAdapter = new StreamsAdapterLS(activity, prefs, clickListener, userProfile, isOwnProfile, true,
                                pageType == ProfilePageType.MODE_MY_FEED || pageType == ProfilePageType.MODE_MY_FEED_FULL);

                        ArrayList<StreamItem> items = new ArrayList<>();

                        if (isOwnProfile) {
                            feedAdapter.hasHeader = true;
                            items.add(new StreamItem(1000));
                        }

                        items.add(new StreamItem(1001));
                        feedAdapter.setItems(items, false);

                        return feedAdapter;
                    }

                    @Override
                    public LSJob createActivitiesJob(boolean update, String profileId, ObjectType objectType, String objectId, ImageSizes imageSizes, Integer offset, Integer limit) {

                        // MY_FEED and MY_FEED_FULL differ only in the boolean passed for the
                        // page's profile. MODE_FEED builds a feed job only on the own profile. Any
                        // other case returns null.
                        switch (pageType) {
                            case MODE_MY_FEED:
                                return GetProfileStreamJob.createForProfile(pageProfileId, false, imageSizes, offset, limit, profileId);

                            case MODE_MY_FEED_FULL:
                                return GetProfileStreamJob.createForProfile(pageProfileId, true, imageSizes, offset, limit, profileId);

                            case MODE_FEED:
                                if (isOwnProfile) {
                                    return GetProfileStreamJob.createForFeed(pageProfileId, null, imageSizes, offset, limit, profileId);
                                }
                                break;

                            default:
                                break;
                        }

                        return null;
                    }

                    @Override
                    public boolean isItemHidden(StreamItem item, String currentProfileId) {

                        ActivityType type = item.type;
                        if (type != null && type.equals(ActivityType.SHARE)) {

                            if (item.mTarget instanceof UserActivity) {

                                UserActivity activity = (UserActivity) item.mTarget;
                                if (activity.getActivityType().equals(ActivityType.WORKOUT) && activity.is_imported) {
                                    jobManager.addJob(CreateActivityJob.createUpdateField(activity.getId(), "is_shared_to_timeline", Boolean.FALSE, eventId));
                                }
                            }
                        }

                        return false;
                    }
                }).setPlayer(null, true).setSourceType(1).setUploadType(PhotoUploadTypeEnum.PROFILE_STATUS_COMMENT).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_page_feed;
    }

    @Override
    protected void onPageSelected(int index) {
        // The stream is reloaded every time this page is selected.
        comments.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        comments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (comments != null) {
            comments.destroyInternal(true);
        }
    }

    @Override
    public void onStart() {
        // The reply view is attached again and video autoplay enabled on start; onStop turns
        // autoplay off.
        super.onStart();
        if (comments != null) {
            comments.setupReplyView(replyView);
            comments.setupVideoAutoPlay(true, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (comments != null) {
            comments.setupVideoAutoPlay(false, false);
        }
    }

    @Override
    protected boolean hasRecyclerView() {
        return true;
    }
}
