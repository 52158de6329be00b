/*
 * Drives a RecyclerView feed of stream items and their comments. It builds the adapter, layout
 * manager, dividers and paging, and turns taps (like, share, save, hide, report, block, delete,
 * edit, reply, media) into background jobs on the injected JobManager. Results come back as
 * EventBus events to the inner EventSubscriber, which ties an event to this list by the random
 * instanceId or by a per-request UUID kept in a pending map, then updates the adapter. A
 * CommentListInterfaceImpl callback supplies the adapter and page job and can veto or extend
 * actions. Builder or the deprecated constructor leads into initCommon, and destroy undoes its
 * registrations.
 */
package de.lorletec.ui.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.BuildConfig;
import de.lorletec.FlavorManager;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.NewsSections;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.event.BaseJobEvent;
import de.lorletec.api.modelnoproguard.routine.Routine;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Configuration;
import de.lorletec.core.cache.SharedStorage;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.activity.DeleteActivityJob;
import de.lorletec.core.jobs.activity.GetActivitiesJob;
import de.lorletec.core.jobs.activity.HidePostJob;
import de.lorletec.core.jobs.activity.ReportJob;
import de.lorletec.core.jobs.activity.SavedPostJob;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.activity.event.OnHidePostEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.profile.BlockUserJob;
import de.lorletec.core.jobs.profile.GetProfileStreamJob;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileActivitiesEvent;
import de.lorletec.core.jobs.profile.stream.GetStreamCommentsJob;
import de.lorletec.core.jobs.profile.stream.OnCreateStatusEvent;
import de.lorletec.core.jobs.profile.stream.OnGetStreamCommentsEvent;
import de.lorletec.core.jobs.profile.stream.OnGetStreamEvent;
import de.lorletec.core.jobs.tags.SearchTagsJob;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.PhotoUploadTypeEnum;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.ProfileApiType;
import de.lorletec.core.model.Sort;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.service.UploadService;
import de.lorletec.core.service.VideoUploadService;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.base.BaseActivity;
import de.lorletec.ui.base.BaseBusActivity;
import de.lorletec.ui.base.BaseImageUploadDialogFragment;
import de.lorletec.ui.dialog.ConfirmationDialogFragment;
import de.lorletec.ui.gyms.GymDetailsActivity;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.image.Gallery;
import de.lorletec.ui.image.GalleryActivity;
import de.lorletec.ui.livestreams.LivestreamDetailActivity;
import de.lorletec.ui.photomission.BasePhotomissionPageFragment;
import de.lorletec.ui.profile.BaseProfileActivityNew;
import de.lorletec.ui.profile.model.ProfileItem;
import de.lorletec.ui.routine.RoutinePostDetailActivity;
import de.lorletec.ui.videos.FullScreenPlayerActivity;
import de.lorletec.ui.view.CommentAndImageEditText;
import de.lorletec.ui.view.ExpandableTextView;
import de.lorletec.ui.view.PopupMenuWithIcons;
import de.lorletec.ui.view.exo.RecyclerExoPlayer;
import de.lorletec.ui.woym.WOYMActivity;
import de.lorletec.ui.woym.WOYMDetailActivity;
import de.lorletec.ui.woym.WOYMMode;
import de.lorletec.ui.woym.WhatsOnYourMindDetailFragment;
import de.lorletec.ui.woym.model.WOYM;
import de.lorletec.utils.ImageUtils;
import de.lorletec.utils.RecyclerWrapperApi;
import de.lorletec.utils.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ocpsoft.prettytime.PrettyTime;

@SuppressWarnings("unused")
public class CommentsList implements StreamsAdapter.OnStreamClick, LifecycleEventObserver {

    /**
     * Supplies the custom colors for the refresh spinner and the comment input accent, and is
     * handed to the adapter in setupList; destroyInternal clears it.
     */
    private Configuration configuration;
    private UserProfile profile;
    private Activity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Compared with each item's userId in onMenuClick: a match offers edit and delete, anything
     * else offers hide, report and block.
     */
    public String ownerId;
    private RecyclerView recyclerView;
    private View replyContainer;

    /**
     * Holds paging state (loading flag, current page, load-more switch) and receives every loaded
     * page; it only exists after setupList, so methods that dereference it must not run before
     * initCommon.
     */
    public RecyclerWrapperApi<StreamItem, RecyclerWrapper.RecyclerViewHolder> recyclerWrapper;

    private FragmentManager fragmentManager;
    private StreamsAdapter adapter;

    /**
     * Sent as the limit of every page request and passed again when a page is delivered to the
     * wrapper, so both sides use the same page length.
     */
    public Integer pageSize;

    /**
     * pending like / unlike requests
     */
    private HashMap<String, StreamItem> likePending = new HashMap<>();
    /**
     * pending share requests
     */
    private LinkedHashMap<String, StreamItem> sharePending = new LinkedHashMap<>();
    /**
     * pending comment creations and edits
     */
    private HashMap<String, StreamItem> editPending = new HashMap<>();
    /**
     * pending hide requests
     */
    private HashMap<String, StreamItem> hiddenPosts = new HashMap<>();
    /**
     * pending photomission uploads
     */
    private HashMap<String, Photomission> pendingPhotomissions;

    /**
     * Tallest child height reported so far; onChildHeightMeasured only ever grows the list height
     * up to this value.
     */
    private int maxListHeight;
    /**
     * Set in initCommon to the profile id, or to an empty string without a profile; onUserClick
     * compares it to skip opening the user's own profile.
     */
    private String currentUserId;
    /**
     * Set to true by the observer that observeAdapter registers, on any kind of adapter change;
     * nothing in this class resets it, so readers own clearing it.
     */
    public boolean dataChanged;

    /**
     * initCommon replaces a null callback with the default CommentListInterfaceImpl, so later
     * calls can dereference it even though some still check for null.
     */
    private CommentListInterfaceImpl listCallback;

    /**
     * Its tag carries the reply context for the send listener: null means a new top-level comment,
     * an item in edit mode means an edit, any other item means a reply to that item.
     */
    private CommentAndImageEditText commentEditText;
    private ImageButton replyCloseButton;
    private TextView replyToView;

    /**
     * Together with objectId this is the target of top-level comments and of each page request
     * built by the callback.
     */
    private ObjectType objectType;
    private String objectId;
    /**
     * Created lazily by setupVideoAutoPlay, and only when the RecyclerView uses a
     * LinearLayoutManager; it is then added as both scroll and touch listener.
     */
    private AutoVideoPlayListener autoVideoListener;

    /**
     * Passed to WOYM conversions and the video fragment; the values 7 and 8 switch the edit menu
     * action, media clicks and saved-post handling onto other paths.
     */
    private int sourceType;
    public boolean gridMode;
    /**
     * Set when onMediaClick opens the stream video fragment; while it is set,
     * onOptionsItemSelected pops the back stack and consumes the menu event.
     */
    private VideosStreamFragment videosFragment;
    /**
     * Kept apart from this class so that onStateChanged and destroyInternal can register and
     * unregister exactly this object on the bus.
     */
    private Object eventSubscriber;
    private ResourcesCache resourcesCache;
    /**
     * An explicitly set upload type; when non-null it wins over the type derived from the replied
     * item in the send listener.
     */
    private PhotoUploadTypeEnum uploadType;
    /**
     * Pixel sizes requested from the server and used to build items; initCommon computes them when
     * the builder supplied none.
     */
    public ImageSizes imageSizes;

    /**
     * Random per-list id given to page, comment, save, report and block jobs; handleEventError
     * compares events with it so several lists on screen do not consume each other's results. It
     * is also this list's key in sharedStorage.
     */
    public String instanceId = UUID.randomUUID().toString();

    /**
     * The injected fields are filled by AndroidInjectionSupport.inject inside initCommon and are
     * null before that call.
     */
    @Inject
    JobManager jobManager;
    @Inject
    EventBus eventBus;
    @Inject
    Prefs prefs;
    @Inject
    Settings settings;
    @Inject
    public SharedStorage sharedStorage;
    @Inject
    public PrettyTime prettyTime;
    /**
     * Cache for isAuthenticated, filled on the first call that finds prefs available.
     */
    public Boolean authenticated;

    /**
     * Legacy entry point: it copies the views and callback, leaves objectType and objectId null,
     * and runs initCommon with no player, no autoplay, list type 0, start page 1 and load-more
     * enabled.
     */
    @Deprecated
    public CommentsList(Activity activity, Configuration configuration, FragmentManager fragmentManager, UserProfile profile, String ownerId, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, ViewGroup headerView, View replyContainer, int pageSize, boolean showSwipeToRefresh, boolean showHeaderView, boolean useAutoPaging, boolean showInput, CommentListInterfaceImpl listCallback) {
        this.configuration = configuration;
        this.profile = profile;
        this.activity = activity;
        // root views
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.ownerId = ownerId;
        this.recyclerView = recyclerView;
        this.replyContainer = replyContainer;
        this.fragmentManager = fragmentManager;
        this.pageSize = pageSize;
        this.listCallback = listCallback;

        initCommon(headerView, showSwipeToRefresh, showHeaderView, useAutoPaging, showInput, null, false, 0, 1, true);
    }

    /**
     * Builder-based constructor; it copies every builder value before initCommon, because
     * initCommon and setupList read imageSizes, gridMode and the object fields.
     */
    CommentsList(Builder b) {
        this.configuration = b.configuration;
        this.profile = b.profile;
        this.activity = b.activity;
        // root views
        this.swipeRefreshLayout = b.refreshLayout;
        this.ownerId = b.ownerId;
        this.recyclerView = b.recyclerView;
        this.replyContainer = b.replyView;
        this.fragmentManager = b.fragmentManager;
        this.pageSize = b.pageSize;
        this.listCallback = b.callback;

        this.objectType = b.objectType;
        this.objectId = b.objectId;

        this.gridMode = b.gridMode;
        this.sourceType = b.sourceType;
        this.uploadType = b.uploadType;
        this.imageSizes = b.imageSizes;

        // The optional click view opens a new top-level comment through onAddClick, which first
        // runs the login check.
        if (b.clickView != null)
            b.clickView.setOnClickListener(v -> onAddClick(v));

        // Builder flags map onto initCommon positionally: loadEnabled becomes showSwipeToRefresh,
        // refreshable becomes useAutoPaging and showSwipe becomes the second swipe flag that
        // setupPaging writes into loadMoreEnabled.
        initCommon(b.headerContainer, b.loadEnabled, b.showHeader, b.refreshable, b.showInput, b.player, b.autoPlay, b.listType, b.initialPage, b.showSwipe);
        // For refreshOnStart the wrapper is marked loading and the adapter prepared before any
        // page arrives; the autoplay listener is reset and added as a touch listener so it starts
        // fresh.
        if (b.refreshOnStart) {
            recyclerWrapper.setLoading(true);
            if (adapter != null) {
                adapter.prepareRefresh();
            }
            if (recyclerView != null && autoVideoListener != null) {
                autoVideoListener.reset();
                recyclerView.addOnItemTouchListener(autoVideoListener);
            }
        }
        // With loading disabled no page will come, so an existing autoplay listener is paused.
        if (!b.loadEnabled && recyclerView != null && autoVideoListener != null) {
            autoVideoListener.pause();
        }
    }

