package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.util.List;

/**
 * children_count is stored separately from children. Setting either one leaves the other
 * unchanged, so callers must keep the two consistent.
 */
public class CityParent implements Serializable {

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the anchor_tag
     */
    public String getAnchor_tag() {
        return anchor_tag;
    }

    /**
     * @param anchor_tag the anchor_tag to set
     */
    public void setAnchor_tag(String anchor_tag) {
        this.anchor_tag = anchor_tag;
    }

    /**
     * @return the children_count
     */
    public int getChildren_count() {
        return children_count;
    }

    /**
     * @param children_count the children_count to set
     */
    public void setChildren_count(int children_count) {
        this.children_count = children_count;
    }

    /**
     * @return the children
     */
    public List<CityOrderVO> getChildren() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return children;
    }

    /**
     * @param children the children to set
     */
    public void setChildren(List<CityOrderVO> children) {
        this.children = children;
    }

    private String title;
    private String anchor_tag;
    private int children_count;
    private List<CityOrderVO> children;
}
