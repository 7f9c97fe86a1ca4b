// Stand-in for the Android-PickerView WheelView: a plain single-choice list instead of a drawn wheel. It starts on the
// first item; tapping an item picks it and reports its index to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends ListView {

    // Named in full: inside an AdapterView the plain name means AdapterView.OnItemSelectedListener.
    private com.contrarywind.listener.OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> onItemSelectedListener.onItemSelected(position));
    }

    // A list does not wrap around; the app asks for no wrapping.
    public void setCyclic(boolean cyclic) {
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setAdapter(final WheelAdapter<?> adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemsCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) convertView;
                if (item == null) {
                    item = new TextView(parent.getContext());
                    item.setGravity(Gravity.CENTER);
                    int padding = (int) (12 * getResources().getDisplayMetrics().density);
                    item.setPadding(padding, padding, padding, padding);
                    StateListDrawable background = new StateListDrawable();
                    background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(Color.LTGRAY));
                    item.setBackground(background);
                }
                item.setText(String.valueOf(getItem(position)));
                return item;
            }
        });
        setItemChecked(0, true);
    }
}