    /**
     * The wrapper decides whether a load for this page may start; when it refuses, no job is
     * submitted. The callback builds the job, and its result comes back as an event that the
     * subscriber hands to recyclerWrapper.onPageLoaded.
     */
    public void loadPage(int page) {
        if (!recyclerWrapper.startLoading(page)) {
            return;
        }
        LSJob job = listCallback.createActivitiesJob(false, instanceId, objectType, objectId,
                imageSizes, page, pageSize);
        submitJob(job);
    }

    private void loadComments(ArrayList<String> activityIds) {
        // An empty id list submits no job, so pages without commented posts cause no comment
        // request.
        if (!activityIds.isEmpty()) {
            submitJob(new GetStreamCommentsJob(activityIds, imageSizes.imageWidth, imageSizes.avatarSize, instanceId));
        }
    }

    /**
     * Skipped in grid mode, where comments are not shown. For example, activities with comment
     * counts 0, 2 and 5 produce one GetStreamCommentsJob for the last two ids; its answer reaches
     * onGetStatusCommentsEvent and then updateCommentsMap.
     */
    public void loadCommentsOfActivities(List<UserActivity> activities) {
        if (gridMode || Empty.isEmptyList(activities)) {
            return;
        }
        ArrayList<String> activityIds = new ArrayList<>();
        for (UserActivity activity : activities)
            if (activity.getCommentCount() > 0)
                activityIds.add(activity.getId());
        loadComments(activityIds);
    }

    /**
     * Same filter as loadCommentsOfActivities but reading commentsCount and id from items that are
     * already StreamItems, as tag search results are.
     */
    private void loadCommentsFor(List<StreamItem> activities) {
        if (gridMode || Empty.isEmptyList(activities)) {
            return;
        }
        ArrayList<String> activityIds = new ArrayList<>();
        for (StreamItem si : activities)
            if (si.commentsCount > 0)
                activityIds.add(si.id);
        loadComments(activityIds);
    }

    /**
     * Receives a map from activity id to its loaded comments and hands it to the adapter; the map
     * comes from a GetStreamCommentsJob result.
     */
    public void updateCommentsMap(HashMap<String, ArrayList<StreamItem>> comments) {
        this.adapter.addComments(comments);
    }

    /**
     * Only a BaseActivity host can require login; for such a host checkLoggedIn false yields true
     * and the caller stops. Any other host yields false.
     */
    private boolean isLoginRequired() {
        return activity instanceof BaseActivity && !((BaseActivity) activity).checkLoggedIn();
    }

    /**
     * Without prefs the result is false and nothing is cached, so a later call with prefs injected
     * still reads the real value; once read, the value is cached for the list's lifetime.
     */
    private boolean isAuthenticated() {
        if (authenticated == null) {
            if (prefs == null) {
                return false;
            } else {
                authenticated = prefs.isAuthenticated();
            }
        }
        return authenticated;
    }

    /**
     * Return true if "handled".
     */
    private boolean openTarget(final StreamItem item, final int position) {
        // A null item counts as handled so callers do nothing further with it.
        if (item == null) {
            return true;
        }
        // Post-like activity types open the WOYM detail screen with the comments the adapter holds
        // for that position; other activity types and a missing type are left unhandled.
        if (item.mTarget instanceof UserActivity) {
            final ActivityType activityType = ((UserActivity) item.mTarget).getActivityType();
            if (activityType == null) {
                return false;
            }
            switch (activityType) {
                case STATUS:
                case MEAL:
                case WORKOUT:
                case COMMENT:
                case GLOBAL_STATUS:
                    new WOYMDetailActivity.Builder(activity)
                            .item(item)
                            .comments(adapter.getComments(position, item)).start();
                    return true;
                default:
                    return false;
            }
        }
        if (item.mTarget instanceof Poi) {
            GymDetailsActivity.start(activity, (Poi) item.mTarget);
            return true;
        }

        if (item.mTarget instanceof News) {
            final News n = (News) item.mTarget;
            final String[] sections = n.getSections();

            // Dispatch is on the first section only: workout_of_day and offer return false, while
            // article, event, any other section and an empty section list all open the magazine
            // details.
            if (!Empty.isEmptyArray(sections) && sections[0].equals(NewsSections.workout_of_day.getSectionName())) {
                return false;
            } else if (!Empty.isEmptyArray(sections) && sections[0].equals(NewsSections.article.getSectionName())) {
                FlavorManager.openMagazineDetails(activity, n);
            } else if (!Empty.isEmptyArray(sections) && sections[0].equals(NewsSections.event.getSectionName())) {
                FlavorManager.openMagazineDetails(activity, n);
            } else if (!Empty.isEmptyArray(sections) && sections[0].equals(NewsSections.offer.getSectionName())) {
                return false;
            } else {
                FlavorManager.openMagazineDetails(activity, n);
            }

            return true;
        }

        if (item.mTarget instanceof Course) {
            FlavorManager.openCourseDetails(activity, (Course) item.mTarget);
            return true;
        }

        if (item.mTarget instanceof Photomission) {
            BasePhotomissionPageFragment.open(activity, (Photomission) item.mTarget);
            return true;
        }

        return false;
    }

    /**
     * Public entry for an edited or created WOYM; updateItem decides between add, remove and
     * update.
     */
    public void onWoymUpdated(UserActivity r, WOYM woym) {
        updateItem(r, woym);
    }

    /**
     * Builds a row from the activity and overlays what the WOYM carries: in share mode the first
     * WOYM image and its text as category; otherwise its text as comment and its tags only when
     * the activity brought none. The row is added through addItem with true.
     */
    private void addNewItem(UserActivity r, WOYM woym) {
        final StreamItem newItem = new StreamItem(r, settings.getProfile(), prettyTime, false, imageSizes.imageWidth, getResourcesCache());
        newItem.fillCategory(getResourcesCache());
        if (woym != null) {
            if (woym.shareMode) {
                // as share
                if (!Empty.isEmptyList(woym.images)) {
                    newItem.image = woym.images.get(0);
                }
                newItem.categorySpanned = woym.textSpanned;
            } else {
                if (woym.textSpanned != null) {
                    newItem.commentSpanned = woym.textSpanned;
                }
                if (Empty.isEmptyList(newItem.tags) && !Empty.isEmptyList(woym.tags)) {
                    newItem.tags = woym.tags;
                }
            }
        }
        adapter.addItem(newItem, true);
    }

    /**
     * Rules: no WOYM or one that does not exist yet adds a row; a null activity removes the row
     * with the WOYM's activity id; otherwise the row is updated in place, and if updateActivity
     * reports false the row is added instead. Posts get no resources cache for the update.
     */
    private void updateItem(UserActivity r, WOYM woym) {
        if (adapter == null) {
            return;
        }
        if (woym == null || !woym.exists) {
            addNewItem(r, woym);
        } else if (r == null) {
            adapter.removeActivityById(woym.activityId);
        } else {
            if (!adapter.updateActivity(r, woym, woym.type == WOYM.TYPE_POST ? null : getResourcesCache())) {
                addNewItem(r, woym);
            }
        }
    }

    /**
     * The target id travels as the job title and the object type tells the API what it belongs to;
     * jobId is the key already placed in editPending, which lets onCreateActivityEvent find the
     * placeholder item.
     */
    private void createComment(final String comment, final String id, final ObjectType objectType, String jobId) {
        final LSJob job = CreateActivityJob.params(jobId).setObjectType(objectType).setApiType(ActivityApiType.COMMENT).setComment(comment).setTitle(id).createJob();
        submitJob(job);
    }

    /**
     * Only the picker results are used; the images are attached to the comment input.
     */
    private void onImagePicked(File file, Uri uri, List results, int requestType) {
        commentEditText.addImages(Image.fromPickerList(results));
    }

