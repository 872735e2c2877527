/*
 * Picker entry whose display text is simply its name, so the picker lists the province names as
 * stored.
 */
package com.brivovel.minle.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择器里的一项（省份）
 */
public class CityData implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

}
