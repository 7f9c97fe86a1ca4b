/*
 * Builds a screen of four vertical lists for studying kana. Three of the lists are parsed from
 * bundled text resources by getTxt and getString, then chunked into rows by
 * FiftyStudyUtils.splitdataS; the fourth holds three fixed labels. initData fills all lists first
 * and then starts an asynchronous request whose parsed IndexIdBean is kept in idinfo. Every study
 * and test click in the first three lists, and every test click in the fourth, needs idinfo to be
 * non-null; if it is null the click only re-issues that request. Clicks also require a logged-in
 * user, and test clicks require a network connection, before an Intent carrying the row position
 * and a section number in "fag" is started.
 */
package com.garnonex.facetoface.ui.fragment;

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
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.IndexIdBean;
import com.garnonex.facetoface.ui.activity.FiftyTestActivity;
import com.garnonex.facetoface.ui.activity.JapaneseStudyActivity;
import com.garnonex.facetoface.ui.activity.SpecialSyllablesActivity;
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

public class FiftyNotesFragment extends BaseFragment {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_titlel;
    @BindView(R.id.rv_fift)
    RecyclerView rv_fift;
    @BindView(R.id.rv_sound_fift)
    RecyclerView rv_sound_fift;
    @BindView(R.id.rv_obstinate_fift)
    RecyclerView rv_obstinate_fift;
    @BindView(R.id.rv_special_fift)
    RecyclerView rv_special_fift;