    /**
     * Menu ids match those added in onMenuClick: 0 delete (after confirmation), 1 hide, 2 report,
     * 4 block user, 5 edit. The method returns false in every case.
     */
    private boolean onMenuAction(final StreamItem item, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0:
                ConfirmationDialogFragment.show(activity, R.string.delete_post_question, 0, () -> deleteItemConfirmed(item));
                break;
            case 1:
                // A fresh id links the hide request to its item; onHidePostEvent removes the row
                // only when the answer for this id carries no error.
                final String deletePendingId = UUID.randomUUID().toString();
                hiddenPosts.put(deletePendingId, item);
                submitJob(new HidePostJob(item.id, deletePendingId));
                break;
            case 2:
                ReportJob.showReportDialog(activity, item.id, 0, jobManager, instanceId);
                break;
            // The block result arrives in onBlockUserEvent, which reloads page 1.
            case 4:
                // blocking user
                final LSJob blockUserJob = new BlockUserJob(item.userId, instanceId);
                submitJob(blockUserJob);
                break;
            // Comments are edited inline in the reply bar; with sourceType 7 the item id is
            // returned to the calling screen and the activity finished; otherwise the WOYM editor
            // opens.
            case 5: {
                if (item.isComment)
                    onReplyClick(null, item, true);
                else if (sourceType == 7) {
                    // hand the id back to the calling screen
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_RESULT", item.id);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    WOYMActivity.startEdit(activity, item.toWoym(sourceType));
                }
                break;
            }
        }
        return false;
    }

    private void deleteItem(StreamItem item) {
        // The callback can veto deletion of an item; nothing is queued then.
        if (item == null || listCallback.isItemHidden(item, "Delete_Global")) {
            return;
        }

        // Every delete uses the fixed job id Delete_Global instead of a UUID;
        // onDeleteActivityEvent recognises that id and takes activity id, comment flag and level
        // from the event params to remove the right row.
        final JobParams params = DeleteActivityJob.params("Delete_Global")
                .setObjectType(ObjectType.ACTIVITY)
                .setIsComment(item.isComment)
                .setCommentLevel(item.commentLevel)
                .setTitle(item.id);
        params.setTag(params);
        submitJob(params.createJob());
    }

    private void deleteItemConfirmed(final StreamItem item) {
        deleteItem(item);
    }

    /**
     * Registers loadPage as the load-more callback and sets the first page; loadMoreEnabled is
     * read by canLoadMore and isLoadAllEnabled.
     */
    public void setupPaging(int initialPage, boolean showSwipeToRefresh) {
        recyclerWrapper.setOnLoadMoreListener(2, this::loadPage);
        recyclerWrapper.setInitialPage(initialPage);
        recyclerWrapper.loadMoreEnabled = showSwipeToRefresh;
    }

    /**
     * Currently only scrolls; the highlight itself is set once the scroll stops.
     */
    private void scrollAndBlink(int index, StreamItem item) {
        scrollToItem(index, item);
    }

    private void scrollToItem(final int index, final StreamItem item) {
        if (item == null) {
            return;
        }
        // When the smooth scroll stops, the item is flagged pendingBlink and its position rebound
        // so the adapter can highlight it; the adapter check covers a list destroyed during the
        // scroll.
        recyclerWrapper.smoothScrollTo(index, new RecyclerWrapper.LinearSmoothScrollerCompat(activity) {
            @Override
            protected void onStop() {
                super.onStop();
                if (adapter != null) {
                    item.pendingBlink = true;
                    adapter.notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * The close button hides the reply container, clears the input and notifies the callback,
     * without touching any pending request.
     */
    private View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replyContainer.setVisibility(View.GONE);
                commentEditText.reset();
                if (listCallback != null) {
                    listCallback.onSendCancel();
                }
            }
        };
    }

    /**
     * Builds the input's send handler; the input's tag selects one of three paths: new top-level
     * comment, edit of an existing item, or reply to an item.
     */
    private CommentAndImageEditText.OnSend createSendListener() {
        return new CommentAndImageEditText.OnSendAdapter() {

            // Example: replying to a STATUS item with no explicit uploadType gives
            // PROFILE_STATUS_COMMENT, a GLOBAL_STATUS item gives GLOBAL_STREAM_COMMENT, and a null
            // item or any other type gives ACTIVITY_COMMENT.
            private PhotoUploadTypeEnum getUploadType(StreamItem item) {
                // an explicitly set type wins
                if (uploadType != null) {
                    return uploadType;
                }

                // trying to derive type from activity
                ActivityType type = item == null ? null : item.type;
                if (type == null) {
                    return PhotoUploadTypeEnum.ACTIVITY_COMMENT;
                }

                switch (type) {
                    case STATUS:
                        return PhotoUploadTypeEnum.PROFILE_STATUS_COMMENT;
                    case GLOBAL_STATUS:
                        return PhotoUploadTypeEnum.GLOBAL_STREAM_COMMENT;
                    default:
                        return PhotoUploadTypeEnum.ACTIVITY_COMMENT;
                }
            }

            @Override
            public void onCancel() {
                // Cancel hides the container but, unlike the close button, leaves the typed text
                // in place.
                replyContainer.setVisibility(View.GONE);
                if (listCallback != null) {
                    listCallback.onSendCancel();
                }
            }

            @Override
            public void onSend(String txt, Image image) {
                String activityId;
                ObjectType objectType;
                StreamItem item;
                StreamItem replyItem = (StreamItem) commentEditText.getTag();
                // A top-level comment targets the list's own object; an empty placeholder goes
                // into editPending so applyActivityEvent, finding an empty item, adds the created
                // comment as its own row.
                if (replyItem == null) {
                    activityId = objectId;
                    objectType = CommentsList.this.objectType;
                    item = new StreamItem();
                } else if (replyItem.editMode) {
                    final boolean textChanged = !Compare.isEqual(replyItem.comment, txt);
                    final boolean imageChanged = !Compare.isSameImage(replyItem.image, image);
                    if (textChanged || imageChanged) {
                        // The edited item stays in editMode under this id, so
                        // onCreateActivityEvent routes the answer to applyEdit instead of adding a
                        // new comment.
                        final String deletePendingId = UUID.randomUUID().toString();
                        editPending.put(deletePendingId, replyItem);
                        final SerializableJobParams params =
                                JobsFactory.create(CreateActivityJob.class, deletePendingId)
                                        .id(replyItem.id)
                                        .patch(true);

                        // Changed values are written to the item right away, before the server
                        // answers, and only those values go into the patch.
                        if (textChanged) {
                            replyItem.comment = txt;
                            params.comment(txt);
                        }
                        if (imageChanged) {
                            // A removed image clears both image fields and asks the server to drop
                            // the media.
                            if (image == null) {
                                replyItem.image = null;
                                replyItem.imageUrl = null;
                                params.removeMedia(true);
                            } else {
                                params.cachedImageSize(adapter.cachedImageWidth, adapter.cachedImageHeight);
                                UploadService.with(deletePendingId)
                                        .image(image)
                                        .job(params)
                                        .start(activity);
                            }
                        }
                        // The patch is queued directly unless a new image is on its way. Example:
                        // text only changed, queued here; image removed, queued here with
                        // removeMedia; image replaced, sent only through UploadService.
                        if (!imageChanged || image == null) {
                            jobManager.addJobInBackground(params.build());
                        }
                    }
                    // The edit path ends here, so no placeholder comment is created below.
                    resetReplyBar();
                    return;
                } else {
                    // A reply targets the replied item's id as an activity; the placeholder
                    // already carries the typed text.
                    activityId = replyItem.id;
                    objectType = ObjectType.ACTIVITY;
                    item = new StreamItem(activityId, txt, null);
                }
                // The id keys the placeholder in editPending and travels with the upload or
                // comment job, so the later create event can be matched to it.
                final String deletePendingId = UUID.randomUUID().toString();
                editPending.put(deletePendingId, item);
                // With an image the upload service creates the comment using id, object type name,
                // text and derived upload type; without one a plain comment job is queued.
                if (image != null) {
                    UploadService.with(deletePendingId)
                            .id(activityId)
                            .title(objectType.getName())
                            .image(image)
                            .description(txt)
                            .type(getUploadType(replyItem))
                            .start(activity);
                } else {
                    createComment(txt, activityId, objectType, deletePendingId);
                }
                resetReplyBar();
            }

            @Override
            public void onCompleted() {
                if (listCallback != null) {
                    listCallback.onSendCompleted();
                }
            }
        };
    }

    /**
     * Setup order matters: the adapter must exist before the layout manager, wrapper and
     * decorations use it, and recyclerWrapper.setup runs before paging and autoplay attach to the
     * wrapper and view.
     */
    private void setupList(boolean showSwipeToRefresh, boolean showHeaderView, boolean useAutoPaging, boolean showInput, RecyclerExoPlayer player, boolean autoPlay, int listType, int initialPage, boolean showSwipeToRefresh2) {
        if (swipeRefreshLayout != null) {
            if (configuration.hasCustomColors()) {
                swipeRefreshLayout.setColorSchemeColors(configuration.primaryColor);
            } else {
                swipeRefreshLayout.setColorSchemeResources(R.color.primary_dark);
            }
            swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        }

        // Nested scrolling follows showInput, so lists shown with an input take part in nested
        // scrolling of their parent.
        recyclerView.setNestedScrollingEnabled(showInput);

        adapter = listCallback.createAdapter(activity, prefs, this, this, profile);
        // Profiles that cannot post get no header row; this also changes the divider skip count
        // computed below.
        if (!settings.getProfile().canPost()) {
            adapter.hasHeader = false;
        }
        adapter.setConfiguration(configuration);
        adapter.setListType(listType);

        // List type 1 gives a 3-column grid, type 2 a 2-column staggered grid; any other value
        // passes null, leaving the wrapper's default manager.
        RecyclerView.LayoutManager layoutManager = null;
        if (listType == 1) {
            layoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        } else if (listType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        }

        recyclerWrapper = new RecyclerWrapperApi<>(recyclerView, adapter, false, showSwipeToRefresh, layoutManager);

        // The divider skips the header row when there is one and draws under the last row only
        // without a footer. Example: with a header, skip is 1, so rows from position 2 on get a
        // divider above them.
        if (showHeaderView) {
            int skip = adapter.hasHeader ? 1 : 0;
            boolean lastVisible = !adapter.hasFooter;
            recyclerWrapper.recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext(), R.color.color_inactive_dark, skip, lastVisible));
        }
        // When items are inserted at position 0, such as a new post, the list jumps back to the
        // top so the insertion is visible.
        if (adapter.hasFooter) {
            // scroll to top after items have been inserted at the start
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (positionStart == 0) {
                        recyclerWrapper.scrollToPosition(0);
                    }
                }
            });
        }

        recyclerWrapper.setup();

        if (useAutoPaging) {
            setupPaging(initialPage, showSwipeToRefresh2);
        }
        // Autoplay uses the supplied player or creates one; setupVideoAutoPlay then attaches the
        // scroll listener without overwrite.
        if (autoPlay) {
            if (player != null) {
                setPlayer(player);
            } else {
                setPlayer(new RecyclerExoPlayer(activity, prefs));
            }
            setupVideoAutoPlay(true, false);
        }
    }

    /**
     * Shared result handler for create and delete events: valueToSet is true for creations and
     * false for deletions, and valid tells whether the request succeeded. The pending entry is
     * removed even on failure, so each id is answered at most once.
     */
    protected void applyActivityEvent(ActivityApiType apiType, boolean valueToSet, boolean valid, String id, UserActivity newActivity, StreamItem item) {
        switch (apiType) {
            case LIKE: {
                StreamItem likeItem = likePending.remove(id);
                if (likeItem == null || !valid) {
                    break;
                }
                // Example: an item with 4 likes gets a successful unlike, so isLiked becomes false
                // and likes 3; a failed request leaves both untouched.
                likeItem.isLiked = valueToSet;
                likeItem.likes += valueToSet ? 1 : -1;
                // the image shares the item's like count when it has the item's id
                if (likeItem.image != null) {
                    final String imageId = likeItem.image.id;
                    if (imageId != null && imageId.equals(likeItem.id)) {
                        likeItem.image.likeCount = likeItem.likes;
                    }
                }
                adapter.updateLikes(likeItem);
                break;
            }

            case SHARE: {
                StreamItem shareItem = sharePending.remove(id);
                if (shareItem == null || !valid) {
                    break;
                }
                shareItem.isShared = valueToSet;
                // Shares count moves by one like likes do, then the combined comments and shares
                // text is rebuilt before the row is refreshed.
                shareItem.sharesCount += valueToSet ? 1 : -1;
                shareItem.setCommentsSharesCount();
                recyclerWrapper.refreshItem(shareItem);
                break;
            }

            case COMMENT: {
                if (valid) {
                    // The created comment becomes a row item marked as loaded; it goes under its
                    // parent when a non-empty parent item was pending, otherwise it is added as
                    // its own row.
                    StreamItem newItem = new StreamItem(newActivity, settings.getProfile(), prettyTime, true, imageSizes.imageWidth, getResourcesCache());
                    newItem.commentsLoaded = true;
                    listCallback.onItemCreated(newItem);
                    if (item != null && !item.isEmpty()) {
                        adapter.addComment(item, newItem, valueToSet);
                    } else {
                        adapter.addItem(newItem, true);
                    }
                }
                break;
            }

            case ATTEND: {
                // Photomission uploads are matched through pendingPhotomissions; on success the
                // new activity is shown as a PHOTOMISSION row pointing to the mission.
                Photomission pm = pendingPhotomissions.remove(id);
                if (valid) {
                    StreamItem streamItem = new StreamItem(newActivity, settings.getProfile(), prettyTime, false, imageSizes.imageWidth, getResourcesCache());
                    streamItem.type = ActivityType.PHOTOMISSION;
                    streamItem.mTarget = pm;
                    listCallback.onItemCreated(streamItem);
                    adapter.addItem(streamItem, true);
                }
                break;
            }
        }
    }

    /**
     * Pull to refresh reloads page 1 only while the callback reports no more pages; the default
     * callback returns false, so by default each pull reloads.
     */
    private void onRefresh() {
        if (!listCallback.hasMorePages()) {
            loadPage(1);
        }
    }

    /**
     * Returns true only when a detail result led to the editor being opened; every other path
     * returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ShareHelper.REQ_SHARE:
                // Share results are matched to the oldest pending share, since the LinkedHashMap
                // keeps insertion order and the first entry is taken.
                if (Empty.isEmptyMap(sharePending)) {
                    break;
                }
                Map.Entry<String, StreamItem> next = sharePending.entrySet()
                        .iterator()
                        .next();
                final StreamItem item = next.getValue();
                // Unauthenticated users get no server-side share, so the pending entry is dropped.
                if (!isAuthenticated()) {
                    sharePending.remove(next.getKey());
                    break;
                }
                int r = ShareHelper.handleShareResult(activity, eventBus, requestCode, data, ObjectType.ACTIVITY, item.id, next.getKey(), jobManager);
                // Only a handled success keeps the entry pending; the count then changes when the
                // share event arrives in applyActivityEvent. A custom success updates the count
                // locally right away.
                if (r != ShareHelper.RES_SHARE_SUCCESS_HANDLED) {
                    sharePending.remove(next.getKey());
                }
                if (r == ShareHelper.RES_SHARE_CUSTOM_SUCCESS) {
                    // item was shared
                    item.isShared = true;
                    item.sharesCount++;
                    item.setCommentsSharesCount();
                    recyclerWrapper.refreshItem(item);
                }
                return false;

            case WOYMDetailActivity.REQ_DETAIL:
                // An OK result with an id asks for the editor on that item; any other result
                // reloads the copy the detail screen left in sharedStorage under instanceId and
                // replaces the row with that id.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String activityId = data.getStringExtra("EXTRA_RESULT");
                    if (!Empty.isEmpty(activityId)) {
                        StreamItem streamItem = adapter.findItem(activityId);
                        if (streamItem != null) {
                            WOYMActivity.startEdit(activity, streamItem.toWoym(sourceType));
                            return true;
                        }
                    }
                } else {
                    StreamItem item1 = (StreamItem) sharedStorage.get(instanceId);
                    if (item1 != null) {
                        adapter.replaceItem(item1.id, item1);
                    }
                }
                break;

            default:
                // Any other request code is treated as an image picker result, and picked images
                // are added to the comment input.
                ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, null,
                        (file, uri, results, type) -> onImagePicked(file, uri, results, type));
        }

        return false;
    }

    @Override
    public void onItemAction(View v, StreamItem item, int position) {
        if (item == null) {
            return;
        }
        // Item actions go straight to the callback; null items are dropped.
        listCallback.onItemAction(v, item, position);
    }

    @Override
    public void onMenuClick(View v, final StreamItem item) {
        // The callback can take over the menu entirely by returning true.
        if (item == null || listCallback.onItemMenu(v, item)) {
            return;
        }
        final PopupMenuWithIcons popupMenu = new PopupMenuWithIcons(activity, v);
        // Owners may edit and delete, except photomission and share posts which cannot be edited;
        // signed-in users see hide, report and block on others' posts; anonymous users can only
        // report.
        if (item.userId != null && item.userId.equals(ownerId)) {
            if (!ActivityType.PHOTOMISSION.equals(item.type) && !ActivityType.SHARE.equals(item.type)) {
                popupMenu.addItem(5, activity.getString(R.string.edit_post), R.drawable.ic_edit);
            }
            popupMenu.addItem(0, activity.getString(R.string.delete_post), R.drawable.ic_delete);
        } else if (isAuthenticated()) {
            popupMenu.addItem(1, activity.getString(R.string.hide_post), R.drawable.ic_hide);
            popupMenu.addItem(2, activity.getString(R.string.report_post), R.drawable.ic_report);
            popupMenu.addItem(4, activity.getString(R.string.block_user), R.drawable.ic_block);
        } else {
            popupMenu.addItem(2, activity.getString(R.string.report_post), R.drawable.ic_report);
        }
        popupMenu.setOnItemClickListener(menuItem -> onMenuAction(item, menuItem));
        popupMenu.show();
    }

    @Override
    public void onUserClick(View v, StreamItem item) {
        if (item == null) {
            return;
        }

        // open user / source poi
        if (item.isSourcePoi) {
            Poi p = new Poi(item.userName, item.userId);
            BaseModel.setMedia(p, item.userAvatar, null, null);
            GymDetailsActivity.start(activity, p);
        } else {
            // Tapping one's own name does nothing.
            if (currentUserId != null && currentUserId.equals(item.userId)) {
                return;
            }
            BaseProfileActivityNew.start(activity, item.createProfile(), currentUserId);
        }
    }

    @Override
    public boolean onMediaClick(View v, StreamItem item) {
        if (item == null)
            return true;
        // Videos in non-comment items open the in-stream video fragment unless sourceType is 7;
        // comment videos and that source type get the full-screen player, which needs the host to
        // be a LifecycleOwner.
        if (item.isVideo()) {
            if (!item.isComment && sourceType != 7) {
                // show videos in the stream player fragment
                videosFragment = VideosStreamFragment.show(activity, adapter.player, sourceType,
                        item, profile, currentUserId, listCallback.getListId());
                return false;
            }
            FullScreenPlayerActivity.start((LifecycleOwner) activity, item.toImage(imageSizes.imageWidth), false);
        } else {
            // A shared news item opens the news target; any other image opens the gallery with
            // social options off. The result is true only for a null item.
            if (ActivityType.SHARE.equals(item.type) && item.mTarget instanceof News) {
                // as news
                openTarget(item, -1);
            } else {
                new Gallery.Builder(activity, 28).socialOptionState(GalleryActivity.SocialOptionStateEnum.NONE)
                        .image(item.toImage(imageSizes.imageWidth))
                        .show();
            }
        }
        return false;
    }

    @Override
    public void onReplyClick(View v, StreamItem item, boolean editMode) {
        // Nothing happens without a reply container, and edit mode needs an item.
        if (replyContainer == null || (item == null && editMode)) {
            return;
        }
        if (editMode) {
            // Edit mode loads the item's text and image into the input; onSend later sees editMode
            // on the tag and sends a patch.
            item.editMode = true;
            commentEditText.setText(item.comment);
            commentEditText.setImage(item.image);
            hideReplyBar();
        } else if (item != null && item.isComment) {
            if (replyCloseButton != null) {
                replyCloseButton.setVisibility(View.VISIBLE);
            }
            if (replyToView != null) {
                replyToView.setVisibility(View.VISIBLE);
                // The user name is HTML-encoded before Html.fromHtml, so only the added bold tags
                // are read as markup.
                replyToView.setText(Html.fromHtml(String.format(activity.getString(R.string.replying_to), " <b>" + TextUtils.htmlEncode(String.valueOf(item.userName)) + "</b>")));
            }
        } else {
            hideReplyBar();
        }
        replyContainer.setVisibility(View.VISIBLE);
        // The tag is the reply context the send listener reads; null starts a top-level comment.
        commentEditText.setTag(item);
        if (listCallback != null) {
            listCallback.onReplyOpened();
        }
        commentEditText.showInput();
    }

    @Override
    public void onItemChanged(StreamItem item) {
        if (item == null) {
            return;
        }
        if (listCallback != null) {
            listCallback.onItemChanged(item);
        }
    }

    @Override
    public void onWhatsOnYourMindClick(View v, StreamItem item) {
        // When the callback's canOpen returns true the create flow is skipped; the default returns
        // false.
        if (listCallback.canOpen(activity)) {
            return;
        }
        // A build flag chooses between the WOYM activity and the in-place fragment; the fragment
        // path needs a fragment manager and tells the fragment whether it was opened from a gym or
        // a profile.
        if (BuildConfig.USE_WOYM_ACTIVITY) {
            WOYMActivity.startCreate(activity, 0, sourceType, objectId);
        } else if (fragmentManager == null) {
            return;
        } else {
            WhatsOnYourMindDetailFragment fragment = new WhatsOnYourMindDetailFragment();
            Bundle args = new Bundle();
            args.putString("EXTRA_AVATAR_URL", settings.getProfile().avatarUrl);

            if (ObjectType.POI.equals(objectType)) {
                args.putString("EXTRA_PARENT", "GYM");
            } else {
                args.putString("EXTRA_PARENT", "PROFILE");
            }
            fragment.setArguments(args);
            this.fragmentManager.beginTransaction()
                    .setTransition(8194)
                    .addToBackStack("WOYM")
                    .add(R.id.content, fragment, "WOYM")
                    .commit();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // All handling, pausing included, depends on the bus and subscriber, so after
        // destroyInternal lifecycle events do nothing. The start check avoids registering twice,
        // because initCommon already registers.
        if (eventBus != null && eventSubscriber != null) {
            if (event.equals(Lifecycle.Event.ON_STOP)) {
                eventBus.unregister(eventSubscriber);
            } else if (event.equals(Lifecycle.Event.ON_START)) {
                if (!eventBus.isRegistered(eventSubscriber)) {
                    eventBus.register(eventSubscriber);
                }
            } else if (event.equals(Lifecycle.Event.ON_PAUSE)) {
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
            }
        }
    }

    @Override
    public void onChildHeightMeasured(int childHeight) {
        // Example: children of 300, 250 and 420 px set the height to 300, leave it, then raise it
        // to 420; the list wraps its tallest item and never shrinks.
        if (childHeight > maxListHeight) {
            // keep the height of the highest item so far
            maxListHeight = childHeight;
            // wrap height
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = childHeight;
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public boolean onItemClick(View v, StreamItem item, int position) {
        // The callback's onItemLongPress is consulted first and can consume the click; a collapsed
        // text view that consumes the click for expanding also ends it.
        if (item == null || (listCallback != null && listCallback.onItemLongPress(v, item, position))) {
            return true;
        }
        if (v instanceof ExpandableTextView && ((ExpandableTextView) v).consumeClick()) {
            return true;
        }
        // Items from a livestream open the livestream screen whatever their type.
        if (item.isSourceLivestream) {
            LivestreamDetailActivity.start(activity, (Livestream) item.mTarget.source_object, false);
            return true;
        }

        if (item.type == null) {
            return false;
        }
        switch (item.type) {
            case MEAL:
            case WORKOUT:
            case STATUS:
            case COMMENT:
            case GLOBAL_STATUS:
                // Posts with child items open the detail in dailies mode; on the main screen the
                // title size is copied from the profile name view, otherwise it stays 0.
                if (!Empty.isEmptyList(item.childs)) {
                    // open dailies
                    float ti = 0F;
                    if (activity instanceof MainActivity) {
                        View nameView = activity.findViewById(R.id.activity_main_profile_name);
                        if (nameView instanceof TextView) {
                            ti = ((TextView) nameView).getTextSize();
                        }
                    }
                    new WOYMDetailActivity.Builder(activity)
                            .storedItem(instanceId, sharedStorage, item)
                            .loadComments()
                            .expanded()
                            .mode(WOYMMode.dailies)
                            .titleTextSize(ti)
                            .start();
                } else {
                    openDetails(item, position);
                }
                return true;

            // Photomissions open only when the mission allows a detail page; otherwise the click
            // stays unhandled.
            case PHOTOMISSION:
                if (((Photomission) item.mTarget).detailPageAllowed) {
                    BasePhotomissionPageFragment.open(activity, (Photomission) item.mTarget);
                    return true;
                }
                break;

            case ROUTINE:
            case ROUTINE_REMINDER:
                // open routine detail
                Routine r = (Routine) item.mSource;
                if (r == null) {
                    break;
                }
                if (item.image != null) {
                    r.listThumb = item.image.previewUrl;
                }

                RoutinePostDetailActivity.start(activity, r, item.commentLevel, true);
                return true;

            case SHARE:
                return openTarget(item, position);
        }

        return false;
    }

    @Override
    public void onSaveClick(StreamItem item) {
        if (item == null)
            return;
        // Mode 2 unsaves and mode 1 saves with image sizes; onSavePostEvent reads the same mode
        // values when the answer arrives.
        if (item.isSaved) {
            submitJob(new SavedPostJob(item.id, 2, null, 1, 1, instanceId));
        } else {
            submitJob(new SavedPostJob(item.id, 1, imageSizes, 1, 1, instanceId));
        }
    }

    @Override
    public void onLikeClick(View v, StreamItem item) {
        if (item == null) {
            return;
        }
        // The like state is not flipped here; it changes only when the matching create or delete
        // event reaches applyActivityEvent.
        final String pendingId = UUID.randomUUID().toString();
        likePending.put(pendingId, item);
        if (item.isLiked) {
            submitJob(new DeleteActivityJob(ObjectType.ACTIVITY, item.id, ActivityApiType.LIKE, pendingId));
        } else {
            submitJob(new CreateActivityJob(ObjectType.ACTIVITY, item.id, ActivityApiType.LIKE, pendingId));
        }
    }

    @Override
    public void onPhotomissionClick(StreamItem item) {
        // Assumes the item's target is a Photomission; the cast fails otherwise.
        BasePhotomissionPageFragment.open(activity, (Photomission) item.mTarget);
    }

    /**
     * A null type falls back to ACTIVITY_COMMENT; since uploadType is then non-null, the send
     * listener no longer derives the type from the replied item.
     */
    public void setObject(ObjectType objectType, String objectId, PhotoUploadTypeEnum type) {
        this.objectId = objectId;
        this.objectType = objectType;
        if (type == null) {
            uploadType = PhotoUploadTypeEnum.ACTIVITY_COMMENT;
        } else {
            uploadType = type;
        }
    }

    @Override
    public void onPhotomissionUploadClick(StreamItem item) {
        if (isLoginRequired()) {
            return;
        }
        // The map is created on first use; applyActivityEvent and onCreateActivityEvent read it
        // for ATTEND results.
        if (pendingPhotomissions == null) {
            pendingPhotomissions = new HashMap<>();
        }
        final Photomission mission = (Photomission) item.mTarget;
        if (mission == null) {
            return;
        }

        final String deletePendingId = UUID.randomUUID().toString();
        pendingPhotomissions.put(deletePendingId, mission);

        // The upload dialog offers only the media kinds the mission allows and carries the pending
        // id through the upload.
        final BaseImageUploadDialogFragment.MediaUploadParams params = BaseImageUploadDialogFragment.with(fragmentManager, deletePendingId)
                .id(mission.getId())
                .configuration(configuration)
                .showImages(mission.is_image_allowed)
                .showVideo(mission.is_video_allowed)
                .type(PhotoUploadTypeEnum.PHOTOMISSION)
                .videoType(VideoUploadService.VideoUploadTypeEnum.PHOTOMISSION);
        // Missions without a sub project are tagged global, others with the current project's tag.
        if (mission.sub_project == null) {
            params.tag("global");
        } else {
            params.tag(settings.getProject().tag);
        }
        params.show();
    }

    @Override
    public void onShareClick(View v, StreamItem item) {
        if (item == null) {
            return;
        }

        // The share is recorded as pending before the share sheet opens; onActivityResult later
        // picks it up.
        final String pendingId = UUID.randomUUID().toString();
        sharePending.put(pendingId, item);
        final String link = ShareHelper.buildAttendEventUrl(settings.getProjectSettings(), item.id, item.parentId, activity.getResources());

        Activity shareActivity = null;
        Fragment fragment = null;

        if (listCallback != null) {
            shareActivity = listCallback.getActivity();
            fragment = listCallback.getFragment();
        }

        // The callback's activity or fragment is used when given; the list's own activity is the
        // fallback only when both are null.
        if (shareActivity == null && fragment == null) {
            shareActivity = this.activity;
        }

        // Items that cannot convert get a fresh post-type WOYM completed from the item; the WOYM
        // is forced into share mode on timeline 0 with the category text.
        WOYM woym = item.toWoym(sourceType);
        if (woym == null) {
            woym = new WOYM();
            woym.type = WOYM.TYPE_POST;
            item.toWoymEnd(woym, sourceType);
        }
        woym.timelines = new ArrayList<>();
        woym.timelines.add(0);
        woym.shareMode = true;
        woym.textSpanned = item.getCategorySpanned((UserActivity) item.mSource, getResourcesCache());

        // Share text is name and date, e.g. Lisa and 2 hours ago become Lisa. 2 hours ago.
        final String text = String.format("%s. %s", item.userName, item.date);
        ShareHelper.shareWithMedia(shareActivity, fragment, isAuthenticated(), text, item.comment,
                link, item.getImageUrl(), (BaseModel) item.mSource, woym,
                item.id, null, ObjectType.ACTIVITY, item.userName, item.userAvatar);
    }

    public void reload() {
        loadPage(1);
    }

    /**
     * True only when no page is loading and load-more is switched on.
     */
    public boolean canLoadMore() {
        return !recyclerWrapper.isLoading() && recyclerWrapper.loadMoreEnabled;
    }

    /**
     * Hides the soft input when the input is visible and optionally forgets the video fragment;
     * the return value is false in every case.
     */
    public boolean closeReply(boolean closeVideoFragment) {
        if (commentEditText != null
                && commentEditText.getVisibility() == View.VISIBLE) {
            commentEditText.hideInput();
        }

        if (closeVideoFragment && videosFragment != null) {
            videosFragment = null;
        }
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && closeReply(false)) {
            return true;
        }

        // While the video fragment is shown, the menu event closes it by popping the host's
        // fragment back stack; this needs an AppCompatActivity host.
        if (videosFragment != null && activity != null) {
            videosFragment = null;
            ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
            return true;
        }

        return false;
    }

    public void openDetails(final StreamItem item, final int position) {
        if (item == null) {
            return;
        }
        final WOYMDetailActivity.Builder builder = new WOYMDetailActivity.Builder(activity)
                .storedItem(instanceId, sharedStorage, item);
        // Example: commentsCount 3 and no comments in the adapter; if the item holds 2 of them,
        // the detail screen is told to load them, but if it holds all 3, neither comments nor a
        // load request are passed.
        if (item.commentsCount > 0) {
            ArrayList<StreamItem> comments = adapter.getComments(position, item);
            if (Empty.isEmptyList(comments)) {
                // comments not loaded or incomplete -> let the detail screen load them
                if (item.comments == null ||
                        item.comments.size() != item.commentsCount) {
                    builder.loadComments();
                }
            } else {
                builder.comments(comments);
            }
        }
        builder.start();
    }

    public void scrollToId(String activityId, boolean opendetails) {
        // Ids not in the adapter are ignored, so the call does nothing before the page containing
        // the activity is loaded.
        int position = recyclerWrapper.adapter.indexOf(activityId);
        if (position < 0) {
            // activity not loaded
            return;
        }
        final StreamItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (opendetails) {
            // The scroll waits for the next layout of the reply container, which onReplyClick then
            // makes visible, so the target position is measured in the new layout.
            SystemUtils.runAfterLayout(replyContainer, () -> scrollAndBlink(position, item));
            onReplyClick(null, item, false);
        } else {
            scrollToItem(position, item);
        }
    }

    public void scrollToPosition(int position) {
        // Positions beyond the current item count are ignored instead of scrolling to a missing
        // row.
        if (recyclerWrapper.getItemCount() > position) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setupVideoAutoPlay(boolean setup, boolean overwrite) {
        // Turning autoplay off removes the scroll listener and stops the playing video.
        if (!setup && recyclerView != null && autoVideoListener != null) {
            recyclerView.removeOnScrollListener(autoVideoListener);
            if (adapter.activeVideoHolder != null) {
                adapter.activeVideoHolder.setVideoActive(false, false);
            }
            return;
        }
        if (autoVideoListener == null) {
            // GridLayoutManager extends LinearLayoutManager and passes this check; a staggered
            // grid does not, so autoplay stays off for list type 2.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            autoVideoListener = new AutoVideoPlayListener(activity,
                    (LinearLayoutManager) recyclerView.getLayoutManager(),
                    adapter != null && adapter.hasHeader,
                    adapter.hasFooter, overwrite);
        } else {
            autoVideoListener.setOverwrite(overwrite);
        }
        // The overwrite flag is set on listener and adapter together so both use the same setting.
        if (adapter != null) {
            adapter.setAutoPlayOverwrite(overwrite);
        }
        if (recyclerView != null && autoVideoListener != null) {
            recyclerView.addOnScrollListener(autoVideoListener);
        }
    }

    public void setPlayer(RecyclerExoPlayer player) {
        if (adapter == null) {
            return;
        }
        adapter.setPlayer(player);
    }

    private boolean handleEventError(BaseEventIdJobEvent<?> event, String activityId) {
        // Events for another id are swallowed silently. For own events the error is toasted and
        // the refresh spinner stopped, on success too; the result is true only when an error was
        // shown.
        if (BaseBusActivity.isForeignEvent(event, activityId)) {
            return true;
        }
        boolean result = showEventError(event);
        stopRefresh();
        return result;
    }

    public void setupReplyView(View headerContainer) {
        // Without an input view there is no reply UI to set up.
        if (commentEditText == null) {
            return;
        }
        if (configuration.hasCustomColors()) {
            commentEditText.setAccentColor(configuration.accentColor);
        }
        commentEditText.init(headerContainer, activity, null, configuration);
        commentEditText.setOnSendClickListener(createSendListener());
        if (replyCloseButton != null) {
            replyCloseButton.setOnClickListener(createCloseListener());
        }
    }

    /**
     * Note: all the parameters should be set
     */
    public void bindReplyViews(ViewGroup replyView, ImageButton closeButton, TextView replyTo, CommentAndImageEditText editText) {
        // Every argument is used; editText and closeButton are dereferenced, and unlike
        // setupReplyView this does not call init on the input.
        replyCloseButton = closeButton;
        replyToView = replyTo;
        commentEditText = editText;
        replyContainer = replyView;
        editText.setOnSendClickListener(createSendListener());
        closeButton.setOnClickListener(createCloseListener());
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void submitJob(LSJob job) {
        // A null job, for example from a callback that builds no page request, is ignored.
        if (job == null) {
            return;
        }
        jobManager.addJobInBackground(job);
    }

    private void hideReplyBar() {
        if (replyCloseButton != null) {
            replyCloseButton.setVisibility(View.GONE);
        }
        if (replyToView != null) {
            replyToView.setVisibility(View.GONE);
        }
    }

    private void resetReplyBar() {
        // Closing after send assumes reply container and input are bound; the callback hears
        // onReplyClosed, not onSendCancel.
        replyContainer.setVisibility(View.GONE);
        commentEditText.reset();
        if (listCallback != null) {
            listCallback.onReplyClosed();
        }
    }

    private void initCommon(ViewGroup headerView, boolean showSwipeToRefresh, boolean showHeaderView, boolean useAutoPaging, boolean showInput, RecyclerExoPlayer player,
                            boolean autoPlay, int listType, int initialPage, boolean showSwipeToRefresh2) {
        // Sizes derive from screen width. Example: a 1080 px screen, 36 dp as 108 px and a 120 px
        // avatar give a comment image width of 852 px.
        if (imageSizes == null) {
            imageSizes = new ImageSizes();
            Resources res = activity.getResources();
            ProfileItem.initSizes(res);
            imageSizes.screenWidth = SystemUtils.getScreenWidth(res);
            imageSizes.imageWidth = ImageUtils.getImageWidth(imageSizes.screenWidth);
            // size of images in comments
            imageSizes.commentImageSize = new ImageSize(imageSizes.screenWidth - SystemUtils.dpToPx(res, 36) - SystemUtils.getDimensionPx(res, R.dimen.home_screen_stream_avatar),
                    SystemUtils.getDimensionPx(res, R.dimen.home_screen_stream_comment_max_image_height));
            // stream item avatars
            imageSizes.avatarSize = SystemUtils.getDimensionPx(res, R.dimen.home_screen_stream_avatar);
        }

        // Installing the default callback here lets later code call it without checks.
        if (listCallback == null) {
            listCallback = new CommentListInterfaceImpl();
        }

        //
        // bind reply views if necessary
        //
        if (replyContainer instanceof CommentAndImageEditText) {
            commentEditText = (CommentAndImageEditText) replyContainer;
        } else if (replyContainer != null) {
            replyCloseButton = replyContainer.findViewById(R.id.comment_reply_to_close);
            replyToView = replyContainer.findViewById(R.id.comment_reply_to);
            commentEditText = replyContainer.findViewById(R.id.comment_new);
        }

        // Injection has to precede everything below, since setupList reads settings and prefs and
        // the registration uses eventBus.
        AndroidInjectionSupport.inject(this, activity);

        if (profile != null) {
            currentUserId = profile.id;
        } else {
            currentUserId = "";
        }

        setupReplyView(headerView);
        setupList(showSwipeToRefresh, showHeaderView, useAutoPaging, showInput, player, autoPlay, listType, initialPage, showSwipeToRefresh2);

        // The subscriber is registered immediately; the lifecycle observer then unregisters it on
        // stop and re-registers it on start. The host must be a ComponentActivity.
        eventSubscriber = new EventSubscriber();

        eventBus.register(eventSubscriber);

        // lifecycle
        ((ComponentActivity) activity).getLifecycle().addObserver(this);
    }

    /**
     * The list's bus subscriber; a public class, so the bus may call its methods on any host.
     */
    public class EventSubscriber {

            /**
             * Only answers for ids in hiddenPosts count; either way the entry is removed, and the
             * row is hidden only when no error was shown.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onHidePostEvent(OnHidePostEvent event) {
                if (Empty.isEmpty(event.jobId) || !hiddenPosts.containsKey(event.jobId)) {
                    return;
                }
                if (showEventError(event)) {
                    hiddenPosts.remove(event.jobId);
                } else {
                    StreamItem item = hiddenPosts.remove(event.jobId);
                    adapter.hideItem(item);
                }
            }

            /**
             * With sourceType 8 mode 2 removes the post and mode 3 delivers a page of saved posts;
             * elsewhere modes 1 and 2 toast and flip the saved flag.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onSavePostEvent(SavedPostJob.OnSavePostEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                if (sourceType == 8) {
                    if (event.mode == 2) {
                        // remove from list
                        adapter.removeActivity(event.postId, false, 0);
                    } else if (event.mode == 3) {
                        // get list
                        recyclerWrapper.onPageLoaded((List) event.data, event.page, pageSize);
                        listCallback.onCommentsLoaded((ArrayList) event.data, event.page);
                    }
                } else {
                    if (event.mode == 1) {
                        // save
                        Toast.makeText(activity, activity.getString(R.string.post_saved), Toast.LENGTH_SHORT).show();
                        adapter.setSaved(event.postId, true);
                    } else if (event.mode == 2) {
                        // unsave
                        Toast.makeText(activity, activity.getString(R.string.post_unsaved), Toast.LENGTH_SHORT).show();
                        adapter.setSaved(event.postId, false);
                    }
                }
            }

            /**
             * Own report answers without an error get a confirmation toast.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onReportPostEvent(OnReportPostEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.post_report), Toast.LENGTH_SHORT).show();
            }

            /**
             * Accepts only ids from the pending maps or the fixed Delete_Global id. Global deletes
             * drop the row when no error was shown and the params are delete params; other ids go
             * to applyActivityEvent with valueToSet false.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
                if (Empty.isEmpty(event.jobId)) {
                    return;
                }
                boolean isGlobal = "Delete_Global".equals(event.jobId);
                if (!likePending.containsKey(event.jobId)
                        && !sharePending.containsKey(event.jobId)
                        && !editPending.containsKey(event.jobId)
                        && !isGlobal) {
                    return;
                }
                boolean err = showEventError(event);
                if (isGlobal) {
                    if (err) {
                        return;
                    }
                    if (!(event.params instanceof DeleteActivityJob.DeleteActivityJobParams)) {
                        return;
                    }
                    DeleteActivityJob.DeleteActivityJobParams params = (DeleteActivityJob.DeleteActivityJobParams) event.params;
                    adapter.removeActivity(params.activityId, params.isComment, params.commentLevel);
                    return;
                }
                applyActivityEvent(event.activityType, false, !err, event.jobId, null, null);
            }

            /**
             * Ids with no pending entry are accepted only when they equal instanceId and the host
             * did not handle them, and are then shown through updateItem; the sticky copy is
             * removed so it is not delivered again.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCreateActivityEvent(OnCreateActivityEvent event) {
                if (Empty.isEmpty(event.jobId)) {
                    return;
                }
                // Removing the entry first means each create answer is consumed once, even when an
                // error follows.
                StreamItem item = editPending.remove(event.jobId);
                if (item != null && item.editMode) {
                    // the item's edit is answered; a failed one is toasted and not applied
                    eventBus.removeStickyEvent(OnCreateActivityEvent.class);
                    item.editMode = false;
                    if (showEventError(event)) {
                        return;
                    }
                    adapter.applyEdit(event.data, item);
                    return;
                }
                if (item == null
                        && !likePending.containsKey(event.jobId)
                        && !sharePending.containsKey(event.jobId)
                        && (pendingPhotomissions == null || !pendingPhotomissions.containsKey(event.jobId))) {
                    if (Compare.isEqual(instanceId, event.jobId)) {
                        if (event.isHandledBy(activity)) {
                            return;
                        }
                        eventBus.removeStickyEvent(OnCreateActivityEvent.class);
                        updateItem(event.data, null);
                    }
                    return;
                } else {
                    eventBus.removeStickyEvent(OnCreateActivityEvent.class);
                }
                // The error decides validity, then the shared handler applies the like, share,
                // comment or photomission result.
                final boolean err = showEventError(event);
                applyActivityEvent(event.activityType, true, !err, event.jobId, event.data, item);
            }

            /**
             * When the message is "sticky", it must be removed!
             */
            @SuppressWarnings("unused")
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void onCreateStatusEvent(OnCreateStatusEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                // As a sticky event it stays on the bus and is redelivered on each register unless
                // removed; foreign events returned above stay sticky for other lists.
                eventBus.removeStickyEvent(event);
                updateItem(event.data, null);
            }

            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onCreateProfileActivityEvent(OnCreateProfileActivityEvent event) {
                // Events meant for other lists are ignored; only a successful status update gets a
                // toast.
                if (event.isIgnoredBy(activity, instanceId)) {
                    return;
                }
                if (event.data != null && event.apiType == ProfileApiType.STATUS) {
                    Toast.makeText(activity, activity.getString(R.string.user_status_updated),
                            Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * The callback sees the raw event before the wrapper stores the page.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetStreamEvent(OnGetStreamEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                listCallback.onStreamLoaded(event, event.page, pageSize, recyclerWrapper);
                recyclerWrapper.onPageLoaded((List) event.data, event.page, pageSize);
            }

            /**
             * Profile stream pages go to the callback, then to the wrapper unchanged.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetProfileStreamEvent(GetProfileStreamJob.OnGetProfileStreamEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                listCallback.onProfileStream(event);
                recyclerWrapper.onPageLoaded((List) event.data, event.page, pageSize);
            }


            /**
             * Search results skip the error check; the wrapper gets instanceId to filter them,
             * comments are fetched for the new items, then the callback is notified.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void searchTagsJobEvent(SearchTagsJob.SearchTagsJobEvent event) {
                recyclerWrapper.onSearchResult(event, null, instanceId, pageSize);
                loadCommentsFor((List) event.data);
                listCallback.onLoaded();
            }

            /**
             * The callback converts activities to rows before the page is stored, and comments are
             * fetched only for activities that have some.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                ArrayList<StreamItem> streamItems = listCallback.convertActivities((List) event.data, prettyTime, imageSizes, getResourcesCache());
                recyclerWrapper.onPageLoaded(streamItems, event.page, pageSize);
                loadCommentsOfActivities((List) event.data);
            }

            /**
             * Profile activities are converted with StreamItem.fromList using false, unlike the
             * default callback's true.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetProfileActivitiesEvent(OnGetProfileActivitiesEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                final ArrayList<StreamItem> i = StreamItem.fromList((List) event.data,
                        prettyTime, false, imageSizes.imageWidth, imageSizes.avatarSize,
                        getResourcesCache());
                recyclerWrapper.onPageLoaded(i, event.page, pageSize);
                loadCommentsOfActivities((List) event.data);
            }

            /**
             * After blocking a user the list reloads from page 1 so it reflects the block.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onBlockUserEvent(OnBlockUserEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                loadPage(1);
            }

            /**
             * Empty comment maps are skipped; others reach the adapter through updateCommentsMap.
             */
            @SuppressWarnings("unused")
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGetStatusCommentsEvent(OnGetStreamCommentsEvent event) {
                if (handleEventError(event, instanceId)) {
                    return;
                }
                if (!Empty.isEmptyMap((Map) event.data)) {
                    updateCommentsMap((HashMap) event.data);
                }
            }
    }

    /**
     * Also true after destroy, when the adapter is gone.
     */
    public boolean isAdapterEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    public void setActivityResultReceiver(Fragment fragment) {
        if (commentEditText != null) {
            commentEditText.setActivityResultReceiver(fragment);
        }
    }

    /**
     * Returns whether the id changed; the new id is not loaded until a later page request.
     */
    public boolean setObjectId(final String s) {
        String oid = objectId;
        if (!Compare.isEqual(oid, s)) {
            objectId = s;
            return true;
        }
        return false;
    }

    /**
     * New top-level comments require login on BaseActivity hosts and open the reply bar with no
     * item.
     */
    private void onAddClick(View replyContainer) {
        if (isLoginRequired()) {
            return;
        }
        onReplyClick(replyContainer, null, false);
    }

    /**
     * Fluent setup for a CommentsList: defaults are page size 20, start page 1 and loading,
     * header, swipe and paging on. A CommentsListRoot host supplies header and reply views, which
     * later setters can replace.
     */
    public static final class Builder {

        Activity activity;
        ViewGroup headerContainer;
        View replyView;
        String objectId;
        UserProfile profile;
        /**
         * These flags map onto initCommon's parameters positionally in the CommentsList
         * constructor.
         */
        boolean loadEnabled, autoPlay, refreshable, showHeader, showInput, gridMode, showSwipe, refreshOnStart;
        int sourceType, listType, pageSize, initialPage;
        RecyclerExoPlayer player;
        ObjectType objectType;
        FragmentManager fragmentManager;
        RecyclerView recyclerView;
        SwipeRefreshLayout refreshLayout;
        Configuration configuration;
        String ownerId;
        ImageSizes imageSizes;
        CommentListInterfaceImpl callback;
        View clickView;
        PhotoUploadTypeEnum uploadType;

        /**
         * Defaults:
         * pageSize = 20;
         * initialPage = 1;
         */
        public Builder(Activity activity) {
            this.activity = activity;
            this.pageSize = 20;
            this.initialPage = 1;
            loadEnabled = true;
            showHeader = true;
            showSwipe = true;
            refreshable = true;
            if (activity instanceof CommentsListRoot) {
                CommentsListRoot clr = (CommentsListRoot) activity;
                this.headerContainer = clr.getHeaderContainer();
                this.replyView = clr.getReplyView();
            }
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder setViews(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
            return this;
        }

        public Builder setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public Builder setObject(String objectId, ObjectType objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setObjectType(ObjectType objectType) {
            this.objectType = objectType;
            return this;
        }

        public Builder setLoadEnabled(boolean loadEnabled) {
            this.loadEnabled = loadEnabled;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public Builder setGridMode(boolean gridMode) {
            this.gridMode = gridMode;
            return this;
        }

        public Builder setRefreshable(boolean refreshable) {
            this.refreshable = refreshable;
            return this;
        }

        public Builder setProfile(UserProfile profile) {
            this.profile = profile;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public Builder setHeaderContainer(ViewGroup headerContainer) {
            this.headerContainer = headerContainer;
            return this;
        }

        public Builder setShowSwipe(boolean showSwipe) {
            this.showSwipe = showSwipe;
            return this;
        }

        public Builder setInitialPage(int initialPage) {
            this.initialPage = initialPage;
            return this;
        }

        public Builder setListType(int listType) {
            this.listType = listType;
            // Grid list types force grid mode and drop the header, since grids show no comments
            // and no dividers.
            if (listType == 2 || listType == 1) {
                gridMode = true;
                showHeader = false;
            }
            return this;
        }

        /**
         * Defaults to 20.
         */
        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setCallback(CommentListInterfaceImpl callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSettings(Settings settings) {
            // Takes configuration, profile and owner id from the current settings in one call.
            this.configuration = settings.configuration;
            this.profile = settings.getProfile();
            this.ownerId = settings.profileId;
            return this;
        }

        public Builder setConfiguration(Configuration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public Builder setPlayer(RecyclerExoPlayer player, boolean autoPlay) {
            // Setting a player also sets whether autoplay starts.
            this.player = player;
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setImageSizes(ImageSizes imageSizes) {
            this.imageSizes = imageSizes;
            return this;
        }

        public Builder setReplyView(View replyView) {
            this.replyView = replyView;
            return this;
        }

        public Builder refreshOnStart() {
            // Makes the constructor mark the list loading right after init.
            this.refreshOnStart = true;
            return this;
        }

        public Builder setUploadType(PhotoUploadTypeEnum uploadType) {
            this.uploadType = uploadType;
            return this;
        }

        public CommentsList build() {
            // All setup, bus registration and the lifecycle observer happen here, so the activity
            // and views must already exist.
            return new CommentsList(this);
        }

        public Builder setClickView(View clickView) {
            this.clickView = clickView;
            return this;
        }
    }

    /**
     * Safe to call without a refresh layout; handleEventError calls it for every own event.
     */
    private void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private boolean showEventError(BaseEventIdJobEvent<?> result) {
        // Treats an UncheckedIOException as a connection error; true means a message was shown,
        // which callers read as failure.
        return showErrorToast(result.message, result.code, result.throwable instanceof java.io.UncheckedIOException);
    }

    /**
     * Created on first use from the activity and reused for every item conversion.
     */
    private ResourcesCache getResourcesCache() {
        if (resourcesCache == null) {
            resourcesCache = new ResourcesCache(activity);
        }
        return resourcesCache;
    }

    /**
     * Whether an event failed depends only on getErrorMessage returning text; an empty message
     * shows nothing and returns false.
     */
    private boolean showErrorToast(String error, Integer errorCode, boolean connectionError) {
        String text = BaseBusActivity.getErrorMessage(activity, error, errorCode, connectionError);
        if (!Empty.isEmpty(text)) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public boolean isLoadAllEnabled() {
        // False before setup and otherwise mirrors the load-more switch.
        if (recyclerWrapper == null) {
            return false;
        }
        return recyclerWrapper.loadMoreEnabled;
    }

    /**
     * Does nothing once destroyed.
     */
    public void stopVideos() {
        if (adapter != null) {
            adapter.stopVideos();
        }
    }

    public void clearReplyText() {
        if (commentEditText != null) {
            commentEditText.clearText();
        }
    }

    /**
     * Divider for the CommentsList.
     * The last item only gets a divider if drawLast is set.
     */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        /**
         * Two drawables: the full line for untagged rows and a thinner inset line for rows tagged
         * 0.
         */
        private Drawable divider, insetDivider;
        private int inset, dividerHeight, insetDividerHeight;
        private int skipCount;
        private boolean drawLast;

        public DividerDecoration(Context context, int dividerColor, int skipCount, boolean drawLast) {
            // The inset divider and its own height are used for rows tagged 0. The full
            // divider and its height are used for untagged rows. Offsets always reserve dividerHeight.
            divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
            insetDivider = ContextCompat.getDrawable(context, R.drawable.line_divider_px);
            inset = SystemUtils.dpToPx(context.getResources(), 20);
            dividerHeight = divider.getIntrinsicHeight();
            insetDividerHeight = insetDivider.getIntrinsicHeight();
            // Only the full divider is tinted; color 0 leaves it as is and tint errors are
            // ignored.
            if (dividerColor != 0) {
                try {
                    TintUtils.tint(divider, ContextCompat.getColor(context, dividerColor));
                } catch (Exception ignored) {
                }
            }
            this.skipCount = skipCount;
            this.drawLast = drawLast;
        }

        /**
         * The line is drawn above the child, outside its top margin. Example: top 200, margin 0,
         * height 2 gives bounds 198 to 200, starting start px right of left.
         */
        private void drawDivider(Drawable d, int start, int height, View child, int left, int right, Canvas c) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin - height;
            final int bottom = top + height;
            d.setBounds(left + start, top, right, bottom);
            d.draw(c);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                      RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int itemCount = state.getItemCount();
            // Example with skipCount 1, drawLast false and 10 items: positions 2 to 8 get a top
            // offset, 0, 1 and 9 do not; unbound views at position -1 never qualify.
            if (pos > skipCount && (drawLast || pos != itemCount - 1)) {
                outRect.top = dividerHeight;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getWidth() - parent.getPaddingRight();

            final int itemCount = state.getItemCount();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                // Children tagged with a non-zero Integer draw no line, though getItemOffsets
                // still reserved space for them.
                if (pos > skipCount && (drawLast || pos != itemCount - 1)) {
                    Object tag = child.getTag();
                    if (tag instanceof Integer) {
                        if ((Integer) tag == 0) {
                            drawDivider(insetDivider, inset, insetDividerHeight, child, paddingLeft, paddingRight, c);
                        }
                    } else {
                        drawDivider(divider, 0, dividerHeight, child, paddingLeft, paddingRight, c);
                    }
                }
            }
        }
    }

    /**
     * Each registration adds another observer; all of them only set dataChanged.
     */
    public void observeAdapter() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                dataChanged = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dataChanged = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                dataChanged = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataChanged = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dataChanged = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dataChanged = true;
            }
        });
    }

    public void setCompact(boolean compactMode) {
        if (adapter != null) {
            // No-op after destroy.
            adapter.setCompact(compactMode);
        }
    }

    public StreamsAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Ignored before setup.
        if (recyclerWrapper != null) {
            recyclerWrapper.setLayoutManager(layoutManager);
        }
    }

    public int getCurrentPage() {
        // Fails with a NullPointerException if called before setup.
        return recyclerWrapper.currentPage;
    }

    public void setGridMode(boolean gridMode) {
        if (recyclerWrapper == null) {
            return;
        }

        // Grid mode drops decorations and uses a 3-column grid with list type 1; leaving it
        // restores decorations, list type 0 and a linear manager.
        if (gridMode) {
            this.gridMode = true;
            adapter.enterGridMode();
            adapter.setListType(1);
            recyclerWrapper.removeDecorations();
            recyclerWrapper.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        } else {
            this.gridMode = false;
            adapter.exitGridMode();
            getAdapter().setListType(0);
            recyclerWrapper.restoreDecorations();
            setLayoutManager(
                    new LinearLayoutManager(activity)
            );
        }
    }

    public void destroy() {
        // Full teardown that also asks the adapter to remove indicator dots.
        destroyInternal(true);
    }

    public void destroyInternal(boolean removeIndicatorDots) {
        // Teardown order: stop lifecycle callbacks, unregister from the bus, release the adapter,
        // then drop the stored item and view references. The bus and subscriber are nulled only
        // when the subscriber was registered.
        if (activity != null) {
            ((ComponentActivity) activity).getLifecycle().removeObserver(this);
        }
        if (eventBus != null && eventSubscriber != null && eventBus.isRegistered(eventSubscriber)) {
            eventBus.unregister(eventSubscriber);
            eventSubscriber = null;
            eventBus = null;
        }
        if (adapter != null) {
            adapter.release(removeIndicatorDots);
            adapter = null;
        }
        // Drops the copy that openDetails and onItemClick stored under this list's id.
        sharedStorage.remove(instanceId);
        videosFragment = null;
        commentEditText = null;
        configuration = null;
        activity = null;
    }

    /**
     * Implement this interface on the activity / fragment.
     */
    public interface CommentsListRoot {

        /**
         * May return null to disable comments.
         */
        View getReplyView();

        /**
         * View handed to the comment input on setup.
         *
         * @return container
         */
        ViewGroup getHeaderContainer();
    }

    /**
     * Default callback with no-op hooks; subclasses override what they need. It supplies the page
     * job, the adapter and the activity conversion.
     */
    public static class CommentListInterfaceImpl implements CommentsListInterface {

        /**
         * False makes each pull to refresh reload page 1.
         */
        public boolean hasMorePages() {
            return false;
        }

        public void onProfileStream(GetProfileStreamJob.OnGetProfileStreamEvent event) {
            // NOOP
        }

        @Override
        public void onItemAction(View view, StreamItem item, int action) {
            // NOOP
        }

        /**
         * Returning true in a subclass suppresses the built-in menu.
         */
        public boolean onItemMenu(View v, StreamItem item) {
            return false;
        }

        /**
         * Returning true in a subclass blocks deletion of the item.
         */
        public boolean isItemHidden(StreamItem item, String id) {
            return false;
        }

        /**
         * Returning true in a subclass consumes the click before the type-based routing.
         */
        public boolean onItemLongPress(View view, StreamItem item, int position) {
            return false;
        }

        @Override
        public Activity getActivity() {
            // Both getters returning null makes onShareClick use the list's own activity.
            return null;
        }

        @Override
        public Fragment getFragment() {
            return null;
        }

        @Override
        public String getListId() {
            return null;
        }

        /**
         * Default conversion passes true as the flag and uses the image width and avatar size from
         * the list.
         */
        public ArrayList<StreamItem> convertActivities(List<UserActivity> activities, PrettyTime prettyTime, ImageSizes imageSizes, ResourcesCache resourcesCache) {
            return StreamItem.fromList(activities, prettyTime, true, imageSizes.imageWidth, imageSizes.avatarSize, resourcesCache);
        }

        /**
         * Creates {@link LSJob} to load the activities.
         */
        public LSJob createActivitiesJob(boolean isRandom, String instanceId, ObjectType objectType,
                                         String objectId, ImageSizes imageSize, Integer page, Integer pageSize) {
            // Requests the object's comments sorted by last update, with the listed fields, paged
            // by page and limit; the instanceId given here is the one handleEventError later
            // compares with.
            JobParams params = GetActivitiesJob.params(instanceId)
                    .setObjectType(objectType)
                    .setRandom(isRandom)
                    .setApiType(ActivityApiType.COMMENTS)
                    .setSortValue(Sort.UPDATED_DESC.getValue())
                    .setTitle(objectId)
                    .setFields("show_target,duration,sub_type,workout_data,meal_data,activity_type,target,has_video,media.photo.cloudinary_id,media.photo.cloudinary_name,media.photo.width,media.photo.height,media.video.cloudinary_id,media.video.cloudinary_name,media.video.width,media.video.height,owner.media.thumb.cloudinary_id,owner.media.thumb.cloudinary_name,owner.media.thumb.width,owner.media.thumb.height,owner.media.thumb.imageUrl,owner.username,created,updated,body_str,act_cmn_count,act_lke_count,act_share_count,relations.activity_tags.tag,relations.activity_tags.refId,relations.profiles.username,relations.pois.title,relations.pois.refId")
                    .markLoaded()
                    .setQueryAndRefresh("owner,relations", true)
                    .setPage(page)
                    .setLimit(pageSize);
            // Random requests replace the update-time sort with a random one.
            if (isRandom) {
                params.setSort(Sort.RANDOM);
            }
            return params.createJob();
        }

        public void onReplyOpened() {
            // NOOP
        }

        public void onReplyClosed() {
            // NOOP
        }

        /**
         * Called for each comment or photomission row created from an event, before it is
         * inserted.
         */
        public void onItemCreated(StreamItem item) {

        }

        /**
         * Returning true in a subclass stops the create flow in onWhatsOnYourMindClick.
         */
        public boolean canOpen(Activity activity) {
            return false;
        }

        public void onSendCompleted() {
            // NOOP
        }

        public void onCommentsLoaded(ArrayList<StreamItem> result, int position) {

        }

        public void onSendCancel() {
            // NOOP
        }

        public void onStreamLoaded(OnGetStreamEvent event, Integer page, Integer pageSize, RecyclerWrapper<StreamItem, RecyclerWrapper.RecyclerViewHolder> recyclerWrapper) {

        }

        public void onLoaded() {

        }

        public void onItemChanged(StreamItem item) {
            // NOOP
        }

        /**
         * The default adapter gets activity, prefs and click handler; the list and profile
         * arguments are not used here.
         */
        public StreamsAdapter createAdapter(Activity activity, Prefs prefs, CommentsList c, StreamsAdapter.OnStreamClick onStreamClick, UserProfile profile) {
            return new CommentsListAdapter(activity, prefs, onStreamClick);
        }
    }

    /**
     * Helper interface to simplify creation of {@link CommentsList}
     */
    public interface CommentsListInterface {

        /**
         * Returns a valid activity.
         * If this method and {@link #getFragment()} return null,
         * the activity from {@link CommentsList} will be used.
         *
         * @return activity
         */
        Activity getActivity();

        /**
         * Replies a valid fragment. The same rules as for {@link #getActivity()} apply.
         *
         * @return fragment
         */
        Fragment getFragment();

        /**
         * Passed to the video fragment opened from a video tap; null by default.
         */
        String getListId();

        /**
         * Receives item actions forwarded from onItemAction with the adapter position.
         */
        void onItemAction(View view, StreamItem a, int pos);
    }
}
