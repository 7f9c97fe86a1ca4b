/*
 * Builds the home tab from four independent requests: the index, the popup ad, the teacher list
 * and the interest list. Each request fills its own views when it answers. The three course lists
 * are kept in fields, so switching course tabs redraws without refetching. classify remembers the
 * interest category so a refresh asks again for the same one. The fragment subscribes to EventBus
 * in initBefore and, in onDestroy, unsubscribes and cancels its requests by TAG.
 */
package com.garnonex.facetoface.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenantao.autolayout.AutoLinearLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.HomeCourseAdaple;
import com.garnonex.facetoface.adapter.InterestCourseAdaple;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.HomeCourseBean;
import com.garnonex.facetoface.bean.OpenadsBean;
import com.garnonex.facetoface.bean.TeacherListBean;
import com.garnonex.facetoface.ui.activity.FiftynotesActivity;
import com.garnonex.facetoface.ui.activity.InterestActivity;
import com.garnonex.facetoface.ui.activity.LevelTypeActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyTaskActivity;
import com.garnonex.facetoface.ui.activity.TecherInfoActivity;
import com.garnonex.facetoface.ui.activity.TecherListActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Home tab. The index answer (app/Index/Index215) carries the ad image, the three intro pictures,
 * the hot / selected / free course lists and the kana counts; teachers and interest courses come
 * from their own list endpoints. The popup ad shows once, unless MainActivity was opened with
 * nopop or the first-use guide is still up (the guide posts a sticky "true" when it ends).
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_abs_huoke)
    ImageView iv_abs_huoke;
    @BindView(R.id.ll_techer_group)
    LinearLayout ll_techer_group;
    @BindView(R.id.rv_techer_info)
    RecyclerView rv_techer_info;
    @BindView(R.id.ll_wmt_info)
    LinearLayout ll_wmt_info;
    @BindView(R.id.iv_intr_pic)
    ImageView iv_intr_pic;
    @BindView(R.id.iv_cous_pic)
    ImageView iv_cous_pic;
    @BindView(R.id.iv_video_pic)
    ImageView iv_video_pic;
    @BindView(R.id.rl_intr_group)
    RelativeLayout rl_intr_group;
    @BindView(R.id.rl_cous_group)
    RelativeLayout rl_cous_group;
    @BindView(R.id.rl_video_group)
    RelativeLayout rl_video_group;
    @BindView(R.id.ll_freecous)
    LinearLayout ll_freecous;
    @BindView(R.id.ll_hotcous)
    LinearLayout ll_hotcous;
    @BindView(R.id.tv_hotcous)
    TextView tv_hotcous;
    @BindView(R.id.v_hotcous)
    View v_hotcous;
    @BindView(R.id.ll_selectedcous)
    LinearLayout ll_selectedcous;
    @BindView(R.id.tv_selectedcous)
    TextView tv_selectedcous;
    @BindView(R.id.v_selectedcous)
    View v_selectedcous;
    @BindView(R.id.tv_freecous)
    TextView tv_freecous;
    @BindView(R.id.v_freecous)
    View v_freecous;
    @BindView(R.id.rv_home_course)
    RecyclerView rv_home_course;
    @BindView(R.id.rl_fifty_tese)
    RelativeLayout rl_fifty_tese;
    @BindView(R.id.rl_fifty_notes)
    RelativeLayout rl_fifty_notes;
    @BindView(R.id.tv_notes_unm)
    TextView tv_notes_unm;
    @BindView(R.id.tv_test_num)
    TextView tv_test_num;
    @BindView(R.id.rb_home_interest_more)
    RadioButton rb_home_interest_more;
    @BindView(R.id.rv_home_interest_course)
    RecyclerView rv_home_interest_course;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.v_voice)
    View v_voice;
    @BindView(R.id.ll_comic)
    LinearLayout ll_comic;
    @BindView(R.id.tv_comic)
    TextView tv_comic;
    @BindView(R.id.v_comic)
    View v_comic;
    @BindView(R.id.auto_ll_quwei)
    AutoLinearLayout auto_ll_quwei;
    @BindView(R.id.ll_japanese_opera)
    LinearLayout ll_japanese_opera;
    /**
     * The field name differs from its id, R.id.tv_japanese_opera, as in InterestActivity.
     */
    @BindView(R.id.tv_japanese_opera)
    TextView tv_voitv_japanese_operace;
    @BindView(R.id.v_japanese_opera)
    View v_japanese_opera;
    @BindView(R.id.ll_to_update)
    LinearLayout ll_to_update;
    @BindView(R.id.ll_interest_update)
    LinearLayout ll_interest_update;
    @BindView(R.id.iv_task)
    ImageView iv_task;
    @BindView(R.id.rb_home_techer_more)
    RadioButton rb_home_techer_more;

    /**
     * Null until getIndex's first answer; a course-tab tap before then hands null to
     * HomeCourseAdaple.
     */
    private List<HomeCourseBean> hotcous, selectedcous, freecous;
    /**
     * 0 hot, 1 selected, 2 free.
     */
    private int courseTab;
    /**
     * Interest category: 10 voice, 11 comic, 12 opera (the codes InterestActivity sends).
     */
    private String classify = "11";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initBefore() {
        // Registered before the views exist; EventBus hands a sticky String that was posted
        // earlier straight to onEvent during this call.
        EventBus.getDefault().register(this);
    }

    /**
     * The first-use guide has ended.
     */
    @Subscribe(sticky = true)
    public void onEvent(String guideDone) {
        // Removing the sticky event stops a later register, such as a recreated fragment's, from
        // getting it and showing the popup again. The method receives every String posted, not
        // only the guide's.
        EventBus.getDefault().removeStickyEvent(guideDone);
        getPopupads();
    }

    @Override
    protected void initView(View view) {
        // Teachers scroll sideways, courses stack vertically and interest courses sit in a
        // two-column grid.
        rv_techer_info.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_home_course.setLayoutManager(new LinearLayoutManager(context));
        rv_home_interest_course.setLayoutManager(new GridLayoutManager(context, 2));
        // One listener serves all of these; onClick tells them apart by id.
        View[] clickable = {ll_hotcous, ll_selectedcous, ll_freecous, ll_to_update, ll_voice, ll_comic,
                ll_japanese_opera, ll_interest_update, rb_home_interest_more, rb_home_techer_more,
                rl_fifty_notes, rl_fifty_tese, iv_task};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Views are created after MainActivity has read its "nopop" extra.
        if (((MainActivity) getActivity()).getpop() == 0 && !(Boolean) SPUtils.getData(context, "isfirst", true)) {
            getPopupads();
        }
        // These three requests run independently, and each fills only its own views.
        getIndex();
        getTeachers();
        getInterest(classify);
    }

    private void getIndex() {
        // Only the index request gets the progress dialog; the others run without one.
        dialog.show();
        new BasePostjsonRequest(context, TAG, UrlUtils.NEWINDEX + "?uid=" + SPUtils.getUid(context), dialog) {
            @Override
            protected void onSuccess(JSONObject s, Gson gson, int code) {
                // With code 1 the answer is dropped and every view keeps what it had.
                if (code == 1) {
                    return;
                }
                JSONObject info = s.optJSONObject("info");
                // The top banner is both the image and the click target, so the same view is
                // passed twice.
                setAd(gson, info, "abs", iv_abs_huoke, iv_abs_huoke);
                setAd(gson, info, "intr", iv_intr_pic, rl_intr_group);
                setAd(gson, info, "cous", iv_cous_pic, rl_cous_group);
                setAd(gson, info, "video", iv_video_pic, rl_video_group);
                // The default "[]" turns a missing list into an empty, fixed-size list instead of
                // null.
                hotcous = Arrays.asList(gson.fromJson(info.optString("hotcous", "[]"), HomeCourseBean[].class));
                selectedcous = Arrays.asList(gson.fromJson(info.optString("selectedcous", "[]"), HomeCourseBean[].class));
                freecous = Arrays.asList(gson.fromJson(info.optString("freecous", "[]"), HomeCourseBean[].class));
                tv_notes_unm.setText(info.optString("notes_num"));
                tv_test_num.setText(info.optString("test_num"));
                // Re-applies the current tab, so a refresh keeps the user's selected tab.
                showCourse(courseTab);
            }
        }.postjsonRequest();
    }

    /**
     * Shows the picture of the ad under key and opens its target (Utils.setIntent) from group.
     */
    private void setAd(Gson gson, JSONObject info, String key, ImageView iv, View group) {
        // optString gives "" for a missing key, and Gson returns null for empty input, so a
        // missing ad ends here and its view keeps no image or click.
        final OpenadsBean ad = gson.fromJson(info.optString(key), OpenadsBean.class);
        if (ad == null) {
            return;
        }
        Glide.with(context).load(ad.getBanner_img()).into(iv);
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.setIntent picks where to go from the ad's URL, type and setid.
                Utils.setIntent(context, ad.getBanner_url(), "", "", ad.getType(), ad.getSetid(), 0, "");
            }
        });
    }

    private void getPopupads() {
        // Built without a dialog, so the popup request runs silently.
        new BasePostjsonRequest(context, TAG, UrlUtils.POPUPADS) {
            @Override
            protected void onSuccess(JSONObject s, Gson gson, int code) {
                // BaseInfoBean parses "info" as a single object, not a list.
                final OpenadsBean ad = BaseInfoBean.fromJson(s.toString(), OpenadsBean.class).getInfo();
                // Without an image, no popup is built.
                if (ad == null || TextUtils.isEmpty(ad.getBanner_img())) {
                    return;
                }
                // A plain Dialog whose whole content is the ad image; a tap closes it first, then
                // opens the target.
                final Dialog pop = new Dialog(context);
                ImageView iv = new ImageView(context);
                Glide.with(context).load(ad.getBanner_img()).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        Utils.setIntent(context, ad.getBanner_url(), "", "", ad.getType(), ad.getSetid(), 0, "");
                    }
                });
                pop.setContentView(iv);
                pop.show();
            }
        }.postjsonRequest();
    }

    private void getTeachers() {
        // Built without a dialog, like the popup and interest requests.
        new BasePostjsonRequest(context, TAG, UrlUtils.TECHERLIST) {
            @Override
            protected void onSuccess(JSONObject s, Gson gson, int code) {
                // Final and given to the adapter, so a tapped position reads the matching teacher.
                final List<TeacherListBean> teachers = BaseInfosBean.fromJson(s.toString(), TeacherListBean.class).getInfo();
                BaseRecyclerAdapter<TeacherListBean> adapter = new BaseRecyclerAdapter<TeacherListBean>(context, teachers) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.techer_list_item;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, TeacherListBean item) {
                        Utils.loadRoundLocalImage(context, item.getPicture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, holder.getImageView(R.id.iv_techer_pic));
                        holder.getTextView(R.id.tv_techer_name).setText(item.getNikename());
                    }
                };
                rv_techer_info.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context, TecherInfoActivity.class);
                        // The teacher id goes to TecherInfoActivity under "tid".
                        intent.putExtra("tid", teachers.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        }.postjsonRequest();
    }

    private void getInterest(String classify) {
        // Stored first, so the refresh button asks for this category again.
        this.classify = classify;
        // The tabs are highlighted before the answer arrives; getInterest("10") marks voice at
        // once while the old grid stays until the reply.
        tab(tv_voice, v_voice, classify.equals("10"));
        tab(tv_comic, v_comic, classify.equals("11"));
        tab(tv_voitv_japanese_operace, v_japanese_opera, classify.equals("12"));
        // The uid is appended straight onto INTERRSTLIST, so the constant must end with the uid
        // parameter's name.
        new BasePostjsonRequest(context, TAG, UrlUtils.INTERRSTLIST + SPUtils.getUid(context) + "&classify=" + classify) {
            @Override
            protected void onSuccess(JSONObject s, Gson gson, int code) {
                // Each answer replaces the whole adapter for the chosen category.
                rv_home_interest_course.setAdapter(new InterestCourseAdaple(context,
                        BaseInfosBean.fromJson(s.toString(), HomeCourseBean.class).getInfo()));
            }
        }.postjsonRequest();
    }

    private void showCourse(int courseTab) {
        // Stored so getIndex can re-apply the same tab after a refresh.
        this.courseTab = courseTab;
        tab(tv_hotcous, v_hotcous, courseTab == 0);
        tab(tv_selectedcous, v_selectedcous, courseTab == 1);
        tab(tv_freecous, v_freecous, courseTab == 2);
        // 0 picks hot, 1 selected and any other value free.
        rv_home_course.setAdapter(new HomeCourseAdaple(context, courseTab == 0 ? hotcous : courseTab == 1 ? selectedcous : freecous));
    }

    /**
     * A selected tab shows its indicator and an 18sp title, the others hide it at 14sp.
     */
    private void tab(TextView tv, View indicator, boolean selected) {
        // GONE rather than INVISIBLE, so a hidden indicator takes no space.
        indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 14);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hotcous:
                showCourse(0);
                break;
            case R.id.ll_selectedcous:
                showCourse(1);
                break;
            case R.id.ll_freecous:
                showCourse(2);
                break;
            case R.id.ll_to_update:
                // Re-runs the whole index request, dialog included, and keeps the selected tab.
                getIndex();
                break;
            case R.id.ll_voice:
                getInterest("10");
                break;
            case R.id.ll_comic:
                getInterest("11");
                break;
            case R.id.ll_japanese_opera:
                getInterest("12");
                break;
            case R.id.ll_interest_update:
                getInterest(classify);
                break;
            case R.id.rb_home_interest_more:
                IntentUtils.startActivity(context, InterestActivity.class);
                break;
            case R.id.rb_home_techer_more:
                IntentUtils.startActivity(context, TecherListActivity.class);
                break;
            case R.id.rl_fifty_notes:
                IntentUtils.startActivity(context, FiftynotesActivity.class);
                break;
            case R.id.rl_fifty_tese:
                IntentUtils.startActivity(context, LevelTypeActivity.class);
                break;
            case R.id.iv_task:
                // The task page needs a signed-in user; otherwise Utils.Login runs instead.
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(context, MyTaskActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initBefore.
        EventBus.getDefault().unregister(this);
        // Drops this fragment's pending requests, which share its TAG.
        VolleyManager.newInstance().cancel(TAG);
    }
}
