/*
 * Adapter for an expandable list whose groups are the chapters of a ClassPlayBean and whose
 * children are their lessons, and driver of each lesson's offline download. Each child row finds
 * its stored download record in PolyvDBservice by title and shows that record's state on a
 * CircleProgressBar. For Polyv downloads it also sets a progress listener that posts Messages to
 * the handler, and the handler updates the bar on the thread that built the adapter. Tapping the
 * bar checks the metered-network preference, then calls downloadList, which tries startAliDownload
 * first and falls back to a Polyv downloader. Both paths toggle start, pause and resume from the
 * stored state code. setSelectedItem marks the lesson being played, and each tap also saves the
 * course image to external storage.
 */
package com.garnonex.facetoface.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.util.PolyvVideoProgressDatabaseUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliDownloadHelper;
import com.garnonex.facetoface.aliyun.AliDownloadSessions;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.bean.ClassAudioLesson;
import com.garnonex.facetoface.bean.ClassInfo;
import com.garnonex.facetoface.bean.ClassPlayBean;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.widget.CircleProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;

import org.apache.http.Header;

/**
 * When type is 1, rows use a muted style: grey text, no group divider, no download bar, and no
 * learned or played icons.
 */
public class ClassPlayExpandableListView extends BaseExpandableListAdapter {

    /**
     * Download state codes stored in the database.
     */
    private static final int DOWNLOAD_STATE_DEFAULT = 0;

    /**
     * A stored LOADING state is trusted only while a live downloader or Aliyun session exists.
     * getChildView rewrites a stale one to PAUSE.
     */
    private static final int DOWNLOAD_STATE_LOADING = 1;

    /**
     * Clicking the bar moves a record between LOADING and PAUSE in both directions.
     */
    private static final int DOWNLOAD_STATE_PAUSE = 2;

    /**
     * Rows with this state call bofang() on their bar. Clicking such a row only shows a toast.
     */
    private static final int DOWNLOAD_STATE_COMPLETE = 3;


    private Context context;

    private ClassPlayBean classPlayBean;

    /**
     * Only the value 1 is tested anywhere in the adapter. Any other value gives the normal style.
     */
    private int type;   //根据type取消左侧的缩进线

    /**
     * Static, so every adapter instance shares it, and each constructor replaces it. Click
     * handlers and downloadList overwrite its vid, name, bitrate and file size before using it as
     * the key for database lookups.
     */
    private static PolyvDownloadInfo polyvDownloadInfo;

    /**
     * Holds each download's state, byte count and total. The adapter reads it on every child bind
     * and writes to it from listeners and clicks.
     */
    private PolyvDBservice service; //视频缓存的数据库

    /**
     * Keyed by child position only. A row counts as selected when its flag is true and
     * parentPosition equals its group.
     */
    SparseBooleanArray selected;

    /**
     * The child position last flagged in selected, so setSelectedItem can clear it. It is -1
     * before the first selection.
     */
    int old = -1;

    int parentPosition = -1;

    /**
     * Sent in Message.arg2 rather than what, with no obj. The handler therefore tests it before
     * its state switch.
     */
    private static final int NO_WRITE_PERMISSION = 12;

    /**
     * cname is used as the saved image's file name. All three fields feed buildAliInfo when the
     * shared template is null.
     */
    String end_time, imageUrl, cname;

    /**
     * The vid passed here seeds the shared template only. Each tap later replaces it with the
     * tapped lesson's video id.
     */
    public ClassPlayExpandableListView(Context context, ClassPlayBean classPlayBean, String imgUrl, int uid, String cname, String vid, String end_time,int type) {
        this.context = context;
        this.classPlayBean = classPlayBean;
        selected = new SparseBooleanArray();
        service = new PolyvDBservice(context);
        this.end_time = end_time;
        this.imageUrl = imgUrl;
        this.cname = cname;
        polyvDownloadInfo = new PolyvDownloadInfo(vid,uid, cname, imgUrl,end_time);
        this.type = type;
    }

    /**
     * One holder class serves both row kinds. Group rows fill allGroup, line, tv_ep_class and
     * iv_ep_chapter, and child rows fill the other three views.
     */
    public class ViewHolder {

