/*
 * Shows a Japanese kana study menu as four lists: three built from raw text resources that are
 * parsed into rows of tokens and then grouped, and one fixed list of three special-sound labels.
 * initView wires the back button, the title and a linear layout manager for each RecyclerView.
 * initData then builds all four adapters synchronously and afterwards posts a request whose
 * response fills idinfo. Each row has a study button and a test button that require login and,
 * except for the special-sound study button, a loaded idinfo; while idinfo is still null a click
 * re-sends the request instead of opening a screen.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.IndexIdBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.FiftyStudyUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FiftynotesActivity extends BaseActivity {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_titlel;
    @BindView(R.id.rv_fift)
    RecyclerView rv_fift;
    /**
     * The grouped lists are static so the click handlers can hand the whole group list to the next
     * screen; they are reassigned on every initData run and read only at click time, so they
     * always reflect the latest build.
     */
    public static List<List<List<String>>> dataS1, dataS2, dataS3;

    /**
     * These instance lists are what the adapters display, while the intents send the static dataS
     * lists; both hold the same group objects.
     */
    List<List<List<String>>> datas1 = new ArrayList<>();// 清音图
    List<List<List<String>>> datas2 = new ArrayList<>();// 浊音图
    List<List<List<String>>> datas3 = new ArrayList<>();// 拗音图
    @BindView(R.id.rv_sound_fift)
    RecyclerView rv_sound_fift;
    @BindView(R.id.rv_obstinate_fift)
    RecyclerView rv_obstinate_fift;
    @BindView(R.id.rv_special_fift)
    RecyclerView rv_special_fift;
    /**
     * Stays null until getindexid succeeds; its per-section lists are indexed by adapter position
     * to pick a paper id for each test.
     */
    private IndexIdBean idinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fiftynotes;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_titlel.setText("五十音图列表");
        rv_fift.setLayoutManager(new LinearLayoutManager(this));
        rv_sound_fift.setLayoutManager(new LinearLayoutManager(this));
        rv_obstinate_fift.setLayoutManager(new LinearLayoutManager(this));
        rv_special_fift.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The three file-backed lists are built before the request is sent, so the menu renders
        // without the network; taps made before the response arrives only trigger another request.
        fiftyTitle();
        soundAdaple();
        ObstinateAdaple();
        specialAdaple();
        getindexid();
    }

    /**
     * Shows the shared dialog and posts the request; onSuccess parses the body with IndexIdBean as
     * the info type and stores it in idinfo. Every click that finds idinfo null calls this again,
     * so repeated taps can start several requests.
     */
    private void getindexid() {
        dialog.show();
        new BasePostjsonRequest(context, TAG, "http://api.lesson-host.example/index.php/app/Fiftynotes/index") {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int code) {
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), IndexIdBean.class);
                idinfo = (IndexIdBean) (baseInfoBean.getInfo());
            }

            @Override
            protected void onFinish(boolean success) {
                // onFinish runs on both success and failure, so the dialog is dismissed even when
                // parsing never happens.
                super.onFinish(success);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Builds the first list: keeps only rows with more than one token whose first token is not
     * "n", then groups them in fives.
     */
    private void fiftyTitle() {
        List<List<String>> aa = getTxt(1);
        List<List<String>> bb = new ArrayList<>();
        for (int i = 0; i < aa.size(); i++) {
            // An empty segment splits into a single empty token, so this size check drops it; a
            // row such as [a, x] passes, while [""] does not.
            if (aa.get(i).size() > 1) {
                if (!aa.get(i).get(0).equals("n")) {
                    Log.i("aaa", "data: " + aa.get(i).toString());
                    bb.add(aa.get(i));
                }
            }
        }
        // datas1 is only appended to, so a second call would show every group twice.
        dataS1 = FiftyStudyUtils.splitdataS(bb, 5);
        for (int i = 0; i < dataS1.size(); i++) {
            datas1.add(dataS1.get(i));
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<List<List<String>>>(context,
                datas1) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, List<List<String>> item) {
                TextView study = holder.getTextView(R.id.tv_study);
                TextView testing = holder.getTextView(R.id.tv_test);
                // The header reuses the first row's text, so tv and tv_1 always show the same
                // value.
                holder.setText(R.id.tv, item.get(0).get(1));
                holder.setText(R.id.tv_1, item.get(0).get(1));
                holder.setText(R.id.tv_2, item.get(1).get(1));
                holder.setText(R.id.tv_3, item.get(2).get(1));
                holder.setText(R.id.tv_4, item.get(3).get(1));
                holder.setText(R.id.tv_5, item.get(4).get(1));

                // Study passes the whole group list plus the tapped position, and fag 1 marks
                // which of the four lists it came from (2, 3 and 4 for the others).
                study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (idinfo != null) {
								Intent intent = new Intent(context, JapaneseStudyActivity.class);
								intent.putExtra("data", (Serializable) dataS1);
								intent.putExtra("pos", position);
								intent.putExtra("fag", 1);
								intent.putExtra("idinfo", idinfo);
								startActivity(intent);
							} else {
								getindexid();
							}
						} else {
							Utils.Login(context);
						}
                    }
                });

                // Test adds a connectivity check before the idinfo check; the paper id is the Qing
                // entry at this row's position, so that list needs at least as many entries as
                // there are groups.
                testing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (NetWorkUtils.isConnected(context)) {
								if (idinfo != null) {
									Intent intent = new Intent(context, FiftyTestActivity.class);
									intent.putExtra("data", (Serializable) dataS1);
									intent.putExtra("pos", position);
									intent.putExtra("fag", 1);
									intent.putExtra("paper_id", (Serializable) idinfo.getQing_data().get(position));
									intent.putExtra("flag", 1);
									startActivity(intent);
								} else {
									getindexid();
								}
							} else {
								UIHelper.ToastMessage(context, "网络暂未连接");
							}
						} else {
							Utils.Login(context);
						}
                    }
                });
            }
        };
        rv_fift.setAdapter(adapter);
    }

    /**
     * Same as the first list but reads the voiced resource with no row filtering, so every parsed
     * row, including any single-token one, lands in a group and must still have an index 1.
     */
    private void soundAdaple() {
        List<List<String>> i = getTxt(2);
        dataS2 = FiftyStudyUtils.splitdataS(i, 5);
        datas2.addAll(dataS2);

        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<List<List<String>>>(context,
                datas2) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, List<List<String>> item) {
                TextView study = holder.getTextView(R.id.tv_study);
                TextView testing = holder.getTextView(R.id.tv_test);
                holder.setText(R.id.tv, item.get(0).get(1));
                holder.setText(R.id.tv_1, item.get(0).get(1));
                holder.setText(R.id.tv_2, item.get(1).get(1));
                holder.setText(R.id.tv_3, item.get(2).get(1));
                holder.setText(R.id.tv_4, item.get(3).get(1));
                holder.setText(R.id.tv_5, item.get(4).get(1));

                study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (idinfo != null) {
								Intent intent = new Intent(context, JapaneseStudyActivity.class);
								intent.putExtra("data", (Serializable) dataS2);
								intent.putExtra("pos", position);
								intent.putExtra("fag", 2);
								intent.putExtra("idinfo", idinfo);
								startActivity(intent);
							} else {
								getindexid();
							}

						} else {
							Utils.Login(context);
						}
                    }
                });

                testing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (NetWorkUtils.isConnected(context)) {
								if (idinfo != null) {
									Intent intent = new Intent(context, FiftyTestActivity.class);
									intent.putExtra("data", (Serializable) dataS2);
									intent.putExtra("pos", position);
									// fag 2 pairs this list with the Zhuo section of idinfo.
									intent.putExtra("fag", 2);
									intent.putExtra("paper_id", (Serializable) idinfo.getZhuo_data().get
											(position));
									intent.putExtra("flag", 1);
									startActivity(intent);
								} else {
									getindexid();
								}

							} else {
								UIHelper.ToastMessage(context, "网络暂未连接");
							}
						} else {
							Utils.Login(context);
						}
                    }
                });
            }
        };
        rv_sound_fift.setAdapter(adapter);
    }

    /**
     * Reads the youon resource and groups rows in threes, so the binder fills only tv_1 to tv_3.
     */
    private void ObstinateAdaple() {

        List<List<String>> i = getTxt(3);
        dataS3 = FiftyStudyUtils.splitdataS(i, 3);
        for (int j = 0; j < dataS3.size(); j++) {
            datas3.add(dataS3.get(j));
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<List<List<String>>>(context,
                datas3) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, List<List<String>> list1) {
                String item = list1.get(0).get(1);
                TextView study = holder.getTextView(R.id.tv_study);
                TextView testing = holder.getTextView(R.id.tv_test);
                // The header shows the first character of the first row's text, for example "ab"
                // gives "a"; an empty text would make substring throw.
                holder.setText(R.id.tv, item.substring(0, 1));
                holder.setText(R.id.tv_1, list1.get(0).get(1));
                holder.setText(R.id.tv_2, list1.get(1).get(1));
                Log.v("url", "itemp:" + position + "--" + list1);
                holder.setText(R.id.tv_3, list1.get(2).get(1));
                // Hidden because groups here have three rows; this adapter never binds tv_4 or
                // tv_5, so recycled holders never need them shown again.
                holder.getTextView(R.id.tv_4).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_5).setVisibility(View.GONE);
                study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (idinfo != null) {
								Intent intent = new Intent(context, JapaneseStudyActivity.class);
								intent.putExtra("data", (Serializable) dataS3);
								intent.putExtra("pos", position);
								intent.putExtra("fag", 3);
								intent.putExtra("idinfo", idinfo);
								startActivity(intent);
							} else {
								getindexid();
							}
						} else {
							Utils.Login(context);
						}
                    }
                });

                testing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (NetWorkUtils.isConnected(context)) {
								if (idinfo != null) {
									Intent intent = new Intent(context, FiftyTestActivity.class);
									intent.putExtra("data", (Serializable) dataS3);
									intent.putExtra("pos", position);
									intent.putExtra("fag", 3);
									// fag 3 pairs this list with the Ao section of idinfo.
									intent.putExtra("paper_id", (Serializable) idinfo.getAo_data().get
											(position));
									intent.putExtra("flag", 1);
									startActivity(intent);
								} else {
									getindexid();
								}
							} else {
								UIHelper.ToastMessage(context, "网络暂未连接");
							}
						} else {
							Utils.Login(context);
						}

                    }
                });
            }
        };

        rv_obstinate_fift.setAdapter(adapter);
    }

    /**
     * 拨音 促音 长音 适配
     */
    private void specialAdaple() {
        List<String> types = new ArrayList<>();
        types.add("拨音");
        types.add("促音");
        types.add("长音");

        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(context,
                types) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_special_item;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, final String s) {
                TextView study = holder.getTextView(R.id.tv_study);
                TextView testing = holder.getTextView(R.id.tv_test);
                TextView title = holder.getTextView(R.id.tv);
                title.setText(s);
                study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							Intent intent = new Intent();
							// The list holds exactly these three labels, so one branch always
							// matches and "type" always equals s.
							if (s.equals("拨音")) {
								intent.putExtra("type", "拨音");
							} else if (s.equals("促音")) {
								intent.putExtra("type", "促音");
							} else if (s.equals("长音")) {
								intent.putExtra("type", "长音");
							}
							intent.setClass(context, SpecialSyllablesActivity.class);
							startActivity(intent);
						} else {
							Utils.Login(context);
						}
                    }
                });

                testing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						if (Utils.getIsLogin()) {
							if (NetWorkUtils.isConnected(context)) {
								if (idinfo != null) {
									Intent intent = new Intent(context, FiftyTestActivity.class);
									if (s.equals("拨音")) {
										intent.putExtra("type", "拨音");
										// All three labels index Ts data by adapter position 0 to
										// 2, so that list needs at least three entries.
										intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
									} else if (s.equals("促音")) {
										intent.putExtra("type", "促音");
										intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
									} else if (s.equals("长音")) {
										intent.putExtra("type", "长音");
										intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
									}
									// When s matches none of the labels, this intent is started
									// with only "fag" and "flag" set.
									intent.putExtra("fag", 4);
									// Every test launch in this class sets flag to 1; fag is what
									// tells the four lists apart.
									intent.putExtra("flag", 1);
									startActivity(intent);
								} else {
									getindexid();
								}

							} else {
								UIHelper.ToastMessage(context, "网络暂未连接");
							}
						} else {
							Utils.Login(context);
						}
                    }
                });
            }
        };
        rv_special_fift.setAdapter(adapter);
    }

    /**
     * 从文件读取拼假名的方法
     */
    private List<List<String>> getTxt(int position) {


        // The resource text is split on "_" into sections, each section on "/" into rows and each
        // row on single spaces into tokens; sections are flattened, so "a x/b y_c z" becomes [[a,
        // x], [b, y], [c, z]].
        List<List<String>> ress = new ArrayList<>();
        InputStream fileIs = null;

        String content = null;
        // Only 1, 2 and 3 select a resource, and the callers in this class pass exactly those
        // values.
        if (position == 1) {
            fileIs = getResources().openRawResource(R.raw.pingjiaming);
        } else if (position == 2) {
            fileIs = getResources().openRawResource(R.raw.voiced);
        } else if (position == 3) {
            fileIs = getResources().openRawResource(R.raw.youon);
        }
        content = getString(fileIs);

        // String.split drops trailing empty strings, so a trailing "_" adds no section, but a
        // leading or doubled "_" yields an empty one.
        String[] naqu = content.split("_");
        for (int i = 0; i < naqu.length; i++) {
            List<List<String>> res = new ArrayList<>();
            String arr[] = naqu[i].split("/");
            for (int j = 0; j < arr.length; j++) {
                List<String> e = new ArrayList<>();
                String ka[] = arr[j].split(" ");
                for (int k = 0; k < ka.length; k++)
                    e.add(ka[k]);
                res.add(e);
            }
            ress.addAll(res);
        }
        return ress;
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so lines "a x/" and "b
     * y" become "a x/b y"; all separators must therefore be written into the text itself.
     */
    public String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // Java guarantees UTF-8 support, so this catch is not reached in practice.
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();

    }

}
