/*
 * Lists the current user's downloaded videos, optionally narrowed to one course name passed in the
 * intent, and lets the user multi-select and delete them. Loading happens once in initData through
 * getDownLoadFilesInfo, which queries PolyvDBservice, filters by the uid in preferences and hands
 * the result to a DownloadListAdapter. The activity and adapter share one SparseBooleanArray of
 * checked positions, which selectAll, reverse and delete rewrite before each refresh. The title
 * bar's right button switches between browse and edit mode, and the bottom bar shows free external
 * storage.
 */
package com.garnonex.facetoface.ui.activity;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.DownloadListAdapter;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.widget.mCommonDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public class DownloadCentreActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;

    @BindView(R.id.rv_download_list)
    RecyclerView rv_download_list;
    private ListView lv_download_list;
    private LinearLayout ll_download_bottom;
    private Button btn_checkAll, btn_delete;
    /**
     * True while edit mode is on, with the bottom select/delete bar visible; the title button's
     * click handler flips it.
     */
    boolean flag = false;
    /**
     * True only while every row is checked, so the select-all button toggles to clearing all.
     */
    boolean checkFlag = false;
    private TextView tv_surplus;
    private ProgressBar pb_show;
    private AutoRelativeLayout layout_normal_data;
    private TextView tv_normal_data;
    private LinkedList<PolyvDownloadInfo> downloadFilesInfo;
    private String cname_1;
    private static final String TAG = "DownloadCentreActivity";
    private DownloadListAdapter downloadListAdapter;
    /**
     * Maps a list position to its checked state; the adapter receives this same instance, so
     * writes here show up after notifyDataSetChanged.
     */
    private SparseBooleanArray sparseBoolean;
    private PolyvDBservice polyvDBservice;
    /**
     * Rows that passed the uid filter; this list backs the adapter, so its positions are the keys
     * in sparseBoolean.
     */
    private ArrayList<PolyvDownloadInfo> filesInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_centre;
    }

    @Override
    protected void initData() {
        // getDownLoadFilesInfo reads cname_1 and the views looked up in initView, so initView must
        // already have run.
        dialog.show();
        sparseBoolean = new SparseBooleanArray();
        polyvDBservice = new PolyvDBservice(DownloadCentreActivity.this);
        getDownLoadFilesInfo();

        tv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is null when nothing was loaded, so the button then does nothing.
                if (downloadListAdapter != null) {
                    if (flag) {
                        // Leaving edit mode: label back to "Edit", hide the bottom bar, and clear
                        // any full selection so no checks carry over to the next edit session.
                        tv_common_right.setText("编辑");
                        ll_download_bottom.setVisibility(View.GONE);
                        downloadListAdapter.setViewFlag(true);
                        flag = false;
                        if (btn_checkAll.getText().equals("取消全选")) {
                            reverse();//反选
                            checkFlag = false;
                            btn_checkAll.setText("全选");
                        }
                    } else {
                        // Entering edit mode. The two button listeners are set again on each
                        // entry, and setOnClickListener replaces the previous one, so they never
                        // stack.
                        tv_common_right.setText("取消");
                        ll_download_bottom.setVisibility(View.VISIBLE);
                        downloadListAdapter.setViewFlag(false);
                        btn_checkAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkFlag) {
                                    btn_checkAll.setText("全选");
                                    reverse();//反选
                                    checkFlag = false;
                                } else {
                                    btn_checkAll.setText("取消全选");
                                    selectAll();//全选
                                    checkFlag = true;
                                }
                            }
                        });

                        btn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "删除下载的视频---->>> " + v);
                                delete();
                            }
                        });
                        flag = true;
                    }
                    // Redraws rows so the adapter's new view flag takes effect.
                    downloadListAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void getDownLoadFilesInfo() {
        PolyvDownloadInfo info;
        // An empty cname_1 is passed through as is, so the DB service decides what it matches.
        downloadFilesInfo = polyvDBservice.getDownLoadFilesWithCname(cname_1);
        // The empty state is also shown if the loading dialog is no longer showing, even when rows
        // exist.
        if (downloadFilesInfo.size() == 0 || !dialog.isShowing()) {
            dialog.dismiss();
            lv_download_list.setVisibility(View.GONE);
            layout_normal_data.setVisibility(View.VISIBLE);
            tv_normal_data.setText("暂无下载任务");
        } else {
            dialog.dismiss();

            // Uid from the "UserInfo" preferences, falling back to 1. It is compared as text
            // because getUid() returns a String.
            Integer uid = (Integer) SPUtils.getData(DownloadCentreActivity.this, "UserInfo", "uid", 1);
            for (int i = 0; i < downloadFilesInfo.size(); i++) {
                if (downloadFilesInfo.get(i).getUid().equals(uid + "")) {
                    info = downloadFilesInfo.get(i);
                    // Both branches add the row, so the course name does not change what is kept.
                    if (!TextUtils.isEmpty(cname_1)) {
                        filesInfos.add(info);
                    } else {
                        filesInfos.add(info);
                    }
                }
            }
            if (filesInfos.size() != 0) {
                lv_download_list.setVisibility(View.VISIBLE);
                layout_normal_data.setVisibility(View.GONE);
                downloadListAdapter = new DownloadListAdapter(this, filesInfos, lv_download_list, sparseBoolean, this);
                lv_download_list.setAdapter(downloadListAdapter);
                // The adapter reports how many rows are checked (detsize) out of listSize. For
                // example, 3 of 3 marks all and relabels the button "deselect all". 0 of 3 clears
                // all and relabels it "select all". 2 of 3 only relabels the button and leaves the
                // checks alone.
                downloadListAdapter.setOnCheckClickListenerr(new DownloadListAdapter.OnCheckClickListener() {
                    @Override
                    public void onCheckListener(int detsize, int listSize) {
                        if (detsize == listSize) {
                            btn_checkAll.setText("取消全选");
                            selectAll();//全选
                            checkFlag = true;
                        } else if (detsize != listSize) {
                            btn_checkAll.setText("全选");
                            checkFlag = false;
                            if (detsize == 0) {
                                reverse();//反选
                                checkFlag = false;
                            }
                        }
                    }
                });


                // Starts every row unchecked so each position has an entry before the first draw.
                for (int i = 0; i < filesInfos.size(); i++) {
                    sparseBoolean.put(i, false);
                }

            } else if (filesInfos.size() == 0) {
                lv_download_list.setVisibility(View.GONE);
                layout_normal_data.setVisibility(View.VISIBLE);
                tv_normal_data.setText("暂无下载任务");
            }
        }


        // If external storage is not mounted, the storage label and bar are left unchanged.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        } else {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            //存储空间单位默认是byte，格式化一下
            DecimalFormat format = new DecimalFormat("##0.00");
            //将byte转成GB
            float surplus = ((float) (blockSize * availCount)) / 1024 / 1024 / 1024;
            String memorycardremain = format.format(surplus);
            tv_surplus.setText("剩余" + memorycardremain + "GB");
            // Total and free sizes are given in KB. Dividing by 1024 keeps the values inside int
            // range for the cast up to about 2 TB. The bar's filled part shows free space, not
            // used space.
            pb_show.setMax((int) (blockSize * blockCount / 1024));
            pb_show.setProgress((int) (blockSize * availCount / 1024));
        }
    }

    @Override
    protected void initView() {
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("编辑");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The optional "cname" extra sets both the title and the DB filter used later; without it
        // the generic "Download Centre" title is shown.
        cname_1 = getIntent().getStringExtra("cname");
        if (TextUtils.isEmpty(cname_1)) {
            tv_common_title.setText("下载中心");
        } else {
            tv_common_title.setText(cname_1);
        }
        lv_download_list = (ListView) findViewById(R.id.lv_download_list);
        ll_download_bottom = (LinearLayout) findViewById(R.id.ll_download_bottom);
        btn_checkAll = (Button) findViewById(R.id.btn_checkAll);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        tv_surplus = (TextView) findViewById(R.id.tv_surplus);
        pb_show = (ProgressBar) findViewById(R.id.pb_show);
        layout_normal_data = (AutoRelativeLayout) findViewById(R.id.layout_normal_data);
        tv_normal_data = (TextView) findViewById(R.id.tv_normal_data);
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Marks every position up to the adapter's current data size as checked, then redraws.
        for (int i = 0; i < downloadListAdapter.getData().size(); i++) {
            sparseBoolean.put(i, true);
        }
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 反选
     */
    private void reverse() {
        // Sets every position to false, which clears all checks rather than inverting them.
        for (int i = 0; i < downloadListAdapter.getData().size(); i++) {
            sparseBoolean.put(i, false);

        }
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    private void delete() {
        Log.i(TAG, "delete:方法内---->>> " + filesInfos.size());
        // With no rows there is nothing to confirm, so only the empty state is shown.
        if (filesInfos.size() == 0) {
            lv_download_list.setVisibility(View.GONE);
            layout_normal_data.setVisibility(View.VISIBLE);
            tv_normal_data.setText("暂无下载任务");
        } else {
            // This local dialog shadows the activity's loading dialog field; the listener below
            // dismisses this one.
            final mCommonDialog dialog = new mCommonDialog(context);
            dialog.setMessage("此操作同时会删除已下载本地文件").setNegtive("取消").setPositive("删除")
                    .setTitle("确定删除" + downloadListAdapter.getDetsize() + "个任务").setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    Log.i(TAG, "delete:方法内 onPositiveClick ---->>> " + filesInfos.size());
                    downloadListAdapter.deleteItem();
                    // After deleteItem, the map is rebuilt from scratch for the new data size, so
                    // old positions of removed rows do not leave stale checks on the shorter list.
                    sparseBoolean.clear();
                    for (int i = 0; i < downloadListAdapter.getData().size(); i++) {
                        sparseBoolean.put(i, false);
                    }
                    // Then edit mode is exited the same way the title button does it, with the
                    // flags reset so the next tap enters edit mode again.
                    tv_common_right.setText("编辑");
                    btn_checkAll.setText("全选");
                    checkFlag = false;
                    flag = false;
                    downloadListAdapter.setViewFlag(true);
                    ll_download_bottom.setVisibility(View.GONE);
                    downloadListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
