/*
 * Tasks are kept in a map keyed by url, and each task downloads on its own thread. Pausing only
 * sets a flag that the copy loop checks. Each thread ends by calling finished, which drops a
 * completed task and clears running once no tasks remain. Public methods and finished synchronize
 * on the manager, and download threads call back into it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import de.cydavia.mobile.util.FlyerDownloadManager;

/**
 * Downloads flyer files one thread per url into FlyerDownloadManager's ".download" file, going on
 * from the bytes already there, and renames the file to its final name when it is complete.
 * Paused tasks keep their partial file; deleted tasks lose it.
 */
public class DownloadManager {

	private static final String TAG = "ECI_DOWNLOAD_MANAGER";

	private final FlyerDownloadManager files;
	/**
	 * Tasks stay in the order they were added. addTask with a url already present replaces that
	 * map entry.
	 */
	private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
	/**
	 * Set by start, addTask and resumeTask. Cleared by pause, clearAll, or the last task
	 * finishing.
	 */
	private boolean running;

	public DownloadManager(Context context) {
		files = new FlyerDownloadManager(context);
	}

	public synchronized boolean isRunning() {
		return running;
	}

	public synchronized boolean contains(String url) {
		return tasks.containsKey(url);
	}

	/** Starts every task that is not running. */
	public synchronized void start() {
		running = true;
		for (Task task : tasks.values()) {
			task.begin();
		}
	}

	/** Pauses every task. */
	public synchronized void pause() {
		running = false;
		for (Task task : tasks.values()) {
			task.cancelled = true;
		}
	}

	public synchronized void addTask(String url, long totalSize) {
		Task task = new Task(url, totalSize);
		tasks.put(url, task);
		running = true;
		task.begin();
	}

	public synchronized void pauseTask(String url) {
		Task task = tasks.get(url);
		if (task != null) {
			task.cancelled = true;
		}
	}

	public synchronized void resumeTask(String url) {
		Task task = tasks.get(url);
		if (task != null) {
			running = true;
			task.begin();
		}
	}

	public synchronized void deleteTask(String url) {
		Task task = tasks.remove(url);
		if (task != null) {
			task.cancelled = true;
		}
		// The files for the url are removed even when no task exists for it.
		files.cleanupFilesForUrl(url);
	}

	public synchronized void clearAll() {
		// Keys are copied first because deleteTask removes map entries; iterating keySet directly
		// would throw ConcurrentModificationException.
		for (String url : tasks.keySet().toArray(new String[0])) {
			deleteTask(url);
		}
		running = false;
	}

	private synchronized void finished(Task task) {
		// Only the same task object, completed, is removed. Paused or failed tasks stay in the map
		// so they can be resumed, and a task that was replaced or deleted leaves the map alone.
		if (tasks.get(task.url) == task && task.done) {
			tasks.remove(task.url);
			files.forgetDownloadUrl(task.url);
		}
		if (tasks.isEmpty()) {
			running = false;
		}
	}

	private final class Task implements Runnable {
		final String url;
		final long totalSize;
		/**
		 * Volatile, so the download thread sees a pause set from another thread.
		 */
		volatile boolean cancelled;
		boolean done;
		Thread thread;

		Task(String url, long totalSize) {
			this.url = url;
			this.totalSize = totalSize;
		}

		void begin() {
			// A thread still alive, for example one paused mid-read, just continues; starting a
			// second thread would write the same file twice.
			if (thread != null && thread.isAlive()) {
				cancelled = false;
				return;
			}
			cancelled = false;
			thread = new Thread(this, "download " + url);
			thread.start();
		}

		public void run() {
			File temp = files.getTempFileFromUrl(url);
			try {
				long have = temp.exists() ? temp.length() : 0;
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (have > 0) {
					// The resume point is the partial file's length: 500000 bytes gives
					// "bytes=500000-".
					connection.setRequestProperty("Range", "bytes=" + have + "-");
				}
				// Data is appended only if the server answers 206; a 200 resends the whole file,
				// which then overwrites from the start.
				boolean append = have > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
				InputStream in = connection.getInputStream();
				OutputStream out = null;
				try {
					out = new FileOutputStream(temp, append);
					byte[] buffer = new byte[8192];
					int read;
					// Cancellation is checked before each read, so a pause stops within one 8 KB
					// buffer and keeps the partial file.
					while (!cancelled && (read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					if (out != null) {
						out.close();
					}
					in.close();
					connection.disconnect();
				}
				// A totalSize of zero or less means unknown, so any finished stream counts as
				// complete. done stays false if the rename fails.
				if (!cancelled && (totalSize <= 0 || temp.length() >= totalSize)) {
					done = temp.renameTo(files.getFileFromUrl(url));
				}
			} catch (IOException e) {
				Log.e(TAG, "download of " + url + " failed", e);
			}
			// Reached after success, cancellation and IOException alike.
			finished(this);
		}
	}
}
