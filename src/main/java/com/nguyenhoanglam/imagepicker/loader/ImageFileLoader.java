/*
 * Loads the media list off the main thread and hands it to a listener on the main thread. Each
 * loadImages call queues a task on one lazily created single-thread executor, so loads run one at
 * a time in call order. Each task queries the static provider and posts the result through a
 * main-looper Handler.
 */
package com.nguyenhoanglam.imagepicker.loader;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.nguyenhoanglam.imagepicker.listener.OnImageLoaderListener;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageFileLoader {
	private Context context;
	public boolean includeVideos;
	public boolean includeImages;
	private Handler mainHandler;
	private ExecutorService executor;
	private static MediaPickerProvider provider;

	static {
		// Chosen once per process at class load, so all loader instances share one provider; API
		// 29 (Q) and above gets MediaPickerProvider29.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			provider = new MediaPickerProvider29();
		} else {
			provider = new MediaPickerProvider19();
		}
	}

	public ImageFileLoader(Context context) {
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.context = context;
		this.includeVideos = true;
		this.includeImages = true;
	}

	private ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}

	public void shutdown() {
		if (executor != null) {
			executor.shutdown();
			// Clearing the field lets a later loadImages start a fresh executor.
			executor = null;
		}
	}

	public void loadImages(OnImageLoaderListener listener) {
		getExecutor().execute(new ImageLoadRunnable(listener));
	}

	private class ImageLoadRunnable implements Runnable {

		private OnImageLoaderListener listener;
		private List<Image> images;

		public ImageLoadRunnable(OnImageLoaderListener listener) {
			this.listener = listener;
		}

		private void deliverResult() {
			listener.onImagesLoaded(images);
		}

		@Override
		public void run() {
			// includeImages and includeVideos are read when the task runs, not when it was
			// submitted.
			images = provider.queryImages(context, includeImages, includeVideos);
			mainHandler.post(this::deliverResult);
		}
	}
}
