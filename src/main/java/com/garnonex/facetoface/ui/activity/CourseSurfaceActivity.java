/*
 * Shows a course's lesson timetable from a lesson list passed in the launching intent, drawing
 * each lesson's live status and starting live or replay playback when that status area is tapped.
 * initData reads the extras and hands the list to the adapter builder, and no network request is
 * made here. Before each row's status widgets are styled, they are reset to their layout defaults,
 * because rows are recycled and some statuses change the text colour, the background and the
 * animated icon. Taps branch on live_status and playbacktag to call Utils.getAuthsign or
 * Utils.getlivesign.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.SeriesDetBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CourseSurfaceActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_course_surface)
    RecyclerView rv_course_surface;

    private int buy;
    private String setid;
    private String price;

    @Override
    protected void initView() {
        tv_common_title.setText("课程表");

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_course_surface.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        // The list arrives as a Serializable extra and is cast without a type check; buy falls
        // back to 0 when the extra is absent.
        List<SeriesDetBean.LessonListBean> lesson_list = (List<SeriesDetBean.LessonListBean>) getIntent().getSerializableExtra("lesson_list");
        buy = getIntent().getIntExtra("buy", 0);
        setid = getIntent().getStringExtra("setid");
        price = getIntent().getStringExtra("price");
        getCourseSurfaceinfo(lesson_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_surface;
    }


    /**
     * Only forwards the list to CourseSufaceAdaple.
     */
    private void getCourseSurfaceinfo(List<SeriesDetBean.LessonListBean> lesson_list) {
        CourseSufaceAdaple(lesson_list);
    }

    private void CourseSufaceAdaple(final List<SeriesDetBean.LessonListBean> lesson_list) {
        BaseRecyclerAdapter<SeriesDetBean.LessonListBean> courseSufaceAdaple = new BaseRecyclerAdapter<SeriesDetBean.LessonListBean>(context, lesson_list) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final SeriesDetBean.LessonListBean lessonListBean) {
                LinearLayout tv_live_status = (LinearLayout) holder.getView(R.id.ll_live_group);
                TextView tv_live = holder.getTextView(R.id.tv_live_status);
                GifImageView gif_live = (GifImageView) holder.getView(R.id.gif_live);
                TextView tv_index = holder.getTextView(R.id.tv_index);
                TextView tv_title = holder.getTextView(R.id.tv_title);
                TextView tv_online = holder.getTextView(R.id.tv_online_date);
                tv_online.setText(lessonListBean.getOnline_date());
                tv_title.setText(lessonListBean.getTitle());
                // Numbers rows from 1 by position, so the first row reads "1.".
                tv_index.setText((position + 1) + ".");
                // Restore the status area to its item layout state before styling this row.
                Object[] defaults = (Object[]) tv_live.getTag(R.id.tv_live_status);
                // On a view's first bind the tag is empty, so the text, colour list, background
                // and icon visibility straight from course_surface_item are stored under the key
                // R.id.tv_live_status. Later binds of the same recycled view reuse that snapshot.
                if (defaults == null) {
                    defaults = new Object[]{tv_live.getText(), tv_live.getTextColors(), tv_live.getBackground(), gif_live.getVisibility()};
                    tv_live.setTag(R.id.tv_live_status, defaults);
                }
                tv_live.setText((CharSequence) defaults[0]);
                tv_live.setTextColor((ColorStateList) defaults[1]);
                tv_live.setBackground((Drawable) defaults[2]);
                gif_live.setVisibility((Integer) defaults[3]);
                // Status 1 changes only the text, status 2 also sets the highlight colour and
                // shows the icon, and status 3 gets the replay style only when playbacktag is 1.
                // Any other status keeps the restored defaults. For example, a view that last
                // showed a status 2 row and now binds a status 1 row first gets back its default
                // colour and icon visibility.
                if (lessonListBean.getLive_status() == 1) {
                    tv_live.setText("等待直播");
                } else if (lessonListBean.getLive_status() == 2) {
                    tv_live.setText("直播中");
                    tv_live.setTextColor(getResources().getColor(R.color.text_18A));
                    gif_live.setVisibility(View.VISIBLE);
                } else if (lessonListBean.getLive_status() == 3) {
                    if (lessonListBean.getPlaybacktag() == 1) {
                        tv_live.setText("观看录播");
                        tv_live.setBackgroundResource(R.drawable.live_bg_27a);
                        tv_live.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_live.setText("已结束");
                    }
                }

                // A new listener is set on every bind, so the captured lessonListBean always
                // matches the row the recycled view now shows.
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Status 2 joins the live class with the stored nickname (an empty string
                        // if none), the uid as a string, and the lesson's class type and student
                        // count.
                        if (lessonListBean.getLive_status() == 2) {
                            String nickname = (String) SPUtils.getData(CourseSurfaceActivity.this.context, "UserInfo", "nickname", "");
                            int uid = SPUtils.getUid(CourseSurfaceActivity.this.context);
                            Utils.getAuthsign(CourseSurfaceActivity.this.context, lessonListBean.getOnline_interface(), nickname, uid + "",
                                    lessonListBean.getBjyclasstype(), lessonListBean.getStudentnum());
                        } else if (lessonListBean.getLive_status() == 3) {
                            // For status 3, playbacktag 1 passes online_interface and tag 4 passes
                            // playbackvideoid, each with the tag as text. Other tags and statuses
                            // do nothing on tap. A tag 4 lesson is labelled 已结束 but still opens
                            // playback.
                            if (lessonListBean.getPlaybacktag() == 1) {
                                Utils.getlivesign(CourseSurfaceActivity.this.context, lessonListBean.getOnline_interface(), String.valueOf(lessonListBean.getPlaybacktag()));
                            } else if (lessonListBean.getPlaybacktag() == 4) {
                                Utils.getlivesign(CourseSurfaceActivity.this.context, lessonListBean.getPlaybackvideoid(), String.valueOf(lessonListBean.getPlaybacktag()));
                            }
                        }

                    }
                });

            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.course_surface_item;
            }

        };
        rv_course_surface.setAdapter(courseSufaceAdaple);
    }

}
