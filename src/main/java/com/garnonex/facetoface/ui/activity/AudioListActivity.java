/*
 * Shows either the play list or one course's cached lessons in a ListView; tapping a row opens the
 * player and closes this screen. In the cached mode an edit toggle shows check boxes and a delete
 * button. The SparseArray of checked flags is shared with AudioDownloadAdapter, which reads it and
 * deletes by it. setEditing rebuilds that array whenever the mode or the row count changes.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.AudioDownloadAdapter;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfo;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.UIHelper;

import java.util.LinkedList;

/**
 * Audio lessons of a course: type "audio_list" is the play list, "audio_download" the lessons of
 * course "cname" in the cache, which can be marked and deleted. A row plays its lesson in
 * AudioPlayActivity with the same "flags" and "type".
 */
public class AudioListActivity extends BaseActivity {
    private ListView lv_audio_list;
    private TextView tv_common_right;
    private Button bt_delete;
    private AudioDownloadAdapter adapter;
    /**
     * Checked flag per row position. It is owned here but read by the adapter, so it must hold an
     * entry for every row before the adapter draws in edit mode.
     */
    private SparseArray<Boolean> checked = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void initView() {
        lv_audio_list = findViewById(R.id.lv_audio_list);
        tv_common_right = findViewById(R.id.tv_common_right);
        bt_delete = findViewById(R.id.bt_delete);
    }

    @Override
    protected void initData() {
        final String cname = getIntent().getStringExtra("cname");
        // Any type other than "audio_download", or none at all, gives the play list.
        boolean download = "audio_download".equals(getIntent().getStringExtra("type"));
        UIHelper.setTitle(this, download ? cname : "播放列表");
        LinkedList<CacheFileInfo> list = download ? CacheFileInfoDao.getInstance().getDownloadFilesWithClassTitle(cname)
                : MusicPlayInfoListDao.getInstance().getDownloadFiles();
        adapter = new AudioDownloadAdapter(context, list, checked);
        lv_audio_list.setAdapter(adapter);
        lv_audio_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's data rather than the list loaded above, so rows deleted in
                // edit mode cannot be picked.
                CacheFileInfo info = adapter.getData().get(position);
                Intent intent = new Intent(context, AudioPlayActivity.class);
                intent.putExtra("audioUrl", info.getAudioUrl());
                intent.putExtra("lessonTitle", info.getLessonTitle());
                intent.putExtra("classname", cname);
                // flags defaults to 1 when the caller sent none; type is passed on as it was
                // received.
                intent.putExtra("flags", getIntent().getIntExtra("flags", 1));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
                finish();
            }
        });
        if (download) {
            tv_common_right.setVisibility(View.VISIBLE);
            setEditing(false);
            tv_common_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No separate editing field exists: the delete button's visibility serves as
                    // the flag, so each tap flips between the two modes.
                    setEditing(bt_delete.getVisibility() != View.VISIBLE);
                }
            });
            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.deleteItem();
                    // Leaving edit mode after the delete also rebuilds the checked flags for the
                    // now shorter list.
                    setEditing(false);
                }
            });
        }
    }

    /**
     * The adapter reads a checked state for every position while editing, so all are reset here.
     */
    private void setEditing(boolean editing) {
        checked.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            checked.put(i, false);
        }
        adapter.setViewFlag(!editing);
        bt_delete.setVisibility(editing ? View.VISIBLE : View.GONE);
        tv_common_right.setText(editing ? "完成" : "编辑");
        adapter.notifyDataSetChanged();
    }
}
