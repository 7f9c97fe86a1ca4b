/*
 * Creates playback download tasks with the video SDK's DownloadManager and opens a downloaded
 * playback offline. Both public methods fetch the same manager, set a download folder on external
 * storage and a preferred quality list, and load the saved download info, in that order, before
 * they use it. downlod adds a task, refreshes the given adapter when the task is created and shows
 * toasts when the network changes. loadDownloadInfo opens the first saved task in the local
 * playback room.
 */
package com.garnonex.facetoface.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.OnNetChangeListener;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BjDownloadUtils {
    private static DownloadManager manager;
    /**
     * Preferred video qualities, passed to the manager in this order.
     */
    private static List<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(VideoDefinition._720P,
            VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition.SD, VideoDefinition._1080P));
    /**
     * Holds the subscription from the most recent newPlaybackDownloadTask call.
     */
    private static Disposable playbackDisposable, videoDownloadDisposable;
    private DownloadType downloadType = DownloadType.Playback;

    /**
     *
     * @param context
     * @param vid  回放id
     * @param modelId  回放名称，用于本地区分
     * @param sessionToken  回放 sessionToken
     * @param baseRecyclerAdapter
     */
    public static void  downlod(Context context, String vid, String modelId, String sessionToken, BaseRecyclerAdapter baseRecyclerAdapter){
        // vid and sessionToken must be decimal numbers: Long.parseLong throws
        // NumberFormatException otherwise, before the network listener is registered.
        manager = CustomDownloadService.getDownloadManager(context);
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bj_video_downloaded/";
        manager.setTargetFolder(downloadDir);
        //设置期望清晰度
        manager.setPreferredDefinitionList(definitionList);

        //加载本地下载信息
        manager.loadDownloadInfo();
        // modelId is passed as the task's local name, and -1 is passed as the current progress.
        newPlaybackDownloadTask(context,Long.parseLong(vid),modelId,Long.parseLong(sessionToken),-1,baseRecyclerAdapter);


        //注册网络状态监听
        manager.registerNetReceiver(new OnNetChangeListener() {
            @Override
            public void onMobile() {
                Toast.makeText(context, "当前使用手机流量", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onWifi() {

            }

            @Override
            public void onDisConnect() {
                Toast.makeText(context, "网络断开，请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNoAvailable() {
                Toast.makeText(context, "当前无可用网络", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 新建回放下载任务
     *
     * @param name           回放名称，用于本地区分
     * @param playbackId     回放id
     * @param sessionToken
     * @param currentProgress 当前进度
     */
    private static void newPlaybackDownloadTask(Context context, long playbackId, String name, long sessionToken, int currentProgress, BaseRecyclerAdapter baseRecyclerAdapter)
    {
        // The title and extra-info arguments are fixed strings. On success, observeOn moves the
        // result to the main thread, where the adapter refreshes its list; on failure, the error
        // message is shown in a toast.
        playbackDisposable = manager.newPlaybackDownloadTask
                (
                        "回放名称",
                        playbackId, //回放id
                        sessionToken, //回放sessionToken
                        name,
                        "extraInfo",
                        currentProgress) //当前播放进度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadTask -> baseRecyclerAdapter.notifyDataSetChanged(), throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Uses the same manager setup as downlod, but loads the saved info with the true flag before
     * reading all tasks.
     */
    public static void loadDownloadInfo(Context context) {
        DownloadTask downloadTask;
        manager = CustomDownloadService.getDownloadManager(context);
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bj_video_downloaded/";
        manager.setTargetFolder(downloadDir);
        //设置期望清晰度
        manager.setPreferredDefinitionList(definitionList);

        //加载本地下载信息
        manager.loadDownloadInfo(true);
        List<DownloadTask> list = manager.getAllTasks();
        // Opens only the first stored task. With no tasks, nothing is opened.
        if (list.isEmpty()) {
            return;
        }
        downloadTask=list.get(0);
        DownloadModel model =downloadTask.getVideoDownloadInfo();

        Log.v("url","model:"+model.guid);
        Log.v("url","model:"+model);

        // Builds the player config from the saved nickname, which defaults to an empty string, and
        // the user id converted to a string.
        String name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
        int uid = SPUtils.getUid(context);
        PBRoomUI.enterLocalPBRoom(context, downloadTask.getVideoDownloadInfo(), downloadTask.getSignalDownloadInfo(), new VideoPlayerConfig(name,uid+""));

    }

}
