/*
 * Connects views of the home screen layout to fields of HomeFragmentNew and wires ten views to
 * debounced click listeners that call the fragment's handler methods. The constructor runs the
 * base binding first, then looks up each view by id, casts it to the field's type and stores it on
 * the fragment; clickable views are also kept in this binding's own fields. unbind undoes this in
 * reverse: it clears the fragment's fields, detaches and drops the listeners, and only then calls
 * the base unbind. The target field acts as the bound flag, so unbind can succeed only once per
 * binding.
 */
package de.lorletec.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import de.fitmitlisa.R;
import de.lorletec.common.views.CircularProgressBar;
import de.lorletec.common.views.TabLayoutAuto;

public class HomeFragmentNew_ViewBinding extends BaseHomeFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills; set in the constructor and nulled by unbind, which
   * treats null as already unbound.
   */
  private HomeFragmentNew target;

  /**
   * Each View field below keeps a view that got a click listener, so unbind can remove that
   * listener even where the fragment stores no field for the view, as with
   * workoutProgressAreaView.
   */
  private View healthView;

  private View vcOpenBigView;

  private View wodFrameView;

  private View favLivestreamButtonView;

  private View trialTrainingView;

  private View bringAFriendView;

  private View poiFavoriteView;

  private View poiProfileView;

  private View partnersFilterView;

  private View workoutProgressAreaView;

  /**
   * Every lookup here is required: if the source tree lacks an id, or a view is not of the
   * requested type, ButterKnife throws an IllegalStateException whose message uses the quoted
   * description, and construction stops partway with the earlier fields already set on the target.
   */
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    // Base fields are bound before any of this class's fields, matching unbind, which clears them
    // last.
    super(target, source);

    this.target = target;

    View view;
    target.newsRV = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsRV'", RecyclerView.class);
    target.poisRV = Utils.findRequiredViewAsType(source, R.id.pois_list, "field 'poisRV'", RecyclerView.class);
    target.pois_title = Utils.findRequiredViewAsType(source, R.id.pois_title, "field 'pois_title'", TextView.class);
    target.pois_buttons_frame = Utils.findRequiredViewAsType(source, R.id.pois_buttons_frame, "field 'pois_buttons_frame'", ViewGroup.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // A clickable view is found once as a plain View and then cast, so the same instance serves as
    // the typed fragment field, the stored listener view and the listener host; the description
    // names both the field and the handler so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.health, "field 'health' and method 'onHealthClick'");
    target.health = Utils.castView(view, R.id.health, "field 'health'", TextView.class);
    this.healthView = view;
    // The listener calls the constructor's final target parameter rather than this.target, so it
    // reads no binding state; unbind removes it so the fragment is not called after unbinding.
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // processed, so a fast double tap runs onHealthClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHealthClick();
      }
    });
    target.poi_checkins_values = Utils.findRequiredViewAsType(source, R.id.poi_checkins_values, "field 'poi_checkins_values'", TextView.class);
    target.poi_checkins_title = Utils.findRequiredViewAsType(source, R.id.poi_checkins_title, "field 'poi_checkins_title'", TextView.class);
    target.poi_checkins = Utils.findRequiredViewAsType(source, R.id.poi_checkins, "field 'poi_checkins'", CircularProgressBar.class);
    target.score_descr = Utils.findRequiredViewAsType(source, R.id.score_descr, "field 'score_descr'", TextView.class);
    target.workout_open = Utils.findRequiredViewAsType(source, R.id.workout_open, "field 'workout_open'", TextView.class);
    target.vc_open = Utils.findRequiredViewAsType(source, R.id.vc_open, "field 'vc_open'", TextView.class);
    // vc_open above is only a bound TextView; the larger vc_open_big is the view that routes
    // clicks to onVCAreaClick.
    view = Utils.findRequiredView(source, R.id.vc_open_big, "field 'vc_open_big' and method 'onVCAreaClick'");
    target.vc_open_big = Utils.castView(view, R.id.vc_open_big, "field 'vc_open_big'", TextView.class);
    this.vcOpenBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCAreaClick();
      }
    });
    target.workout_title = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workout_title'", TextView.class);
    target.workout_week = Utils.findRequiredViewAsType(source, R.id.workout_week, "field 'workout_week'", TextView.class);
    target.workout_frame = Utils.findRequiredViewAsType(source, R.id.workout_frame, "field 'workout_frame'", ViewGroup.class);
    target.workout_progress = Utils.findRequiredViewAsType(source, R.id.workout_progress, "field 'workout_progress'", ProgressBar.class);
    target.workout_progress_start = Utils.findRequiredViewAsType(source, R.id.workout_progress_start, "field 'workout_progress_start'", AppCompatImageView.class);
    target.workout_progress_end = Utils.findRequiredViewAsType(source, R.id.workout_progress_end, "field 'workout_progress_end'", AppCompatImageView.class);
    // Bound without a type, so the fragment receives a plain View; the same holds for
    // today_livestream_title, wo_div, wo_center_space and routines_title.
    target.workout_progress_more = Utils.findRequiredView(source, R.id.workout_progress_more, "field 'workout_progress_more'");
    target.challenge_wod_frame = Utils.findRequiredViewAsType(source, R.id.challenge_wod_frame, "field 'challenge_wod_frame'", ViewGroup.class);
    target.photochallenge_frame = Utils.findRequiredViewAsType(source, R.id.photochallenge_frame, "field 'photochallenge_frame'", ViewGroup.class);
    target.photochallengeRV = Utils.findRequiredViewAsType(source, R.id.photochallenge_list, "field 'photochallengeRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wod_frame, "field 'wod_frame' and method 'onWodFrameClick'");
    target.wod_frame = Utils.castView(view, R.id.wod_frame, "field 'wod_frame'", ViewGroup.class);
    this.wodFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWodFrameClick();
      }
    });
    target.wod_image = Utils.findRequiredViewAsType(source, R.id.wod_image, "field 'wod_image'", AppCompatImageView.class);
    target.fav_livestream_frame = Utils.findRequiredViewAsType(source, R.id.fav_livestream_frame, "field 'fav_livestream_frame'", ViewGroup.class);
    target.fav_livestreamRV = Utils.findRequiredViewAsType(source, R.id.fav_livestream_list, "field 'fav_livestreamRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fav_livestream_button, "field 'fav_livestream_button' and method 'onFavLivestreamButtonClick'");
    target.fav_livestream_button = Utils.castView(view, R.id.fav_livestream_button, "field 'fav_livestream_button'", Button.class);
    this.favLivestreamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavLivestreamButtonClick();
      }
    });
    target.shop_frame = Utils.findRequiredViewAsType(source, R.id.shop_frame, "field 'shop_frame'", ViewGroup.class);
    target.shopRV = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopRV'", RecyclerView.class);
    target.shop_open = Utils.findRequiredViewAsType(source, R.id.shop_open, "field 'shop_open'", TextView.class);
    target.today_livestream_title = Utils.findRequiredView(source, R.id.today_livestream_title, "field 'today_livestream_title'");
    target.today_livestreamRV = Utils.findRequiredViewAsType(source, R.id.today_livestream_list, "field 'today_livestreamRV'", RecyclerView.class);
    target.self_service_frame = Utils.findRequiredViewAsType(source, R.id.self_service_frame, "field 'self_service_frame'", ViewGroup.class);
    target.self_serviceRV = Utils.findRequiredViewAsType(source, R.id.self_service_list, "field 'self_serviceRV'", RecyclerView.class);
    target.timelines_tabs = Utils.findRequiredViewAsType(source, R.id.timelines_tabs, "field 'timelines_tabs'", TabLayoutAuto.class);
    target.timelines_pager = Utils.findRequiredViewAsType(source, R.id.timelines_pager, "field 'timelines_pager'", ViewPager.class);
    target.commentRoot = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentRoot'", RelativeLayout.class);
    // commentRoot, rootScene and scrollView are required here, while
    // HomeFragmentTimelined_ViewBinding looks up the same ids as optional.
    target.rootScene = Utils.findRequiredViewAsType(source, R.id.root_scene, "field 'rootScene'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.wo_center = Utils.findRequiredViewAsType(source, R.id.wo_center, "field 'wo_center'", Guideline.class);
    target.wo_div = Utils.findRequiredView(source, R.id.wo_div, "field 'wo_div'");
    target.wo_center_space = Utils.findRequiredView(source, R.id.wo_center_space, "field 'wo_center_space'");
    target.routines_title = Utils.findRequiredView(source, R.id.routines_title, "field 'routines_title'");
    target.routines_RV = Utils.findRequiredViewAsType(source, R.id.routines_list, "field 'routines_RV'", RecyclerView.class);
    target.routines_reminders_title = Utils.findRequiredViewAsType(source, R.id.routines_reminders_title, "field 'routines_reminders_title'", TextView.class);
    target.routines_reminders_RV = Utils.findRequiredViewAsType(source, R.id.routines_reminders_list, "field 'routines_reminders_RV'", RecyclerView.class);
    target.trial_training_frame = Utils.findRequiredViewAsType(source, R.id.trial_training_frame, "field 'trial_training_frame'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.trial_training, "field 'trial_training' and method 'onTrialTrainingClick'");
    // trial_training is stored uncast as a plain View, unlike trial_training_frame above it, which
    // is bound as a ViewGroup.
    target.trial_training = view;
    this.trialTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrialTrainingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bring_a_friend, "field 'bring_a_friend' and method 'onBringFriendClick'");
    target.bring_a_friend = Utils.castView(view, R.id.bring_a_friend, "field 'bring_a_friend'", MaterialButton.class);
    this.bringAFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBringFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_favorite, "field 'poi_favorite' and method 'onPoiFavoriteClick'");
    target.poi_favorite = view;
    this.poiFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoiFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_profile, "field 'poi_profile' and method 'onPoiProfileClick'");
    target.poi_profile = Utils.castView(view, R.id.poi_profile, "field 'poi_profile'", MaterialButton.class);
    this.poiProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoiProfileClick();
      }
    });
    target.partners_wrapper = Utils.findRequiredViewAsType(source, R.id.partners_wrapper, "field 'partners_wrapper'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.partners_filter, "field 'partners_filter' and method 'onPartnersFilterClick'");
    target.partners_filter = Utils.castView(view, R.id.partners_filter, "field 'partners_filter'", MaterialButton.class);
    this.partnersFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnersFilterClick();
      }
    });
    target.partners_listRv = Utils.findRequiredViewAsType(source, R.id.partners_list, "field 'partners_listRv'", RecyclerView.class);
    // workout_progress_area only carries a click handler and has no fragment field, so unbind
    // clears nothing on the fragment for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.workout_progress_area, "method 'onWorkoutProgressAreaClick'");
    this.workoutProgressAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorkoutProgressAreaClick();
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException; this.target is cleared
   * before any other step, so even a failure further down leaves the binding marked unbound.
   */
  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is reset to null, so the fragment keeps no references to the
    // views it was bound to; this list has to stay in step with the constructor whenever a binding
    // is added or removed.
    target.newsRV = null;
    target.poisRV = null;
    target.pois_title = null;
    target.pois_buttons_frame = null;
    target.username = null;
    target.score = null;
    target.health = null;
    target.poi_checkins_values = null;
    target.poi_checkins_title = null;
    target.poi_checkins = null;
    target.score_descr = null;
    target.workout_open = null;
    target.vc_open = null;
    target.vc_open_big = null;
    target.workout_title = null;
    target.workout_week = null;
    target.workout_frame = null;
    target.workout_progress = null;
    target.workout_progress_start = null;
    target.workout_progress_end = null;
    target.workout_progress_more = null;
    target.challenge_wod_frame = null;
    target.photochallenge_frame = null;
    target.photochallengeRV = null;
    target.wod_frame = null;
    target.wod_image = null;
    target.fav_livestream_frame = null;
    target.fav_livestreamRV = null;
    target.fav_livestream_button = null;
    target.shop_frame = null;
    target.shopRV = null;
    target.shop_open = null;
    target.today_livestream_title = null;
    target.today_livestreamRV = null;
    target.self_service_frame = null;
    target.self_serviceRV = null;
    target.timelines_tabs = null;
    target.timelines_pager = null;
    target.commentRoot = null;
    target.rootScene = null;
    target.scrollView = null;
    target.wo_center = null;
    target.wo_div = null;
    target.wo_center_space = null;
    target.routines_title = null;
    target.routines_RV = null;
    target.routines_reminders_title = null;
    target.routines_reminders_RV = null;
    target.trial_training_frame = null;
    target.trial_training = null;
    target.bring_a_friend = null;
    target.poi_favorite = null;
    target.poi_profile = null;
    target.partners_wrapper = null;
    target.partners_filter = null;
    target.partners_listRv = null;

    // Listeners are removed from the stored views before those fields are dropped; the views may
    // outlive the binding, and without this step they would still call the fragment's handlers.
    this.healthView.setOnClickListener(null);
    this.healthView = null;
    this.vcOpenBigView.setOnClickListener(null);
    this.vcOpenBigView = null;
    this.wodFrameView.setOnClickListener(null);
    this.wodFrameView = null;
    this.favLivestreamButtonView.setOnClickListener(null);
    this.favLivestreamButtonView = null;
    this.trialTrainingView.setOnClickListener(null);
    this.trialTrainingView = null;
    this.bringAFriendView.setOnClickListener(null);
    this.bringAFriendView = null;
    this.poiFavoriteView.setOnClickListener(null);
    this.poiFavoriteView = null;
    this.poiProfileView.setOnClickListener(null);
    this.poiProfileView = null;
    this.partnersFilterView.setOnClickListener(null);
    this.partnersFilterView = null;
    this.workoutProgressAreaView.setOnClickListener(null);
    this.workoutProgressAreaView = null;

    // Base bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
