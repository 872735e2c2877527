/*
 * Organization property entry for a picker. property_name is both the stored name and the text the
 * picker shows, and id identifies the chosen entry.
 */
package com.brivovel.minle.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 机构属性 (org_property/index)
 */
public class OrgPropertyIndexBean implements IPickerViewData {
    private int id;
    private String property_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    @Override
    public String getPickerViewText() {
        return property_name;
    }

}
