/*
 * Extends the stream adapter with an extra row type (3) for workouts that were imported and then
 * shared into the stream. That row shows author, date, workout name, activity and a grid of up to
 * six metric cards. getStreamViewType sorts each item into a view type, onCreateViewHolder builds
 * the imported-workout holder for type 3, and bindViewHolder sends type 3 to that holder's
 * bindItem. Every other type goes to the base adapter. The adapter also overrides how like buttons
 * are colored. It takes colors and icons from the injected Configuration when that has a primary
 * color, and from app resources otherwise.
 */
package de.lorletec.ui.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.LinkTouchMovementMethod;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.comments.StreamsAdapter;
import de.lorletec.ui.home.model.StreamItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.inject.Inject;

public class StreamsAdapterLS extends StreamsAdapter {

    /**
     * Groups a metric's title, value and container, so a card slot can be filled with whichever
     * metric comes next.
     */
    private static class FitValueCard {
        public TextView valueView, titleView;
        public View container;

        public FitValueCard(TextView titleView, TextView valueView, View container) {
            this.titleView = titleView;
            this.valueView = valueView;
            this.container = container;
        }
    }

    public static class TrainingViewHolderImportedBase extends RecyclerWrapper.RecyclerViewHolder {

        /**
         * "#" digits drop trailing zeros. For example, 5.0 formats as "5" and 5.25 as "5.3" (one
         * decimal); values go to formatDistance and formatSpeed.
         */
        private static final DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
        private static final DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");

        @BindView(R.id.exercise)
        TextView exercise;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.calories_card)
        ViewGroup calories_card;

        @BindView(R.id.heart_card)
        ViewGroup heart_card;

        @BindView(R.id.steps_card)
        ViewGroup steps_card;

        @BindView(R.id.distance_card)
        ViewGroup distance_card;

        @BindView(R.id.speed_card)
        ViewGroup speed_card;

        @BindView(R.id.time_card)
        ViewGroup time_card;

        @BindView(R.id.calories)
        TextView calories;

        @BindView(R.id.heart)
        TextView heart;

        @BindView(R.id.steps)
        TextView steps;

        @BindView(R.id.distance)
        TextView distance;

