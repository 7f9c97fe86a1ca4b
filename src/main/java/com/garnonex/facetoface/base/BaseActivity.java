/*
 * Base class for every screen that extends it. onCreate builds the window and inflates the
 * subclass layout from getLayoutId. It then registers the activity with AppManager, binds
 * ButterKnife views and creates the shared progress dialog, and runs initView followed by
 * initData. Afterwards it initializes MMKV, configures MobclickAgent, and may show a prompt when
 * the device is offline. The resume, pause and destroy callbacks report to MobclickAgent, and
 * onDestroy closes any open dialogs. onKeyDown takes over the volume keys and the back key.
 */
package com.garnonex.facetoface.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garnonex.facetoface.app.WmtApplication;
import com.garnonex.facetoface.utils.AppManager;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.widget.MyProgressDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity, so each screen logs
     * under its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public Context context;//当前上下文
    public MyProgressDialog dialog;//弹框
    TextView tvLog;
    String logMsg = "";
    private AlertDialog netDialog;

    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature request must come before setContentView, because requestWindowFeature
        // throws once the content has been set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不锁屏
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        setContentView(getLayoutId());
        // Paired with the AppManager call in onDestroy.
        AppManager.getAppManager().addActivity(this);
        // Runs after the layout is set but before context is assigned and ButterKnife binds, so an
        // override cannot rely on the context field or on bound views.
        initBefore(savedInstanceState);
        //赋值上下文
        context = this;
        //绑定ButterKnife
        ButterKnife.bind(this);

        // Created before init() so that initView and initData in subclasses can already use
        // dialog.
        dialog = new MyProgressDialog(context);
        init();

        // MMKV.initialize returns the storage root directory, which is printed here. Because this
        // runs after init(), any MMKV use inside initView or initData comes before this call
        // within this method.
        System.out.println("mmkv root: " + MMKV.initialize(this));
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.enableEncrypt(true);

        // Runs last, so the network prompt appears over a fully initialized screen.
        intnet();

    }

    public void initBefore(Bundle savedInstanceState) {
    }

    public void setNotificationStyle() {
    }

    //toast 显示文本内容
    protected void postToast(final String toastStr) {
        // Passes isImpLog as false, so this overload only writes to the log and shows no toast.
        postToast(toastStr, false);
    }

    //toast 显示文本内容 isImpLog是否将提示信息显示在界面上
    protected void postToast(final String toastStr, final boolean isImpLog) {
        Log.i(TAG, toastStr);
        // Posted with runOnUiThread so background threads can call postToast; the toast itself is
        // still shown only when isImpLog is true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isImpLog) {
                    Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 初始化相关
     */
    protected void init() {
        initView();
        initData();
    }

    /**
     * 监听网络
     */
    private void intnet() {
        // The isNetWork preference defaults to false. Once the user taps cancel it becomes true,
        // and from then on no activity shows this prompt again, even when offline.
        if (!(Boolean) SPUtils.getData(WmtApplication.mContext, "UserInfo", "isNetWork", false)) {
            if (!NetWorkUtils.isConnected(this)) {
                // This network dialog is separate from the progress dialog field.
                netDialog = new AlertDialog.Builder(this)
                        .setMessage("网络未连接")
                        .setPositiveButton("去连接", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NetWorkUtils.openWirelessSettings(BaseActivity.this);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Persists the dismissal so later onCreate calls skip the network
                                // check altogether.
                                SPUtils.putData(WmtApplication.mContext, "UserInfo", "isNetWork", true);
                            }
                        }).show();
                // Set after show(); taps outside do not close the prompt, but either button does.
                netDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its destroyed
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
        MobclickAgent.onKillProcess(this);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Returns true for every key and never calls super, so all key-down events stop here. Back
     * calls finish() directly instead of going through the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mAudioManager != null) {
                    // Always adjusts the music stream, whatever stream is playing, and shows the
                    // system volume UI.
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mAudioManager != null) {
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                this.finish();

                return true;
        }
        return true;
    }

}
