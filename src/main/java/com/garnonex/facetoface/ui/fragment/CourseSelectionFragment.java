/*
 * Shows a pull-to-refresh list of courses for one of five course types. The type comes first from
 * the activity's "lableid" intent extra and then from tapping one of five tab rows. Each selection
 * restyles the tabs, stores the type code in settype, rebuilds listUrl and calls getListData,
 * whose callback fills the shared courseInfos list that the adapter built in commAdapter renders.
 * Tapping a row opens IntroductionActivity with that row's typeid and the current settype. A touch
 * listener and handlerScroll post EventFab(false) when the list starts moving and EventFab(true)
 * two seconds after the finger lifts.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.EventFab;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.ui.activity.IntroductionActivity;
import com.garnonex.facetoface.ui.activity.SearchActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves as the list's refresh and load-more listener and as the click listener for all five tab
 * rows; onClick tells the rows apart by view id.
 */
public class CourseSelectionFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, View.OnClickListener {
    /**
     * Used both for log lines and as the tag on the Volley requests, which onDestroy cancels by
     * this same value.
     */
    public static final String TAG = "XuankeFragment";

    @BindView(R.id.rv)
    SuperRecyclerView recyclerView;


    @BindView(R.id.ll_course_tv_live_class)
    LinearLayout ll_course_tv_live_class;
    @BindView(R.id.tv_live_class)
    TextView tv_live_class;
    @BindView(R.id.iv_live_class)
    ImageView iv_live_class;

    @BindView(R.id.ll_course_tv_video)
    LinearLayout ll_course_tv_video;
    @BindView(R.id.tv_video_class)
    TextView tv_video_class;
    @BindView(R.id.iv_video_class)
    ImageView iv_video_class;

    @BindView(R.id.ll_course_tv_1v1)
    LinearLayout ll_course_tv_1v1;
    @BindView(R.id.tv_1v1)
    TextView tv_1v1;
    @BindView(R.id.iv_1v1)
    ImageView iv_1v1;

