/*
 * An Android service that owns one DownloadManager and turns start intents into download commands.
 * Android runs onCreate, which builds the manager, before any onStart or onBind, and each bind
 * creates a new DownloadBinder given this service. onStart acts only on one fixed action string
 * and dispatches on the integer type extra to start or pause the manager, or to add, pause,
 * resume, delete or clear tasks.
 */
package de.cydavia.mobile.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import unnamed.DownloadBinder;
import unnamed.DownloadManager;
import unnamed.StringUtils;

public class DownloadService extends Service {

    private DownloadManager downloadManager;

    /**
     * Static accessor for the manager of the given service; it returns null if onCreate has not
     * yet run on that instance.
     */
    public static DownloadManager getDownloadManager(DownloadService downloadService) {
        return downloadService.downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager(this);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The system may deliver a null intent here, which is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (!StringUtils.isNotEmpty((CharSequence) action)) {
                return;
            }
            if ("com.yyxu.download.services.IDownloadService".equals(action)) {
                // A missing type extra yields -1, which falls to the default branch and does
                // nothing.
                switch (intent.getIntExtra("type", -1)) {
                    case 2:
                        // toggle between running and paused
                        if (!downloadManager.isRunning()) {
                            downloadManager.start();
                        } else {
                            downloadManager.pause();
                        }
                        break;
                    // Types 3, 4 and 5 each do nothing when the url extra is missing or empty.
                    case 3:
                        String url = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(url)) {
                            downloadManager.deleteTask(url);
                        }
                        break;
                    case 7:
                        downloadManager.clearAll();
                        break;
                    // Adds a task for a new URL with total_size, or 0 if that extra is absent; a
                    // URL the manager already contains goes to resumeTask instead of addTask, so
                    // repeating this command for the same URL resumes rather than adds.
                    case 6:
                        String u = intent.getStringExtra("url");
                        long totalSize = intent.getLongExtra("total_size", 0);
                        if (!TextUtils.isEmpty(u)) {
                            if (!downloadManager.contains(u)) {
                                Log.i("ECI_DOWNLOAD_SERVICE", "add from onStart:" + u);
                                downloadManager.addTask(u, totalSize);
                            } else {
                                // URI 已经存在，执行继续下载操作
                                String url2 = intent.getStringExtra("url");
                                if (!TextUtils.isEmpty(url2)) {
                                    Log.i("ECI_DOWNLOAD_SERVICE", "continueTask:" + url2);
                                    downloadManager.resumeTask(url2);
                                }
                            }
                        }
                        break;
                    case 4:
                        String u2 = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(u2)) {
                            downloadManager.pauseTask(u2);
                        }
                        break;
                    case 5:
                        String u3 = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(u3)) {
                            downloadManager.resumeTask(u3);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
