/*
 * Backs a ListView of download records: it draws each row's title, size and circular progress
 * button, and starts, pauses or opens the download behind it. Polyv-SDK records get a
 * PolyvDownloader plus a MyDownloadListener. Records whose vid has local output in the Aliyun save
 * directory are instead controlled through the session kept in AliDownloadSessions. Listener
 * callbacks write progress and state to PolyvDBservice and post Handler messages that repaint only
 * visible rows, while getView rereads the database state on every bind. In selection mode,
 * checkbox taps fill sparseBoolean and deleteData, which deleteItem consumes. Permission helpers
 * gate downloadAllFile.
 */
package com.garnonex.facetoface.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliDownloadHelper;
import com.garnonex.facetoface.aliyun.AliDownloadSessions;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.widget.CircleProgressBar;
import com.sxl.video.player.util.PolyvErrorMessageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends BaseAdapter {

	/**
	 * These state codes are stored through service.updatePercent and read back by
	 * selectDownloadState. They also serve as the Handler message "what" values.
	 */
	private static final int DOWNLOAD_STATE_NO_START=0;
	private static final int DOWNLOAD_STATE_LOADING=1;
	private static final int DOWNLOAD_STATE_PAUSE=2;
	private static final int DOWNLOAD_STATE_COMPLETE=3;
	private static final String TAG = "DownloadListAdapter";
	private Context context;

	private ArrayList<PolyvDownloadInfo> data;

	private LayoutInflater inflater;

	/**
	 * polyv downloader
	 */
	private PolyvDownloader downloader;

	private PolyvDBservice service;

	/**
	 * Holds one listener per non-Aliyun record registered by initDownloaders; deleteItem drops
	 * entries whose record it removed.
	 */
	private ArrayList<MyDownloadListener> listener ;

	/**
	 * Holds keys of the form vid_bitrate_speed for finished records; downloadAllFile passes them
	 * to startUnfinished.
	 */
	private List<String> finishKeys;
	private ListView listView;
	/**
	 * Owned by the caller and keyed by adapter position; true means that row's checkbox is ticked.
	 */
	private SparseBooleanArray sparseBoolean;
	/**
	 * True shows the progress button and enables opening finished rows; false switches rows to
	 * checkbox selection mode.
	 */
	private boolean viewFlag = true;
	/**
	 * Maps row position to the selected record; deleteItem iterates it and clears it afterwards.
	 */
	private Map<Integer, PolyvDownloadInfo> deleteData = new HashMap<Integer, PolyvDownloadInfo>();
	private OnCheckClickListener mClickListener;
	/**
	 * Reassigned by the Handler to the button of the row it is updating.
	 */
	private CircleProgressBar circularButton;


	/**
	 * data must be non-null, because initDownloaders iterates it before the constructor returns.
	 * listView lets the Handler map positions to visible children, and activity is used for
	 * permission requests.
	 */
	public DownloadListAdapter(Context context, ArrayList<PolyvDownloadInfo> data, ListView listView, SparseBooleanArray sparseBoolean, Activity activity) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		service = new PolyvDBservice(context);
		listener = new ArrayList<>();
		finishKeys = new ArrayList<>();
        this.listView = listView;
		this.sparseBoolean = sparseBoolean;
        this.activity = activity;
        initDownloaders();
    }
    private Activity activity;
	
	public void setViewFlag(boolean viewFlag) {
		this.viewFlag = viewFlag;
	}
	/**
	 * The listener receives the number of selected rows and the total row count after each
	 * checkbox change.
	 */
	public void setOnCheckClickListenerr(OnCheckClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	public ArrayList<PolyvDownloadInfo> getData() {
		return data;
	}
	
	

    // 获取可用存储空间
    private long getAvailableStorage() {
        // Returns 0 when the directory is missing; it is read only in failure logging.
        if (downloadDir != null && downloadDir.exists()) {
            return downloadDir.getFreeSpace();
        }
        return 0;
    }
    
	private static final String STORAGE_LOG_TAG = "StoragePath";
	private static final int REQUEST_CODE_STORAGE = 1001;
	private boolean hasStoragePermission = false;
	private File downloadDir;
	private String downloadPath;
	/**
	 * The Handler compares msg.arg2 with this value before treating a message as a row update.
	 */
	private static final int NO_WRITE_PERMISSION = 12;

	/**
	 * 初始化下载器 - 创建专属于应用的下载文件夹
	 */
	private void initDownloaders() {
		// getExternalFilesDir returns null when shared storage is unavailable, which triggers the
		// internal fallback below.
		File targetDir = context.getExternalFilesDir("torlevo_downloads");

		// 外部目录不可用时使用内部存储，并确保目录存在
		downloadDir = targetDir != null ? targetDir : new File(context.getFilesDir(), "torlevo_downloads");
		ensureDirectoriesExist(downloadDir);

		// 记录下载目录路径
		downloadPath = downloadDir.getAbsolutePath();
		Log.i(STORAGE_LOG_TAG, "设置下载目录: " + downloadPath);

		// 告诉SDK我们使用的下载目录
		PolyvSDKClient.getInstance().setDownloadDir(downloadDir);

		// Aliyun rows are skipped, so the listener list can be shorter than data, and its indices
		// need not match row positions. Each listener starts with the position it had at this moment.
		for (int i = 0; i < data.size(); i++) {
			PolyvDownloadInfo downloadInfo = data.get(i);
			String vid = downloadInfo.getVid();
			// 阿里云任务由阿里 SDK 接管，不创建保利威下载器
			if (isAliRecord(downloadInfo)) {
				continue;
			}
			// The downloader field keeps only the last downloader fetched here; elsewhere it
			// appears only in log lines.
			downloader = PolyvDownloaderManager.getPolyvDownloader(vid, downloadInfo.getBitrate(), 0);
			// The listener carries the row index and the record object itself; deleteItem later
			// matches listeners by that object's identity.
			MyDownloadListener myDownloadListener = new MyDownloadListener(i, downloadInfo);
			listener.add(myDownloadListener);
			downloader.setPolyvDownloadProressListener(myDownloadListener);
		}
	}

	// 阿里云任务的本地存储目录（缓存，惰性）
	private String aliSaveDir;

	/**
	 * Caches the directory lazily. On any Throwable it caches "" so the lookup is not retried, and
	 * isAliRecord then reports false for every record.
	 */
	private String getAliSaveDir() {
		if (aliSaveDir == null) {
			try {
				aliSaveDir = new AliDownloadHelper(context).getSaveDir();
			} catch (Throwable t) {
				Log.e(TAG, "获取阿里云下载目录失败", t);
				aliSaveDir = "";
			}
		}
		return aliSaveDir;
	}

	/**
	 * 判断一条下载记录是否为阿里云任务：
	 * vid 命中阿里云下载目录中的本地产物（以 vid 命名的文件，或 resolveLocalFile 的结果）。
	 */
	private boolean isAliRecord(PolyvDownloadInfo info) {
		// A null record or empty vid can never match a file, so it is treated as a Polyv record.
		if (info == null || TextUtils.isEmpty(info.getVid())) return false;
		String vid = info.getVid();
		// 本地记录探测中的任何 Throwable 视为"非阿里记录"，不向外传播。
		String dir = getAliSaveDir();
		// An empty directory means the lookup failed, and new File("", vid) would resolve against
		// the filesystem root.
		if (TextUtils.isEmpty(dir)) return false;
		try {
			// ① 目录下有以该 vid 命名的产物
			if (new File(dir, vid).exists()) return true;
			// ② resolveLocalFile 兜底
			String local = AliDownloadHelper.resolveLocalFile(dir, vid);
			// The path must contain the vid, so a fallback result naming some other file does not
			// count.
			if (!TextUtils.isEmpty(local) && local.contains(vid)) return true;
			return false;
		} catch (Throwable t) {
			Log.e(TAG, "探测阿里云记录失败, vid=" + vid, t);
			return false;
		}
	}

	/**
	 * 删除阿里云下载任务：有活动会话时交由 AliDownloadHelper.delete(vid) 处理；
	 * 否则按目录删除本地产物，再删除本地库记录。
	 */
	private void deleteAliTask(PolyvDownloadInfo info) {
		// deleteItem calls this for every selected record, so each step must cope with a vid that
		// has no Aliyun session or files. Each stage is wrapped separately so a failure in one
		// still lets the later ones run.
		String vid = info.getVid();
		// 1) 有活动会话时走阿里 SDK delete
		try {
			AliDownloadHelper helper = AliDownloadSessions.get(vid);
			// A session counts only while it is working on this vid. After the SDK delete, the
			// entry is dropped and the method returns, skipping the directory and database steps.
			if (helper != null && vid.equals(helper.currentVideoId())) {
				helper.delete(vid);
				AliDownloadSessions.remove(vid);
				return;
			}
		} catch (Throwable t) {
			Log.e(TAG, "AliDownloadHelper.delete 失败，改按目录删除", t);
		}
		// 2) 兜底：按目录删除本地产物
		try {
			String dir = getAliSaveDir();
			if (!TextUtils.isEmpty(dir)) {
				deleteRecursive(new File(dir, vid));
				String local = AliDownloadHelper.resolveLocalFile(dir, vid);
				if (!TextUtils.isEmpty(local) && local.contains(vid)) {
					new File(local).delete();
				}
			}
		} catch (Throwable t) {
			Log.e(TAG, "手动删除阿里云产物失败, vid=" + vid, t);
		}
		// 3) 删除本地库记录
		try {
			service.deleteDownloadFile(info);
		} catch (Throwable t) {
			Log.e(TAG, "删除阿里云库记录失败, vid=" + vid, t);
		}
	}

	/**
	 * Deletes depth-first so each directory is emptied before its own delete. A null listFiles
	 * result is skipped, and delete failures are ignored.
	 */
	private static void deleteRecursive(File f) {
		if (f == null || !f.exists()) return;
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children != null) {
				for (File c : children) deleteRecursive(c);
			}
		}
		f.delete();
	}

	// 添加辅助方法确保目录结构正确
	private void ensureDirectoriesExist(File file) {
		// A failed mkdirs is only logged; initDownloaders still records and hands the path to the
		// SDK.
		if (!file.exists()) {
			boolean created = file.mkdirs();
			Log.d(STORAGE_LOG_TAG, "创建目录: " + file.getPath() + ", 结果: " + created);
			if (!created) {
				Log.e(STORAGE_LOG_TAG, "无法创建目录: " + file.getPath());
			}
		}
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    /**
     * Reassigned on every getView call and only meaningful within the current bind.
     */
    private ViewHolder holder;
	@Override
    public View getView(final int position, View convertView, ViewGroup group) {
        View view = convertView;

		Log.v(TAG, "View getView  position  ：：：" + position);
		Log.v(TAG, "View getView  group  ：：：" + group);
		Log.v(TAG, "View getView  convertView  ：：：" + convertView);

        if (view == null) {
            view = inflater.inflate(R.layout.download_list_in_item, null);
            holder = new ViewHolder();
            holder.download = (AutoRelativeLayout) view.findViewById(R.id.download_header);
            holder.tv_download_video_title = (TextView) view.findViewById(R.id.tv_download_video_title);
            holder.tv_download_file_size = (TextView) view.findViewById(R.id.tv_download_file_size);
			holder.circularButton = (CircleProgressBar)view.findViewById(R.id.circularButton);
            holder.cb_download_check = (CheckBox) view.findViewById(R.id.cb_download_check);
            holder.cb_download_check_true = (CheckBox) view.findViewById(R.id.cb_download_check_true);
            holder.iv_download_status_right = (ImageView) view.findViewById(R.id.iv_download_status_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		// The progress button is made INVISIBLE rather than GONE in selection mode, so it keeps
		// its layout space.
		if (viewFlag) {
            holder.cb_download_check.setVisibility(View.GONE);
            holder.cb_download_check_true.setVisibility(View.GONE);
			holder.circularButton.setVisibility(View.VISIBLE);
		} else {
			holder.circularButton.setVisibility(View.INVISIBLE);
			holder.cb_download_check_true.setVisibility(View.VISIBLE);
			holder.cb_download_check.setVisibility(View.VISIBLE);
			// The listener is reinstalled on each bind and captures the current position, so a
			// recycled checkbox reports the row it now shows.
			holder.cb_download_check_true.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					sparseBoolean.put(position, isChecked);
					if (isChecked) {
						deleteData.put(position, data.get(position));
					} else {
						deleteData.remove(position);
					}
					if (mClickListener != null) {
						mClickListener.onCheckListener(deleteData.size(), data.size());
					}
				}
			});

			// The listener is installed before this call, so a state change here also runs it,
			// writing the same value back and syncing deleteData for this position.
			holder.cb_download_check_true.setChecked(sparseBoolean.get(position));
			// Resyncs deleteData with sparseBoolean.get(i) for i from 0 to sparseBoolean.size()-1,
			// treating each loop index as a position key.
			for (int i = 0; i < sparseBoolean.size(); i++) {
				if (sparseBoolean.get(i)) {
					deleteData.put(i, data.get(i));
				} else {
					deleteData.remove(i);
				}
				
			}
		}
		final PolyvDownloadInfo info = data.get(position);
		Log.v(TAG, "infoDownloadInfo info: toString" + info.toString());
		Log.v(TAG, "DownloadInfo info: getVname" + info.getVname());
		// filesize is the full byte size, while percent and total are the downloaded and total
		// counts reported by the SDK's onDownload.
		long countSize = data.get(position).getFilesize();
		long count = data.get(position).getPercent();
		long total = data.get(position).getTotal();
		holder.tv_download_video_title.setText(info.getVname());
		holder.tv_download_file_size.setText( countSize+"");

		holder.circularButton.setTag(position + "");

		countSize = data.get(position).getFilesize();
		String DataSize = UIHelper.getDataSize(countSize);
		// total stays 0 until progress has been stored, which also avoids dividing by zero.
		// Example: percent 30 and total 120 give Progress 25, and a filesize of 2000000 shows
		// 500000 bytes of 2000000, formatted by getDataSize. Integer division truncates.
		if(total!=0){
			long Progress = count * 100 / total;
			holder.circularButton.setProgress((int) Progress);
			countSize = (long) (Progress / 100.0 * countSize);
			String currentSize = UIHelper.getDataSize(countSize);
			Log.v(TAG, "currentSize:::" + currentSize);
			holder.tv_download_file_size.setText(currentSize+"/"+DataSize);
		}else{//一开始未下载时显示总共的大小
			holder.tv_download_file_size.setText(DataSize);
		}

		Log.v(TAG,"已经完成的任务: total"+ total);
		Log.v(TAG,"已经完成的任务:  percent"+count);
		Log.v(TAG,"已经完成的任务: DOWNLOAD_STATE_COMPLETE3");
		Log.v(TAG,"已经完成的任务: data.get(position)" + data.get(position));
		// Clears any click handler left from a finished row this recycled view showed before; only
		// finished rows get one again below.
		view.setOnClickListener(null);
		view.setClickable(false);
		// A row counts as finished when the stored counts match or the database state is COMPLETE.
		if((total!=0&&total==count)||service.selectDownloadState(data.get(position))==DOWNLOAD_STATE_COMPLETE){ //判断是否是完成状态
			Log.v(TAG,"A");
			// Registering the key here keeps downloadAllFile from restarting rows already shown as
			// finished.
			addFinishKeyToList(info.getVid(),info.getBitrate(), info.getSpeed());
			holder.circularButton.bofang();
			if (viewFlag) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.v(TAG,"视频项目点击操作");
						CommTelShare.stopAudio(context);
						Intent intent = new Intent(context,CourseDetailActivity.class);
						//阿里云走 isMustFromLocal(本地文件), 保利威传下载目录中的文件路径。
						intent.putExtra("vid", info.getVid());
						intent.putExtra("landtitle", info.getVname());
						intent.putExtra("playMode", 3);
						intent.putExtra("playType",1);
						intent.putExtra("startNow",false);
						intent.putExtra("flage","视频课");
						// The record type is checked when the row is tapped, not when it is bound.
						if (isAliRecord(info)) {
							String aliFile = "";
							try { aliFile = AliDownloadHelper.resolveLocalFile(getAliSaveDir(), info.getVid()); } catch (Throwable ignored) {}
							intent.putExtra("media_new", info.getVid());
							intent.putExtra("play_source", 1);
							intent.putExtra("isMustFromLocal", true);
							intent.putExtra("videoPath", aliFile != null ? aliFile : "");
						} else {
							// A Polyv file is expected at downloadDir/vid_bitrate.
							final String videoFileName = info.getVid() + "_" + info.getBitrate();
							intent.putExtra("videoPath", new File(downloadDir, videoFileName).getAbsolutePath());
						}
						context.startActivity(intent);
					}
				});
			}
			holder.tv_download_file_size.setText(DataSize);
		}else if(service.selectDownloadState(data.get(position)) == DOWNLOAD_STATE_PAUSE){
			Log.v(TAG,"暂停下载 data.get(position) " + data.get(position));
			holder.circularButton.pause();
			notifyDataSetChanged();
		}else{
			Log.v(TAG,"暂停下载 viewFlag：：" + viewFlag);
			notifyDataSetChanged();
		}
		String vid = info.getVid();
		// Keeps the vid up to and including its last underscore, then appends the bitrate. For
		// example, "ab_c" with bitrate 2 gives "ab_2", and a vid without an underscore gives just
		// "2". Here the result is used only in the log below.
		String videoFileName = vid.substring(0,vid.lastIndexOf("_") + 1) + info.getBitrate() ;
		// A new listener is created per bind, fixing the position, row view and record type it
		// will act on.
		holder.circularButton.setOnClickListener(new DownloadListener(position,info.getVid(), info.getSpeed(), info.getBitrate(), info.getVname(),view, isAliRecord(info)));

		Log.d("StoragePath", "视频文件预期存储路径: " + new File(downloadDir, videoFileName).getAbsolutePath());

        return view;
    }

	/**
	 * Handles taps on a row's progress button. Each tap rereads the stored state and moves it to
	 * the next state: start or resume, pause, or a completed refresh.
	 */
	class DownloadListener implements View.OnClickListener {

		private int pos;

		private View view;
		private String title;
		private final String vid;
		private final String speed;
		private final int bitRate;
		private long total,percent;
		private final boolean ali;

		/**
		 * This constructor marks the task as a Polyv task.
		 */
		public DownloadListener(int pos, String vid, String speed, int bitRate, String title, View view) {
			this(pos, vid, speed, bitRate, title, view, false);
		}

		public DownloadListener(int pos, String vid, String speed, int bitRate, String title, View view, boolean ali) {
			this.vid = vid;
			this.speed = speed;
			this.bitRate = bitRate;
			this.title = title;
			this.pos = pos;
			this.view = view;
			this.ali = ali;
		}

		public DownloadListener(String vid, String speed, int bitRate, String title, long total,long percent) {
			this.vid = vid;
			this.speed = speed;
			this.bitRate = bitRate;
			this.title = title;
			this.total = total;
			this.percent = percent;
			this.ali = false;
		}
		@Override
		public void onClick(View v) {
            Log.v(TAG,"点击操作 "+v);
			Log.v(TAG,"点击操作，vid: " + vid + ", 位置: " + pos);
			// Finds the button inside the row view captured at bind time, not the tapped view v.
			CircleProgressBar circularButton = (CircleProgressBar) view.findViewById(R.id.circularButton);

			//阿里云任务: 与保利威分支互斥 —— 阿里走 AliTask / 保利威走 Downloader
			if (ali) {
				handleAliTaskClick(circularButton);
			} else if(service.selectDownloadState(data.get(pos)) == DOWNLOAD_STATE_PAUSE || service.selectDownloadState(data.get(pos)) == DOWNLOAD_STATE_NO_START){//开始下载
				Log.v(TAG,"点击操作，aa 0 2 downloader " + downloader);
				PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitRate, 0);
				if (polyvDownloader != null) {
					polyvDownloader.start();
					circularButton.DownloadingCir();
					UIHelper.ToastMessage(context, "下载中");
				}
				// The stored percent and total are kept; only the state changes to LOADING.
				service.updatePercent(data.get(pos), service.getPercent(data.get(pos)), service.getTotal(data.get(pos)), DOWNLOAD_STATE_LOADING);
			}else if(service.selectDownloadState(data.get(pos)) == DOWNLOAD_STATE_LOADING){ //暂停
				Log.v(TAG,"点击操作，bb 1 downloader " + downloader);
				PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitRate, 0);
				if (polyvDownloader != null) {
					Log.v(TAG,"暂停下载 downloader" + polyvDownloader);
					polyvDownloader.stop();
					UIHelper.ToastMessage(context, "暂停");
					circularButton.pause();
				}
				// The stored state becomes PAUSE so the next tap on this row starts it again.
				service.updatePercent(data.get(pos), service.getPercent(data.get(pos)), service.getTotal(data.get(pos)), DOWNLOAD_STATE_PAUSE);
			}else if(service.selectDownloadState(data.get(pos)) == DOWNLOAD_STATE_COMPLETE){ //判断是否是完成状态
				Log.v(TAG,"点击操作，cc 3 downloader " + downloader);
				// The same COMPLETE state is rewritten, then the list is refreshed so the row is
				// redrawn as finished.
				service.updatePercent(data.get(pos), service.getPercent(data.get(pos)), service.getTotal(data.get(pos)), DOWNLOAD_STATE_COMPLETE);
				UIHelper.ToastMessage(context, "已完成");
				circularButton.bofang();
				notifyDataSetChanged();
			}
		}

		/**
		 * 阿里云任务的点击处理：有活动会话时暂停/续传；
		 * 无活动会话时无法续传，提示用户回到课程下载页继续下载。
		 */
		private void handleAliTaskClick(CircleProgressBar circularButton) {
			PolyvDownloadInfo info = data.get(pos);
			int state = service.selectDownloadState(info);
			AliDownloadHelper helper = AliDownloadSessions.get(vid);
			// As in deleteAliTask, a session is only used while its current video is this vid.
			boolean helperActive = helper != null && vid.equals(helper.currentVideoId());
			if (state == DOWNLOAD_STATE_LOADING) {
				if (helperActive) {
					helper.pause();
				} else {
					// With no live session there is nothing to stop, so only the stored state
					// changes to PAUSE.
					service.updatePercent(info, service.getPercent(info), service.getTotal(info), DOWNLOAD_STATE_PAUSE);
				}
				if (circularButton != null) circularButton.pause();
				UIHelper.ToastMessage(context, "暂停");
			} else if (state == DOWNLOAD_STATE_PAUSE || state == DOWNLOAD_STATE_NO_START) {
				if (helperActive) {
					helper.resume();
					if (circularButton != null) circularButton.DownloadingCir();
					UIHelper.ToastMessage(context, "下载中");
				} else {
					// 无活动会话：本页无法续传，提示用户回到课程下载页继续
					Log.w(TAG, "阿里云任务无活动会话，本页缺 lessonid 无法续传: " + vid);
					if (circularButton != null) circularButton.pause();
					UIHelper.ToastMessage(context, "该阿里云任务请回到课程下载页继续下载");
				}
			} else if (state == DOWNLOAD_STATE_COMPLETE) {
				service.updatePercent(info, service.getPercent(info), service.getTotal(info), DOWNLOAD_STATE_COMPLETE);
				UIHelper.ToastMessage(context, "已完成");
				if (circularButton != null) circularButton.bofang();
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Handler(Callback) binds to the looper of the thread that builds the adapter; listener
	 * callbacks post here so row views are touched on that thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Log.v(TAG,"handleMessage msg ::" + msg);
			int position;
			//权限被拒绝时toast提示,
			if (msg.arg2 == NO_WRITE_PERMISSION) {
				UIHelper.ToastMessage(context, "权限被拒绝，无法开始下载");
			} else {
				//只刷新屏幕上可见的item
				position = msg.arg1;
				// Maps the adapter position to a child index. For example, with rows 5 to 9
				// visible, position 7 becomes child 2 (flag -2), while position 11 gives flag 2
				// and the message is dropped.
				int firstVisiblePosition = position - listView.getFirstVisiblePosition();
				// flag <= 0 说明还在屏幕上
				int flag = position - listView.getLastVisiblePosition();
				if (firstVisiblePosition < 0 || flag > 0) {
					return false;
				}
				View view = listView.getChildAt(firstVisiblePosition);
				circularButton = (CircleProgressBar) view.findViewById(R.id.circularButton);

				switch (msg.what) {
					case DOWNLOAD_STATE_PAUSE:  //暂停
						circularButton.pause();
						notifyDataSetChanged();
						// obj holds the ErrorType that onDownloadFail placed in the message; other
						// PAUSE senders would leave it null.
						PolyvDownloaderErrorReason.ErrorType errorType = (PolyvDownloaderErrorReason.ErrorType) msg.obj;
						Log.v(TAG,"暂停下载 errorType" + errorType);
						if(errorType != null) {
							switch (errorType) {
								case VID_IS_NULL:
									// Toasts number tasks from 1, so position 0 is shown as the
									// first task.
									Toast.makeText(context,"第"+(position+1)+"个任务vid错误，请重试",Toast.LENGTH_SHORT).show();
									break;
								case MULTIMEDIA_EMPTY:
									Toast.makeText(context,"第"+(position+1)+"个任务mp4下载地址为空，请重试",Toast.LENGTH_SHORT).show();
									break;
								case MULTIMEDIA_LIST_EMPTY:
									Toast.makeText(context,"第"+(position+1)+"个任务ts下载列表为空，请重试",Toast.LENGTH_SHORT).show();
									break;
								case DOWNLOAD_TS_ERROR:
									Toast.makeText(context,"第"+(position+1)+"个任务下载出错，请重试",Toast.LENGTH_SHORT).show();
									break;
								case M3U8_NOT_DATA:
									Toast.makeText(context,"第"+(position+1)+"个任务m3u8没有数据，请重试",Toast.LENGTH_SHORT).show();
									break;
								case QUESTION_NOT_DATA:
									Toast.makeText(context,"第"+(position+1)+"个任务问答没有数据，请重试",Toast.LENGTH_SHORT).show();
									break;
								case HLS_SPEED_TYPE_IS_NULL:
									Toast.makeText(context,"第"+(position+1)+"个任务未设置视频播放速度，请设置",Toast.LENGTH_SHORT).show();
									break;
								case HLS_15X_ERROR:
									Toast.makeText(context,"第"+(position+1)+"个任务不支持1.5倍速下载",Toast.LENGTH_SHORT).show();
									break;
								case HLS_15X_URL_ERROR:
									Toast.makeText(context,"第"+(position+1)+"个任务1.5倍速下载地址错误",Toast.LENGTH_SHORT).show();
									break;
								case CAN_NOT_MKDIR:
									Toast.makeText(context,"第"+(position+1)+"个任务不能创建文件夹，请重试",Toast.LENGTH_SHORT).show();
									break;
								case NOT_CREATE_DIR:
									Toast.makeText(context,"第"+(position+1)+"个任务不能创建目录，请重试",Toast.LENGTH_SHORT).show();
									break;
								case NOT_PERMISSION:
									Toast.makeText(context,"第"+(position+1)+"个任务没有权限访问视频,请重试",Toast.LENGTH_SHORT).show();
									break;
								case DIR_SPACE_LACK:
									Toast.makeText(context,"第"+(position+1)+"个任务存储空间不足，请清除存储空间重试",Toast.LENGTH_SHORT).show();
									break;
								case DOWNLOAD_DIR_IS_NUll:
									Toast.makeText(context,"第"+(position+1)+"个任务下载文件夹未设置",Toast.LENGTH_SHORT).show();
									break;
								case GET_VIDEO_INFO_ERROR:
									Toast.makeText(context,"第"+(position+1)+"个任务获取视频信息错误",Toast.LENGTH_SHORT).show();
									break;
								case VIDEO_LOAD_FAILURE:
									Toast.makeText(context,"第"+(position+1)+"个任务Video加载失败，请重试",Toast.LENGTH_SHORT).show();
									break;
								case VIDEO_NULL:
									Toast.makeText(context,"第"+(position+1)+"个任务video取得为null，请重试",Toast.LENGTH_SHORT).show();
									break;
								case VIDEO_STATUS_ERROR:
									Toast.makeText(context,"第"+(position+1)+"个任务视频状态错误，请重试",Toast.LENGTH_SHORT).show();
									break;
								case RUNTIME_EXCEPTION:
									Toast.makeText(context,"第"+(position+1)+"个任务运行时异常，请重试",Toast.LENGTH_SHORT).show();
									break;
							}

						}
						break;
					case DOWNLOAD_STATE_LOADING:  //下载中

						// These values come from the Bundle built in onDownload.
						long count = msg.getData().getLong("count");
						long total = msg.getData().getLong("total");
						long fileSize = msg.getData().getLong("fileSize");
						// Uses the same percent arithmetic as getView, so live updates and rebinds
						// show the same figures.
						long Progress = count * 100 / total;
						circularButton.setProgress((int) Progress);
						TextView textView = (TextView) view.findViewById(R.id.tv_download_file_size);
						String Datasize = UIHelper.getDataSize(fileSize);
						String currentSize = UIHelper.getDataSize((long) (Progress / 100.0 * fileSize));
						textView.setText(currentSize + "/" + Datasize);

						Log.v(TAG,"正在下载 ss " + (double) Progress);
						break;
					case DOWNLOAD_STATE_COMPLETE:  //下载完成

						Log.v(TAG,"下载已完成");
						// The Handler only repaints here; the COMPLETE state was already stored by
						// onDownloadSuccess.
						circularButton.bofang();
						notifyDataSetChanged();
						UIHelper.ToastMessage(context, "下载成功");

						break;
				}
			}
			return false;
		}
	});

	public void deleteItem() {
		// For each selected record, this drops its finish key, runs the Aliyun cleanup, clears and
		// deletes any Polyv download, prunes its listeners, then removes it from data, from the
		// checkbox flags and from the database.
		for (Integer pos : deleteData.keySet()) {
			PolyvDownloadInfo downloadInfo = deleteData.get(pos);
			removeFinishKeyToList(downloadInfo.getVid(), downloadInfo.getBitrate(), downloadInfo.getSpeed());
			deleteAliTask(downloadInfo);
			PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate(), 0);
			PolyvDownloaderManager.clearPolyvDownload(downloadInfo.getVid(), downloadInfo.getBitrate());
			if (polyvDownloader != null) {
				PolyvDownloader.deleteVideo(downloadInfo.getVid());
				for (int i = listener.size() - 1; i >= 0; i--) {
					// Matches by reference, since listeners hold the same objects that data holds.
					if (listener.get(i).info == downloadInfo) listener.remove(i);
				}
			}
			// List.remove(Object) drops the first element equal to the record.
			data.remove(downloadInfo);
			// Removes only this position's key from the checkbox flags.
			sparseBoolean.delete(pos);
			service.deleteDownloadFile(downloadInfo);
		}
		deleteData.clear();
		// Recomputes each remaining listener's row from its record's new index in data; a record
		// no longer present gets -1.
		for (MyDownloadListener l : listener) {
			l.setPosition(data.indexOf(l.info));
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Position is set at construction and updated after rows are deleted. total holds the last value from onDownload so success and
	 * failure can write it back.
	 */
	private class MyDownloadListener implements IPolyvDownloaderProgressListener{
		private int id;
        private long total;
        private PolyvDownloadInfo info;
        private int position;
		public void setPosition(int position) {
			this.position = position;
		}

		public MyDownloadListener(int position,PolyvDownloadInfo info) {
            this.position = position;
		    this.info = info;
        }
		@Override
		public void onDownloadSuccess() {
			
			// The finish key is added before the message is posted, so a rebind triggered by the
			// Handler already sees it.
			addFinishKeyToList(info.getVid(),info.getBitrate(), info.getSpeed());
			Message msg = handler.obtainMessage();
			msg.arg1 = position;
			msg.what = DOWNLOAD_STATE_COMPLETE; //下载结束
			// Writes the last reported total as both count and total, so the stored progress reads
			// as 100%.
			service.updatePercent(info,total,total, DOWNLOAD_STATE_COMPLETE);

			String vid = info.getVid();
			// Uses the same file-name derivation as getView; the result only feeds the log lines
			// below.
			String videoFileName = vid.substring(0,vid.lastIndexOf("_") + 1) + info.getBitrate();
			File videoFile = new File(downloadDir, videoFileName);
			Log.i("StoragePath", "视频下载成功，downloadDir " + downloadDir);
			Log.i("StoragePath", "视频下载成功，videoFileName2 " + videoFileName);
			Log.i("StoragePath", "视频下载成功，存储路径: " + videoFile.getAbsolutePath());
			Log.i("StoragePath", "文件存在性: " + videoFile.exists());
			Log.i("StoragePath", "文件大小: " + (videoFile.exists() ? videoFile.length() + "字节" : "文件不存在"));


			handler.sendMessage(msg);
		}

		@Override
		public void onDownloadFail(PolyvDownloaderErrorReason reason) {
			Message msg = handler.obtainMessage();
			msg.arg1 = position;
			msg.what = DOWNLOAD_STATE_PAUSE;
			msg.obj = reason.getType();
			// Keeps the stored percent and the last reported total; only the state changes to
			// PAUSE.
			service.updatePercent(info, service.getPercent(info), total, DOWNLOAD_STATE_PAUSE);
			// 添加详细的错误日志
			Log.e("StoragePath", "视频下载失败，vid: " + info.getVid() + ", 错误类型: " + reason.getType());


			// These two error types get extra diagnostics: free space for a full disk, and the
			// directory path for mkdir failures.
			if(reason.getType() == PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK) {
				Log.e("StoragePath", "存储空间不足，可用空间: " + getAvailableStorage());
			} else if (reason.getType() == PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR) {
				Log.e("StoragePath", "目录创建失败，检查目录权限: " + downloadDir.getAbsolutePath());
			} else {
				Log.e("StoragePath", "下载失败详细信息: " + PolyvErrorMessageUtils.getDownloaderErrorMessage(reason.getType()) + "(error code " + reason.getType().getCode() + ")");
			}
			handler.sendMessage(msg);
		}

		@Override
		public void onDownload(long count, long total) {
			// Kept so that onDownloadSuccess and onDownloadFail can store the total later.
			this.total = total;

			 // 已下载字节数
             Message message=handler.obtainMessage();
             message.arg1 = position;

             Bundle bundle = new Bundle();
             bundle.putLong("count", count);
             bundle.putLong("total", total);
             bundle.putLong("fileSize", info.getFilesize());
			 message.setData(bundle);
             message.what=DOWNLOAD_STATE_LOADING;
             // Writes only when count exceeds the stored value, so these callbacks never move
             // stored progress backward; the UI message is still sent on every callback.
             if(service.getPercent(info)<count){
             	service.updatePercent(info, count, total, DOWNLOAD_STATE_LOADING); //更新下载进度
			 }
             handler.sendMessage(message);
		}
	}
	
	private class ViewHolder {

		AutoRelativeLayout download;
		TextView tv_download_video_title;
		TextView tv_download_file_size;
		CircleProgressBar circularButton;
		CheckBox cb_download_check;
		CheckBox cb_download_check_true;
		ImageView iv_download_status_right;
	}

	//取消下载
	public void removeFinishKeyToList(String vid,int bitRate, String speed) {
		// Builds the same key format as addFinishKeyToList; List.remove(Object) removes one
		// matching entry.
		String key = vid + "_" + bitRate + "_"+speed;
		if(finishKeys.contains(key)){
			finishKeys.remove(key);
		}
	}
	
	//把下载完成的key保存到集合中，下载全部时过滤掉已完成的任务列表
	private void addFinishKeyToList(String vid,int bitRate,String speed) {
		// Example: vid "v1", bitrate 2 and speed "1.5" give the key "v1_2_1.5". The contains check
		// keeps each key in the list once.
		String key = vid + "_" + bitRate + "_"+speed;
		Log.v(TAG,"包完成的任务加入到key集合中"+key);
		if(!finishKeys.contains(key)){
			finishKeys.add(key);
		}
	}

	//下载全部
	public boolean downloadAllFile() {
		Log.v(TAG,"下载全部");
		// Returns false when it has just triggered a permission request; the caller decides
		// whether to retry.
		if (!hasPermission()) {
			return false;
		}
		// Passes the finished keys to the SDK so those downloads are not started again.
		PolyvDownloaderManager.startUnfinished(finishKeys);
		return true;
	}

	/**
	 * 下载全部时更新按钮状态
	 * @param isAll
	 */
	public void updateAllButton(boolean isAll) {
		// Walks only the row views currently attached to the list. Buttons reading 播放 are left
		// alone, and the others show 暂停 when isAll is true or 开始 when it is false.
		for (int i = 0; i < listView.getChildCount(); i++) {
			Button button = (Button) listView.getChildAt(i).findViewById(R.id.download);
			if(!button.getText().equals("播放")){
				if (isAll) {
					button.setText("暂停");
				} else {
					button.setText("开始");
				}
			}
		}
	}

	/**
	 * 停止所有的下载任务
	 */
	public void stopAll() {
		PolyvDownloaderManager.stopAll();
	}
	
	/**
	 * Android 11+ needs all-files access, and Android 6 to 10 need WRITE_EXTERNAL_STORAGE. Older
	 * versions grant permissions at install, so they fall through to true.
	 */
	private boolean hasPermission() {
		Log.v(TAG, "权限检查方法");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (!Environment.isExternalStorageManager()) {
				requestStoragePermission();
				return false;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (result != PackageManager.PERMISSION_GRANTED) {
				requestStoragePermission();
				return false;
			}
		}
		hasStoragePermission = true;
		return true;
	}
	private void requestStoragePermission() {
		Log.v(TAG,"请求存储权限");
		// On Android 11+, the dialog is shown and the per-app settings screen is launched straight
		// away as well.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// Android 11+ 需要特殊处理
			showStoragePermissionDialog();

			// 跳转到设置页面
			try {
				Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
				intent.setData(android.net.Uri.parse("package:" + context.getPackageName()));
				activity.startActivity(intent);
			} catch (Exception e) {
				// 无法跳转到设置页面时提示用户手动授权
				Toast.makeText(context, "请在设置中授予文件管理权限", Toast.LENGTH_SHORT).show();
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Android 6-10 使用传统权限请求
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_CODE_STORAGE);
		}
	}
	private void showStoragePermissionDialog() {
		Log.v(TAG,"显示存储权限对话框 activity" + activity);
		if (activity != null) {
			// The dialog's positive button opens the general all-files-access screen, without a
			// package URI.
			new AlertDialog.Builder(context)
					.setTitle("存储权限申请")
					.setMessage("需要获取存储权限才能下载视频")
					.setPositiveButton("去设置", (dialog, which) -> {
						Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
						activity.startActivity(intent);
					})
					.setNegativeButton("取消", null)
					.show();
		}
	}
	// 在Activity的onRequestPermissionsResult中处理权限结果
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The Activity must forward its results here. On a grant, initDownloaders runs again and
		// registers a fresh listener for each non-Aliyun record.
		if (requestCode == REQUEST_CODE_STORAGE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				hasStoragePermission = true;
				// 权限已获得，重新初始化下载器
				initDownloaders();
				notifyDataSetChanged();
			} else {
				// 权限获取失败，显示提示
				Toast.makeText(context, "存储权限被拒绝，无法下载视频", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Called with the number of selected rows and the total row count.
	 */
	public interface OnCheckClickListener {
		void onCheckListener(int size,int accountNumber);
	}

	/**
	 * Returns how many rows are currently selected for deletion.
	 */
	public int getDetsize() {
		return deleteData.size();
	}

}
