/*
 * Loads remote images into ImageViews with two cache levels: an in-memory map from URL to Bitmap,
 * and a directory of files named by the URL's hashCode. A display call uses a cached bitmap at
 * once, or shows a placeholder and pushes a request onto a stack. A single background thread,
 * started on the first request, pops the newest request, reads the file or downloads it, and
 * decodes it by powers of two. It then caches the bitmap and posts a BitmapDisplayTask through the
 * handler when the view's tag still equals the URL. The profileMode and isIconPlaceholder fields
 * are shared by all requests and are read only when a display task runs.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

public class ImageLoader {
	/**
	 * Shared with the loader thread; puts, gets, removes and clears lock on the map itself.
	 */
	private HashMap bitmapCache = new HashMap();
	private File cacheDir;
	private Context context;
	/**
	 * Set by each displayImageWithPlaceholder call but read later by any pending
	 * BitmapDisplayTask, so the latest caller's value picks the placeholder for all of them.
	 */
	private boolean isIconPlaceholder;
	/**
	 * Once displayImage has run, this stays true for the loader, and display tasks then round with
	 * radius 0 instead of 5.
	 */
	private boolean profileMode = false;
	final int defaultPhotoRes = R.drawable.pa_no_photo_user;
	final int defaultIconRes = R.drawable.pa_no_icon_game_list;

	public ImageLoader(Context context) {
		// The thread field is already initialized before the constructor body runs. Priority 4 is
		// one below Thread.NORM_PRIORITY.
		loaderThread.setPriority(4);
		this.context = context;

		// External storage is used only while it is mounted; otherwise the app's private cache
		// directory holds the files.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			this.cacheDir = new File(Environment.getExternalStorageDirectory(), "pocketarena/cache");
		} else {
			this.cacheDir = context.getCacheDir();
		}
		if (!this.cacheDir.exists())
			cacheDir.mkdirs();
		this.profileMode = false;
		// Each new loader starts with an empty cache unless PAConfig.secureLinkEnabled makes
		// clearCache skip the wipe.
		this.clearCache();
	}
	
	/**
	 * Its requests stack is both the lock and the wait/notify monitor shared by queueLoad and the
	 * loader thread.
	 */
	ImageRequestQueue requestQueue = new ImageRequestQueue();

	private Bitmap decodeSampledBitmap(File f) {
		Bitmap b = null;
		try {
			int scale = 1;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The first pass reads only the image dimensions, so no pixel memory is allocated.
			o2.inJustDecodeBounds = true;
			FileInputStream boundsIn = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsIn, null, o2);
			closeQuietly(boundsIn);

			int width_tmp = o2.outWidth;
			int height_tmp = o2.outHeight;
			int IMAGE_MAX_SIZE = 70;
			// Halves until either side would drop below 70. Example: 400x300 becomes 200x150 and
			// then 100x75, so scale ends at 4.
			while (true) {
				if (width_tmp / 2 < IMAGE_MAX_SIZE || height_tmp / 2 < IMAGE_MAX_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The second pass opens a fresh stream because the first one has been read and closed.
			o.inSampleSize = scale;
			FileInputStream in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o);
			closeQuietly(in);
		} catch (FileNotFoundException e) {
		}
		// Null when the file is missing or cannot be decoded, which downloadBitmap treats as a
		// cache miss.
		return b;
	}

	private Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;

			if (url != null) {
				// The file name is the URL's decimal hashCode, possibly negative, so two URLs with
				// equal hashes share one file.
				String filename = String.valueOf(url.hashCode());
				File f = new File(cacheDir, filename);
				// Decode the image file into a Bitmap sized to fill the
				// view
				bitmap = decodeSampledBitmap(f);
				if (bitmap != null) {
					return bitmap;
				}

				HttpURLConnection conn = null;
				InputStream is = null;
				OutputStream os = null;
				try {
					URL imageUrl = new URL(url);
					conn = PocketArenaApi.openConnection(imageUrl);
					is = conn.getInputStream();
					os = new FileOutputStream(f);

					copyStream(is, os);
					// Closed before decoding so the whole image is on disk when it is read back.
					os.close();
					closeQuietly(is);
					bitmap = decodeSampledBitmap(f);
					conn.disconnect();
				} catch (Exception e) {
					closeQuietly(is);
					closeQuietly(os);
					if (conn != null)
						conn.disconnect();
					// Any failure deletes the partial file, so a later call does not decode a
					// truncated entry as a cache hit.
					f.delete();
					BugSenseHandler.sendException(e);
					e.printStackTrace();
				} 
			}
		return bitmap;
	}

	private void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			while (true) {
				int count = is.read(bytes, 0, 1024);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			// Read or write errors are rethrown unchecked; the catch in downloadBitmap receives
			// them and deletes the file.
			throw new RuntimeException(ex);
		}

	}

	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
		
	Handler handler = new Handler();
	ImageLoaderThread loaderThread = new ImageLoaderThread();
	/**
	 * The last display task posted; destroy drops it.
	 */
	BitmapDisplayTask pendingDisplay;

	private class ImageLoadRequest {
		public String url;
		public ImageView view;

		public ImageLoadRequest(String url, ImageView view) {
			this.url = url;
			this.view = view;
		}
	}

	/**
	 * Backed by a Stack, so the most recently requested image is loaded first.
	 */
	class ImageRequestQueue {
		private Stack requests = new Stack();

		// Removes all instances of this ImageView
		public void cancelRequestsFor(ImageView view) {
			// i advances only when nothing was removed, because a removal shifts the next element
			// into slot i.
			int i = 0;
			while (i < requests.size()) {
				ImageLoadRequest request = (ImageLoadRequest)requests.get(i);
				if(request.view == view) {
					requests.remove(i);
					continue;
				}
				i++;
			}			
		}
	}

	// The actual thread that runs the image download queue
	class ImageLoaderThread extends Thread {
		public void run() {
			try {
				while (true) {
					// Wait for more images in the queue.
					synchronized (requestQueue.requests) {
						// wait releases the lock until queueLoad pushes and calls notifyAll. The
						// pop below checks for an empty stack again under the lock.
						if(requestQueue.requests.size() == 0)
							requestQueue.requests.wait();
					}

					if(requestQueue.requests.size() != 0)
					{
						ImageLoadRequest request;
						synchronized(requestQueue.requests) {
							request = requestQueue.requests.empty() ? null : (ImageLoadRequest) requestQueue.requests.pop();
						}

						if(request != null) {
							Logger.info("TEST", "error check-1");
							Bitmap bmp = downloadBitmap(request.url);
							Logger.info("TEST", "error check-2");
							// The result is stored only when it is not null.
							if (bmp != null) {
								synchronized (bitmapCache) {
									bitmapCache.put(request.url, bmp);
								}
							}
							Logger.info("TEST", "error check-3");
							if(request.view != null) {
								
								Logger.info("TEST", "tag: " + request.view.getTag());
								Logger.info("TEST", "url: " + request.url);
								
								Object tag = request.view.getTag();
								
								// Only a view whose tag equals the request URL gets the result, so
								// a view reused for another URL is left alone. The display methods
								// here do not set the tag; callers must set it.
								if(tag != null && request.url != null && ((String) tag).equals(request.url)) {
									Logger.info("TEST", "error check-4");
									// A null bitmap is posted too, so the task shows a
									// placeholder.
									BitmapDisplayTask bmpDisplayed = new BitmapDisplayTask(bmp, request.view);
									pendingDisplay = bmpDisplayed;
									Logger.info("TEST", "error check-5");
									try {
										Logger.info("PocketArena", "PAImageLoader - handler post");
										handler.post(bmpDisplayed);
									} catch (Exception e) {
										Logger.info("TEST", "error check-6");
									}
									Logger.info("TEST", "error check-7");
								}
							}
						}
					}
					// Thread.interrupted clears the flag. The loop ends here on an interrupt, or
					// through the InterruptedException thrown by wait.
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	public void clearCache() {
		try {
			// Nothing is cleared when secureLinkEnabled is true. Any exception, such as listFiles
			// returning null, is swallowed.
			if (!PAConfig.secureLinkEnabled) {
				synchronized (bitmapCache) {
					bitmapCache.clear();
				}
				File[] files = cacheDir.listFiles();
				for (File f : files)
					f.delete();
			}
		} catch (Exception e) {

		}
	}

	public void loadImage(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	public void displayImage(String url, ImageView imageView) {
		// Turns on profile mode for this loader's later display tasks.
		this.profileMode = true;
		Bitmap cached;
		synchronized (bitmapCache) {
			cached = (Bitmap) bitmapCache.get(url);
		}
		if (cached != null) {
			
			Logger.info("TEST", "DisplayImage_Profile: run 1");
			
			cancelRequest(imageView);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// A cache hit is shown immediately, with corner radius argument 0.
			imageView.setImageDrawable(new BitmapDrawable(context.getResources(), PAManagerCore.getInstance().sessionManager.roundCorners(
					cached, 0)));
		} else {
			
			Logger.info("TEST", "DisplayImage_Profile: run 2");
			
			queueLoad(url, imageView);
			// The placeholder is set after queuing; the loaded image replaces it when the display
			// task runs.
			imageView.setImageResource(R.drawable.pa_no_photo_user);
		}
	}

	private void queueLoad(String url, ImageView imageView) {
		// This ImageView may be used for other images.
		// Cancel existing requests for this image.
		requestQueue.cancelRequestsFor(imageView);
		ImageLoadRequest request = new ImageLoadRequest(url, imageView);
		synchronized(requestQueue.requests) {
			requestQueue.requests.push(request);
			requestQueue.requests.notifyAll();
		}

		// Start thread if it's not started yet
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		}
	}

	public void displayImageWithPlaceholder(String url, ImageView imageView, boolean isIcon) {
		this.isIconPlaceholder = isIcon;
		// Set before both branches so both the placeholder and the loaded image fill the view.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Bitmap cached;
		synchronized (bitmapCache) {
			cached = (Bitmap) bitmapCache.get(url);
		}
		if (cached != null) {
			cancelRequest(imageView);
			imageView.setImageDrawable(new BitmapDrawable(context.getResources(), PAManagerCore.getInstance().sessionManager.roundCorners(
					cached, 5)));
		} else {
			queueLoad(url, imageView);
			if (isIconPlaceholder) {
				imageView.setImageResource(defaultIconRes);
			} else {
				imageView.setImageResource(defaultPhotoRes);
			}

		}
	}

	public boolean removeFromCache(String url) {
		boolean status = false;
		// Returns true only when the URL is in the memory map. The disk file is deleted only in
		// that case, so an entry that exists only on disk stays.
		if (bitmapCache.containsKey(url)) {
			Logger.info("PocketArena", "delete url: " + url);
			synchronized (bitmapCache) {
				bitmapCache.remove(url);
			}
			String filename = String.valueOf(url.hashCode());
			File f = new File(cacheDir, filename);
			if (f.exists()) {
				f.delete();
			}
			status = true;
		} else {
			Logger.info("PocketArena", "no delete url");
		}
		return status;
	}

	public void cancelRequest(ImageView view) {
	}

	/**
	 * Interrupts the loader thread and drops the queue; the loader takes no further load requests
	 * after this.
	 */
	public void destroy() {
		pendingDisplay = null;
		if (loaderThread != null) {
			loaderThread.interrupt();
			loaderThread = null;
		}
		if (requestQueue != null) {
			requestQueue.requests = null;
		}
		requestQueue = null;
	}

	/**
	 * Runs on the handler's thread. With a null bitmap it checks the icon placeholder flag first,
	 * then profile mode; the last two branches set the same drawable.
	 */
	class BitmapDisplayTask implements Runnable {
		Bitmap bitmap;
		ImageView view;

		public BitmapDisplayTask(Bitmap b, ImageView v) {
			bitmap = b;
			view = v;
		}

		public void run() {
			// Show bitmap on UI
			if (bitmap != null) {
				if (profileMode) {
					view.setImageBitmap(PAManagerCore.getInstance().sessionManager.roundCorners(bitmap, 0));
				} else {
					view.setImageBitmap(PAManagerCore.getInstance().sessionManager.roundCorners(bitmap, 5));
				}
			} else {
				if (isIconPlaceholder) {
					view.setImageResource(defaultIconRes);
				} else if (profileMode) {
					view.setImageResource(R.drawable.pa_no_photo_user);
				} else {
					view.setImageResource(defaultPhotoRes);
				}

			}
		}
	}
}
