/*
 * Shows cached audio files as a list with each lesson's title and learner count, and optional
 * checkboxes for picking files to delete. Checked rows are tracked twice. sparseBoolean, shared
 * with the caller, maps each position to its checked state. deleteData maps each checked position
 * to its CacheFileInfo. Each checkbox toggle updates both maps and reports the selected count and
 * the list size to the listener. deleteItem removes the checked files from the cache and from the
 * list, resets every remaining position to unchecked, and redraws. Checkboxes appear only after
 * setViewFlag(false) followed by a refresh.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfo;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 已下载音频列表的适配器，支持勾选并删除
 */
public class AudioDownloadAdapter extends BaseAdapter {

    private OnCheckClickListener mClickListener;

    /**
     * selectCount is the size of deleteData after the change, and dataSize is the current size of
     * downloadFiles.
     */
    public interface OnCheckClickListener{
        void onCheckListener(int selectCount, int dataSize);
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, because the checkbox
     * handler checks for null.
     */
    public void setOnCheckClickListenerr(OnCheckClickListener clickListener){
        mClickListener = clickListener;
    }

    private Context context;
    /**
     * The caller's own list is kept, so removals in deleteItem also change it, and getData returns
     * this same object.
     */
    private LinkedList<CacheFileInfo> downloadFiles;
    private LayoutInflater inflater;

    /**要删除的数据集合*/
    private Map<Integer ,CacheFileInfo> deleteData = new HashMap<>();
    /**
     * Missing positions read as unchecked, because lookups pass false as the default.
     */
    private SparseArray<Boolean> sparseBoolean;
    /**
     * True hides both checkboxes for plain browsing; false shows them for selection.
     */
    private boolean viewFlag = true;

    public AudioDownloadAdapter(Context context, LinkedList<CacheFileInfo> downloadFiles, SparseArray<Boolean> sparseBoolean) {
        this.context = context;
        this.downloadFiles = downloadFiles;
        this.inflater = LayoutInflater.from(context);
        this.sparseBoolean = sparseBoolean;
    }

    @Override
    public int getCount() {
        return downloadFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_audio_list, null);
            holder = new ViewHolder();
            holder.download = (RelativeLayout) convertView.findViewById(R.id.download_header);
            //标题
            holder.tv_download_audio_title = (TextView) convertView.findViewById(R.id.tv_item_audio_list_title);
            //学习人数
            holder.tv_download_study = (TextView) convertView.findViewById(R.id.tv_item_audio_list_study);
            holder.cb_download_check = (CheckBox) convertView.findViewById(R.id.cb_item_audio_list);
            holder.cb_download_check_true = (CheckBox) convertView.findViewById(R.id.cb_item_audio_list_true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //为标题赋值
        String audioUrl = downloadFiles.get(position).getFileName();
        holder.tv_download_audio_title.setText(downloadFiles.get(position).getLessonTitle());

        //为学习人数赋值
        holder.tv_download_study.setText("已有" + MusicPlayInfoListDao.getInstance().getLearnNum(audioUrl) + "人学习");
        // Blue only when a player exists and is playing this row's file. The else branch resets
        // the color, which recycled views need.
        if (Player.getAudioPlayer().getPlayer() != null && audioUrl.equals(Player.getAudioPlayer().getPlayName())){
            holder.tv_download_audio_title.setTextColor(ContextCompat.getColor(context,R.color.color_login_bg_blue));
        }else{
            holder.tv_download_audio_title.setTextColor(ContextCompat.getColor(context,R.color.text_333));
        }
        if (viewFlag){
            holder.cb_download_check.setVisibility(View.GONE);
            holder.cb_download_check_true.setVisibility(View.GONE);
        }else{
            holder.cb_download_check_true.setVisibility(View.VISIBLE);
            holder.cb_download_check.setVisibility(View.VISIBLE);
            // Clearing the listener before setChecked keeps the restore of a recycled row's state
            // from firing the previous row's handler and writing into sparseBoolean or deleteData.
            holder.cb_download_check_true.setOnCheckedChangeListener(null);
            holder.cb_download_check_true.setChecked(sparseBoolean.get(position, false));
            holder.cb_download_check_true.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time, so the handler updates the row this view
                    // currently shows.
                    sparseBoolean.put(position, isChecked);
                    if (isChecked) {
                        deleteData.put(position, downloadFiles.get(position));
                    } else {
                        deleteData.remove(position);
                    }
                    if(mClickListener != null){
                        mClickListener.onCheckListener(deleteData.size(),downloadFiles.size());
                    }
                }
            });

            // Rebuilds deleteData from sparseBoolean, using each stored position as the key.
            for (int i = 0;i <sparseBoolean.size();i++) {
                int key = sparseBoolean.keyAt(i);
                if (sparseBoolean.valueAt(i)){
                    // Keys must be valid indices into downloadFiles; deleteItem keeps this by
                    // resetting the map to exactly 0 to size-1.
                    deleteData.put(key, downloadFiles.get(key));
                }else{
                    deleteData.remove(key);
                }
            }
        }
        return convertView;
    }

    public void deleteItem(){
        // Each CacheFileInfo is removed from the list by object equality, so position shifts from
        // earlier removals in this loop do not matter.
        for (Integer integer : deleteData.keySet()) {
            CacheFileInfo cacheFileInfo = deleteData.get(integer);
            ProxyFileUtils.deleteFile(cacheFileInfo.getFileName());//删除缓存数据
            downloadFiles.remove(cacheFileInfo); //删除集合数据
            sparseBoolean.delete(integer);//删除CheckBox状态
        }
        // Old positions no longer match the shortened list, so the map is rebuilt with one false
        // entry per remaining index; for example, 5 files with 2 deleted leaves keys 0, 1 and 2,
        // all false.
        sparseBoolean.clear();
        for (int i = 0; i < downloadFiles.size(); i++) {
            sparseBoolean.put(i, false);
        }
        deleteData.clear();//清空存储删除数据集合
        // The listener is not called here, so the caller must update any selected count shown
        // elsewhere.
        notifyDataSetChanged();//刷新
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterward for the change to show.
     */
    public void setViewFlag(boolean viewFlag) {
        this.viewFlag = viewFlag;
    }

    public LinkedList<CacheFileInfo> getData(){
        return downloadFiles;
    }

    /**
     * Both checkboxes are shown and hidden together, but only cb_download_check_true holds state
     * and a listener.
     */
    private class ViewHolder {
        RelativeLayout download;
        TextView tv_download_audio_title;
        TextView tv_download_study;
        CheckBox cb_download_check;
        CheckBox cb_download_check_true;
    }
}