        @BindView(R.id.speed)
        TextView speed;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.calories_title)
        TextView calories_title;

        @BindView(R.id.heart_title)
        TextView heart_title;

        @BindView(R.id.steps_title)
        TextView steps_title;

        @BindView(R.id.distance_title)
        TextView distance_title;

        @BindView(R.id.speed_title)
        TextView speed_title;

        @BindView(R.id.time_title)
        TextView time_title;

        public TrainingViewHolderImportedBase(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        /**
         * Fills the first free card slot, not a fixed one. Empty metrics take no slot, so the
         * shown values pack to the front of the grid. remove(0) can't run out, since six cards are
         * made and at most six values are bound.
         */
        private void bindFitValue(CharSequence text, ArrayList<FitValueCard> cards, int titleRes) {
            if (!Empty.isEmpty(text)) {
                FitValueCard card = cards.remove(0);
                card.valueView.setText(text);
                card.titleView.setText(titleRes);
                card.valueView.setVisibility(View.VISIBLE);
                card.titleView.setVisibility(View.VISIBLE);
                card.container.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A null or empty text hides the container with GONE, so it takes no space. The callers
         * pass the same view as both text view and container.
         */
        private void bindTextOrHide(String text, TextView view, View container) {
            if (!Empty.isNullOrEmpty(text)) {
                view.setText(text);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }

        /**
         * Order sets slot priority. The first non-empty metric lands in the calories card, the
         * second in the heart card, and so on, each with its own title.
         */
        private ArrayList<FitValueCard> createFitValueCards(TrainingViewHolderImportedBase holder) {
            ArrayList<FitValueCard> fitValueCards = new ArrayList<>(6);
            fitValueCards.add(new FitValueCard(holder.calories_title, holder.calories, holder.calories_card));
            fitValueCards.add(new FitValueCard(holder.heart_title, holder.heart, holder.heart_card));
            fitValueCards.add(new FitValueCard(holder.steps_title, holder.steps, holder.steps_card));
            fitValueCards.add(new FitValueCard(holder.distance_title, holder.distance, holder.distance_card));
            fitValueCards.add(new FitValueCard(holder.speed_title, holder.speed, holder.speed_card));
            fitValueCards.add(new FitValueCard(holder.time_title, holder.time, holder.time_card));
            return fitValueCards;
        }

        /**
         * Hides only the text and keeps the container VISIBLE, so an unused card still holds its
         * place in the grid as an empty box.
         */
        private void hideFitValueCard(FitValueCard fitValueCard) {
            fitValueCard.valueView.setVisibility(View.GONE);
            fitValueCard.titleView.setVisibility(View.GONE);
            fitValueCard.container.setVisibility(View.VISIBLE);
        }


        /**
         * A fresh list of the six cards is made on each bind, so the slots that a recycled holder
         * used before are all free again. model.workout_data is read without a null check.
         */
        public void bindWorkout(UserActivity model) {
            if (model == null) {
                return;
            }
            {
                String description = model.getName();
                bindTextOrHide(description, this.description, this.description);
            }
            {
                WorkoutData data = model.workout_data;
                String exercise = Strings.formatTitle(data.activity);
                bindTextOrHide(exercise, this.exercise, this.exercise);

                ArrayList<FitValueCard> fitValueCards = createFitValueCards(this);
                bindFitValue(data.getCaloriesText(), fitValueCards, R.string.calories);
                bindFitValue(data.getHeartbeatText(), fitValueCards, R.string.hearth_rate);
                bindFitValue(data.getStepsText(), fitValueCards, R.string.steps);
                bindFitValue(data.formatDistance(oneDecimalFormat), fitValueCards, R.string.distance);
                bindFitValue(data.formatSpeed(twoDecimalFormat), fitValueCards, R.string.speed);
                // The duration goes through the same slot logic as the other metrics, and into the
                // base time field, not the subclass's date field.
                bindFitValue(model.getDurationShort(), fitValueCards, R.string.time);
                // Six cards minus the bound ones remain. With exactly three values bound, the
                // three leftovers are removed with GONE. With any other count, the leftovers stay
                // as empty placeholders. Example: calories and steps are non-empty and the rest
                // empty, so calories fills the calories card and steps fills the heart card. The
                // four remaining cards then show as blank boxes.
                if (fitValueCards.size() == 3) {
                    for (FitValueCard card : fitValueCards) {
                        card.container.setVisibility(View.GONE);
                    }
                } else {
                    for (FitValueCard card : fitValueCards) {
                        hideFitValueCard(card);
                    }
                }

            }
        }
    }

    /**
     * Non-static, because the click handler uses the adapter's onStreamClick and item lookup.
     */
    public class TrainingViewHolderImported extends TrainingViewHolderImportedBase {

        @BindView(R.id.avatar)
        ImageView avatar;

        @BindView(R.id.name)
        TextView name;


        /**
         * The post's date. Hides the base holder's time field, the duration metric's card.
         */
        @BindView(R.id.date)
        TextView time;

        public TrainingViewHolderImported(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        /**
         * A non-null summary replaces the user name and gets a link-aware movement method, so
         * links in it can be tapped. this.time here is the subclass date field.
         */
        public void bindItem(StreamItem streamItem) {
            if (streamItem.summary != null) {
                this.name.setText(streamItem.summary);
                this.name.setMovementMethod(LinkTouchMovementMethod.getInstance());
            } else {
                this.name.setText(streamItem.userName);
            }
            loadAvatar(streamItem.userAvatar, avatar);
            this.time.setText(streamItem.date);
            // The cast holds because getStreamViewType gives type 3 only to items whose mTarget is
            // a UserActivity.
            UserActivity activity = (UserActivity) streamItem.mTarget;
            bindWorkout(activity);
        }

        @OnClick
        void onDropdownClick(View view) {
            // Finds the item from this holder's current position when clicked, so it stays right
            // after the list changes.
            onStreamClick.onMenuClick(view, getItem(getHolderPosition(this)));
        }
    }

    /**
     * Set by StreamsAdapterLS_MembersInjector. initColorsAndIcons reads it, so injection must
     * happen before that runs.
     */
    @Inject
    Configuration configuration;

    private int primaryTextColor;
    private int likedColor;

    /**
     * thirdOption is accepted but not stored.
     */
    public StreamsAdapterLS(Activity context, Prefs prefs, OnStreamClick onClick, UserProfile owner, boolean firstOption, boolean secondOption, boolean thirdOption) {
        this(context, prefs, onClick, owner);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    public StreamsAdapterLS(Activity context, Prefs prefs, OnStreamClick onClick, UserProfile owner) {
        super(context, prefs, onClick);
        // With a null owner, ownerId keeps whatever value the base gave it.
        if (owner != null) {
            ownerId = owner.userId;
        }
    }

    @Override
    protected void updateLikeState(TextView like, TextView likeT, StreamItem item) {
        // likeT is used without its own check, so callers that pass a non-null like must pass a
        // non-null likeT as well.
        if (like == null) {
            return;
        }

        if (item.isLiked) {
            like.setText("Liked");
            like.setTextColor(likedColor);
            likeT.setCompoundDrawablesRelative(likedDrawable, null, null, null);
        } else {
            like.setText(R.string.like);
            like.setTextColor(primaryTextColor);
            likeT.setCompoundDrawablesRelative(likeDrawable, null, null, null);
        }
    }

    @Override
    protected void initColorsAndIcons(Context context) {
        primaryTextColor = ContextCompat.getColor(context, R.color.primary_text);
        inactiveColor = ContextCompat.getColor(context, R.color.color_inactive);
        if (!configuration.hasPrimaryColor()) {
            primaryColor =  ContextCompat.getColor(context, R.color.streams_primary);
            primaryColorList = ColorStateList.valueOf(primaryColor);
            highlightColor = likedColor = ContextCompat.getColor(context, R.color.streams_primary);
            likedDrawable = TintUtils.getTintedDrawable(R.drawable.ic_action_favorite, R.color.streams_primary, context);
            likeDrawable = TintUtils.getTintedDrawable(R.drawable.ic_action_favorite, R.color.secondary_text, context);
        } else {
            primaryColor = configuration.primaryColor;
            primaryColorList = ColorStateList.valueOf(primaryColor);
            highlightColor = likedColor = primaryColor;
            likedDrawable = TintUtils.tint(AppCompatResources.getDrawable(context, R.drawable.ic_action_favorite), primaryColor);
            likeDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_favorite);
        }

        // setCompoundDrawablesRelative uses each drawable's current bounds, unlike the
        // WithIntrinsicBounds variant. Without these calls the icons would draw at zero size.
        likedDrawable.setBounds(0, 0, likedDrawable.getIntrinsicWidth(), likedDrawable.getIntrinsicHeight());
        likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
    }

    @Override
    public RecyclerWrapper.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            // Type 3 comes from getStreamViewType for imported shared workouts. Any other type is
            // built by the base adapter.
            return new TrainingViewHolderImported(parent, R.layout.view_item_home_screen_stream_wo);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getStreamViewType(StreamItem streamItem) {
        // Returns 3 only for a SHARE whose target is an imported UserActivity of type WORKOUT. A
        // shared UserActivity that fails either check falls through to TYPE_POST.
        if (ActivityType.SHARE.equals(streamItem.type)) {
            BaseModel target = streamItem.mTarget;
            if (target instanceof UserActivity) {
                UserActivity userActivity = (UserActivity) target;
                if (userActivity.is_imported) {
                    if (ActivityType.WORKOUT.equals(userActivity.getActivityType())) {
                        return 3;
                    }
                }
            } else if (target instanceof News) {
                return 8;
            }
        } else if (ActivityType.PHOTOMISSION.equals(streamItem.type) ||
                ActivityType.ATTEND.equals(streamItem.type) &&
                        streamItem.mTarget instanceof Photomission
                ) {
            return TYPE_PHOTOMISSION;
        } else if (showWorkouts && ActivityType.WORKOUT.equals(streamItem.type)) {
            return 11;
        }
        return TYPE_POST;
    }

    @Override
    public void bindViewHolder(RecyclerWrapper.RecyclerViewHolder holder, int pos, StreamItem item) {
        // Type 3 rows were built by onCreateViewHolder as TrainingViewHolderImported, so the cast
        // matches the holder.
        if (getItemViewType(pos) == 3) {
            ((TrainingViewHolderImported) holder).bindItem(item);
        } else {
            super.bindViewHolder(holder, pos, item);
        }

    }
}
