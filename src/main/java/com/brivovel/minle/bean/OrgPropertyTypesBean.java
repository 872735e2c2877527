/*
 * Organization type tree with exactly two levels. Each type has an id, a name and a list of child
 * types. The child types carry only an id and a name, so nesting stops there.
 */
package com.brivovel.minle.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * 机构类型及其子类型 (org_property/types)
 */
public class OrgPropertyTypesBean {
    private int id;
    private String type_name;
    private List<_child> _child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The JSONField annotations bind both accessors explicitly to the JSON key _child.
     */
    @JSONField(name = "_child")
    public List<_child> get_child() {
        return _child;
    }

    @JSONField(name = "_child")
    public void set_child(List<_child> _child) {
        this._child = _child;
    }

    /**
     * A child type has the same id and type_name shape as its parent but no list of its own.
     */
    public static class _child {
        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

}
