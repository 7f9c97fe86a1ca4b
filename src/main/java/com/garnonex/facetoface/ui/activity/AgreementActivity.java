/*
 * Shows an electronic agreement for a class and records the user's signature. initData posts the
 * uid, setid and time range to the setContract endpoint; unless the status is 1, it reveals the
 * returned HTML text and the submit button. The user enters the name twice and an 18-character ID
 * number. sumbit checks these, swaps the inputs for read-only text, posts them to addContract,
 * saves a JPEG snapshot of the agreement area and, on success, opens ClassOpenActivity. The fields
 * sid, setId, orderId and user_account carry data between these steps, so sumbit depends on
 * initView and initData having filled them.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoFrameLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_name_two)
    EditText etNameTwo;
    @BindView(R.id.et_people_number)
    EditText etPeopleNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_sumbit)
    Button btnSumbit;
    @BindView(R.id.all_content)
    LinearLayout allContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_number_1)
    TextView tvNumber1;
    @BindView(R.id.tv_timeandadress)
    TextView tvTimeandadress;
    @BindView(R.id.iv_zhang)
    ImageView iv;
    @BindView(R.id.iv)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_name_two)
    TextView tvNameTwo;
    @BindView(R.id.nestedScrollView_agreement)
    NestedScrollView nestedScrollView;
    @BindView(R.id.all_bottom_agree)
    AutoFrameLayout allBottomAgree;

    /**
     * Set from the launching intent in initData. sid and setId also form the snapshot file name,
     * and all three go into the addContract query.
     */
    private String sid;
    private String setId;
    private String orderId;
    /**
     * Account shown on the agreement and sent as user_account. username is preferred, and the
     * mobile number is used when username is empty.
     */
    private String user_account;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        // The agreement body, submit button and account line stay hidden until setContract
        // succeeds with a status other than 1. tvNumber is shown again only by sumbit.
        allContent.setVisibility(View.GONE);
        btnSumbit.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        // Looping frame animation from the iv_icon asset folder; the scroll listener below hides
        // it at the bottom of the agreement.
        AnimationDrawable drawable = runFrame(context, "iv_icon");
        ivIcon.setImageDrawable(drawable);
        drawable.start();
        UIHelper.setTitle(this, "电子协议");
        String username = (String) SPUtils.getData(context, "UserInfo", "username", "");
        String mobile = (String) SPUtils.getData(context, "UserInfo", "mobile", "");
        if (!TextUtils.isEmpty(username)) {
            tvNumber.setText("上课识别账号：" + username);
            tvNumber1.setText(username + "");
            user_account = username;
        } else {
            tvNumber.setText("上课识别账号：" + mobile);
            tvNumber1.setText(mobile + "");
            user_account = mobile;
        }
        // 三个输入框都有内容时提交按钮变为可用样式
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first resets the button to the gray style. afterTextChanged restores
                // the normal style only if all three fields are non-empty, so clearing any field
                // leaves it gray. The button stays clickable either way, and sumbit does the real
                // checks.
                btnSumbit.setBackgroundResource(R.drawable.btn_gray);
                btnSumbit.setTextColor(getResources().getColor(R.color.text_999));
            }

            @Override
            public void afterTextChanged(Editable s) {
                String first = etName.getText().toString();//第一次输入
                String two = etNameTwo.getText().toString();//第2次输入
                String etPeopleNumberText = etPeopleNumber.getText().toString();//身份证号
                if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(two) && !TextUtils.isEmpty(etPeopleNumberText)) {
                    btnSumbit.setBackgroundResource(R.drawable.btn_common);
                    btnSumbit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };

        // One watcher serves all three inputs because it reads every field itself rather than the
        // edited text s.
        etNameTwo.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etPeopleNumber.addTextChangedListener(textWatcher);

        btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();//提交，保存图片
            }
        });

        //监听滑动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // At the bottom, scrollY equals the content height minus the viewport height. For
                // example, a 2000 px child in an 800 px view is at the bottom when scrollY is
                // 1200. Any other position, including 1199, shows the icon again.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //滑动到了底部
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 逐帧播放 assets 目录下的图片
     */
    public static AnimationDrawable runFrame(Context ct, String path) {
        // Each file in the asset folder becomes one 250 ms frame, in the order AssetManager.list
        // returns, so four images give a one-second cycle. An empty folder yields a drawable with
        // no frames. An IOException stops adding frames and returns whatever was loaded so far.
        AnimationDrawable drawable = new AnimationDrawable();
        AssetManager am = ct.getResources().getAssets();
        InputStream is;
        try {
            String[] files = am.list(path);
            for (String str : files) {
                is = am.open(path + "/" + str);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    // Closing in finally releases the stream even if decoding throws, before the
                    // next file is opened.
                    is.close();
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                drawable.addFrame(bitmapDrawable, 250);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        drawable.setOneShot(false);// 循环播放
        return drawable;
    }

    private void saveImg() {
        // The name is sid_setId.jpg; for example, sid 12 and setId 5 give 12_5.jpg, so there is
        // one snapshot per sid and setId pair.
        String pictureName = sid + "_" + setId + ".jpg";
        File file = new File(Constants.CONTRACT_PATH + pictureName);
        // If the file already exists under CONTRACT_PATH, nothing is drawn: the bottom bar is
        // hidden and a toast reports that it is saved locally.
        if (file.exists()) {
            allBottomAgree.setVisibility(View.GONE);
            UIHelper.ToastMessageCenter(context, "已下载到本地", Toast.LENGTH_SHORT);
        } else {
            //获取内容区域的长度
            Bitmap bitmap = Bitmap.createBitmap(allContent.getWidth(), allContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap); //把布局绘制到canvas上
            canvas.drawColor(Color.WHITE);      //填充背景
            // Laying out at the origin makes draw render the content from the bitmap's top-left
            // corner rather than at its on-screen offset.
            allContent.layout(0, 0, allContent.getWidth(), allContent.getHeight());
            allContent.draw(canvas);
            savePicture(bitmap, pictureName);
        }

    }

    public void savePicture(Bitmap bm, String pictureName) {
        // A null bitmap is ignored and nothing is written.
        if (bm == null) {
            return;
        } else {
            // Writes under SD_PATH plus Wmt/CONTRACT/, creating the folders first when they are
            // absent.
            File foder = new File(Constants.SD_PATH + "Wmt/CONTRACT/");
            if (!foder.exists()) {
                foder.mkdirs();
            }
            File f = new File(foder, pictureName);
            try {
                // An existing file is kept as it is, so a second call with the same name writes
                // nothing. Otherwise the image is written as JPEG at quality 90, the stream is
                // closed in finally, and any IOException is only printed.
                if (!f.exists()) {
                    f.createNewFile();
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));
                    try {
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void sumbit() {
        String nameone = etName.getText().toString();
        String nametwo = etNameTwo.getText().toString();
        String idCar = etPeopleNumber.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: either name empty,
        // names differ, ID empty, ID length not exactly 18. A 17- or 19-character ID is rejected;
        // the characters themselves are not checked.
        if (TextUtils.isEmpty(nameone) || TextUtils.isEmpty(nametwo)) {
            UIHelper.ToastMessageCenter(context, "姓名不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        if (!nameone.equals(nametwo)) {
            UIHelper.ToastMessageCenter(context, "姓名两次输入不一致！", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(idCar)) {
            UIHelper.ToastMessageCenter(context, "身份证号不能为空！", Toast.LENGTH_SHORT);
            return;
        } else {
            if (idCar.length() != 18) {
                UIHelper.ToastMessageCenter(context, "身份证号有误！", Toast.LENGTH_SHORT);
                return;
            }
        }

        // The editable fields are hidden and replaced by plain text views, so the later snapshot
        // of allContent shows the entered values as text.
        etName.setVisibility(View.GONE);
        etNameTwo.setVisibility(View.GONE);
        etPeopleNumber.setVisibility(View.GONE);

        tvName.setVisibility(View.VISIBLE);
        tvNameTwo.setVisibility(View.VISIBLE);
        tvPeopleNumber.setVisibility(View.VISIBLE);

        tvName.setText("甲方姓名：" + nameone);
        // Both name lines show nameone, which equals nametwo after the check above.
        tvNameTwo.setText("甲方姓名：" + nameone);
        tvPeopleNumber.setText("甲方身份证号：" + idCar);
        tvNumber.setVisibility(View.VISIBLE);
        tvNumber1.setVisibility(View.GONE);
        // Shows the iv_zhang image and hides the plain account number in favour of the prefixed
        // tvNumber line.
        iv.setVisibility(View.VISIBLE);
        // The date line uses the current time as formatted by CompareDate.
        int time = CompareDate.getNowTime();
        String tim = CompareDate.formatterDate(time);
        tvTimeandadress.setText("乙方：示例区示例培训学校\n日期：" + tim);
        // Only the name and the ID number are escaped with Uri.encode; orderId, sid, user_account
        // and setId are concatenated as they are.
        String banner_url = "http://api.school.example/index.php/index/Study/addContract?orderid=" + orderId + "&uid=" + sid + "&user_account=" + user_account + "&sign_name=" + Uri.encode(nameone) + "&id_card=" + Uri.encode(idCar) + "&setid=" + setId;
        dialog.show();
        new BasePostjsonRequest(context, "", banner_url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The status-change flag is set and the snapshot is saved only when status is not
                // 1; with status 1 nothing is stored here.
                if (status != 1) {
                    SPUtils.setStatusChange(AgreementActivity.this.context, true);//通知状态变化
                    saveImg();
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // After a successful finish, the incoming uid, orderId, setId, name and data
                // extras are copied to ClassOpenActivity and this activity finishes.
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", getIntent().getStringExtra("uid"));
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    intent.putExtra("setId", getIntent().getStringExtra("setId"));
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("data", getIntent().getSerializableExtra("data"));
                    intent.setClass(AgreementActivity.this.context, ClassOpenActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.postjsonRequest();
    }

    @Override
    protected void initData() {
        // sumbit builds its URL and file name from the fields set here, so these extras must be
        // read before it runs.
        sid = getIntent().getStringExtra("sid");
        orderId = getIntent().getStringExtra("orderId");
        String name = getIntent().getStringExtra("name");
        setId = getIntent().getStringExtra("setId");
        String start_time = getIntent().getStringExtra("start_time");
        String end_time = getIntent().getStringExtra("end_time");
        tvClassName.setText(name);
        // start_time and end_time are added to the query without encoding.
        String banner_url = "http://api.school.example/index.php/index/Study/setContract?uid=" + sid + "&setid=" + setId + "&start_time=" + start_time + "&end_time=" + end_time;
        dialog.show();
        new BasePostjsonRequest(context, TAG, banner_url, dialog) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // Status 1 returns early, leaving the agreement and submit button hidden.
                if (status == 1) {
                    return;
                } else {
                    try {
                        btnSumbit.setVisibility(View.VISIBLE);
                        allContent.setVisibility(View.VISIBLE);
                        // The info field holds HTML that is rendered into tvContent. A missing key
                        // throws JSONException, which is only printed, after the button and
                        // content have already been made visible.
                        String info = jsonObject.getString("info");
                        tvContent.setText(Html.fromHtml(info));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(AgreementActivity.this.context, msg);
                // On a zero status the message is shown, the status-change flag is still set, and
                // the activity closes.
                SPUtils.setStatusChange(AgreementActivity.this.context, true);//返回0也需要 更新数据
                finish();
            }
        }.postjsonRequest();
    }
}
