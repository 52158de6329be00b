/*
 * Plays a stream item's video full-screen in a VideoView added over the activity's content and put
 * on the back stack, so back removes it. show() hands over the caller's player, or a new one, and
 * stores the URL in the arguments. onViewCreated starts playback from those arguments, and
 * onDestroyView stops the player.
 */
package de.lorletec.ui.comments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.lorletec.core.db.model.UserProfile;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.view.exo.RecyclerExoPlayer;

/**
 * Shows a stream post's video over the screen, played by the stream's player; back closes it.
 */
public class VideosStreamFragment extends Fragment {

    private RecyclerExoPlayer player;
    private String videoUrl;

    /**
     * @return the fragment shown, or null when the screen can't show one
     */
    public static VideosStreamFragment show(Activity activity, RecyclerExoPlayer player, int sourceType, StreamItem item,
                                            UserProfile profile, String currentUserId, String listId) {
        // Only a FragmentActivity has the support fragment manager used below, and without a video
        // there is nothing to play; in either case nothing is added.
        if (!(activity instanceof FragmentActivity) || item.getVideoUrl() == null) {
            return null;
        }
        VideosStreamFragment fragment = new VideosStreamFragment();
        fragment.player = player != null ? player : new RecyclerExoPlayer(activity, null);
        // an argument, so a recreated fragment (e.g. after a rotation) still has it
        Bundle args = new Bundle();
        args.putString("videoUrl", item.getVideoUrl());
        fragment.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "VIDEOS")
                .addToBackStack("VIDEOS")
                .commit();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView video = new VideoView(inflater.getContext());
        video.setBackgroundColor(0xFF000000);
        return video;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoUrl = getArguments().getString("videoUrl");
        // The player is a plain field, not an argument, so a fragment the system recreates arrives
        // without it and gets a new one here.
        if (player == null) {
            player = new RecyclerExoPlayer(requireActivity(), null);
        }
        if (videoUrl != null) {
            player.play((VideoView) view, videoUrl);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping here ends playback whenever the view goes, including when back pops the
        // fragment.
        if (player != null) {
            player.stop();
        }
        super.onDestroyView();
    }
}
