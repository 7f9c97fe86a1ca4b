/*
 * Feeds the country rows to a ListView and answers the section queries behind the letter headers.
 * Each section is the char value of a row's index letter, so 'A' is 65. The headers only come out
 * right when rows with equal letters sit together, as CountryComparator sorts them. updateListView
 * swaps in another list, such as a search result, and redraws.
 */
package com.garnonex.facetoface.ui.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garnonex.facetoface.R;

import java.util.List;

/**
 * Rows of the country list: name and dialling code, with the index letter above the first row of
 * each letter. The sections are the index letters, as chars.
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows the given rows instead. */
    public void updateListView(List<CountrySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_sort, parent, false);
        }
        CountrySortModel model = list.get(position);
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_country_letter);
        // Shows the letter only on the first row of its letter. With rows A, A, B, position 1 maps
        // to section 'A', whose first row is 0, so the letter is hidden; position 2 maps to 'B',
        // first found at 2, so it shows. Both branches set the visibility because a recycled view
        // keeps the previous row's state.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_country_name)).setText(model.countryName);
        ((TextView) convertView.findViewById(R.id.tv_country_number)).setText(model.countryNumber);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row under the index letter, or -1 when no row has it. */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so each call can cost a full pass over the list, and getView makes
        // one such call per row drawn.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).sortLetters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).sortLetters.charAt(0);
    }
}
