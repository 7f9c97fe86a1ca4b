/*
 * Lists free open classes and texun series in two tabs, lets the user book or join a class, and
 * reports viewing time when leaving. Courselable fetches the open-class list for the status held
 * in c_status, and getTexuninfo fetches the texun list; their callbacks pass non-empty results to
 * OpenClassAdaple or texunAdaple, which attach new adapters, and otherwise show
 * layout_normal_data. The texunTab, c_status and isstart fields carry state between clicks,
 * callbacks and onResume, which reloads whichever list is current each time the screen returns. A
 * booking through setFreeOrder reloads the open-class list, and onDestroy posts a browse event
 * chosen by the launch flag.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.CourseSeriesBean;
import com.garnonex.facetoface.bean.CourselableBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.MyProgressDialog;
import com.garnonex.facetoface.widget.OpenPop;

import java.util.List;

import org.json.JSONObject;

public class OpenClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    @BindView(R.id.rv_open_class)
    RecyclerView rv_open_class;
    @BindView(R.id.rl_onlive)
    RelativeLayout rl_onlive;
    @BindView(R.id.rl_texun)
    RelativeLayout rl_texun;
    @BindView(R.id.tv_on_live)
    TextView tv_on_live;
    @BindView(R.id.v_on_live_bt)
    View v_on_live_bt;
    @BindView(R.id.v_on_wangqi_bt)
    View v_on_wangqi_bt;
    @BindView(R.id.tv_on_wangqi)
    TextView tv_on_wangqi;
    @BindView(R.id.rv_texun)
    RecyclerView rv_texun;
    @BindView(R.id.layout_normal_data)
    AutoRelativeLayout layout_normal_data;
    @BindView(R.id.ll_my_course_isshow)
    LinearLayout ll_my_course_isshow;
    @BindView(R.id.iv_course_packup)
    ImageView iv_course_packup;
    @BindView(R.id.rl_pop_all)
    RelativeLayout rl_pop_all;
    @BindView(R.id.rl_pop_jin)
    RelativeLayout rl_pop_jin;
    @BindView(R.id.rl_pop_wang)
    RelativeLayout rl_pop_wang;
    @BindView(R.id.tv_pop_all)
    TextView tv_pop_all;
    @BindView(R.id.tv_pop_jin)
    TextView tv_pop_jin;
    @BindView(R.id.tv_pop_wang)
    TextView tv_pop_wang;
    @BindView(R.id.iv_pop_all)
    ImageView iv_pop_all;
    @BindView(R.id.iv_pop_jin)
    ImageView iv_pop_jin;
    @BindView(R.id.iv_pop_wang)
    ImageView iv_pop_wang;
    @BindView(R.id.v_dismiss)
    View v_dismiss;

    /**
     * Status filter sent as c_status in the open-class request. onClick sets it to 3, 1 or 2, and
     * onResume and setFreeOrder reuse the last value, so a reload keeps the chosen filter.
     */
    private int c_status = 3; //1为进行中，2为已完结，3为全部
    private int tv_right_type = 1; //1 收起  2 展开
    /**
     * Copy of the launching Intent's flags word; the value 1 opens the screen on the texun tab and
     * selects the texun browse event in onDestroy.
     */
    private int flag;
    private OpenPop pop;

    /**
     * Replaced on every successful Courselable response.
     */
    private BaseInfosBean<CourselableBean> baseInfosBean;
    private BaseInfosBean<CourseSeriesBean> courseSeries;
    /**
     * Set to true just before handing off to a live or playback screen through Utils; onResume
     * consumes it once, calling Utils.dateDiff and resetting it to false.
     */
    private Boolean isstart=false; //用作标记  返回页面时是否要结算时长
    /**
     * Chooses what onResume reloads: true calls getTexuninfo, false calls Courselable(c_status).
     * Courselable resets it to false, while flag 1 and the rl_texun click set it to true.
     */
    private boolean texunTab = false; //当前是否为特训标签

    /**
     * Sets up the title bar and routes each tab, filter and dismiss click to this activity's
     * onClick, while the back arrow gets its own listener that only finishes. Both lists get
     * vertical LinearLayoutManagers here, because adapters are attached later from the request
     * callbacks.
     */
    @Override
    protected void initView() {

        tv_common_title.setText("公开课");
        tv_common_title.setTextColor(Color.BLACK);
        iv_common_back.setVisibility(View.VISIBLE);

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_onlive.setOnClickListener(this);
        rl_texun.setOnClickListener(this);
        tv_common_right.setOnClickListener(this);
        rl_pop_all.setOnClickListener(this);
        rl_pop_jin.setOnClickListener(this);
        rl_pop_wang.setOnClickListener(this);
        v_dismiss.setOnClickListener(this);
        rv_open_class.setLayoutManager(new LinearLayoutManager(context));
        rv_texun.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {

        // The flags word is read, not an extra, so only a caller that launches with flags equal to
        // exactly 1 gets the texun tab.
        flag = getIntent().getFlags();
        // Only restyles the headers and hides the open-class list. No request is sent here;
        // onResume loads the texun list because texunTab is now true.
        if (flag == 1) {
            texunTab = true;
            tv_on_wangqi.setTextColor(getResources().getColor(R.color.text_333));
            tv_on_live.setTextColor(getResources().getColor(R.color.text_666));
            v_on_wangqi_bt.setVisibility(View.VISIBLE);
            v_on_live_bt.setVisibility(View.GONE);
            rv_open_class.setVisibility(View.GONE);

        }

    }

    /**
     * Fetches the open-class list for one status filter and swaps between rv_open_class and the
     * empty-state layout. It hides rv_texun and clears texunTab first, so a later onResume reloads
     * this list rather than the texun one. The inherited dialog is shown before the request and
     * closed in onFinish.
     */
    private void Courselable (int c_status) {
        rv_texun.setVisibility(View.GONE);
        texunTab = false;
        dialog.show();
        String openclassUrl =  "http://api.lesson.example/index.php/app/Publesson/lists?uid=";
        // Page 1 with size 100 is fixed, so at most 100 rows are requested. For example, uid 42
        // with c_status 1 gives ...lists?uid=42&c_status=1&page=1&size=100.
        String url = openclassUrl+ SPUtils.getUid(context) +"&c_status="+c_status + "&page=1&size=100";
        BasePostjsonRequest mBasePostjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject date, Gson gson, int tag) {

                // A null info list and an empty one both lead to the empty-state branch; any
                // non-empty list goes to OpenClassAdaple, which builds a fresh adapter on every
                // response.
                baseInfosBean = BaseInfosBean.fromJson(date.toString(), CourselableBean.class);
                if (baseInfosBean.getInfo() != null && baseInfosBean.getInfo().size() > 0) {
                    rv_open_class.setVisibility(View.VISIBLE);
                    OpenClassAdaple(baseInfosBean.getInfo());
                    layout_normal_data.setVisibility(View.GONE);
                } else {
                    rv_open_class.setVisibility(View.GONE);
                    layout_normal_data.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onFinish(boolean isLeft) {
                super.onFinish(isLeft);
                dialog.dismiss();

            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }
        };
        mBasePostjsonRequest.postjsonRequest();
    }

    /**
     *   获取特训信息列表
     */
    private void getTexuninfo() {
        // Unlike Courselable, this shows no progress dialog and leaves texunTab unchanged, so
        // callers set that flag themselves.
        String texunUrl = "http://api.lesson.example/index.php/app/Publesson/series?uid=";

        // The status is fixed at 3 and paging at page 1, size 100, so changes to c_status never
        // affect this list.
        String texun =texunUrl + SPUtils.getUid(context) + "&c_status=" + 3 + "&page=1&size=100";
        BasePostjsonRequest mBasePostjsonRequest = new BasePostjsonRequest(context, TAG, texun) {
            @Override
            protected void onSuccess(JSONObject date, Gson gson, int tag) {
                // Same empty handling as the open-class list: null or empty info shows
                // layout_normal_data, otherwise rv_texun is shown and texunAdaple attaches a new
                // adapter.
                courseSeries = BaseInfosBean.fromJson(date.toString(), CourseSeriesBean.class);
                if (courseSeries.getInfo() != null && courseSeries.getInfo().size() > 0) {
                    rv_texun.setVisibility(View.VISIBLE);
                    layout_normal_data.setVisibility(View.GONE);
                    texunAdaple(courseSeries.getInfo());

                } else {
                    rv_texun.setVisibility(View.GONE);
                    layout_normal_data.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }
        };
        mBasePostjsonRequest.postjsonRequest();

    }


    /**
     *   特训营适配器
     * @param texunList
     */
    private void texunAdaple(List<CourseSeriesBean> texunList) {
        // getTexuninfo passes only non-empty lists, so from that caller only this first branch
        // runs.
        if (texunList.size() > 0){
            rv_texun.setVisibility(View.VISIBLE);
            BaseRecyclerAdapter<CourseSeriesBean> adapter = new BaseRecyclerAdapter<CourseSeriesBean>(context, texunList) {

                @Override
                public void bindData(final RecyclerViewHolder holder, int position, final CourseSeriesBean item) {
                    TextView tv_live_btn = holder.getTextView(R.id.tv_live_btn);
                    ImageView iv_techer_pic = holder.getImageView(R.id.iv_techer_pic);
                    TextView tv_class_title = holder.getTextView(R.id.tv_class_title);
                    TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                    TextView tv_teacher_tags = holder.getTextView(R.id.tv_teacher_tags);
                    TextView tv_open_info   = holder.getTextView(R.id.tv_open_info); //实时开课信息
                    // Builds one line from the date, start time and sale count, in the form
                    // "<date> <start>开课 | <n>人已报名".
                    tv_open_info.setText(item.getOnline_date()+" "+item.getOnline_start()+"开课 | "+item.getSale_num()+"人已报名");
                    tv_teacher_tags.setText(item.getTeacher_tags());
                    tv_teachername.setText(item.getTeachername());
                    tv_class_title.setText(item.getSet_title());
                    Utils.loadRoundLocalImage(context,item.getTeacher_picture(), R.mipmap.icon_header,R.mipmap.icon_header,iv_techer_pic);

                    // A buy value of 1 marks the row as booked, with the grey background; any
                    // other value shows the booking prompt text.
                    if (item.getBuy() == 1){  //0未支付  1已支付
                        tv_live_btn.setText("已预约");
                        tv_live_btn.setBackground(getResources().getDrawable(R.drawable.dot_bg_hui));
                    }else {
                        tv_live_btn.setText("立即预约");
                    }
                    iv_techer_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the teacher page only for a non-null, non-empty teacher id,
                            // which is passed as the "tid" extra.
                            if (item.getTeacherid() != null && !item.getTeacherid().equals("")){
                                Intent intent_techer = new Intent();
                                intent_techer.putExtra("tid",item.getTeacherid());
                                intent_techer.setClass(context, TecherInfoActivity.class);
                                startActivity(intent_techer);
                            }
                        }
                    });

                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.texun_item;
                }
            };
            rv_texun.setAdapter(adapter);

            // A tap on the whole row opens SpecialtrainingActivity with the series id as the
            // "setid" extra, looking the item up in adapter.getData() by position.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("setid", adapter.getData().get(position).getSet_id());
                    intent.setClass(context, SpecialtrainingActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            rv_texun.setVisibility(View.GONE);
            layout_normal_data.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Toggles the empty state and builds the open-class adapter over the given list. Each row
     * shows picture, title, teacher and time, and the label, background and click action of its
     * button depend on login state, buy flag, live_status and playbacktag.
     */
    private void OpenClassAdaple(final List<CourselableBean> onliveListBeans) {

        if (onliveListBeans.size() < 1) {
            layout_normal_data.setVisibility(View.VISIBLE);
            rv_open_class.setVisibility(View.GONE);
        } else {
            layout_normal_data.setVisibility(View.GONE);
            rv_open_class.setVisibility(View.VISIBLE);
        }
        BaseRecyclerAdapter<CourselableBean> adapter = new BaseRecyclerAdapter<CourselableBean>(context, onliveListBeans) {


            @Override
            public void bindData(final RecyclerViewHolder holder, int position, final CourselableBean item) {
                LinearLayout ll_islive = (LinearLayout) holder.getView(R.id.ll_islive);
                ImageView iv_picture = holder.getImageView(R.id.iv_picture);
                TextView tv_open_class_title = holder.getTextView(R.id.tv_open_class_title);
                TextView tv_teacher_name = holder.getTextView(R.id.tv_teacher_name);
                TextView tv_online_start = holder.getTextView(R.id.tv_online_start);
                TextView open_make = holder.getTextView(R.id.open_make);
                Glide.with(context).load(item.getPicture()).into(iv_picture);
                tv_open_class_title.setText(item.getClass_title());
                tv_teacher_name.setText("授课老师:" + item.getTeachername());
                tv_online_start.setText("时间："+item.getSchool_date()+" "+item.getSchool_time());

                // A live_status of "2" shows the ll_islive badge in place of the time line; any
                // other value shows the time.
                if (item.getLive_status().equals("2")){
                    ll_islive.setVisibility(View.VISIBLE);
                    tv_online_start.setVisibility(View.GONE);
                }else {
                    ll_islive.setVisibility(View.GONE);
                    tv_online_start.setVisibility(View.VISIBLE);
                }

                Log.v("openclass","公开课列表 ");
                // Button labels: logged in and bought, status "1" waits, "2" enters the classroom,
                // and "3" offers recorded playback when playbacktag is "1" or "4" and otherwise
                // shows ended. Not bought or logged out, statuses "1" and "2" both offer booking
                // and "3" follows the same playback rule. For example, a logged-out user on a
                // status-"3" row with playbacktag "4" sees 观看录播.
                if (Utils.getIsLogin()){

                    if (item.getBuy() == 1){

                        if (item.getLive_status().equals("1")){
                            open_make.setText("等待直播");
                            open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_hui));
                        }else if (item.getLive_status().equals("2")){
                            open_make.setText("进入教室");
                            open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_lan));
                        }else if (item.getLive_status().equals("3")){
                            if (item.getPlaybacktag().equals("1")||item.getPlaybacktag().equals("4")){
                                open_make.setText("观看录播");
                                open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_f5));
                            }else {
                                open_make.setText("已结束");
                                open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_hui));
                            }
                        }

                    }else {
                        if (item.getLive_status().equals("1")){
                            open_make.setText("立即预约");
                            open_make.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                        }else if (item.getLive_status().equals("2")){
                            open_make.setText("立即预约");
                            open_make.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                        }else if (item.getLive_status().equals("3")){
                            if (item.getPlaybacktag().equals("1")||item.getPlaybacktag().equals("4")){
                                open_make.setText("观看录播");
                                open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_f5));
                            }else {
                                open_make.setText("已结束");
                                open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_hui));
                            }
                        }
                    }

                }else {
                    if (item.getLive_status().equals("1")){
                        open_make.setText("立即预约");
                        open_make.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                    }else if (item.getLive_status().equals("2")){
                        open_make.setText("立即预约");
                        open_make.setBackground(getResources().getDrawable(R.drawable.bg_red_round));
                    }else if (item.getLive_status().equals("3")){
                        if (item.getPlaybacktag().equals("1")||item.getPlaybacktag().equals("4")){
                            open_make.setText("观看录播");
                            open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_f5));
                        }else {
                            open_make.setText("已结束");
                            open_make.setBackground(getResources().getDrawable(R.drawable.dot_bg_hui));
                        }
                    }

                }

                open_make.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OnclickUtils.isFastClick gates the whole handler; nothing runs unless it
                        // returns true.
                        if (OnclickUtils.isFastClick()) {
                            // Any tap while logged out goes to Utils.Login, whatever state the row
                            // is in.
                            if (Utils.getIsLogin()) {

                                if (item.getBuy() == 1){
                                    //等待直播时不做任何操作
                                    if (!item.getLive_status().equals("1")){
                                        if (item.getLive_status().equals("2")){
                                            // Setting isstart before leaving lets onResume call
                                            // Utils.dateDiff on return.
                                            isstart = true;
                                            String nickname = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                                            int num = SPUtils.getUid(context);
                                            Utils.getAuthsign(context,item.getOnline_interface(),nickname,num+"",item.getBjyclasstype(),item.getStudentnum());
                                        }else if (item.getLive_status().equals("3")){
                                            // Playbacktag "1" passes online_interface and "4"
                                            // passes playbackvideoid, each with the tag itself;
                                            // any other tag leaves the click without effect.
                                            if(item.getPlaybacktag().equals("1")){
                                                isstart = true;
                                                Utils.getlivesign(context,item.getOnline_interface(),item.getPlaybacktag());
                                            }else if (item.getPlaybacktag().equals("4")){
                                                isstart = true;
                                                Utils.getlivesign(context,item.getPlaybackvideoid(),item.getPlaybacktag());
                                            }
                                        }
                                    }
                                }else {//未购买的
                                    // Rows not yet bought: status "3" plays back under the same
                                    // tag rule as bought rows, while any other status, including
                                    // "1" and "2", books the class through setFreeOrder.
                                    if (item.getLive_status().equals("3")){
                                        if(item.getPlaybacktag().equals("1")){
                                            isstart = true;
                                            Log.v("SpecialtrainingActivity","onClick 看回放  播放");
                                            Utils.getlivesign(context,item.getOnline_interface(),item.getPlaybacktag());
                                        }else if (item.getPlaybacktag().equals("4")){
                                            isstart = true;
                                            Utils.getlivesign(context,item.getPlaybackvideoid(),item.getPlaybacktag());
                                        }
                                    }else {
                                        //为立即预约  ，执行预约
                                        setFreeOrder(context, item.getClassid());
                                    }
                                }
                            } else {
                                Utils.Login(context);
                            }
                        }


                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.open_class_item;
            }
        };
        rv_open_class.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // classid must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException otherwise.
                IntentUtils.startActivity(context, OpenClassDetleActivity.class, Integer.parseInt(onliveListBeans.get(position).getClassid()));
            }
        });

    }

    /**
     * 免费预约
     * uid: 'int',
     * classid: 'int',
     */

    public void setFreeOrder(final Context context, String classid) {
        // Uses its own MyProgressDialog, handed to the request, rather than the inherited dialog
        // that Courselable shows.
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.show();
        // Token and uid come from the "UserInfo" preferences and default to an empty token and uid
        // 0. The (int) cast needs the stored uid to be an Integer.
        String token = (String) SPUtils.getData(context, "UserInfo", "token", "");
        int uid = (int) SPUtils.getData(context, "UserInfo", "uid", 0);
        String url = "http://api.lesson.example/index.php/app/Publesson/Goorder?uid=";

        // For example, uid 42, classid "7" and token "t" give ...Goorder?uid=42&classid=7&token=t.
        url = url + uid + "&classid=" + classid + "&token=" + token;
        BasePostjsonRequest mBasePostjsonRequest = new BasePostjsonRequest(context, "setOrder", url, dialog) {
            @Override
            protected void onSuccess(JSONObject date, Gson gson, int tag) {
                // A successful booking reloads the open-class list with the current c_status, so
                // the booked row's buy flag and button label refresh.
                Courselable(c_status);
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // Besides the base handling, the server's message is shown to the user as a toast.
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        };
        mBasePostjsonRequest.postjsonRequest();
    }




    /**
     * Dispatches the two tab headers, the three status filter rows and the dismiss area. Each
     * filter row sets c_status and reloads the list through Courselable, then collapses the
     * ll_my_course_isshow panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rl_onlive tab only restyles the headers and opens the filter panel; it sends no
            // request, and the list reloads when a filter row is picked or the screen resumes.
            case R.id.rl_onlive:
                tv_on_live.setTextColor(getResources().getColor(R.color.text_333));
                tv_on_wangqi.setTextColor(getResources().getColor(R.color.text_666));
                v_on_live_bt.setVisibility(View.VISIBLE);
                v_on_wangqi_bt.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.VISIBLE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));

                break;
            // Switching to the texun tab hides the open-class list and the filter panel, sets
            // texunTab so later resumes reload texun data, and fetches it at once.
            case R.id.rl_texun:
                tv_on_wangqi.setTextColor(getResources().getColor(R.color.text_333));
                tv_on_live.setTextColor(getResources().getColor(R.color.text_666));
                v_on_wangqi_bt.setVisibility(View.VISIBLE);
                v_on_live_bt.setVisibility(View.GONE);
                rv_open_class.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));

                texunTab = true;
                getTexuninfo();
                break;
            // Each filter case highlights its own label in text_27A and shows its check icon,
            // resets the other two, then sets c_status (3 all, 1, 2) and reloads; Courselable also
            // hides rv_texun and clears texunTab.
            case R.id.rl_pop_all:
                tv_pop_all.setTextColor(getResources().getColor(R.color.text_27A));
                iv_pop_all.setVisibility(View.VISIBLE);
                tv_pop_jin.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_jin.setVisibility(View.GONE);
                tv_pop_wang.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_wang.setVisibility(View.GONE);
                c_status = 3;
                Courselable(c_status);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));

                break;
            case R.id.rl_pop_jin:
                tv_pop_all.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_all.setVisibility(View.GONE);
                tv_pop_jin.setTextColor(getResources().getColor(R.color.text_27A));
                iv_pop_jin.setVisibility(View.VISIBLE);
                tv_pop_wang.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_wang.setVisibility(View.GONE);
                c_status = 1;
                Courselable(c_status);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));

                break;
            case R.id.rl_pop_wang:
                tv_pop_all.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_all.setVisibility(View.GONE);
                tv_pop_jin.setTextColor(getResources().getColor(R.color.text_333));
                iv_pop_jin.setVisibility(View.GONE);
                tv_pop_wang.setTextColor(getResources().getColor(R.color.text_27A));
                iv_pop_wang.setVisibility(View.VISIBLE);
                c_status = 2;
                Courselable(c_status);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));

                break;
            // v_dismiss only collapses the filter panel, so c_status and the shown list stay as
            // they are.
            case R.id.v_dismiss:
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                break;
            case R.id.tv_pop_all:
                Log.v("aaa", "全部");
                tv_common_right.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_open_putitaway), null);
                tv_right_type = 1;
                pop.dismiss();
                c_status = 3;
                Courselable(c_status);
                break;
            case R.id.tv_pop_jin:
                tv_common_right.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_open_putitaway), null);
                tv_right_type = 1;
                pop.dismiss();
                c_status = 1;
                Courselable(c_status);
                break;
            case R.id.tv_pop_wan:
                tv_common_right.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_open_putitaway), null);
                tv_right_type = 1;
                pop.dismiss();
                c_status = 2;
                Courselable(c_status);
                break;
            default:
                break;

        }
    }

    /**
     * Runs on every return to the screen, the first display included. When isstart is set,
     * Utils.dateDiff is called once and the flag is cleared so later resumes skip it. Then
     * whichever list texunTab selects is reloaded, so bookings or state changes made on other
     * screens appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isstart){
            Utils.dateDiff(context);
            isstart = false;
        }
        Utils.seventime(context);
        if (texunTab){
            getTexuninfo();
        }else {
            Courselable(c_status);
        }

    }

    /**
     * Posts one browse event with the value from Utils.dateDiff: flag 1 reports code "10030" with
     * the texun labels, and any other flag reports "10035". super.onDestroy runs only after the
     * event is posted.
     */
    @Override
    protected void onDestroy() {
        if (flag == 1){
            long dateDiff = Utils.dateDiff(context);//特训营
            Utils.postBrowseEvent(context,"10030","特训营","详情",dateDiff);
        }else {
            long dateDiff = Utils.dateDiff(context);//免费公开课
            Utils.postBrowseEvent(context,"10035","免费公开课","详情",dateDiff);
        }
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class;
    }
}
