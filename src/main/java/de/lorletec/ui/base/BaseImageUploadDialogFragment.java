package de.lorletec.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.fitmitlisa.R;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.PhotoUploadTypeEnum;
import de.lorletec.core.service.UploadService;
import de.lorletec.core.service.VideoUploadService;
import de.lorletec.utils.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Asks for a photo (or a video) to take part in an object (e.g. a photo mission), uploads it and
 * then creates the user's attend activity on the object with it. The activity's event carries the
 * event id given to {@link #with}.
 */
public class BaseImageUploadDialogFragment extends DialogFragment {

    private MediaUploadParams params;
    /** Set while the picker is open: the button closed the dialog, the fragment waits for it. */
    private boolean picking;

    public static MediaUploadParams with(FragmentManager fm, String eventId) {
        return new MediaUploadParams(fm, eventId);
    }

    /**
     * Kept in the fragment's arguments, so a recreated fragment (e.g. after a rotation) has them.
     */
    public static class MediaUploadParams implements Serializable {
        final transient FragmentManager fm;
        final String eventId;
        String id;
        String tag;
        transient Configuration configuration;
        boolean showImages = true;
        boolean showVideo;
        PhotoUploadTypeEnum type;
        VideoUploadService.VideoUploadTypeEnum videoType;

        MediaUploadParams(FragmentManager fm, String eventId) {
            this.fm = fm;
            this.eventId = eventId;
        }

        /**
         * The object the upload takes part in.
         */
        public MediaUploadParams id(String id) {
            this.id = id;
            return this;
        }

        public MediaUploadParams configuration(Configuration configuration) {
            this.configuration = configuration;
            return this;
        }

        public MediaUploadParams showImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public MediaUploadParams showVideo(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        public MediaUploadParams type(PhotoUploadTypeEnum type) {
            this.type = type;
            return this;
        }

        public MediaUploadParams videoType(VideoUploadService.VideoUploadTypeEnum videoType) {
            this.videoType = videoType;
            return this;
        }

        /**
         * The tag the activity carries (e.g. "global" or the project's tag).
         */
        public MediaUploadParams tag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            BaseImageUploadDialogFragment f = new BaseImageUploadDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("params", this);
            f.setArguments(args);
            f.show(fm, "UPLOAD");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        params = (MediaUploadParams) getArguments().getSerializable("params");
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext());
        if (params.showImages) {
            b.setPositiveButton(R.string.add_photo, (d, w) -> pick("image/*"));
        }
        if (params.showVideo) {
            b.setNeutralButton(R.string.add_video, (d, w) -> pick("video/*"));
        }
        return b.setNegativeButton(android.R.string.cancel, null).create();
    }

    private void pick(String type) {
        picking = true;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), ImageUtils.REQ_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageUtils.handleActivityResult(requireActivity(), requestCode, resultCode, data, null,
                (file, uri, results, type) -> upload(Image.fromPickerList(results).get(0)));
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // a button closes the dialog; while the picker is open the fragment stays for its result
        if (!picking) {
            super.onDismiss(dialog);
        }
    }

    private void upload(Image image) {
        ArrayList<AutoSuggest> tags = new ArrayList<>();
        if (params.tag != null) {
            CustomTag t = new CustomTag();
            t.refId = params.tag;
            tags.add(new AutoSuggest(t));
        }
        UploadService.with(params.eventId)
                .image(image)
                .type(params.type)
                .job(JobsFactory.create(CreateActivityJob.class, params.eventId).id(params.id)
                        .activityApiType(ActivityApiType.ATTEND).tags(tags))
                .start(requireContext());
    }
}
