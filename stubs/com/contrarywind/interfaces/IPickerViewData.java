// Stand-in for Android-PickerView's IPickerViewData: an item that names itself in a picker column.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
