// Stand-in for the Android-PickerView OnItemSelectedListener (index of the item picked in a WheelView).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