        RelativeLayout allGroup;

        TextView tv_ep_child_chapter;

        View line;

        TextView tv_ep_class;

        ImageView iv_ep_child_left;

        ImageView iv_ep_chapter;

        public CircleProgressBar circleProgressBar;
    }

    @Override
    public int getGroupCount() {
        // A null bean yields an empty list. The other accessors assume a non-null bean and indexes
        // in range.
        if (classPlayBean == null) {
            return 0;
        } else {
            return classPlayBean.getInfo().size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return classPlayBean.getInfo().get(groupPosition).getLesson().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classPlayBean.getInfo().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return classPlayBean.getInfo().get(groupPosition).getLesson().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder groupViewHolder ;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.group_item, null);
            groupViewHolder = new ViewHolder();
            groupViewHolder.allGroup = (RelativeLayout) convertView.findViewById(R.id.all_group);
            groupViewHolder.line = (View)convertView.findViewById(R.id.line);
            groupViewHolder.tv_ep_class = (TextView) convertView.findViewById(R.id.tv_ep_class);
            groupViewHolder.iv_ep_chapter = (ImageView) convertView.findViewById(R.id.iv_ep_chapter);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ViewHolder) convertView.getTag();
        }
        if(type == 1){
            groupViewHolder.allGroup.setBackgroundColor(Color.parseColor("#00000000"));
            groupViewHolder.line.setVisibility(View.GONE);
        }else {
            groupViewHolder.allGroup.setBackgroundColor(Color.parseColor("#f5f5f5"));
            groupViewHolder.line.setVisibility(View.VISIBLE);
        }
        // The arrow icon follows the expansion state.
        if (isExpanded){{
            groupViewHolder.iv_ep_chapter.setImageResource(R.mipmap.down);
        }}else {
            groupViewHolder.iv_ep_chapter.setImageResource(R.mipmap.class_play_enter);
        }
        groupViewHolder.tv_ep_class.setText(classPlayBean.getInfo().get(groupPosition).getTitle());
        if(type == 1){
            groupViewHolder.tv_ep_class.setTextColor(Color.parseColor("#bfbfbf"));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.child_item, null);
        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.tv_ep_child_chapter = (TextView) convertView.findViewById(R.id.tv_ep_child_chapter);
        viewHolder.iv_ep_child_left = (ImageView) convertView.findViewById(R.id.iv_ep_child_left);
        viewHolder.circleProgressBar = (CircleProgressBar) convertView.findViewById(R.id.circleProgressBar);
        convertView.setTag(viewHolder);
        if(type == 1){
            viewHolder.circleProgressBar.setVisibility(View.GONE);
            viewHolder.tv_ep_child_chapter.setTextColor(Color.parseColor("#808080"));
        }else{
            viewHolder.circleProgressBar.setVisibility(View.VISIBLE);
        }
        ClassAudioLesson lesson = classPlayBean.getInfo().get(groupPosition).getLesson().get(childPosition);
        final String title = lesson.getTitle();
        // The Aliyun id is used only when the lesson is flagged as an Aliyun source and media_new
        // is non-empty. A flagged lesson with empty media_new still uses media_id.
        final boolean useAliyun = lesson.isAliSource() && !TextUtils.isEmpty(lesson.getMedia_new());
        final String videoId = useAliyun ? lesson.getMedia_new() : lesson.getMedia_id();
        viewHolder.tv_ep_child_chapter.setText(title);
        // Playback progress comes from the Polyv progress store, keyed by the chosen id. A
        // non-zero value marks an unlearned lesson as played.
        int videoProgress = PolyvVideoProgressDatabaseUtil.getVideoProgress(videoId);
        int learn_status = classPlayBean.getInfo().get(groupPosition).getLesson().get(childPosition).getLearn_status();
        // The selected row shows the play icon and highlight colour. If a row is not selected,
        // type 1 overrides learn_status. Otherwise a non-zero learn_status, or zero with some
        // playback progress, shows the finished icon.
        if(selected.get(childPosition) && parentPosition == groupPosition){
            viewHolder.iv_ep_child_left.setImageResource(R.mipmap.class_play_play);
            viewHolder.tv_ep_child_chapter.setTextColor(ContextCompat.getColor(context,R.color.color_login_bg_blue));
        }else {
            if(type == 1){
                viewHolder.iv_ep_child_left.setImageResource(R.mipmap.class_play_noplay);
                viewHolder.tv_ep_child_chapter.setTextColor(Color.parseColor("#bfbfbf"));
            }else {
                if (learn_status == 0) {
                    if (videoProgress != 0) {
                        viewHolder.iv_ep_child_left.setImageResource(R.mipmap.class_play_finsh);
                        viewHolder.tv_ep_child_chapter.setTextColor(Color.parseColor("#999999"));
                    } else {
                        viewHolder.iv_ep_child_left.setImageResource(R.mipmap.class_play_noplay);
                        viewHolder.tv_ep_child_chapter.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    viewHolder.iv_ep_child_left.setImageResource(R.mipmap.class_play_finsh);
                    viewHolder.tv_ep_child_chapter.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        // Download records are matched to the lesson by title, not by id. Every record with an
        // equal name is processed in turn, and the last match leaves its tag and state on the bar.
        LinkedList<PolyvDownloadInfo> downloadFiles = service.getDownloadFiles();
        // Requires lesson_id above 0, the same precondition startAliDownload checks before it
        // starts a session.
        final boolean aliDownload = useAliyun && lesson.getLesson_id() > 0;
        if (downloadFiles.size() != 0) {
            for (int k = 0; k < downloadFiles.size(); k++) {
                if (downloadFiles.get(k).getVname().equals(title)) {
                    final PolyvDownloadInfo info = downloadFiles.get(k);
                    viewHolder.circleProgressBar.setTag(info.getVname());
                    final int downloadState = service.selectDownloadState(info);
                    long total = service.getTotal(info);
                    long percent = service.getPercent(info);
                    int k1 = 0;
                    // Percentage from stored bytes, e.g. percent 30 and total 120 give 25. A zero
                    // total leaves k1 at 0 and avoids dividing by zero.
                    if (total != 0) {
                        k1 = (int) (100 * percent / total);
                    }
                    final PolyvDownloader polyvDownloader;
                    boolean isDownloading = false;
                    if (aliDownload) {
                        polyvDownloader = null;
                    } else {
                        // Looks up the Polyv downloader by the record's vid and bitrate, so its
                        // isDownloading answer reflects a live transfer.
                        polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate(), 0);
                        isDownloading = polyvDownloader.isDownloading();
                    }
                    if (downloadState == DOWNLOAD_STATE_DEFAULT) {
                        viewHolder.circleProgressBar.Start();
                    } else if (downloadState == DOWNLOAD_STATE_LOADING) {
                        // A LOADING record with no matching live session, such as after the app
                        // restarts, is shown paused and saved as PAUSE. The next tap then resumes
                        // instead of pausing.
                        if (aliDownload) {
                            AliDownloadHelper helper = AliDownloadSessions.get(info.getVid());
                            if (helper != null && info.getVid().equals(helper.currentVideoId())) {
                                viewHolder.circleProgressBar.DownloadingCir();
                                viewHolder.circleProgressBar.setProgress(k1);
                            } else {
                                viewHolder.circleProgressBar.pause();
                                viewHolder.circleProgressBar.setProgress(k1);
                                service.updatePercent(info, percent, total, DOWNLOAD_STATE_PAUSE);
                            }
                        } else if (isDownloading) {
                            viewHolder.circleProgressBar.DownloadingCir();
                            viewHolder.circleProgressBar.setProgress(k1);
                        } else {
                            viewHolder.circleProgressBar.pause();
                            viewHolder.circleProgressBar.setProgress(k1);
                            service.updatePercent(info, percent, total, DOWNLOAD_STATE_PAUSE);
                        }
                    } else if (downloadState == DOWNLOAD_STATE_PAUSE) {
                        viewHolder.circleProgressBar.pause();
                        viewHolder.circleProgressBar.setProgress(k1);
                    } else if (downloadState == DOWNLOAD_STATE_COMPLETE) {
                        viewHolder.circleProgressBar.bofang();
                    }
                    if (!aliDownload && polyvDownloader != null) {
                        // Set on every bind, so progress events reach the bar of the row built
                        // most recently.
                        polyvDownloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
                            // Last total reported by onDownload. onDownloadSuccess and
                            // onDownloadFail read this field, not the outer local, so it is 0 if
                            // no progress arrived first.
                            private long total;
                            @Override
                            public void onDownloadSuccess() {
                                // Stores count equal to total with COMPLETE, then posts the bar
                                // and name for the success toast.
                                Message message_state = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putString("name", info.getVname());
                                message_state.setData(bundle);
                                message_state.obj = viewHolder.circleProgressBar;
                                message_state.what = DOWNLOAD_STATE_COMPLETE;
                                service.updatePercent(info, total, total, DOWNLOAD_STATE_COMPLETE);
                                handler.sendMessage(message_state);
                            }

                            @Override
                            public void onDownloadFail(PolyvDownloaderErrorReason error) {
                            	// This message carries no obj, so the handler's switch changes no
                            	// view for it. The PAUSE written to the database is what a later
                            	// rebind shows.
                            	Message message_fail = handler.obtainMessage();
                            	message_fail.what = DOWNLOAD_STATE_PAUSE;
                                service.updatePercent(info, service.getPercent(info), this.total, DOWNLOAD_STATE_PAUSE);
                                handler.sendMessage(message_fail);
                            }

                            @Override
                            public void onDownload(long count, long total) {
                                this.total = total;
                                Message message_state = handler.obtainMessage();
                                message_state.obj = viewHolder.circleProgressBar;
                                Bundle bundle = new Bundle();
                                bundle.putLong("count", count);
                                bundle.putLong("total", total);
                                bundle.putString("name", info.getVname());
                                message_state.setData(bundle);
                                message_state.what = DOWNLOAD_STATE_LOADING;
                                // The stored count only moves forward. A callback reporting fewer
                                // bytes than already saved still updates the bar but not the
                                // database.
                                if (service.getPercent(info) < count) {
                                    service.updatePercent(info, count, total, DOWNLOAD_STATE_LOADING);
                                }
                                handler.sendMessage(message_state);
                            }
                        });
                    }
                }
            }
        }
        // Read once per bind. A choice made in the dialog reaches other rows only after they are
        // bound again.
        final Boolean netstat = (Boolean) SPUtils.getData(context, "UserInfo", "netstat", false);
        final String finalVideoId = videoId;
        viewHolder.circleProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Writes the tapped lesson into the shared template before any download logic
                // reads it.
                polyvDownloadInfo.setVname(title);
                polyvDownloadInfo.setVid(finalVideoId);
                if (netstat) {//如果流量可用
                    downloadList(v, viewHolder, finalVideoId, title, lesson);
                } else {
                    // On Wi-Fi the download starts at once. Otherwise the dialog asks, and
                    // confirming stores netstat true so later binds skip the prompt, while
                    // cancelling stores false.
                    if (NetWorkUtils.isConnected(context) && NetWorkUtils.isWifiConnected(context)) {
                        downloadList(v, viewHolder, finalVideoId, title, lesson);
                    } else {
                        new AlertDialog.Builder(context).setMessage("当前是移动网络,要继续下载吗?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SPUtils.putData(context, "UserInfo", "netstat", true);
                                        downloadList(v, viewHolder, finalVideoId, title, lesson);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SPUtils.putData(context, "UserInfo", "netstat", false);
                            }
                        }).show();
                    }
                }
                // Runs as soon as the click is handled, without waiting for the dialog answer, so
                // the image is fetched even if the download is cancelled.
                classImgIntoCard();//把课程图片保存到本地
            }
        });
        return convertView;
    }

    /**
     * Skipped when external storage is not mounted or the image file already exists. Backslashes
     * in the URL become slashes, so "img\a.jpg" turns into "img/a.jpg". The bytes are decoded and
     * passed to setPicToView, and request or decoding failures are ignored.
     */
    private void classImgIntoCard() {
        String rootPicPath = Constants.LOGO_PATH;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            File toFile = new File(rootPicPath, cname + ".jpg");
            if (!toFile.exists()) {
                String user_pic = imageUrl.replaceAll("\\\\", "/");
                Log.i("ClassPlayEx", "getUserPhoto: pictureUrl--->>" + user_pic);
                //从网络请求课程图片
                new AsyncHttpClient().get(user_pic, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Bitmap bitmap_ = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        //保存到目录
                        setPicToView(bitmap_);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating the folder first if needed. The file path
     * is built by string concatenation, while classImgIntoCard checks with File(parent, name), so
     * the two agree only when LOGO_PATH ends with a separator.
     */
    public void setPicToView(Bitmap photo) {
        String rootPicPath = Constants.LOGO_PATH;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        String fileName = null;
        FileOutputStream outputStream = null;
        try {
            File rootFile = new File(rootPicPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            fileName = rootPicPath + cname + ".jpg";
            outputStream = new FileOutputStream(fileName);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Keeps at most one child flagged. For example, (1,3) then (2,0) leaves 3 false, 0 true and
     * parentPosition 2. It does not refresh the list, so the highlight appears when rows are bound
     * again.
     */
    public void setSelectedItem(int position,int child) {
        parentPosition = position;
        if(old != -1) {
            selected.put(old,false);
        }
        selected.put(child,true);
        old = child;;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Created with the looper of the thread that constructs the adapter. Download callbacks post
     * here so that view changes and notifyDataSetChanged run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Permission messages carry no obj, so they are handled before the obj check.
            if (msg.arg2 == NO_WRITE_PERMISSION) {
                UIHelper.ToastMessage(context, "权限被拒绝，无法开始下载");
                return false;
            }
            if (msg.obj != null) {
                CircleProgressBar myDownloadProgessBar = (CircleProgressBar) msg.obj;
                switch (msg.what) {
                    case DOWNLOAD_STATE_LOADING:
                        myDownloadProgessBar.DownloadingCir();
                        // The bar shows count*100/total, e.g. 50 of 200 bytes gives 25.
                        myDownloadProgessBar.setProgress((int) (msg.getData().getLong("count") * 100 / msg.getData().getLong("total")));
                        break;
                    case DOWNLOAD_STATE_PAUSE:
                        myDownloadProgessBar.pause();
                        // Pause and completion refresh the list, so every row is rebuilt from the
                        // stored states.
                        notifyDataSetChanged();
                        break;
                    case DOWNLOAD_STATE_COMPLETE:
                        String name = msg.getData().getString("name");
                        UIHelper.ToastMessage(context, "(" + name + ") 下载成功");
                        myDownloadProgessBar.bofang();
                        notifyDataSetChanged();
                        break;
                }
            }
            return false;
        }
    });

    /**
     * Aliyun lessons try startAliDownload first. If it throws, the error is logged and Polyv is
     * used. Only a false return, or that exception, lets the Polyv path run.
     */
    private void downloadList(View v, ViewHolder holder, String videoId, String title, ClassAudioLesson lesson) {
        if (lesson != null && lesson.isAliSource()) {
            boolean handled = false;
            try {
                handled = startAliDownload(holder, lesson, title);
            } catch (Throwable t) {
                Log.e("ClassPlayEx", "阿里云下载启动失败，退回保利威", t);
            }
            if (handled) {
                return;
            }
        }
        String vid = videoId;
        // When an Aliyun lesson falls back, the Polyv id media_id replaces media_new, provided
        // media_id is not null.
        if (lesson != null && lesson.isAliSource() && lesson.getMedia_id() != null) {
            vid = lesson.getMedia_id();
        }
        final String finalVid = vid;
        // The video metadata loads asynchronously. Permission and view checks happen in the
        // callback, and a denial posts its toast through hasPermission.
        Video.loadVideo(vid, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video video) {
                if (v == null) {
                    return;
                }
                if (!hasPermission()) {
                    return;
                }
                if (holder == null) {
                    return;
                }
                CircleProgressBar myDownloadProgessBar = (CircleProgressBar) v;
                long filesize = 0;
                // Starts from the sharpness preference, default 2. If that size is -1 it tries
                // bitrate 1, then 3, and if 3 also fails, filesize stays -1 with bitrate 3.
                int bitrate = (int) SPUtils.getData(context, "UserInfo", "sharpness", 2);
                filesize = video.getFileSizeMatchVideoType(bitrate);//得到视频大小
                if (filesize == -1) {//找不到判断是不是码率被改
                    filesize = video.getFileSizeMatchVideoType(1);
                    bitrate = 1;
                    if (filesize == -1) {
                        filesize = video.getFileSizeMatchVideoType(3);
                        bitrate = 3;
                    }
                }
                // The template now holds the resolved vid and bitrate. All the following state
                // lookups key off it.
                polyvDownloadInfo.setVid(finalVid);//设置视频id
                polyvDownloadInfo.setVname(title);//设置视频标题
                polyvDownloadInfo.setFilesize(filesize);//设置视频大小
                polyvDownloadInfo.setBitrate(bitrate);
                final PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(finalVid, bitrate, 0);
                // The stored state decides the action. DEFAULT starts a new record unless isAdd
                // reports a match, which does nothing. LOADING stops and saves PAUSE, PAUSE
                // restarts and saves LOADING, and COMPLETE only shows a toast.
                if (service != null && service.selectDownloadState(polyvDownloadInfo) == DOWNLOAD_STATE_DEFAULT) {
                    if (service != null && service.isAdd(polyvDownloadInfo)) {//数据库里面有相同的
                    } else {//点击开始下载.添加到列表中去
                        if (service != null) {
                            service.addDownloadFile(polyvDownloadInfo);
                            polyvDownloader.start(context);//开始下载
                            myDownloadProgessBar.DownloadingCir();//圆形进度条变为圆角矩形
                            UIHelper.ToastMessage(context, "(" + title + ")已加入下载列表");
                            notifyDataSetChanged();//数据发生改变，需要告诉适配器
                            service.updatePercent(polyvDownloadInfo, polyvDownloadInfo.getPercent(), polyvDownloadInfo.getTotal(), DOWNLOAD_STATE_LOADING);
                        }
                    }
                } else if (service != null && service.selectDownloadState(polyvDownloadInfo) == DOWNLOAD_STATE_LOADING) {//点击暂停
                    polyvDownloader.stop();
                    myDownloadProgessBar.pause();//暂停时为圆形进度条
                    service.updatePercent(polyvDownloadInfo, service.getPercent(polyvDownloadInfo), service.getTotal(polyvDownloadInfo), DOWNLOAD_STATE_PAUSE);

                } else if (service != null && service.selectDownloadState(polyvDownloadInfo) == DOWNLOAD_STATE_PAUSE) {//点击继续下载
                    polyvDownloader.start(context);//开始下载
                    myDownloadProgessBar.DownloadingCir();//圆形进度条这时为矩形
                    service.updatePercent(polyvDownloadInfo, service.getPercent(polyvDownloadInfo), service.getTotal(polyvDownloadInfo), DOWNLOAD_STATE_LOADING);
                } else if (service != null && service.selectDownloadState(polyvDownloadInfo) == DOWNLOAD_STATE_COMPLETE) {//点击播放
                    service.updatePercent(polyvDownloadInfo, service.getPercent(polyvDownloadInfo), service.getTotal(polyvDownloadInfo), DOWNLOAD_STATE_COMPLETE);
                    myDownloadProgessBar.bofang();//圆形进度调变为播放按钮
                    UIHelper.ToastMessage(context, "视频已下载完成");
                }
            }
        });
    }

    /**
     * Returns false only when media_new is blank or lesson_id is not positive, which sends the
     * caller to Polyv. Every other outcome, including a denied permission, returns true and
     * consumes the click.
     */
    private boolean startAliDownload(ViewHolder holder, ClassAudioLesson lesson, String title) {
        // A null media_new counts as blank, and surrounding spaces are trimmed before the id is
        // used as a session key.
        String ugcId = lesson.getMedia_new() == null ? "" : lesson.getMedia_new().trim();
        if (ugcId.isEmpty()) {
            return false;
        }
        int lessonId = lesson.getLesson_id();
        if (lessonId <= 0) {
            Log.e("ClassPlayEx", "lesson_id 不可用，无法换取阿里云 playAuth，退回保利威");
            return false;
        }
        if (!hasPermission()) {
            return true;
        }

        // Builds a separate record keyed by the Aliyun id, so the shared template's vid is left
        // untouched.
        final PolyvDownloadInfo info = buildAliInfo(title, ugcId);
        final CircleProgressBar bar = holder == null ? null : holder.circleProgressBar;

        int state = service.selectDownloadState(info);
        if (state == DOWNLOAD_STATE_COMPLETE) {
            UIHelper.ToastMessage(context, "视频已下载完成");
            return true;
        }

        // An existing session for this id is toggled. LOADING pauses it, and any other state,
        // including DEFAULT, resumes it.
        AliDownloadHelper existing = AliDownloadSessions.get(ugcId);
        if (existing != null && ugcId.equals(existing.currentVideoId())) {
            if (state == DOWNLOAD_STATE_LOADING) {
                existing.pause();
                if (bar != null) {
                    bar.pause();
                }
                UIHelper.ToastMessage(context, "暂停");
            } else {
                existing.resume();
                if (bar != null) {
                    bar.DownloadingCir();
                }
                UIHelper.ToastMessage(context, "继续下载");
            }
            notifyDataSetChanged();
            return true;
        }

        // The session is registered before downloading starts, so binds during the transfer find
        // it. Success and failure callbacks remove it again.
        AliDownloadHelper helper = new AliDownloadHelper(context);
        AliDownloadSessions.put(ugcId, helper);
        helper.download(ugcId, lessonId, info, new AliDownloadHelper.Callback() {
            @Override
            public void onProgress(String vid, int percent) {
                // Updates the bar in the holder captured at click time, which is the row built on
                // that bind.
                if (holder != null && holder.circleProgressBar != null) {
                    holder.circleProgressBar.DownloadingCir();
                    holder.circleProgressBar.setProgress(percent);
                }
            }

            @Override
            public void onSuccess(String vid, String savePath) {
                AliDownloadSessions.remove(vid);
                if (holder != null && holder.circleProgressBar != null) {
                    holder.circleProgressBar.bofang();
                }
                UIHelper.ToastMessage(context, "(" + info.getVname() + ") 下载成功");
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String vid, String reason) {
                AliDownloadSessions.remove(vid);
                Log.e("ClassPlayEx", "阿里云下载失败: " + reason + " vid=" + vid);
                if (holder != null && holder.circleProgressBar != null) {
                    holder.circleProgressBar.pause();
                }
                UIHelper.ToastMessage(context, "下载失败：" + reason);
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
        return true;
    }

    /**
     * Copies the course fields from the shared template when it exists, otherwise from this
     * adapter's own fields. Bitrate comes from the sharpness preference, default 2.
     */
    private PolyvDownloadInfo buildAliInfo(String vname, String ugcId) {
        PolyvDownloadInfo info = new PolyvDownloadInfo();
        if (polyvDownloadInfo != null) {
            info.setUid(polyvDownloadInfo.getUid());
            info.setCid(polyvDownloadInfo.getCid());
            info.setCname(polyvDownloadInfo.getCname());
            info.setC_image_url(polyvDownloadInfo.getC_image_url());
            info.setEnd_time(polyvDownloadInfo.getEnd_time());
        } else {
            info.setCname(cname);
            info.setC_image_url(imageUrl);
            info.setEnd_time(end_time);
        }
        info.setVname(vname);
        info.setVid(ugcId);
        info.setBitrate((int) SPUtils.getData(context, "UserInfo", "sharpness", 2));
        return info;
    }

    /**
     * A denial posts NO_WRITE_PERMISSION to the handler, which shows the toast, and returns false.
     * The permission is not requested here.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Message message_fail = handler.obtainMessage();
            message_fail.arg2 = NO_WRITE_PERMISSION;
            handler.sendMessage(message_fail);
            return false;
        }
        return true;
    }
}
