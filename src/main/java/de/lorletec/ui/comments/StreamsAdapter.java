package de.lorletec.ui.comments;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Configuration;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.view.exo.RecyclerExoPlayer;
import de.lorletec.ui.woym.model.WOYM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of an activity stream: a header row (the composer's entry, item view type 1000), the
 * posts, each followed by its comments and their replies as rows of their own, and a footer row
 * (1001). Taps go to the {@link OnStreamClick}. Subclasses pick the view type of a post
 * ({@link #getStreamViewType}) and may add holders for their own types. A row is a comment when
 * it has its parent: a stream's own posts may carry isComment too.
 */
public abstract class StreamsAdapter extends RecyclerWrapper.RecyclerAdapter<StreamItem, RecyclerWrapper.RecyclerViewHolder> {

    /**
     * View types. Header and footer (1000, 1001) must stay apart from every type getStreamViewType
     * can return, such as 6 or 11.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_PHOTOMISSION = 6;
    public static final int TYPE_HEADER = 1000;
    public static final int TYPE_FOOTER = 1001;

    /**
     * What a stream's rows report.
     */
    public interface OnStreamClick {
        void onItemAction(View v, StreamItem item, int position);

        void onMenuClick(View v, StreamItem item);

        void onUserClick(View v, StreamItem item);

        boolean onMediaClick(View v, StreamItem item);

        void onReplyClick(View v, StreamItem item, boolean editMode);

        void onItemChanged(StreamItem item);

        void onWhatsOnYourMindClick(View v, StreamItem item);

        void onChildHeightMeasured(int childHeight);

        boolean onItemClick(View v, StreamItem item, int position);

        void onSaveClick(StreamItem item);

        void onLikeClick(View v, StreamItem item);

        void onPhotomissionClick(StreamItem item);

        void onPhotomissionUploadClick(StreamItem item);

        void onShareClick(View v, StreamItem item);
    }

    protected final Activity activity;
    protected final Prefs prefs;
    protected final OnStreamClick onStreamClick;

    public boolean firstOption, secondOption;
    /** The signed-in user's id (their own posts may be edited and deleted). */
    public String ownerId;
    /** Whether workouts get their own view type (11). */
    public boolean showWorkouts;
    public boolean hasHeader = true;
    public boolean hasFooter;

    protected int inactiveColor, primaryColor, highlightColor;
    protected ColorStateList primaryColorList;
    protected Drawable likedDrawable, likeDrawable;

    public RecyclerExoPlayer player;
    /** The row whose video plays. */
    public PostHolder activeVideoHolder;
    public int cachedImageWidth, cachedImageHeight;

    private boolean gridMode;
    private boolean compact;
    private boolean autoPlayOverwrite;

    public StreamsAdapter(Activity activity, Prefs prefs, OnStreamClick onStreamClick) {
        super(0);
        this.activity = activity;
        this.prefs = prefs;
        this.onStreamClick = onStreamClick;
        injectMembers(activity);
        initColorsAndIcons(activity);
    }

    /**
     * Fills the injected fields of the adapter (of its class) before its colors are set up.
     */
    private void injectMembers(Activity activity) {
        AndroidInjectionSupport.inject(this, activity);
    }

    protected void initColorsAndIcons(Context context) {
        inactiveColor = ContextCompat.getColor(context, R.color.color_inactive);
        primaryColor = ContextCompat.getColor(context, R.color.streams_primary);
        primaryColorList = ColorStateList.valueOf(primaryColor);
        highlightColor = primaryColor;
        likedDrawable = TintUtils.getTintedDrawable(R.drawable.ic_action_favorite, R.color.streams_primary, context);
        likeDrawable = TintUtils.getTintedDrawable(R.drawable.ic_action_favorite, R.color.secondary_text, context);
        // setCompoundDrawablesRelative draws with the drawable's own bounds, not its intrinsic
        // size. Without these bounds the like icon would not show.
        likedDrawable.setBounds(0, 0, likedDrawable.getIntrinsicWidth(), likedDrawable.getIntrinsicHeight());
        likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
    }

    /**
     * Shows whether the user likes the item: the like button's color and the count's icon.
     */
    protected void updateLikeState(TextView like, TextView likeT, StreamItem item) {
        // Only like is checked; likeT must be non-null wherever like is.
        if (like == null) {
            return;
        }
        like.setTextColor(item.isLiked ? highlightColor : inactiveColor);
        likeT.setCompoundDrawablesRelative(item.isLiked ? likedDrawable : likeDrawable, null, null, null);
    }

    // ---- view types and holders ----

    @Override
    public int getItemViewType(int position) {
        StreamItem item = getItem(position);
        // Checked first, so header and footer keep their types in grid mode too.
        if (item.viewType == TYPE_HEADER || item.viewType == TYPE_FOOTER) {
            return item.viewType;
        }
        // a comment below its post; the stream's own entries are posts (also where they are comments)
        if (item.isComment && item.parent != null) {
            return TYPE_COMMENT;
        }
        return gridMode ? TYPE_GRID : getStreamViewType(item);
    }

    /**
     * @return the view type of a post (0: a plain post)
     */
    protected int getStreamViewType(StreamItem item) {
        return TYPE_POST;
    }

    @Override
    public RecyclerWrapper.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(parent);
            case TYPE_FOOTER:
                // A bare view that isn't Bindable, so binding the footer does nothing.
                return new RecyclerWrapper.RecyclerViewHolder(new View(parent.getContext()));
            case TYPE_COMMENT:
                return new CommentHolder(parent);
            case TYPE_GRID:
                return new GridHolder(parent);
            default:
                return new PostHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerWrapper.RecyclerViewHolder holder, int position) {
        bindViewHolder(holder, position, getItem(position));
    }

    public void bindViewHolder(RecyclerWrapper.RecyclerViewHolder holder, int pos, StreamItem item) {
        // Holders that aren't Bindable (the footer, subclass types) are left to a subclass
        // override.
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(item);
        }
    }

    public void loadAvatar(String url, ImageView view) {
        Glide.with(activity).load(url).apply(new RequestOptions().circleCrop()).into(view);
    }

    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    interface Bindable {
        void bind(StreamItem item);
    }

    /**
     * The composer's entry.
     */
    class HeaderHolder extends RecyclerWrapper.RecyclerViewHolder implements Bindable {
        HeaderHolder(ViewGroup parent) {
            super(parent, R.layout.stream_item_header);
            itemView.setOnClickListener(v -> onStreamClick.onWhatsOnYourMindClick(v, getHolderItem(this)));
        }

        @Override
        public void bind(StreamItem item) {
            // A null tag gives the divider no comment level for this row.
            itemView.setTag(null);
        }
    }

    /**
     * A post: author, date, text, image or video, counts and its actions.
     */
    public class PostHolder extends RecyclerWrapper.RecyclerViewHolder implements Bindable {
        final ImageView avatar, image;
        final TextView name, date, category, likes, counts, like;
        final TextView text;
        final VideoView video;
        final TextView save;
        final View menu, comment, share, upload;
        /** The url of the video the row plays. */
        String playingUrl;

        PostHolder(ViewGroup parent) {
            super(parent, R.layout.stream_item_post);
            avatar = itemView.findViewById(R.id.stream_avatar);
            image = itemView.findViewById(R.id.stream_image);
            video = itemView.findViewById(R.id.stream_video);
            name = itemView.findViewById(R.id.stream_name);
            date = itemView.findViewById(R.id.stream_date);
            category = itemView.findViewById(R.id.stream_category);
            text = itemView.findViewById(R.id.stream_text);
            likes = itemView.findViewById(R.id.stream_likes);
            counts = itemView.findViewById(R.id.stream_counts);
            like = itemView.findViewById(R.id.stream_like);
            menu = itemView.findViewById(R.id.stream_menu);
            comment = itemView.findViewById(R.id.stream_comment);
            share = itemView.findViewById(R.id.stream_share);
            save = itemView.findViewById(R.id.stream_save);
            upload = itemView.findViewById(R.id.stream_upload);
            itemView.setOnClickListener(v -> onStreamClick.onItemClick(v, getHolderItem(this), getHolderPosition(this)));
            text.setOnClickListener(v -> {
                if (!onStreamClick.onItemClick(v, getHolderItem(this), getHolderPosition(this))) {
                    onStreamClick.onItemAction(v, getHolderItem(this), getHolderPosition(this));
                }
            });
            avatar.setOnClickListener(v -> onStreamClick.onUserClick(v, getHolderItem(this)));
            name.setOnClickListener(v -> onStreamClick.onUserClick(v, getHolderItem(this)));
            image.setOnClickListener(v -> onStreamClick.onMediaClick(v, getHolderItem(this)));
            menu.setOnClickListener(v -> onStreamClick.onMenuClick(v, getHolderItem(this)));
            like.setOnClickListener(v -> onStreamClick.onLikeClick(v, getHolderItem(this)));
            comment.setOnClickListener(v -> onStreamClick.onReplyClick(v, getHolderItem(this), false));
            share.setOnClickListener(v -> onStreamClick.onShareClick(v, getHolderItem(this)));
            save.setOnClickListener(v -> onStreamClick.onSaveClick(getHolderItem(this)));
            upload.setOnClickListener(v -> onStreamClick.onPhotomissionUploadClick(getHolderItem(this)));
        }

        @Override
        public void bind(StreamItem item) {
            itemView.setTag(null);
            name.setText(item.summary != null ? item.summary : item.userName);
            date.setText(item.date);
            // The preview of image2 is shown as the avatar in place of the user's.
            loadAvatar(item.image2 != null ? item.image2.previewUrl : item.userAvatar, avatar);
            category.setText(item.categorySpanned);
            category.setVisibility(Empty.isEmpty(item.categorySpanned) ? View.GONE : View.VISIBLE);
            text.setText(item.commentSpanned != null ? item.commentSpanned : item.comment);
            String url = item.getThumbUrl();
            image.setVisibility(url == null ? View.GONE : View.VISIBLE);
            if (url != null) {
                Glide.with(activity).load(url).into(image);
            }
            // Upload shows only where a subclass returns TYPE_PHOTOMISSION from getStreamViewType.
            boolean photomission = StreamsAdapter.this.getItemViewType(getHolderPosition(this)) == TYPE_PHOTOMISSION;
            upload.setVisibility(photomission ? View.VISIBLE : View.GONE);
            likes.setText(String.valueOf(item.likes));
            // The count text is built once and kept on the item; addComment and removeActivity
            // build it again.
            if (item.commentsShares == null) {
                item.setCommentsSharesCount();
            }
            counts.setText(item.commentsShares);
            updateLikeState(like, likes, item);
            save.setSelected(item.isSaved);
            save.setTextColor(item.isSaved ? highlightColor : inactiveColor);
            comment.setVisibility(compact ? View.GONE : View.VISIBLE);
            // A recycled row that now shows another item stops its video unless the new item may
            // play and has the same URL. With the same URL, the video keeps playing.
            if (activeVideoHolder == this && (!item.allowPlayVideoOnStream() || item.getVideoUrl() == null
                    || !item.getVideoUrl().equals(playingUrl))) {
                setVideoActive(false, false);
            }
        }

        /**
         * Plays (or stops) the row's video in the list's player; overwrite plays it even when the
         * list does not play videos by itself.
         */
        public void setVideoActive(boolean active, boolean overwrite) {
            StreamItem item = getHolderItem(this);
            // In a compact list a video plays only with overwrite or autoPlayOverwrite.
            if (active && player != null && item != null && item.allowPlayVideoOnStream()
                    && (overwrite || autoPlayOverwrite || !compact) && item.getVideoUrl() != null) {
                // Only one row plays at a time; the row playing before is stopped first.
                if (activeVideoHolder != null && activeVideoHolder != this) {
                    activeVideoHolder.setVideoActive(false, false);
                }
                activeVideoHolder = this;
                playingUrl = item.getVideoUrl();
                player.play(video, playingUrl);
            } else if (activeVideoHolder == this) {
                activeVideoHolder = null;
                if (player != null) {
                    player.stop();
                }
            }
        }
    }

    /**
     * A comment or reply: its text after the author's name, its image, date, reply and menu. The
     * row's tag tells the divider its level (0: a comment, 1: a reply).
     */
    class CommentHolder extends RecyclerWrapper.RecyclerViewHolder implements Bindable {
        final ImageView avatar, image;
        final TextView text, date;

        CommentHolder(ViewGroup parent) {
            super(parent, R.layout.stream_item_comment);
            avatar = itemView.findViewById(R.id.stream_avatar);
            image = itemView.findViewById(R.id.stream_image);
            text = itemView.findViewById(R.id.stream_text);
            date = itemView.findViewById(R.id.stream_date);
            avatar.setOnClickListener(v -> onStreamClick.onUserClick(v, getHolderItem(this)));
            image.setOnClickListener(v -> onStreamClick.onMediaClick(v, getHolderItem(this)));
            itemView.findViewById(R.id.stream_comment).setOnClickListener(v -> onStreamClick.onReplyClick(v, getHolderItem(this), false));
            itemView.findViewById(R.id.stream_menu).setOnClickListener(v -> onStreamClick.onMenuClick(v, getHolderItem(this)));
        }

        @Override
        public void bind(StreamItem item) {
            // commentLevel 1 (a comment) gives tag 0, and 2 (a reply) gives 1. Deeper levels give
            // more; 0 or less gives 0.
            itemView.setTag(Math.max(0, item.commentLevel - 1));
            // Built on the first bind only; addComment and applyEdit build it again when the text
            // changes.
            if (item.summary == null) {
                item.buildCommentText();
            }
            text.setText(item.summary);
            date.setText(item.date);
            loadAvatar(item.userAvatar, avatar);
            String url = item.getThumbUrl();
            image.setVisibility(url == null ? View.GONE : View.VISIBLE);
            if (url != null) {
                Glide.with(activity).load(url).into(image);
            }
        }
    }

    /**
     * A post in the grid: its image.
     */
    class GridHolder extends RecyclerWrapper.RecyclerViewHolder implements Bindable {
        final ImageView image;

        GridHolder(ViewGroup parent) {
            super(parent, R.layout.stream_item_grid);
            image = (ImageView) itemView;
            image.setOnClickListener(v -> onStreamClick.onItemClick(v, getHolderItem(this), getHolderPosition(this)));
        }

        @Override
        public void bind(StreamItem item) {
            Glide.with(activity).load(item.getThumbUrl()).into(image);
        }
    }

    // ---- the list ----

    /**
     * Shows the posts, between the header and footer rows (kept, or made when the list has
     * them).
     */
    @Override
    public void setItems(List<StreamItem> posts) {
        setItems(posts, true);
    }

    /**
     * @param notify whether the list is redrawn
     */
    public void setItems(List<StreamItem> posts, boolean notify) {
        // Header and footer rows already shown are kept; ones passed in posts take their place.
        ArrayList<StreamItem> rows = new ArrayList<>();
        StreamItem header = findByType(TYPE_HEADER);
        StreamItem footer = findByType(TYPE_FOOTER);
        if (posts != null) {
            for (StreamItem item : posts) {
                if (item.viewType == TYPE_HEADER) {
                    header = item;
                } else if (item.viewType == TYPE_FOOTER) {
                    footer = item;
                } else {
                    rows.add(item);
                }
            }
        }
        // A header is always added while hasHeader is set, made new when there was none.
        if (hasHeader) {
            rows.add(0, header != null ? header : new StreamItem(TYPE_HEADER));
        }
        // A footer that exists stays even after hasFooter is turned off.
        if (hasFooter || footer != null) {
            rows.add(footer != null ? footer : new StreamItem(TYPE_FOOTER));
        }
        // The rows are a new list, so later changes to posts don't reach the adapter.
        items = rows;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    private StreamItem findByType(int viewType) {
        for (StreamItem item : items) {
            if (item.viewType == viewType) {
                return item;
            }
        }
        return null;
    }

    private int firstPostPosition() {
        // With a header, posts start at 1. Example: header, 2 posts, footer gives first 1, end 3.
        return !items.isEmpty() && items.get(0).viewType == TYPE_HEADER ? 1 : 0;
    }

    private int endPosition() {
        int n = items.size();
        return n > 0 && items.get(n - 1).viewType == TYPE_FOOTER ? n - 1 : n;
    }

    /**
     * Adds a post at the end (before the footer).
     */
    @Override
    public void addItem(StreamItem item) {
        addItem(item, false);
    }

    /**
     * @param atTop whether the post goes first (below the header) or last
     */
    public void addItem(StreamItem item, boolean atTop) {
        insertItem(item, atTop ? firstPostPosition() : endPosition());
    }

    public void insertItem(StreamItem item, int position) {
        // Out-of-range positions are clamped: -1 becomes 0, and anything past the end becomes
        // size.
        position = Math.max(0, Math.min(position, items.size()));
        items.add(position, item);
        notifyItemInserted(position);
    }

    public boolean isEmpty() {
        // Counts every row between header and footer, comments included.
        return endPosition() - firstPostPosition() <= 0;
    }

    /**
     * Puts the loaded comments below their posts, in place of those shown before.
     */
    public void addComments(HashMap<String, ArrayList<StreamItem>> comments) {
        for (Map.Entry<String, ArrayList<StreamItem>> e : comments.entrySet()) {
            int position = indexOf(e.getKey());
            // Keys are post ids. Unknown ids and rows that are themselves comments are skipped.
            if (position < 0 || items.get(position).parent != null) {
                continue;
            }
            StreamItem post = items.get(position);
            int end = endOfThread(position);
            // The post's old thread is removed first, so a reload doesn't show comments twice.
            items.subList(position + 1, end).clear();
            for (StreamItem c : e.getValue()) {
                // commentLevel is not set here: the loaded rows must already carry it (1, 2, ...),
                // since endOfThread relies on it.
                c.isComment = true;
                c.parent = post;
            }
            items.addAll(position + 1, e.getValue());
            post.comments = new ArrayList<>(e.getValue());
            post.commentsLoaded = true;
        }
        // A full redraw, because positions after each post shift by different amounts.
        notifyDataSetChanged();
    }

    /**
     * The rows below the row at position that belong to it: a post's comments and replies, a
     * comment's replies.
     *
     * @return the position after them
     */
    private int endOfThread(int position) {
        StreamItem item = items.get(position);
        // A row without a parent counts as level 0, whatever its commentLevel. The thread ends at
        // the first row without a parent or with a level not above this one. Example: post,
        // comment(1), reply(2), comment(1), post: the first comment's thread ends at index 3.
        int level = item.parent != null ? item.commentLevel : 0;
        int i = position + 1;
        while (i < items.size() && items.get(i).parent != null && items.get(i).commentLevel > level) {
            i++;
        }
        return i;
    }

    /**
     * @return the comments (and replies) shown below the post at the position
     */
    public ArrayList<StreamItem> getComments(int position, StreamItem item) {
        // A stale position is replaced by a search for the same object.
        if (position < 0 || position >= items.size() || items.get(position) != item) {
            position = items.indexOf(item);
        }
        if (position < 0) {
            return new ArrayList<>();
        }
        // A copy, so changes to it don't touch the list.
        return new ArrayList<>(items.subList(position + 1, endOfThread(position)));
    }

    /**
     * Adds a new comment below its parent (a post, or a comment it replies to), after the
     * parent's other comments, and counts it on the parent.
     *
     * @param created whether the comment was just created (it then blinks)
     */
    public void addComment(StreamItem parent, StreamItem comment, boolean created) {
        int position = items.indexOf(parent);
        if (position < 0) {
            // a reply made for the post (its parentId) or a copy of the row
            position = indexOf(parent.id != null ? parent.id : parent.parentId);
        }
        if (position < 0) {
            return;
        }
        StreamItem p = items.get(position);
        comment.isComment = true;
        comment.parent = p;
        comment.parentId = p.id;
        // Comments on a post get level 1; replies get one more than the comment they answer.
        comment.commentLevel = p.parent != null ? p.commentLevel + 1 : 1;
        comment.buildCommentText();
        comment.pendingBlink = created;
        // Placed after the parent's whole thread, so it comes last among the parent's comments and
        // their replies.
        int at = endOfThread(position);
        items.add(at, comment);
        p.commentsCount++;
        p.setCommentsSharesCount();
        notifyItemInserted(at);
        // The parent row is redrawn to show its new count.
        notifyItemChanged(position);
    }

    @Override
    public int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            // A null id never matches; the first row with the id wins.
            if (id != null && id.equals(items.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    public StreamItem findItem(String id) {
        int position = indexOf(id);
        return position < 0 ? null : items.get(position);
    }

    /**
     * Shows the item in place of the one with the id.
     */
    public void replaceItem(String id, StreamItem item) {
        int position = indexOf(id);
        if (position >= 0) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void updateLikes(StreamItem item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void setSaved(String id, boolean saved) {
        int position = indexOf(id);
        if (position >= 0) {
            items.get(position).isSaved = saved;
            notifyItemChanged(position);
        }
    }

    /**
     * Removes a hidden post with its comments.
     */
    public void hideItem(StreamItem item) {
        if (item != null) {
            removeActivity(item.id, item.isComment, item.commentLevel);
        }
    }

    public void removeActivityById(String id) {
        removeActivity(id, false, 0);
    }

    /**
     * Removes the post or comment with the id and the rows below it that belong to it; a removed
     * comment is no longer counted on its parent.
     */
    public void removeActivity(String id, boolean isComment, int commentLevel) {
        int position = indexOf(id);
        if (position < 0) {
            return;
        }
        StreamItem item = items.get(position);
        int end = endOfThread(position);
        // Removes the row together with its thread; with replies included, several rows go at
        // once.
        items.subList(position, end).clear();
        notifyItemRangeRemoved(position, end - position);
        // Only rows with a parent lower a count, which never drops below 0.
        if (item.isComment && item.parent != null) {
            item.parent.commentsCount = Math.max(0, item.parent.commentsCount - 1);
            item.parent.setCommentsSharesCount();
            // Redraws the parent row, found by identity.
            updateLikes(item.parent);
        }
    }

    /**
     * Shows a post after it was changed in the composer.
     *
     * @return false when the list does not show it
     */
    public boolean updateActivity(UserActivity activity, WOYM woym, ResourcesCache resources) {
        StreamItem item = findItem(activity.getId());
        if (item == null) {
            return false;
        }
        item.update(activity, woym, resources);
        // Looked up again, since the position is only known by id.
        notifyItemChanged(indexOf(activity.getId()));
        return true;
    }

    /**
     * Shows an edited comment with the server's text and image.
     */
    public void applyEdit(UserActivity activity, StreamItem item) {
        if (activity != null) {
            item.comment = activity.getBody();
            item.commentSpanned = StreamItem.getCommentSpanned(item.comment, activity);
            // Media gone from the server's comment clears every field the image could come from.
            if (activity.getMedia() == null) {
                item.image = null;
                item.imageUrl = null;
                item.cloudinaryId = null;
            }
        }
        // Comment rows show summary, which has to be built again from the new text.
        if (item.parent != null) {
            item.buildCommentText();
        }
        updateLikes(item);
    }

    /**
     * Before a reload: stops the videos, the new first page replaces the list.
     */
    public void prepareRefresh() {
        stopVideos();
    }

    public void stopVideos() {
        if (activeVideoHolder != null) {
            activeVideoHolder.setVideoActive(false, false);
        }
    }

    /**
     * @param removeIndicatorDots whether the list's rows go too
     */
    public void release(boolean removeIndicatorDots) {
        stopVideos();
        if (player != null) {
            player.release();
        }
        if (removeIndicatorDots) {
            // The rows are cleared without notifying the list.
            items.clear();
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    public void enterGridMode() {
        gridMode = true;
        // Grid rows have no video, so playback stops before the switch.
        stopVideos();
        notifyDataSetChanged();
    }

    public void exitGridMode() {
        gridMode = false;
        notifyDataSetChanged();
    }

    /**
     * @param listType 0: a list, 1: a grid, 2: a staggered grid
     */
    public void setListType(int listType) {
        // Grid and staggered grid both mean grid mode. Unlike enterGridMode, nothing is redrawn
        // here.
        gridMode = listType != 0;
    }

    /**
     * Shows likes and saves in the project's primary color, when it has one.
     */
    public void setConfiguration(Configuration configuration) {
        if (configuration != null && configuration.hasPrimaryColor()) {
            primaryColor = highlightColor = configuration.primaryColor;
            primaryColorList = ColorStateList.valueOf(primaryColor);
            // mutate keeps the tint from reaching other drawables loaded from the same resource.
            // Only the liked icon is tinted, and rows take the new color at their next bind.
            likedDrawable = TintUtils.tint(likedDrawable.mutate(), primaryColor);
        }
    }

    public void setPlayer(RecyclerExoPlayer player) {
        this.player = player;
    }

    /**
     * @param overwrite whether videos play even in a compact list
     */
    public void setAutoPlayOverwrite(boolean overwrite) {
        this.autoPlayOverwrite = overwrite;
    }
}
