// Stand-in for the BaijiaYun SDK's DownloadManager (replay downloader): one task list per
// application, shared by every caller (getInstance). newPlaybackDownloadTask / newVideoDownloadTask
// make the task when subscribed (the task already listed for the same ids is given again), with a
// media URL on one of the app's hosts that the stand-in backend serves:
//   replay: http://media.example/bjy/playback/<roomId>_<sessionId>.mp4?token=<token>&definition=<first preferred>
//   video:  http://media.example/bjy/video/<videoId>.mp4?token=<token>&definition=<first preferred>
// The file goes to <target folder>/<guid>.mp4. The list is kept in the app's files dir
// (bjy_downloads.ser) and read back by loadDownloadInfo. registerNetReceiver reports the
// connectivity broadcasts to the listener registered last, until unregisterNetReceiver.
package com.baijiayun.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.baijiayun.constant.VideoDefinition;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DownloadManager {
    private static final String MEDIA = "http://media.example/bjy/";
    private static DownloadManager instance;

    private final Context context;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    private List<VideoDefinition> definitions = new ArrayList<>();
    private OnNetChangeListener netListener;
    private BroadcastReceiver netReceiver;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public DownloadManager setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
        return this;
    }

    public void setPreferredDefinitionList(List<VideoDefinition> definitions) {
        this.definitions = definitions;
    }

    public Observable<DownloadTask> newPlaybackDownloadTask(String name, long roomId, long sessionId, String token,
                                                            String extraInfo, int type) {
        return Observable.fromCallable(() -> add(name, roomId, sessionId, 0, extraInfo,
                "playback/" + roomId + "_" + sessionId, token));
    }

    public Observable<DownloadTask> newVideoDownloadTask(String name, long videoId, String token, String extraInfo) {
        return Observable.fromCallable(() -> add(name, 0, 0, videoId, extraInfo, "video/" + videoId, token));
    }

    // A copy: callers remove entries from the list they get.
    public List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    // Stops the task, deletes its file and drops it from the list.
    public void deleteTask(DownloadTask task) {
        tasks.remove(task);
        task.delete();
        save();
    }

    public void loadDownloadInfo() {
        loadDownloadInfo(true);
    }

    @SuppressWarnings("unchecked")
    public void loadDownloadInfo(boolean all) {
        if (!store().exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store()))) {
            for (DownloadModel model : (List<DownloadModel>) in.readObject()) {
                if (find(model.guid) == null) {
                    tasks.add(new DownloadTask(this, model));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.w("DownloadManager", "task list not read", e);
        }
    }

    public void registerNetReceiver(OnNetChangeListener listener) {
        netListener = listener;
        if (netReceiver != null) {
            return;
        }
        netReceiver = new BroadcastReceiver() {
            private boolean connected;

            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    if (connected) {
                        netListener.onDisConnect();
                    } else {
                        netListener.onNoAvailable();
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netListener.onWifi();
                } else {
                    netListener.onMobile();
                }
                connected = info != null && info.isConnected();
            }
        };
        context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetReceiver() {
        if (netReceiver != null) {
            context.unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        netListener = null;
    }

    void save() {
        ArrayList<DownloadModel> models = new ArrayList<>();
        for (DownloadTask task : tasks) {
            models.add(task.getVideoDownloadInfo());
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store()))) {
            out.writeObject(models);
        } catch (IOException e) {
            Log.w("DownloadManager", "task list not saved", e);
        }
    }

    private File store() {
        return new File(context.getFilesDir(), "bjy_downloads.ser");
    }

    private DownloadTask find(String guid) {
        for (DownloadTask task : tasks) {
            if (task.getVideoDownloadInfo().guid.equals(guid)) {
                return task;
            }
        }
        return null;
    }

    private DownloadTask add(String name, long roomId, long sessionId, long videoId, String extraInfo, String path,
                             String token) throws UnsupportedEncodingException {
        for (DownloadTask task : tasks) {
            DownloadModel model = task.getVideoDownloadInfo();
            if (model.roomId == roomId && model.sessionId == sessionId && model.videoId == videoId) {
                return task;
            }
        }
        DownloadModel model = new DownloadModel();
        model.videoName = name;
        model.roomId = roomId;
        model.sessionId = sessionId;
        model.videoId = videoId;
        model.extraInfo = extraInfo;
        model.guid = UUID.randomUUID().toString();
        model.url = MEDIA + path + ".mp4?token=" + URLEncoder.encode(String.valueOf(token), "UTF-8")
                + "&definition=" + (definitions.isEmpty() ? "" : definitions.get(0));
        model.targetFolder = targetFolder;
        model.targetName = model.guid + ".mp4";
        DownloadTask task = new DownloadTask(this, model);
        tasks.add(task);
        save();
        return task;
    }
}
