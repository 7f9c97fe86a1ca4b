// Stand-in for the Android-PickerView WheelAdapter (the items a WheelView shows).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