    @BindView(R.id.ll_course_tv_face)
    LinearLayout ll_course_tv_face;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.iv_face)
    ImageView iv_face;

    @BindView(R.id.ll_course_tv_face_1v1)
    LinearLayout ll_course_tv_face_1v1;
    @BindView(R.id.tv_face_1v1)
    TextView tv_face_1v1;
    @BindView(R.id.iv_face_1v1)
    ImageView iv_face_1v1;

    /**
     * Request URL for the current type, rebuilt from settype before every getListData call; for
     * example settype "4" gives a URL ending in ?settype=4.
     */
    private String listUrl;


    //Title部分
    private TextView tv_common_right;
    private TextView tv_common_title;

    /**
     * Created once in commAdapter over courseInfos; getListData calls notifyDataSetChanged on it
     * after changing that list.
     */
    private BaseRecyclerAdapter adapter;

    private int topid;
    /**
     * Page being loaded. getListData treats 1 as a fresh load that replaces the rows and any other
     * value as an appended page.
     */
    private int page = 1;
    /**
     * Type label read from the "lableid" intent extra; initData falls back to "1" when the extra
     * is absent.
     */
    private String search_label = "1";

    /**
     * Backing list shared by the adapter and the row click handler; only getListData's success
     * callback adds to it or clears it.
     */
    private ArrayList<HomeCourseInfo> courseInfos = new ArrayList<>();

    /**
     * Type code sent as the settype query value and passed on to IntroductionActivity; the code
     * here sets it only to "1" through "5", starting at "1".
     */
    private String settype = "1";

    /**
     * Wires the listeners and the list, picks the starting tab from the intent, then starts the
     * first load. commAdapter must run before getListData, because the request callback calls
     * adapter.notifyDataSetChanged.
     */
    @Override
    protected void initData() {
        ll_course_tv_face.setOnClickListener(this);
        ll_course_tv_face_1v1.setOnClickListener(this);
        ll_course_tv_1v1.setOnClickListener(this);
        ll_course_tv_video.setOnClickListener(this);
        ll_course_tv_live_class.setOnClickListener(this);


        // Turns the right title view into a square customer-service button. setWidth and setHeight
        // take pixels, so its size does not scale with screen density.
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setBackgroundResource(R.mipmap.icon_customerservice);
        tv_common_right.setWidth(39);
        tv_common_right.setHeight(39);
        tv_common_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SearchActivity.class);
            }
        });
        tv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, webkfActivity.class);
            }
        });
        // Vertical list with default item animations; refresh and load-more are both enabled, and
        // both report back to this fragment through setLoadingListener.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //RecyclerView下拉刷新样式
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setArrowImageView(R.drawable.ssdk_oks_ptr_ptr);
        recyclerView.setLoadingListener(this);
        // Returns false in every case, so the list still scrolls and refreshes normally; the
        // listener only watches the gesture to hide or show the floating button through EventFab.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastY is updated on every move, so this compares consecutive move
                        // events. The list counts as scrolling once a single step covers more than
                        // 10 px, for example y going from 300 to 315. lastY starts at 0, so a
                        // first move at any y above 10 passes.
                        if (Math.abs(lastY - event.getY()) > 10){
                            // isScoll stops repeated hide events: EventFab(false) is posted only
                            // on the move that starts a scroll, not on each later move.
                            if (!isScoll) {
                                EventBus.getDefault().post(new EventFab(false));
                            }
                            isScoll = true;
                        }
                        lastY = (int) event.getY();
                        break;
                    // On lift, any pending show message for this view is removed before a new one
                    // is queued. Only the latest lift's 2000 ms timer therefore counts, and each
                    // new lift restarts the delay.
                    case MotionEvent.ACTION_UP:
                        handlerScroll.removeMessages(touchEventId, v);
                        Message msg = handlerScroll.obtainMessage(touchEventId,v);
                        handlerScroll.sendMessageDelayed(msg,2000);
                        break;
                }
                return false;
            }
        });
        // Assignment inside the test. A missing "lableid" extra yields null, which is replaced by
        // "1" so the equals calls below cannot throw.
        if ((search_label = getActivity().getIntent().getStringExtra("lableid")) == null)
            search_label = "1";
        // initLoad resets page to 1 before the first request, so the first response takes the
        // fresh-load path in getListData.
        commAdapter(courseInfos);
        initLoad();

        // Only the live-class tab is reset here before the chosen tab is highlighted and settype
        // is set to match. A label outside "1" to "5" matches no branch, which leaves settype at
        // its initial "1" and the tabs as inflated.
        if (search_label.equals("1")) {
            settype = "1";
            tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
            iv_live_class.setVisibility(View.VISIBLE);
            tv_live_class.setTextColor(getResources().getColor(R.color.white));
        }else if (search_label.equals("2")) {
            settype = "2";

            tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
            iv_live_class.setVisibility(View.GONE);
            tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

            tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
            iv_video_class.setVisibility(View.VISIBLE);
            tv_video_class.setTextColor(getResources().getColor(R.color.white));
        }else if (search_label.equals("3")) {
            tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
            iv_live_class.setVisibility(View.GONE);
            tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

            tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
            iv_1v1.setVisibility(View.VISIBLE);
            tv_1v1.setTextColor(getResources().getColor(R.color.white));
            settype = "3";
        }else if (search_label.equals("4")) {
            tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
            iv_live_class.setVisibility(View.GONE);
            tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

            tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
            iv_face.setVisibility(View.VISIBLE);
            tv_face.setTextColor(getResources().getColor(R.color.white));
            settype = "4";
        }else if (search_label.equals("5")) {
            tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
            iv_live_class.setVisibility(View.GONE);
            tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

            tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
            iv_face_1v1.setVisibility(View.VISIBLE);
            tv_face_1v1.setTextColor(getResources().getColor(R.color.white));
            settype = "5";
        }

        listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

        getListData();
    }

    /**
     * Posts listUrl and merges the reply into courseInfos. It reads page and listUrl when it is
     * called, so callers set both first. The shared dialog is shown here and handed to the
     * request.
     */
    private void getListData() {
        dialog.show();
        new BasePostjsonRequest(context, TAG, listUrl, dialog) {
            @Override
            protected void onSuccess(JSONObject s, Gson gson, int code) {
                // The list is made visible before the code check, so a list hidden by an earlier
                // empty page-1 reply does not stay hidden.
                recyclerView.setVisibility(View.VISIBLE);
                // Code 1 is handled as a reply with no rows. On page 1 the list is hidden; on
                // later pages load-more is switched off. Nothing is parsed on this path.
                if (code == 1) {
                    if (page != 1) {
                        recyclerView.setLoadMoreEnabled(false);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }

                // For any other code, the JSON is parsed into a BaseInfosBean and its info list is
                // taken as the rows for this page.
                BaseInfosBean<HomeCourseInfo> baseInfosBean = BaseInfosBean.fromJson(s.toString(), HomeCourseInfo.class);

                List<HomeCourseInfo> infos = baseInfosBean.getInfo();
                // A page-1 reply replaces the old rows and re-enables load-more, which an empty
                // later page may have switched off. For example, with 8 rows shown, a 5-row reply
                // for page 1 leaves those 5 rows; for page 2 the list would hold 13.
                if (page == 1 && !courseInfos.isEmpty()) {
                    courseInfos.clear();
                    recyclerView.setLoadMoreEnabled(true);
                }
                courseInfos.addAll(infos);
                adapter.notifyDataSetChanged();

                // Jumps back to the top after a fresh load so the new rows are not shown at the
                // old scroll offset.
                if (page == 1) {
                    recyclerView.scrollToPosition(0);
                }

            }

            // Stops both indicators here rather than in onSuccess, so they also stop on replies
            // that take the early code-1 return.
            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);

                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
            }
        }.postjsonRequest();

    }

    /**
     * Builds the row adapter over the given list, installs it on the list view, and adds the row
     * click handler. The handler indexes that same list, so a click reads the row that was drawn
     * only while this list is the one getListData fills.
     */
    private void commAdapter(final ArrayList<HomeCourseInfo> courseInfo) {
        adapter = new BaseRecyclerAdapter<HomeCourseInfo>(context, courseInfo) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.couser_item_layout;
            }

            // Every view state is set on each bind, including both branches of the play overlay,
            // so a recycled row does not keep an earlier course's state.
            @Override
            public void bindData(final RecyclerViewHolder holder, int position, HomeCourseInfo item) {
                RelativeLayout iv_home_play = (RelativeLayout) holder.getView(R.id.iv_home_play);
                ImageView iv_xuanke_class_logo = holder.getImageView(R.id.iv_xuanke_class_logo);
                TextView tv_xuanke_class_name = holder.getTextView(R.id.tv_xuanke_class_name);
                TextView tv_target = holder.getTextView(R.id.tv_target);
                TextView tv_lable = holder.getTextView(R.id.tv_lable);
                TextView tv_actual_price = holder.getTextView(R.id.tv_actual_price);
                // In this list the price is always hidden and the target line is always shown.
                tv_actual_price.setVisibility(View.GONE);
                tv_target.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.list_loading);

                // Glide loads the picture URL into the logo; if the load fails, the list_loading
                // image is shown instead.
                Glide.with(CourseSelectionFragment.this.context).load(item.getPicture()).apply(options).into(iv_xuanke_class_logo);

                tv_xuanke_class_name.setText(item.getType_title());
                tv_target.setText(item.getTarget());
                tv_lable.setText(item.getLable());
                // The play overlay is shown only when is_exist is exactly "1"; null or any other
                // value hides it.
                if (item.getIs_exist() != null && item.getIs_exist().equals("1")){
                    iv_home_play.setVisibility(View.VISIBLE);
                }else {
                    iv_home_play.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // Reports the tap through Utils.postEvent before opening the course page.
                Utils.postEvent(context,"10004");
                Log.v(TAG, "onItemClick ppp " + position1);
                Intent intent = new Intent();
                // The click position is one past the list index, so position1 - 1 is read; for
                // example, a tap at position 1 opens courseInfo.get(0). The current settype is
                // sent along with the typeid.
                intent.putExtra("typeid", courseInfo.get(position1 - 1).getTypeid());
                intent.putExtra("settype",settype);
                intent.setClass(context,IntroductionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the two title views, which are not bound by annotation. initData configures both,
     * so this must run before it.
     */
    @Override
    protected void initView(View v) {
        tv_common_right = (TextView) v.findViewById(R.id.tv_common_right);
        tv_common_title = (TextView) v.findViewById(R.id.tv_common_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under TAG so their callbacks do not run against this
        // fragment's views after it is destroyed.
        VolleyManager.newInstance().cancel(TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_selection_fragment;
    }

    /**
     * Resets paging to the first page and re-enables load-more before a fresh load.
     */
    private void initLoad() {
        topid = -1;
        page = 1;
        recyclerView.setLoadMoreEnabled(true);
    }
    /**
     * Scroll-tracking state shared by the touch listener and handlerScroll; isScoll stays true
     * from the first hide event until the delayed show message runs.
     */
    private boolean isScoll = false;
    private int lastY = 0;
    /**
     * The what value that marks the delayed show message; the touch listener removes and re-sends
     * messages under this value.
     */
    private int touchEventId = -9983761;
    /**
     * Created on the thread that constructs the fragment, so the delayed message is handled there.
     * It clears isScoll and posts EventFab(true) so the button shows again.
     */
    Handler handlerScroll = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            View scrollView = (View) msg.obj;
            if(msg.what == touchEventId){
                isScoll = false;
                EventBus.getDefault().post(new EventFab(true));
            }
            return false;
        }
    });
    /**
     * Pull-to-refresh reloads the current type from page 1, so getListData replaces the rows
     * instead of appending them.
     */
    @Override
    public void onRefresh() {
        page = 1;
        recyclerView.setLoadMoreEnabled(true);

        listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

        getListData();
    }

    @Override
    public void onLoadMore() {
        recyclerView.completeLoadMore();
    }

    /**
     * Each case restyles all five tabs, highlighting only the tapped one, then stores its type
     * code, rebuilds listUrl and reloads. page is not changed here. With page at 1, the new type's
     * rows replace the old ones and the list scrolls to the top.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The 1v1 row maps to settype "3", face to "4", face 1v1 to "5", live class to "1" and
            // video to "2", which are the same codes initData uses for lableid.
            case R.id.ll_course_tv_1v1:
                tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_live_class.setVisibility(View.GONE);
                tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
                iv_1v1.setVisibility(View.VISIBLE);
                tv_1v1.setTextColor(getResources().getColor(R.color.white));

                tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_video_class.setVisibility(View.GONE);
                tv_video_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face.setVisibility(View.GONE);
                tv_face.setTextColor(getResources().getColor(R.color.text_333));

                tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face_1v1.setVisibility(View.GONE);
                tv_face_1v1.setTextColor(getResources().getColor(R.color.text_333));

                settype = "3";

                listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

                getListData();
                break;
            case R.id.ll_course_tv_face:
                tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_live_class.setVisibility(View.GONE);
                tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_1v1.setVisibility(View.GONE);
                tv_1v1.setTextColor(getResources().getColor(R.color.text_333));

                tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_video_class.setVisibility(View.GONE);
                tv_video_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
                iv_face.setVisibility(View.VISIBLE);
                tv_face.setTextColor(getResources().getColor(R.color.white));

                tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face_1v1.setVisibility(View.GONE);
                tv_face_1v1.setTextColor(getResources().getColor(R.color.text_333));

                settype = "4";

                listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

                getListData();
                break;
            case R.id.ll_course_tv_face_1v1:
                tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_live_class.setVisibility(View.GONE);
                tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_1v1.setVisibility(View.GONE);
                tv_1v1.setTextColor(getResources().getColor(R.color.text_333));

                tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_video_class.setVisibility(View.GONE);
                tv_video_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face.setVisibility(View.GONE);
                tv_face.setTextColor(getResources().getColor(R.color.text_333));

                tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
                iv_face_1v1.setVisibility(View.VISIBLE);
                tv_face_1v1.setTextColor(getResources().getColor(R.color.white));

                settype = "5";

                listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

                getListData();
                break;
            case R.id.ll_course_tv_live_class:
                tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
                iv_live_class.setVisibility(View.VISIBLE);
                tv_live_class.setTextColor(getResources().getColor(R.color.white));

                tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_1v1.setVisibility(View.GONE);
                tv_1v1.setTextColor(getResources().getColor(R.color.text_333));

                tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_video_class.setVisibility(View.GONE);
                tv_video_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face.setVisibility(View.GONE);
                tv_face.setTextColor(getResources().getColor(R.color.text_333));

                tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face_1v1.setVisibility(View.GONE);
                tv_face_1v1.setTextColor(getResources().getColor(R.color.text_333));

                settype = "1";

                listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

                getListData();
                break;
            case R.id.ll_course_tv_video:
                tv_live_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_live_class.setVisibility(View.GONE);
                tv_live_class.setTextColor(getResources().getColor(R.color.text_333));

                tv_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_1v1.setVisibility(View.GONE);
                tv_1v1.setTextColor(getResources().getColor(R.color.text_333));

                tv_video_class.setBackground(getResources().getDrawable(R.drawable.lab_tv_27a_bg));
                iv_video_class.setVisibility(View.VISIBLE);
                tv_video_class.setTextColor(getResources().getColor(R.color.white));

                tv_face.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face.setVisibility(View.GONE);
                tv_face.setTextColor(getResources().getColor(R.color.text_333));

                tv_face_1v1.setBackground(getResources().getDrawable(R.drawable.lab_tv_f5_bg));
                iv_face_1v1.setVisibility(View.GONE);
                tv_face_1v1.setTextColor(getResources().getColor(R.color.text_333));

                settype = "2";

                listUrl = "http://api.courses.example/index.php/app/course/Index?settype=" + settype;

                getListData();
                break;
            default:
                break;
        }
    }
}
