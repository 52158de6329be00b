/*
 * Shows the music screen, reporting R.id.content as its container id to the MusicActivityKt base,
 * and adds a playback bar with art, title, description and play, next and previous buttons. The
 * overridden updatePlayback hides the bar for a null item and otherwise updates buttons, text and
 * art from it. The buttons forward to the base's togglePlay, playNext and playPrevious. Swiping
 * the bar away stops playback and hides it, and the toolbar's up button pops the fragment back
 * stack or closes the screen.
 */
package de.lorletec.ui.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import dagger.android.AndroidInjection;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.common.utils.AnimationUtils;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.views.SwipeDismissTouchListener;
import de.lorletec.music.model.MediaItemData;
import de.lorletec.music.ui.MusicActivityKt;

public class MusicActivity extends MusicActivityKt {


    @BindView(R.id.playback)
    ViewGroup playback;
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.descr)
    TextView descr;
    @BindView(R.id.play)
    ImageButton play;
    @BindView(R.id.next)
    ImageButton next;
    @BindView(R.id.prev)
    ImageButton prev;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ActionBar actionBar;

    private int artSize, cornerRadius;

    /**
     * Swipe to dismiss for the player
     */
    private void setupSwipeDismiss() {
        // Every swipe may dismiss, since canDismiss always returns true, and no token is passed.
        playback.setOnTouchListener(new SwipeDismissTouchListener(playback, null, new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View view, Object token) {
                // Dismissing stops playback as well as hiding the bar; updatePlayback shows the
                // bar again only for a playing item.
                stopPlayback();
                playback.setVisibility(View.GONE);
            }
        }));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MusicActivity.class));
    }

    @Override
    protected void updatePlayback(MediaItemData mediaItemData) {
        if (mediaItemData == null) {
            playback.setVisibility(View.GONE);
        } else {

            // INVISIBLE rather than GONE keeps the space of the next and previous buttons in the
            // layout.
            if (mediaItemData.hasNext()) {
                next.setVisibility(View.VISIBLE);
            } else {
                next.setVisibility(View.INVISIBLE);
            }
            if (mediaItemData.hasPrevious()) {
                prev.setVisibility(View.VISIBLE);
            } else {
                prev.setVisibility(View.INVISIBLE);
            }

            // Title, description and art refresh only while the item plays; a paused item only
            // swaps the icon to play and keeps the last text and art.
            if (mediaItemData.isPlaying()) {
                if (playback.getVisibility() != View.VISIBLE) {
                    AnimationUtils.showAnimated(playback);
                }
                play.setImageResource(R.drawable.exo_controls_pause);
                title.setText(mediaItemData.getTitle());
                descr.setText(mediaItemData.getDescription());

                // Sizes are computed once, on the first playing update. artSize still equal to
                // DEFAULT_VALUE (0) means it is not yet set, and the corner radius is 8 dp
                // converted to pixels.
                if (artSize == DEFAULT_VALUE) {
                    artSize = SystemUtils.getDimensionPixelSize(getResources(), R.dimen.song_art_size);
                    cornerRadius = SystemUtils.dpToPx(getResources(), 8);
                }

                // Glide loads the art at artSize, crops it to the centre and then rounds the
                // corners, showing the song icon while loading or on failure.
                Glide.with(this).load(mediaItemData.getArtUri())
                    .override(artSize)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.ic_song)
                    .error(R.drawable.ic_song)
                    .into(thumb);

            } else {
                play.setImageResource(R.drawable.exo_controls_play);
            }
        }
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // The app's chosen language is applied to the base context before the activity uses any
        // resources.
        super.attachBaseContext(BaseLorleTecApp.applyLanguage(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate. ButterKnife.bind comes after setContentView
        // because it needs the inflated views.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setupSwipeDismiss();

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();
                // Up first undoes fragment navigation; with an empty back stack it closes the
                // activity.
                if (fm.getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    fm.popBackStack();
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    public static final int DEFAULT_VALUE = 0;

    @OnClick(R.id.play)
    void onPlayClick() {
        togglePlay();
    }

    @OnClick(R.id.next)
    void onPlayNextClick() {
        playNext();
    }

    @OnClick(R.id.prev)
    void onPlayPrevClick() {
        playPrevious();
    }

    @Override
    protected int getContainerId() {
        return R.id.content;
    }
}
