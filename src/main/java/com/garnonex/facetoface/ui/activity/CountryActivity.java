/*
 * Shows a searchable, letter-indexed list of countries read from a string-array resource, and
 * stores the chosen entry's code in the shared static Constants.COUNTRYNUMBER before closing.
 * onCreate runs initView, setListener and getCountryList in that order: the views and adapter must
 * exist before listeners are attached, and the adapter must exist before the list is filled.
 * mAllCountryList is one list instance shared by the adapter and every listener. getCountryList
 * fills and sorts it, the search box swaps in filtered lists from countryChangeUtil.search, and
 * the item click re-runs that search to map a tapped position back to a model.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.ui.Tools.CharacterParserUtil;
import com.garnonex.facetoface.ui.Tools.Constants;
import com.garnonex.facetoface.ui.Tools.CountryComparator;
import com.garnonex.facetoface.ui.Tools.CountrySortAdapter;
import com.garnonex.facetoface.ui.Tools.CountrySortModel;
import com.garnonex.facetoface.ui.Tools.GetCountryNameSort;
import com.garnonex.facetoface.ui.Tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends Activity implements View.OnClickListener{


    private ImageView iv_back;
    String TAG = "CountryActivity";

    private EditText country_edt_search;
    private CountrySortAdapter adapter;
    private ListView country_lv_countryList;
    private SideBar sideBar;
    private ImageView country_iv_clearText;
    private CharacterParserUtil characterParserUtil ;
    private GetCountryNameSort countryChangeUtil ;
    private CountryComparator pinyinComparator ;
    /**
     * Full, sorted country list; it is created once in initView and never replaced, and filtered
     * results are built from it rather than stored in it.
     */
    private List<CountrySortModel> mAllCountryList;

    private static final int LOGIN=1;
    private static final int CHANGMOBILE=2;
    private static final int FINDPASS=3;
    private static final int BANGPHONE=4;
    int pagetype;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.coogame_country);

        initView();

        setListener();

        getCountryList();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        country_iv_clearText = (ImageView) findViewById(R.id.country_iv_cleartext);
        TextView dialog = (TextView) findViewById(R.id.country_dialog);
        //右侧字母索引栏
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialog);

        //实例化
        mAllCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        //排序
        Collections.sort(mAllCountryList, pinyinComparator);
        //设置适配器
        adapter = new CountrySortAdapter(this, mAllCountryList);
        // The adapter wraps the list created above, which is still empty here; getCountryList
        // fills it only after the listeners are set.
        country_lv_countryList.setAdapter(adapter);
    }

    private void setListener() {

        //清除输入框文字
        country_iv_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides this icon and
                // restores the full list; the sort and update below repeat that restore.
                country_edt_search.setText("");
                Collections.sort(mAllCountryList, pinyinComparator);
                adapter.updateListView(mAllCountryList);
            }
        });

        //输入框输入文字监听
        country_edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = country_edt_search.getText().toString();
                // The clear icon is shown only while the box holds text; INVISIBLE keeps its
                // layout space, so the search field does not shift.
                if (str.equals("")) {
                    country_iv_clearText.setVisibility(View.INVISIBLE);
                } else {
                    country_iv_clearText.setVisibility(View.VISIBLE);
                }
                //当输入框有值时，搜索
                if (str.length() > 0) {
                    // Any non-empty text filters, even a single character, and deleting back to
                    // empty hands the adapter the full list again; the cast requires search to
                    // return an ArrayList.
                    ArrayList<CountrySortModel> strings = (ArrayList<CountrySortModel>) countryChangeUtil.search(str, mAllCountryList);
                    adapter.updateListView(strings);
                } else{
                    adapter.updateListView(mAllCountryList);
                }
                //滑到顶部
                country_lv_countryList.setSelection(0);
            }
        });



        //右侧字母索引栏触摸监听
        sideBar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        // getPositionForSection returns -1 when no row has that letter, and the
                        // list is then left where it is.
                        if (position != -1) {
                            country_lv_countryList.setSelection(position);
                        }
                    }
                });


        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                String countryName = null;
                String str = country_edt_search.getText().toString();
                if (str.length() > 0) {
                    // While text is present the adapter shows the filtered list, so position
                    // indexes that list, not mAllCountryList; re-running search rebuilds it and
                    // relies on it coming back in the same order as displayed.
                    ArrayList<CountrySortModel> strings = (ArrayList<CountrySortModel>) countryChangeUtil.search(str, mAllCountryList);
                    countryName =strings.get(position).countryNumber;

                } else{
                    countryName = mAllCountryList.get(position).countryNumber;
                }
                // The choice is passed back through the shared static field rather than an Intent
                // result, and the screen then closes.
                Constants.COUNTRYNUMBER = countryName;
                finish();
            }
        });
    }



    private void getCountryList() {

        String[] country_code_ch = getResources().getStringArray(R.array.country_code_list_ch);
        CountrySortModel countrySortModel;
        for (String aCountry_code_ch : country_code_ch) {
            // Each entry must hold a name and a code separated by '*'. For example, "Name*Code"
            // gives country "Name" and countryNumber "Code", while an entry without '*' makes
            // split[1] throw ArrayIndexOutOfBoundsException.
            String[] split = aCountry_code_ch.split("\\*");
            String country = split[0];// 国家
            String countryNumber = split[1];//区号

            // 汉字转换成拼音
            String spli = characterParserUtil.getSelling(country);
            String countryName = country;

            countrySortModel = new CountrySortModel(countryName,countryNumber, spli);
            // 取首字母，拼音取不到时用国家名
            String sortString = countryChangeUtil.getSortLetterBySortKey(spli);
            // When no sort letter comes from the converted spelling, the raw name is tried;
            // sortLetters can still end up null if both return null.
            if (sortString == null) {
                sortString = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortString;
            mAllCountryList.add(countrySortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(mAllCountryList, pinyinComparator);
        // Sorting runs once the whole list is filled, and the adapter is refreshed with the same
        // instance it already holds.
        adapter.updateListView(mAllCountryList);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon writes a fixed default code before closing, overwriting any
                // earlier choice.
                Constants.COUNTRYNUMBER = "+86" ;
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key closes without touching Constants.COUNTRYNUMBER, so its
            // earlier value stays; returning true consumes the event.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
