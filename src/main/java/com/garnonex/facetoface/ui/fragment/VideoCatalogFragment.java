/*
 * Shows a course's lessons in two lists. An optional horizontal menu lists the course sets, and a
 * vertical list holds the lessons fetched from the server for the selected set. getData reads the
 * Details argument and loads the first set; tapping another menu entry reloads through setData,
 * which rebuilds the lesson adapter and, for teaching types other than 8, a sticky chapter-header
 * decoration. For type 8 the free lessons are written to MusicPlayInfoListDao, and tapping one
 * passes through the permission dispatcher to onNeed, which opens AudioPlayActivity; other types
 * post an EventPlay on EventBus. The fields datas, lessonDatas, selectName, catalogView and poss
 * tie the click handlers to the list last loaded.
 */
package com.garnonex.facetoface.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfo;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;
import com.garnonex.facetoface.base.LazyLoadFragment;
import com.garnonex.facetoface.bean.CatalogBean;
import com.garnonex.facetoface.bean.ClassAudioLesson;
import com.garnonex.facetoface.bean.ClassInfo;
import com.garnonex.facetoface.bean.ClassPlayBean;
import com.garnonex.facetoface.bean.CourseInfoBean;
import com.garnonex.facetoface.bean.Details;
import com.garnonex.facetoface.bean.EventPlay;
import com.garnonex.facetoface.stickyDecoration.PowerfulStickyDecoration;
import com.garnonex.facetoface.stickyDecoration.listener.PowerGroupListener;
import com.garnonex.facetoface.ui.activity.AudioPlayActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.DeviceUtils;
import com.garnonex.facetoface.utils.DownLoadImage;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.MyProgressDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class VideoCatalogFragment extends LazyLoadFragment {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Lesson-list adapter. It is replaced on every successful load, and onResume rebinds it so the
     * row highlighting follows the player's current track.
     */
    BaseRecyclerAdapter adapter;
    @BindView(R.id.tv_normal_data)
    TextView tvNormalData;
    @BindView(R.id.layout_normal_data)
    AutoRelativeLayout layoutNormalData;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    /**
     * Position of the free lesson tapped in type-8 mode. It is stored before the permission check
     * because onNeed may run later, after a permission dialog, and reads datas.get(poss) at that
     * time.
     */
    int poss;
    /**
     * Kept so setData can remove the previous sticky header decoration before adding a new one;
     * otherwise each reload would stack another decoration on rv.
     */
    PowerfulStickyDecoration decoration;
    /**
     * Row view last highlighted as playing, so the next click can reset its colours.
     */
    View catalogView;
    private String className;
    private String imageUrl;

    private MyProgressDialog dialog;
    /**
     * One CatalogBean per lesson, flattened across all chapters; its index equals the adapter
     * position and the index into lessonDatas.
     */
    private List<CatalogBean> datas;
    private List<ClassAudioLesson> lessonDatas;
    Details coursedatas;
    /**
     * Used as the Volley request tag so that onDestroy can cancel requests still pending for this
     * fragment.
     */
    protected final String TAG = "VideoCatalogFragment";
    @Override
    protected void initView(View view) {
        // Created once here; setData shows it before each request and hands it to
        // BasePostjsonRequest.
        dialog = new MyProgressDialog(getActivity());
        tvNormalData.setText("暂无课程目录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMenu.setLayoutManager(layoutManager1);

    }

    @Override
    protected void getData() {
        // Requires a Details under "detailInfo" with at least one course_info entry, because
        // get(0) is called in both branches and throws on an empty list.
        coursedatas = (Details) getArguments().getSerializable("detailInfo");
        className = coursedatas.getTitle();
        imageUrl = coursedatas.getPicture();
        int setId;
        // With more than one set the menu is filled; with exactly one it is hidden. Either way the
        // first set is loaded, which matches preSelectPos starting at 0.
        if (coursedatas.getCourse_info().size() > 1) {
            setMenuData(coursedatas.getCourse_info());
            setId = coursedatas.getCourse_info().get(0).getId();
        } else {
            setId = coursedatas.getCourse_info().get(0).getId();
            rvMenu.setVisibility(View.GONE);
        }

        String url = "http://api.example/index.php/index/courseset/new_getList?setid=" + setId;
        setData(url);
    }

    /**
     * 设置菜单的数据
     */
    private void setMenuData(final List<CourseInfoBean> list) {
        // bindData highlights the row at preSelectPos and stores its view in menuView, which the
        // click handler needs in order to un-highlight that row.
        BaseRecyclerAdapter<CourseInfoBean> adapter = new BaseRecyclerAdapter<CourseInfoBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CourseInfoBean item) {
                TextView textView = holder.getTextView(R.id.tv_item_menu);
                textView.setText(item.getTitle());
                if (position == preSelectPos) {
                    menuView = holder.itemView;
                    textView.setBackgroundResource(R.drawable.bg_menu_item_yes);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_menu_item_no);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.catalog_menu_item;
            }
        };
        rvMenu.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int p) {
                // Tapping the entry already selected does nothing, so there is no reload.
                // Otherwise the highlight is moved by hand without notifying the adapter, and the
                // lessons of the set at p are requested.
                if (preSelectPos != p) {
                    menuView.findViewById(R.id.tv_item_menu).setBackgroundResource(R.drawable.bg_menu_item_no);
                    preSelectPos = p;
                    itemView.findViewById(R.id.tv_item_menu).setBackgroundResource(R.drawable.bg_menu_item_yes);
                    menuView = itemView;
                    String url = "http://api.example/index.php/index/courseset/new_getList?setid=" +
                            coursedatas.getCourse_info().get(p).getId();
                    setData(url);
                }
            }
        });
    }

    /**
     * Index of the selected menu entry; it starts at the first set, the one getData loads.
     */
    int preSelectPos = 0;
    /**
     * Title of the lesson last played outside type-8 mode. Rows match on title, so two lessons
     * with the same title would both be highlighted.
     */
    String selectName = "";

    /**
     * Shows the progress dialog and posts the request. On success the lesson list, its adapter and
     * its click handling are all rebuilt from the response.
     */
    private void setData(String url) {
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int code) {
                // A response code of 1 only shows the empty placeholder and hides the list; datas,
                // lessonDatas and adapter keep whatever an earlier load left.
                if (code == 1) {
                    layoutNormalData.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    layoutNormalData.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    ClassPlayBean catalog = gson.fromJson(jsonObject.toString(), ClassPlayBean.class);
                    ArrayList<ClassInfo> list = catalog.getInfo();
                    // An empty info list also shows the placeholder, and the list-building below
                    // is skipped.
                    if (list.size() == 0) {
                        layoutNormalData.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    if (list.size() != 0) {
                        int type = coursedatas.getTeaching_type();
                        // For type 8, every entry that getDownloadFiles returns is deleted by file
                        // name, so records from an earlier load are cleared before this load's
                        // free lessons are inserted.
                        if (type == 8) {
                            LinkedList<CacheFileInfo> infos = MusicPlayInfoListDao.getInstance()
                                    .getDownloadFiles();
                            if (infos.size() != 0) {
                                for (CacheFileInfo info : infos) {
                                    MusicPlayInfoListDao.getInstance().delete(info.getFileName());
                                }
                            }

                        }
                        // datas and lessonDatas are rebuilt together, one entry per lesson. For
                        // example, chapters with 3 and 2 lessons give five entries: positions 0–2
                        // carry the first chapter's title as group title and positions 3–4 the
                        // second's.
                        datas = new ArrayList<CatalogBean>();
                        lessonDatas = new ArrayList<>();
                        for (ClassInfo info : list) {
                            for (ClassAudioLesson l : info.getLesson()) {
                                String title = l.getTitle();
                                String url = l.getVideo();
                                int learnNum = l.getLearn_num();
                                int isfree = l.getFree();
                                List<String> list1 = l.getDocument();
                                datas.add(new CatalogBean(info.getChapterid(),
                                        list1, isfree, info.getTitle(),
                                        learnNum, l.getLearn_status(), l.getLesson_id(),
                                        l.getMedia_id(), title, url));
                                lessonDatas.add(l);
                                if (type == 8) {
                                    if (isfree == 1) {//免费
                                        try {
                                            String artist = className;
                                            // The file name is derived from the video URL in the
                                            // same way isPlayingTrack derives it for comparison
                                            // with the player. URI.create throws on a malformed
                                            // URL; the catch only logs it, and that lesson gets no
                                            // dao record.
                                            String fileName = ProxyFileUtils.getValidFileName(URI.create(url));
                                            MusicPlayInfoListDao.getInstance().insertOrUpdate(
                                                    fileName,
                                                    url, artist, title, list1.toString(), 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // Type 8 hides tvUpdate and adds no chapter headers; the other types get
                        // the sticky decoration below.
                        if (type == 8) {
                            try {
                                tvUpdate.setVisibility(View.GONE);
                                jsonObject.getInt("total_number");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (decoration != null) {
                                rv.removeItemDecoration(decoration);
                            }

                            // Both callbacks read the row's chapter title from datas and return
                            // null for positions past its end.
                            PowerGroupListener listener = new PowerGroupListener() {
                                @Override
                                public String getGroupName(int position) {
                                    if (datas.size() > position) {
                                        return datas.get(position).getGroupTitle();
                                    } else {
                                        return null;
                                    }
                                }

                                @Override
                                public View getGroupView(int position) {
                                    if (datas.size() > position) {
                                        View view =
                                                getActivity().getLayoutInflater().inflate(R.layout.item_group_catalog, null, false);
                                        ((TextView) view.findViewById(R.id.tv)).setText(datas.get(position).getGroupTitle());
                                        return view;
                                    } else {
                                        return null;
                                    }
                                }
                            };
                            decoration = PowerfulStickyDecoration.Builder
                                    .init(listener)
                                    .setGroupHeight(DeviceUtils.dip2px(context, 44))
                                    .build();
                            rv.addItemDecoration(decoration);

                        }
                        // Free lessons show the play button with darker text, and locked ones hide
                        // it. A row whose title equals selectName is coloured blue and recorded as
                        // catalogView.
                        adapter = new BaseRecyclerAdapter<CatalogBean>(context, datas) {
                            @Override
                            public void bindData(RecyclerViewHolder holder, int position, CatalogBean item) {
                                TextView textView = holder.getTextView(R.id.tv_xuanke_class_name);
                                textView.setText(item.getTitle());
                                TextView playButton = holder.getTextView(R.id.btn_audio_play);

                                int free = item.getFree();
                                if (free == 1) {
                                    playButton.setVisibility(View.VISIBLE);
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                                } else {
                                    playButton.setVisibility(View.GONE);
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_999));
                                }
                                if (selectName.equals(item.getTitle())) {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                    playButton.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                    playButton.setSelected(true);
                                    catalogView = holder.itemView;
                                } else {
                                    textView.setTextColor(ContextCompat.getColor(context, free == 1 ? R.color.text_666 : R.color.text_999));
                                    playButton.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                                    playButton.setSelected(false);
                                }
                                // For type 8 this block overrides the selectName colouring: a row
                                // is blue only when its video maps to the player's current file
                                // name, otherwise it is reset. Rows with an empty video keep the
                                // colouring set above.
                                if (coursedatas.getTeaching_type() == 8) {
                                    if (!TextUtils.isEmpty(item.getVideo())) {//当前播放MP3显示
                                        // The getPlayer() check comes before isPlayingTrack, so no
                                        // comparison is made while nothing has been set up to
                                        // play.
                                        if (Player.getAudioPlayer().getPlayer() != null
                                                && isPlayingTrack(item.getVideo())) {
                                            textView.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                            playButton.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                            playButton.setSelected(true);
                                        } else {
                                            textView.setTextColor(ContextCompat.getColor(context, free == 1 ? R.color.text_666 : R.color.text_999));
                                            playButton.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                                            playButton.setSelected(false);
                                        }

                                    }
                                }


                            }

                            @Override
                            public int getItemLayoutId(int viewType) {
                                return R.layout.item_audio_xuanke;
                            }
                        };
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int p) {
                                // If the user is not logged in, a tap only starts the login;
                                // nothing plays and nothing is highlighted.
                                if (!Utils.getIsLogin()) {
                                    Utils.Login(context);
                                    return;
                                }
                                TextView textView = itemView.findViewById(R.id.tv_xuanke_class_name);
                                TextView play = itemView.findViewById(R.id.btn_audio_play);

                                int isfree = datas.get(p).getFree();
                                // In type 8 a free lesson records its position and goes through
                                // the permission check; onNeed then runs at once, or after the
                                // user grants the permission. Taps on locked lessons are ignored
                                // in both modes.
                                if (coursedatas.getTeaching_type() == 8) {
                                    if (isfree == 1) {
                                        poss = p;
                                        VideoCatalogFragmentPermissionsDispatcher.onNeedWithPermissionCheck(VideoCatalogFragment.this);
                                    }
                                } else {
                                    if (isfree == 1) {
                                        // The lesson's media_new and play_source are added to the
                                        // event when lessonDatas has an entry at p; otherwise only
                                        // the media id and the title are sent.
                                        ClassAudioLesson classAudioLesson = getLessonAt(p);
                                        if (classAudioLesson == null) {
                                            EventBus.getDefault().post(new EventPlay(
                                                    datas.get(p).getMedia_id(),
                                                    datas.get(p).getTitle()));
                                        } else {
                                            EventBus.getDefault().post(new EventPlay(
                                                    datas.get(p).getMedia_id(),
                                                    datas.get(p).getTitle(),
                                                    classAudioLesson.getMedia_new(),
                                                    classAudioLesson.getPlay_source()));

                                        }
                                        // The tapped row is highlighted directly. The row
                                        // highlighted before it, if it is a different view, is
                                        // reset to the free-lesson colour.
                                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                        play.setTextColor(ContextCompat.getColor(context, R.color.color_login_bg_blue));
                                        play.setSelected(true);
                                        if (catalogView != null && catalogView != itemView) {
                                            textView = catalogView.findViewById(R.id.tv_xuanke_class_name);
                                            play = catalogView.findViewById(R.id.btn_audio_play);
                                            textView.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                                            play.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                                            play.setSelected(false);
                                        }
                                        catalogView = itemView;
                                        // Stored so that later rebinds, such as the one in
                                        // onResume, keep this row highlighted.
                                        selectName = datas.get(p).getTitle();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }.postjsonRequest();

    }

    /**
     * Lookup with a bounds check. It returns null when nothing has loaded yet or pos is outside
     * lessonDatas.
     */
    private ClassAudioLesson getLessonAt(int pos) {
        if (lessonDatas != null) {
            if (pos >= 0 && pos < lessonDatas.size()) {
                return lessonDatas.get(pos);
            }
        }
        return null;
    }

    /**
     * Compares the file name derived from the URL with the player's current play name. A malformed
     * URL makes URI.create throw IllegalArgumentException, which returns false here instead of
     * failing inside bindData.
     */
    private boolean isPlayingTrack(String video) {
        try {
            return ProxyFileUtils.getValidFileName(URI.create(video))
                    .equals(Player.getAudioPlayer().getPlayName());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * Reached through the dispatcher once storage permission is held. It downloads the course
     * picture to Constants.LOGO_PATH as className + ".jpg", then opens AudioPlayActivity with the
     * lesson at poss, the course name and the logo URL.
     */
    void onNeed() {
        DownLoadImage.loadImage(imageUrl, Constants.LOGO_PATH, className + ".jpg");
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra("audioUrl", datas.get(poss).getVideo());
        intent.putExtra("flags", 1);
        intent.putExtra("lessonTitle", datas.get(poss).getTitle());
        intent.putExtra("classname", className);
        intent.putExtra("logo", imageUrl);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the dispatcher can map it to onNeed, onNever or onDeni.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoCatalogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Rationale dialog: the positive button calls request.proceed, which asks for the permission
     * again, and the negative button calls request.cancel, which leads to onDeni.
     */
    void onShow(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setMessage("该功能需要存储权限,请允许!")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }


    /**
     * Shown when the user declines the rationale, or denies the request while a rationale can
     * still be shown.
     */
    void onDeni() {
        UIHelper.ToastMessage(context, "未允许存储权限,该功能无法使用!");
    }


    /**
     * Used when the permission was denied and no rationale may be shown any more. It offers to
     * open the app settings; Cancel just closes the dialog.
     */
    void onNever() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请允许存储权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.openSetting(context);
            }
        });
        builder.create().show();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_video_catalog;
    }

    View menuView;

    /**
     * Rebinds the lesson rows so the highlighting matches the track playing after the user returns
     * from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels the Volley requests tagged with TAG that are still pending when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VolleyManager.newInstance().cancel(TAG);
    }


}