    /**
     * Instance copy of dataS1 that backs the first adapter. Each element is one row, made of
     * groups, and each group is a list of tokens.
     */
    List<List<List<String>>> datas1 = new ArrayList<>();
    /**
     * Static row lists set by fiftyTitle, soundAdaple and ObstinateAdaple, and reassigned on every
     * initData. The click handlers put these static lists, not the instance copies, into Intents
     * under "data".
     */
    public static List<List<List<String>>> dataS1;
    public static List<List<List<String>>> dataS2;
    public static List<List<List<String>>> dataS3;
    List<List<List<String>>> datas2 = new ArrayList<>();
    List<List<List<String>>> datas3 = new ArrayList<>();
    /**
     * Null until the response handled in getindexid arrives. Click handlers read it to pick a
     * paper_id at the clicked row's position.
     */
    private IndexIdBean idinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fiftynotes;
    }

    @Override
    protected void initView(View view) {
        // The back arrow closes the whole host activity, not just this fragment.
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        tv_common_titlel.setText("五十音图列表");
        // Each list gets a vertical LinearLayoutManager here; its adapter is attached later, in
        // initData.
        rv_fift.setLayoutManager(new LinearLayoutManager(context));
        rv_sound_fift.setLayoutManager(new LinearLayoutManager(context));
        rv_obstinate_fift.setLayoutManager(new LinearLayoutManager(context));
        rv_special_fift.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initData() {
        // The three resource lists and the fixed list are built synchronously, so they appear even
        // if the request started last by getindexid fails.
        fiftyTitle();
        soundAdaple();
        ObstinateAdaple();
        specialAdaple();
        getindexid();
    }


    private void getindexid() {
        // The dialog shown here is dismissed only in onFinish below.
        dialog.show();
        BasePostjsonRequest request = new BasePostjsonRequest(context, TAG, "http://api.japanese-lessons.example/index.php/app/Fiftynotes/index") {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int code) {
                // Parses the whole JSON response into a BaseInfoBean and keeps only its
                // IndexIdBean payload.
                BaseInfoBean<IndexIdBean> baseinfo = BaseInfoBean.fromJson(result.toString(), IndexIdBean.class);
                idinfo = baseinfo.getInfo();

            }

            @Override
            protected void onFinish(boolean isCache) {
                super.onFinish(isCache);
                dialog.dismiss();
            }
        };
        request.postjsonRequest();
    }


    /**
     * Builds the first list from resource 1. getTxt returns flat token groups, which are filtered
     * here and then chunked into rows of groups.
     */
    private void fiftyTitle() {
        List<List<String>> strings = getTxt(1);
        List<List<String>> ta = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            // Keeps only groups with at least two tokens whose first token is not "n". For
            // example, [n, X] and a lone [Y] are both dropped, while [a, Z] is kept.
            if (strings.get(i).size() > 1) {
                if (!strings.get(i).get(0).equals("n")) {
                    Log.i("aaa", "data: "+strings.get(i).toString());
                    ta.add(strings.get(i));
                }
            }
        }

        // Rows come from FiftyStudyUtils.splitdataS with size 5. bindData below reads groups 0 to
        // 4 of each row, so every row must hold at least five groups.
        dataS1 = FiftyStudyUtils.splitdataS(ta, 5);
        // Copies the rows into the instance list the adapter shows, so the adapter and the static
        // dataS1 are separate list objects holding the same rows.
        for (int sl = 0; sl < dataS1.size(); sl++) {
            datas1.add(dataS1.get(sl));
        }

        BaseRecyclerAdapter<List<List<String>>> adp1 = new BaseRecyclerAdapter<List<List<String>>>(context, datas1) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, List<List<String>> item) {
                TextView tv_study = holder.getTextView(R.id.tv_study);
                TextView tv_test = holder.getTextView(R.id.tv_test);

                // Index 1 is the second token of a group, so every group must have at least two
                // tokens. The header cell tv and the first cell tv_1 show the same token.
                holder.setText(R.id.tv, item.get(0).get(1));
                holder.setText(R.id.tv_1, item.get(0).get(1));
                holder.setText(R.id.tv_2, item.get(1).get(1));
                holder.setText(R.id.tv_3, item.get(2).get(1));
                holder.setText(R.id.tv_4, item.get(3).get(1));
                holder.setText(R.id.tv_5, item.get(4).get(1));

                tv_study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: login first, then idinfo. A user who is not logged
                        // in is sent to Utils.Login and nothing else happens.
                        if (Utils.getIsLogin()){
                            if (idinfo != null) {
                                Intent intent = new Intent(context, JapaneseStudyActivity.class);
                                // The whole row list is passed together with "pos", so the started
                                // activity can find the clicked row inside it.
                                intent.putExtra("data", (Serializable) dataS1);
                                intent.putExtra("pos", position);
                                intent.putExtra("fag", 1);
                                intent.putExtra("idinfo", idinfo);
                                startActivity(intent);
                            }else {
                                // The click is not retried once the response arrives; the user has
                                // to tap again after idinfo is set.
                                getindexid();
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
                tv_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (NetWorkUtils.isConnected(context)) {
                                if (idinfo != null) {
                                    Intent intent = new Intent(context, FiftyTestActivity.class);
                                    intent.putExtra("data", (Serializable) dataS1);
                                    intent.putExtra("pos", position);
                                    intent.putExtra("fag", 1);
                                    intent.putExtra("flag", 1);
                                    // paper_id is the getQing_data entry at the same index as the
                                    // row, so that list needs at least as many entries as there
                                    // are rows.
                                    intent.putExtra("paper_id", (Serializable) idinfo.getQing_data().get(position));
                                    startActivity(intent);
                                } else {
                                    getindexid();
                                }
                            } else {
                                // Shown when there is no connection; idinfo is not checked or
                                // requested in that case.
                                UIHelper.ToastMessage(context, "网络暂未连接");
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
            }
        };
        rv_fift.setAdapter(adp1);
    }

    private void soundAdaple() {
        // Second list, built from resource 2 with no filtering, in rows of five groups. Its "fag"
        // value is 2.
        List<List<String>> strings = getTxt(2);
        dataS2 = FiftyStudyUtils.splitdataS(strings, 5);
        for (int sl2 = 0; sl2 < dataS2.size(); sl2++) {
            datas2.add(dataS2.get(sl2));
        }

        BaseRecyclerAdapter<List<List<String>>> adp1 = new BaseRecyclerAdapter<List<List<String>>>(context, datas2) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, List<List<String>> item) {
                TextView tv_study = holder.getTextView(R.id.tv_study);
                TextView tv_test = holder.getTextView(R.id.tv_test);

                holder.setText(R.id.tv, item.get(0).get(1));
                holder.setText(R.id.tv_1, item.get(0).get(1));
                holder.setText(R.id.tv_2, item.get(1).get(1));
                holder.setText(R.id.tv_3, item.get(2).get(1));
                holder.setText(R.id.tv_4, item.get(3).get(1));
                holder.setText(R.id.tv_5, item.get(4).get(1));


                tv_study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (idinfo != null) {
                                Intent intent = new Intent(context, JapaneseStudyActivity.class);
                                intent.putExtra("data", (Serializable) dataS2);
                                intent.putExtra("pos", position);
                                intent.putExtra("fag", 2);
                                intent.putExtra("idinfo", idinfo);
                                startActivity(intent);
                            }else {
                                getindexid();
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
                tv_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (NetWorkUtils.isConnected(context)) {
                                if (idinfo != null) {
                                    Intent intent = new Intent(context, FiftyTestActivity.class);
                                    intent.putExtra("data", (Serializable) dataS2);
                                    intent.putExtra("pos", position);
                                    intent.putExtra("fag", 2);
                                    intent.putExtra("flag", 1);
                                    // The test paper for this list comes from getZhuo_data,
                                    // indexed by row position.
                                    intent.putExtra("paper_id", (Serializable) idinfo.getZhuo_data().get(position));
                                    startActivity(intent);
                                } else {
                                    getindexid();
                                }
                            } else {
                                UIHelper.ToastMessage(context, "网络暂未连接");
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
            }
        };
        rv_sound_fift.setAdapter(adp1);
    }

    private void ObstinateAdaple() {
        List<List<String>> strings = getTxt(3);
        // Rows of three groups here, and "fag" is 3. bindData reads only groups 0 to 2.
        dataS3 = FiftyStudyUtils.splitdataS(strings, 3);
        for (int sl3 = 0; sl3 < dataS3.size(); sl3++) {
            datas3.add(dataS3.get(sl3));
        }

        BaseRecyclerAdapter<List<List<String>>> adp1 = new BaseRecyclerAdapter<List<List<String>>>(context, datas3) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_qing_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, List<List<String>> item) {
                String tt = item.get(0).get(1);
                TextView tv_study = holder.getTextView(R.id.tv_study);
                TextView tv_test = holder.getTextView(R.id.tv_test);

                // The header shows only the first character of the first group's second token, so
                // that token must be non-empty. For example, a token "XY" gives a header of "X".
                holder.setText(R.id.tv, tt.substring(0, 1));
                holder.setText(R.id.tv_1, item.get(0).get(1));
                holder.setText(R.id.tv_2, item.get(1).get(1));
                holder.setText(R.id.tv_3, item.get(2).get(1));

                TextView tv_4 = holder.getTextView(R.id.tv_4);
                // The row layout is shared with the five-column lists, so the two unused cells are
                // hidden for these three-group rows.
                tv_4.setVisibility(View.GONE);
                TextView tv_5 = holder.getTextView(R.id.tv_5);
                tv_5.setVisibility(View.GONE);


                tv_study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (idinfo != null) {
                                Intent intent = new Intent(context, JapaneseStudyActivity.class);
                                intent.putExtra("data", (Serializable) dataS3);
                                intent.putExtra("pos", position);
                                intent.putExtra("fag", 3);
                                intent.putExtra("idinfo", idinfo);
                                startActivity(intent);
                            }else {
                                getindexid();
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
                tv_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (NetWorkUtils.isConnected(context)) {
                                if (idinfo != null) {
                                    Intent intent = new Intent(context, FiftyTestActivity.class);
                                    intent.putExtra("data", (Serializable) dataS3);
                                    intent.putExtra("pos", position);
                                    intent.putExtra("fag", 3);
                                    intent.putExtra("flag", 1);
                                    // The test paper for this list comes from getAo_data, indexed
                                    // by row position.
                                    intent.putExtra("paper_id", (Serializable) idinfo.getAo_data().get(position));
                                    startActivity(intent);
                                } else {
                                    getindexid();
                                }
                            } else {
                                UIHelper.ToastMessage(context, "网络暂未连接");
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
            }
        };
        rv_obstinate_fift.setAdapter(adp1);
    }

    private void specialAdaple() {
        // The fourth list needs no resource: it is these three labels in a fixed order, so
        // positions 0, 1 and 2 always match them.
        List<String> strings = new ArrayList<>();
        strings.add("拨音");
        strings.add("促音");
        strings.add("长音");

        BaseRecyclerAdapter<String> adp4 = new BaseRecyclerAdapter<String>(context, strings) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_special_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final String item) {
                TextView tv_study = holder.getTextView(R.id.tv_study);
                TextView tv_test = holder.getTextView(R.id.tv_test);

                holder.getTextView(R.id.tv).setText(item);

                tv_study.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Studying here needs only a login, with no network or idinfo check. The
                        // "type" extra always equals the clicked label, because each branch copies
                        // the same value it tested.
                        if (Utils.getIsLogin()){
                            Intent intent = new Intent();
                            if (item.equals("拨音")) {
                                intent.putExtra("type","拨音");
                            } else if (item.equals("促音")) {
                                intent.putExtra("type","促音");
                            } else if (item.equals("长音")) {
                                intent.putExtra("type","长音");
                            }
                            intent.setClass(context, SpecialSyllablesActivity.class);
                            startActivity(intent);
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
                tv_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getIsLogin()){
                            if (NetWorkUtils.isConnected(context)) {
                                if (idinfo != null) {
                                    Intent intent = new Intent(context, FiftyTestActivity.class);
                                    if (item.equals("拨音")) {
                                        intent.putExtra("type","拨音");
                                        // Every branch takes its getTs_data entry at the label's
                                        // position, 0 to 2, so that list needs at least three
                                        // entries.
                                        intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
                                    } else if (item.equals("促音")) {
                                        intent.putExtra("type","促音");
                                        intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
                                    } else if (item.equals("长音")) {
                                        intent.putExtra("type","长音");
                                        intent.putExtra("paper_id", (Serializable) idinfo.getTs_data().get(position));
                                    }
                                    // "fag" 4 marks the fixed list, and "flag" is 1 as in every
                                    // other test launch.
                                    intent.putExtra("fag", 4);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                } else {
                                    getindexid();
                                }
                            } else {
                                UIHelper.ToastMessage(context, "网络暂未连接");
                            }
                        }else {
                            Utils.Login(context);
                        }

                    }
                });
            }
        };
        rv_special_fift.setAdapter(adp4);
    }


    /**
     * Reads a bundled text resource and splits it three times. "_" separates sections, "/"
     * separates groups within a section, and " " separates tokens within a group. For example, "a
     * x/i y_u z" gives [[a, x], [i, y], [u, z]].
     */
    private List<List<String>> getTxt(int id) {
        List<List<String>> list = new ArrayList<>();
        InputStream inputStream = null;
        // Only ids 1 to 3 choose a resource; any other id leaves inputStream null.
        if (id == 1) {
            inputStream  =  getResources().openRawResource(R.raw.pingjiaming);
        } else if (id == 2) {
            inputStream = getResources().openRawResource(R.raw.voiced);
        } else if (id == 3) {
            inputStream = getResources().openRawResource(R.raw.youon);
        }
        String words = getString(inputStream);
        String[] strs = words.split("_");
        String[] strs1 = null;
        String[] strs2 = null;
        for (int i = 0; i < strs.length; i++) {
            List<List<String>> ss = new ArrayList<>();
            //将字符串分成小组
            strs1 = strs[i].split("/");
            for (int j = 0; j < strs1.length; j++) {
                List<String> s1 = new ArrayList<>();
                //将每一组分成各个字符串
                strs2 = strs1[j].split(" ");
                for (int d = 0; d < strs2.length; d++) {
                    s1.add(strs2[d]);
                }
                ss.add(s1);
            }
            // addAll flattens the result, so the "_" section boundaries do not survive; only the
            // groups remain.
            list.addAll(ss);
        }
        return list;
    }


    /**
     * Joins all lines with no separator in between. For example, the lines "a b/" and "c d" become
     * "a b/c d", so the resource must mark every split with the separator characters, not with
     * line breaks.
     */
    public String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // UTF-8 is a standard charset on every Java platform, so this catch is not expected to
            // run.
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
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
                // Closing the BufferedReader also closes the wrapped reader and the raw resource
                // stream under it.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After an IOException, whatever was read before the error is still returned.
        return sb.toString();
    }
}
