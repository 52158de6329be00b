/*
 * Builds and launches the intent for GalleryActivity. The constructor fixes the launching activity
 * and the gallery type, the chained setters add extras to that same intent, and show starts it, so
 * any setter must run before show to take effect.
 */
package de.lorletec.ui.image;

import android.app.Activity;
import android.content.Intent;

import de.lorletec.core.model.Image;

/**
 * Opens the gallery ({@link GalleryActivity}) on an image.
 */
public class Gallery {

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        /**
         * @param type the kind of gallery (e.g. 28: a post's image)
         */
        public Builder(Activity activity, int type) {
            this.activity = activity;
            this.intent = new Intent(activity, GalleryActivity.class).putExtra("EXTRA_TYPE", type);
        }

        public Builder socialOptionState(GalleryActivity.SocialOptionStateEnum state) {
            intent.putExtra("EXTRA_SOCIAL_OPTIONS", state.name());
            return this;
        }

        public Builder image(Image image) {
            // A null image still writes the EXTRA_URL key, with a null value.
            intent.putExtra("EXTRA_URL", image == null ? null : image.url);
            return this;
        }

        public void show() {
            activity.startActivity(intent);
        }
    }
}
