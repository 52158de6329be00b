package de.lorletec.core.service;

import android.content.Context;
import android.net.Uri;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.PhotoUploadTypeEnum;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Uploads the images of a post in the background and then runs the post's job with the uploaded
 * media, so a post never refers to media that is missing. Without a job it creates a comment on
 * the given object (id, title: its object type) with the description as text. The job's event
 * carries the builder's event id; a failed upload posts {@link OnCreateActivityEvent} with the
 * error.
 */
public class UploadService {

    private UploadService() {
    }

    public static Builder builder(String eventId) {
        return new Builder(eventId);
    }

    public static Builder with(String eventId) {
        return new Builder(eventId);
    }

    public static final class Builder {
        final String eventId;
        final List<Image> images = new ArrayList<>();
        SerializableJobParams job;
        String id;
        String title;
        String description;
        PhotoUploadTypeEnum type;

        Builder(String eventId) {
            this.eventId = eventId;
        }

        public Builder imageList(List<Image> images) {
            this.images.addAll(images);
            return this;
        }

        public Builder image(Image image) {
            images.add(image);
            return this;
        }

        /**
         * The job to run once the images are uploaded.
         */
        public Builder job(SerializableJobParams job) {
            this.job = job;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder type(PhotoUploadTypeEnum type) {
            this.type = type;
            return this;
        }

        public void start(Context context) {
            new UploadJob(this).enqueue(context);
        }
    }

    /**
     * Uploads the images, then queues the post's job with them.
     */
    public static class UploadJob extends LSJob<UserActivity> {
        @Inject
        ActivityService activityService;

        private final Builder request;

        UploadJob(Builder request) {
            super(request.eventId);
            this.request = request;
        }

        void enqueue(Context context) {
            AndroidInjectionSupport.inject(this, context);
            jobManager.addJobInBackground(this);
        }

        @Override
        protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
            return new OnCreateActivityEvent(ActivityApiType.COMMENT, eventId);
        }

        @Override
        protected UserActivity loadData() {
            List<Media> media = new ArrayList<>();
            for (Image image : request.images) {
                // an image without a URL (e.g. a post's stub that carries its counts) is no file
                if (image.url != null) {
                    media.add(upload(image));
                }
            }
            SerializableJobParams next = request.job;
            if (next == null) {
                next = JobsFactory.create(CreateActivityJob.class, eventId).id(request.id)
                        .objectType(objectType(request.title)).activityApiType(ActivityApiType.COMMENT)
                        .comment(request.description);
            }
            jobManager.addJobInBackground(next.media(media).build());
            // the post's job posts the result
            publishResult = false;
            return null;
        }

        private Media upload(Image image) {
            String url = image.url;
            if (url != null && url.startsWith("http")) {
                // already stored online
                Media m = new Media();
                m.url = url;
                return m;
            }
            Uri uri = url != null && url.contains(":") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url));
            // a picked file (content://) tells its own type, e.g. a video's
            String contentType = getContext().getContentResolver().getType(uri);
            if (contentType == null) {
                contentType = URLConnection.guessContentTypeFromName(url);
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                byte[] bytes = in.readAllBytes();
                return activityService.upload(bytes, contentType == null ? "image/jpeg" : contentType,
                        request.type == null ? null : request.type.value);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + url, e);
            }
        }

        private static ObjectType objectType(String name) {
            for (ObjectType t : ObjectType.values()) {
                if (t.getName().equals(name)) {
                    return t;
                }
            }
            return ObjectType.ACTIVITY;
        }
    }
}
