/*
 * Shows a course-selection screen where three category tabs and, for the first category, a
 * horizontal strip of status chips set the course_type and class_status fields. Every change goes
 * through selectClass, which requests the user's level and course list for that pair. The response
 * fills the level image, the suggestion text and either the course list or the empty placeholder,
 * and its data object is kept in selClassBeans for the booking dialog. Tapping a row opens the
 * course catalog, while its booking button confirms through yuyueDialog and then posts addClass.
 * The list is fetched again on every onResume, so returning from another screen refreshes it for
 * the current tab.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.SelClassBean;
import com.garnonex.facetoface.bean.SelclassDataBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.mCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for the three category tabs; the two string fields below decide
 * which request selectClass makes.
 */
public class ChooseCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_flag)
    RecyclerView rv_flag;

    @BindView(R.id.rv_choose_course_list)
    RecyclerView rv_choose_course_list;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.rl_class_major)
    RelativeLayout rl_class_major;
    @BindView(R.id.view_class_major)
    View view_class_major;
    @BindView(R.id.rl_class_app)
    RelativeLayout rl_class_app;
    @BindView(R.id.view_class_app)
    View view_class_app;
    @BindView(R.id.rl_class_expand)
    RelativeLayout rl_class_expand;
    @BindView(R.id.view_class_expand)
    View view_class_expand;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_course_suggest)
    TextView tv_course_suggest;
    /**
     * Also set to an empty string while the app or expand tab is active. Row binding reads this
     * field at bind time, so a change affects rows bound afterwards.
     */
    private String class_status = "1";//1准备2已经3结束
    /**
     * The major tab sets "1", the app tab "3" and the expand tab "2"; selectClass only sends a
     * request when the value is neither "2" nor "3".
     */
    private String course_type = "1"; //1课程2拓展3活动


    /**
     * Replaced by each successful selectClass response; yuyueDialog reads the remaining count from
     * it, so the dialog needs a response to have arrived first.
     */
    private SelclassDataBean selClassBeans;//选课数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_course;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseCourseActivity.this.finish();
            }
        });
        tv_common_title.setText("选择课程");
        rl_class_major.setOnClickListener(this);
        rl_class_app.setOnClickListener(this);
        rl_class_expand.setOnClickListener(this);
        //初始化我的课程列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so the status chips sit side by side, while the course list uses the default
        // vertical layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_flag.setLayoutManager(layoutManager);
        rv_choose_course_list.setLayoutManager(new LinearLayoutManager(context));
        // Builds the status chips here; onClick builds them again when the major tab is chosen.
        rvFlagAdaple();

    }

    @Override
    protected void initData() {
        // The first fetch uses the defaults, the major tab with status "1".
        selectClass(class_status, course_type);

    }

    /**
     * Builds the chip strip from two labels and a parallel list of booleans that marks the
     * selected chip, with the first one selected at the start. Tapping a chip maps its position to
     * class_status, moves the selection flag to it, fetches again and redraws all chips so only
     * the chosen one keeps the highlighted style.
     */
    private void rvFlagAdaple() {
        List<String> list = new ArrayList<>();
        list.add("即将开课");
        list.add("已经开课");
        // Kept the same size as the label list so typelist.get(position) is valid for every bound
        // chip.
        List<Boolean> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                typelist.add(true);
            } else {
                typelist.add(false);
            }
        }
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<String>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView tv_flag = holder.getTextView(R.id.tv_flag);
                ImageView iv_chk = holder.getImageView(R.id.iv_chk);
                if (position == 0) {
                    iv_chk.setVisibility(View.VISIBLE);
                    tv_flag.setBackground(getResources().getDrawable(R.drawable.tv_4_c8_bg));
                    tv_flag.setTextColor(getResources().getColor(R.color.text_27A));
                }
                tv_flag.setText(item);

                // The flag sets the final style of each chip. Selected chips get the check icon
                // and highlighted background, and the others are reset to the plain look, which
                // recycled views need because they keep their previous styling.
                if (typelist.get(position)) {
                    iv_chk.setVisibility(View.VISIBLE);
                    tv_flag.setBackground(getResources().getDrawable(R.drawable.tv_4_c8_bg));
                    tv_flag.setTextColor(getResources().getColor(R.color.text_27A));
                } else {
                    iv_chk.setVisibility(View.GONE);
                    tv_flag.setBackground(getResources().getDrawable(R.drawable.tv_e6_4_bg));
                    tv_flag.setTextColor(getResources().getColor(R.color.text_333));
                }

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.flag_item;
            }

        };
        rv_flag.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posotion) {

                // Position 0 gives "1" and position 1 gives "2"; any other position falls to "3".
                if (posotion == 0) {
                    class_status = "1";
                } else if (posotion == 1) {
                    class_status = "2";
                } else {
                    class_status = "3";
                }

                // Clears every flag before setting the tapped one, so exactly one chip is
                // selected. For example, tapping position 1 turns [true, false] into [false,
                // true].
                for (int i = 0; i < typelist.size(); i++) {
                    typelist.set(i, false);
                }
                typelist.set(posotion, true);
                //重新选择课程
                selectClass(class_status, course_type);
                // Redraws all chips because two of them changed style.
                baseRecyclerAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The parameters shadow the fields of the same names. Types "2" and "3" show the placeholder
     * without a request; any other type posts a request and updates the level image, the
     * suggestion text and the list from the reply.
     */
    private void selectClass(String class_status, String course_type) {
        if (course_type.equals("2") || course_type.equals("3")) {
            ll_nodata.setVisibility(View.VISIBLE);
            rv_choose_course_list.setVisibility(View.GONE);
        } else {
            //uid用户id ，clastatus 课程状态 course_type课程性质
            String url = "http://api.courses.example/index.php/app/choose/Selclass" + "?uid=" + SPUtils.getUid(context) + "&clastatus=" + class_status + "&course_type=" + course_type;
            new BasePostjsonRequest(context, TAG, url, dialog) {
                @Override
                protected void onSuccess(JSONObject response, Gson gson, int code) {
                    // Parses the reply text into a BaseInfoBean wrapping SelclassDataBean and
                    // stores its info object in the field for the booking dialog.
                    BaseInfoBean<SelclassDataBean> baseInfoBean = BaseInfoBean.fromJson(response.toString(), SelclassDataBean.class);
                    selClassBeans = baseInfoBean.getInfo();
                    // Maps the level strings "L1" to "L10" to their images; any other value leaves
                    // the image from an earlier reply in place.
                    if (selClassBeans.getUinfo().getLevel().equals("L1")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_1));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L2")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_2));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L3")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_3));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L4")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_4));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L5")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_5));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L6")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_6));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L7")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_7));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L8")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_8));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L9")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_9));
                    } else if (selClassBeans.getUinfo().getLevel().equals("L10")) {
                        iv_level.setBackground(getResources().getDrawable(R.mipmap.choosecourse_10));
                    }
                    tv_course_suggest.setText(selClassBeans.getUinfo().getCourse_suggest());
                    // An empty course_list shows the placeholder; otherwise a new adapter is built
                    // for the returned rows on every reply.
                    if (selClassBeans.getCourse_list().size() < 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        rv_choose_course_list.setVisibility(View.GONE);
                    } else {
                        rv_choose_course_list.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);
                        rvChooselistAdaple(selClassBeans.getCourse_list());
                    }
                }

                @Override
                protected void returnStatusZeroS(String msg) {
                    super.returnStatusZeroS(msg);
                    ll_nodata.setVisibility(View.VISIBLE);
                    rv_choose_course_list.setVisibility(View.GONE);

                }

                @Override
                protected void onFinish(boolean success) {
                    super.onFinish(success);
                    // Closes the activity's dialog field whether the request succeeded or failed.
                    ChooseCourseActivity.this.dialog.dismiss();
                }
            }.postjsonRequest();
        }
    }


    /**
     * Builds a new adapter for the returned rows. The parameter shadows the selClassBeans field,
     * so the item click handler below indexes this row list, not the response object. Row binding
     * reads course_type and class_status from the fields each time a row is bound.
     */
    private void rvChooselistAdaple(List<SelClassBean> selClassBeans) {
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<SelClassBean>(context, selClassBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, SelClassBean item) {
                TextView tv_time_specific = holder.getTextView(R.id.tv_time_specific);
                TextView tv_classprg = holder.getTextView(R.id.tv_classprg);
                TextView tv_class_ron_num = holder.getTextView(R.id.tv_class_ron_num);
                TextView tv_xiaoqu = holder.getTextView(R.id.tv_xiaoqu);
                TextView tv_jiaoshi = holder.getTextView(R.id.tv_jiaoshi);
                TextView tv_class_title = holder.getTextView(R.id.tv_class_title);
                TextView tv_class_start = holder.getTextView(R.id.tv_class_start);
                ImageView iv_teacher_picture = holder.getImageView(R.id.iv_teacher_picture);
                TextView tv_yuyue_yingyon = holder.getTextView(R.id.tv_yuyue_yingyon);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                LinearLayout ll_xiaoqu_info = (LinearLayout) holder.getView(R.id.ll_xiaoqu_info);
                TextView tv_ioin_0 = holder.getTextView(R.id.tv_ioin_0);

                // An is_join of "0" hides the seat count here; the settype "4" block below shows
                // it again only when is_join is not "0".
                if (item.getIs_join().equals("0")) {
                    tv_ioin_0.setVisibility(View.GONE);
                    tv_class_ron_num.setVisibility(View.GONE);
                } else {
                    tv_ioin_0.setVisibility(View.GONE);
                }
                tv_teachername.setText(item.getTeachername());
                tv_class_title.setText(item.getClass_start() + "-" + item.getClass_end());
                Utils.loadRoundLocalImage(ChooseCourseActivity.this.context, item.getTeacher_picture(), R.mipmap.toux_me, R.mipmap.toux_me, iv_teacher_picture);
                iv_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only rows with a non-empty teacher id open the teacher page, which gets
                        // the id as the "tid" extra.
                        if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacherid());
                            intent.setClass(ChooseCourseActivity.this.context, TecherInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Types "2" and "3" show the class title and the online start date with hours. The
                // booking button is hidden in both branches, and for rows whose is_join is not "1"
                // it is also restyled and relabelled as unbookable.
                if (course_type.equals("2") || course_type.equals("3")) {
                    tv_yuyue_yingyon.setVisibility(View.GONE);
                    tv_class_title.setText(item.getClass_title());
                    tv_class_start.setText(item.getOnline_start() + " " + item.getTime_start() + "-" + item.getTime_end());
                    tv_time_specific.setVisibility(View.GONE);
                    tv_classprg.setVisibility(View.GONE);
                    if (item.getIs_join().equals("1")) {
                        tv_yuyue_yingyon.setBackground(getResources().getDrawable(R.drawable.tv_stok_e6));
                        tv_yuyue_yingyon.setTextColor(getResources().getColor(R.color.text_333));
                    } else {
                        tv_yuyue_yingyon.setBackground(getResources().getDrawable(R.drawable.tv_stok_f5));
                        tv_yuyue_yingyon.setTextColor(getResources().getColor(R.color.text_999));
                        tv_yuyue_yingyon.setText("无法预约");
                        tv_ioin_0.setVisibility(View.GONE);
                    }
                } else {//课程
                    tv_time_specific.setVisibility(View.VISIBLE);
                    tv_time_specific.setText(item.getClass_type());
                    tv_class_title.setText(item.getClass_start() + "-" + item.getClass_end());
                    tv_class_start.setText(item.getClass_title());
                    tv_yuyue_yingyon.setVisibility(View.GONE);

                    // Status "2" shows a progress label unless settype is "4"; for example,
                    // over_num 3 and lesson_num 10 give 3/10 after the label. The text is cleared
                    // in the settype "4" case so a recycled row does not show another row's
                    // progress.
                    if (class_status.equals("2")) {
                        if (item.getSettype().equals("4")) {
                            tv_classprg.setVisibility(View.GONE);
                            tv_classprg.setText("");
                        } else {
                            tv_classprg.setVisibility(View.VISIBLE);
                            tv_classprg.setText("进度：" + item.getOver_num() + "/" + item.getLesson_num());
                        }
                    }
                    // Status "3" overrides the texts set above: the title shows class_title and
                    // the start line shows lesson_num followed by the self-paced note, so 12 gives
                    // "12次课随到随学".
                    if (class_status.equals("3")) {
                        tv_class_title.setText(item.getClass_title());
                        tv_class_start.setText(item.getLesson_num() + "次课随到随学");
                        tv_time_specific.setVisibility(View.GONE);
                    }
                }
                // Hidden again on every bind so recycled rows do not keep campus details; only
                // settype "4" rows show campus, room and remaining seats.
                ll_xiaoqu_info.setVisibility(View.GONE);
                if (item.getSettype() != null) {
                    if (item.getSettype().equals("4")) {
                        ll_xiaoqu_info.setVisibility(View.VISIBLE);
                        tv_xiaoqu.setVisibility(View.VISIBLE);
                        tv_class_ron_num.setText("名额还剩" + item.getSurplus_num() + "个");
                        tv_xiaoqu.setText(item.getClasszone());
                        tv_jiaoshi.setText(item.getRoomname());
                        if (item.getIs_join().equals("0")) {
                            tv_class_ron_num.setVisibility(View.GONE);
                        } else {
                            tv_class_ron_num.setVisibility(View.VISIBLE);
                        }
                    }
                }
                tv_yuyue_yingyon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an is_join of "1" opens the confirmation dialog; any other value
                        // shows the server's is_join_msg as a toast.
                        if (item.getIs_join().equals("1")) {
                            yuyueDialog(item.getOrderid(), item.getCourseid(), item.getClassid(), item.getCourse_type(), item.getSettype());
                        } else {
                            ToastUtils.showShort(item.getIs_join_msg());
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.choose_rvitme;
            }
        };
        rv_choose_course_list.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {   //课程跳转到目录
                // Only the course type opens the catalog, passing the type, class, course and
                // order ids and the is_join value taken from the tapped row.
                if (!course_type.equals("2") && !course_type.equals("3")) {
                    Intent intent = new Intent();
                    intent.putExtra("course_type", selClassBeans.get(position).getCourse_type());
                    intent.putExtra("classid", selClassBeans.get(position).getClassid());
                    intent.putExtra("courseid", selClassBeans.get(position).getCourseid());
                    intent.putExtra("orderid", selClassBeans.get(position).getOrderid());
                    intent.putExtra("is_join", selClassBeans.get(position).getIs_join());

                    intent.setClass(ChooseCourseActivity.this.context, MyCourseCatalogActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Builds a confirmation dialog whose message includes the user's remaining count from the last
     * selectClass reply. Confirming calls addClass with the row's ids and closes the dialog;
     * cancelling only closes it. The local dialog shadows the activity's dialog field, which
     * addClass uses instead.
     */
    private void yuyueDialog(String orderid, String courseid, String classid, String course_type, String settype) {
        mCommonDialog dialog = new mCommonDialog(context);
        dialog.setMessage("确定预约扣除次数，当前还剩"+selClassBeans.getUinfo().getSurplus_num()+"次").setNegtive("取消").setPositive("确定")
                .setTitle("同学您确定预约这节课吗？").setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                addClass(orderid, courseid, classid, course_type, settype);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 预约课程
     **/
    private void addClass(String orderid, String courseid, String classid, String course_type, String settype) {
        // Posts the booking with all ids in the query string. On success it shows a toast and
        // starts MyCourseActivity; a status-zero reply shows the server message. When the user
        // comes back, onResume fetches the list again.
        String url = "http://api.courses.example/index.php/app/choose/Addclass" + "?uid=" + SPUtils.getUid(context) + "&orderid=" + orderid + "&courseid=" + courseid + "&classid=" + classid + "&course_type=" + course_type+"&settype="+settype;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int code) {
                ToastUtils.showLong("预约成功");
                IntentUtils.startActivity(ChooseCourseActivity.this.context, MyCourseActivity.class);
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                ToastUtils.showLong(msg);
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                ChooseCourseActivity.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Each category tab shows its own underline, hides the other two, stores its type and resets
     * the status before fetching. The major tab resets the status to "1" and rebuilds the chip
     * strip so the first chip is highlighted again. The other two tabs hide the strip and clear
     * the status, so selectClass shows the placeholder without sending a request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_class_major:
                view_class_major.setVisibility(View.VISIBLE);
                view_class_app.setVisibility(View.GONE);
                view_class_expand.setVisibility(View.GONE);
                rv_flag.setVisibility(View.VISIBLE);
                course_type = "1";
                class_status = "1";
                rvFlagAdaple();
                selectClass(class_status, course_type);

                break;
            case R.id.rl_class_app:
                view_class_major.setVisibility(View.GONE);
                view_class_app.setVisibility(View.VISIBLE);
                view_class_expand.setVisibility(View.GONE);
                rv_flag.setVisibility(View.GONE);
                course_type = "3";
                class_status = "";
                selectClass(class_status, course_type);

                break;
            case R.id.rl_class_expand:
                view_class_major.setVisibility(View.GONE);
                view_class_app.setVisibility(View.GONE);
                view_class_expand.setVisibility(View.VISIBLE);
                rv_flag.setVisibility(View.GONE);
                course_type = "2";
                class_status = "";
                selectClass(class_status, course_type);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again with the current tab and status whenever the screen comes back to the
        // foreground, for example after a booking or after leaving the catalog.
        selectClass(class_status, course_type);
    }
}
