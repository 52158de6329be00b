/*
 * Connects MusicActivity to its inflated views. The constructor stores the playback bar, art,
 * texts, buttons and toolbar in the activity's fields, and gives the play, next and previous
 * buttons click listeners that call the matching activity handlers. unbind clears every field and
 * removes those listeners, and it can run only once.
 */
package de.lorletec.ui.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class MusicActivity_ViewBinding implements Unbinder {
   private MusicActivity target;

   /**
    * Kept so unbind can still reach the view to remove its listener after the activity's fields
    * are cleared.
    */
   private View playView;

   private View nextView;

   private View prevView;

   public MusicActivity_ViewBinding(final MusicActivity target, View source) {
      this.target = target;

      View view;
      target.playback = Utils.findRequiredViewAsType(source, R.id.playback, "field 'playback'", ViewGroup.class);
      target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
      // Found as a plain View first so one reference serves both the typed field and the listener;
      // a missing id or wrong type fails with the quoted description.
      view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClick'");
      target.play = Utils.castView(view, R.id.play, "field 'play'", ImageButton.class);
      playView = view;
      // DebouncingOnClickListener ignores a click that quickly follows another, so a double tap
      // calls onPlayClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onPlayClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onPlayNextClick'");
      target.next = Utils.castView(view, R.id.next, "field 'next'", ImageButton.class);
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onPlayNextClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.prev, "field 'prev' and method 'onPlayPrevClick'");
      target.prev = Utils.castView(view, R.id.prev, "field 'prev'", ImageButton.class);
      prevView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onPlayPrevClick();
         }
      });
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
   }

   @Override
   public void unbind() {
      MusicActivity target = this.target;
      // A second unbind fails here, since target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.playback = null;
      target.thumb = null;
      target.title = null;
      target.descr = null;
      target.play = null;
      target.next = null;
      target.prev = null;
      target.toolbar = null;

      // The listeners are removed through the stored views, because the activity's fields were set
      // to null above.
      playView.setOnClickListener(null);
      playView = null;
      nextView.setOnClickListener(null);
      nextView = null;
      prevView.setOnClickListener(null);
      prevView = null;
   }
}
