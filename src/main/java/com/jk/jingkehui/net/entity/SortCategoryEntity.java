/*
 * A category tree node: id, name and image strings, plus two lists of the same type, cat_id and
 * children, so nodes can nest to any depth. It is Serializable, so a whole subtree can be
 * serialized when the runtime lists are serializable, as ArrayList is.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SortCategoryEntity implements Serializable{
    private String id;
    private String name;
    private String logo;
    private String banner;
    private String cat_image;
    private String url;
    /**
     * cat_id is a list of SortCategoryEntity nodes, not an id string, and is held apart from
     * children.
     */
    private ArrayList<SortCategoryEntity> cat_id;
    private ArrayList<SortCategoryEntity> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getCat_image() {
        return cat_image;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<SortCategoryEntity> getCat_id() {
        return cat_id;
    }

    public ArrayList<SortCategoryEntity> getChildren() {
        return children;
    }
}
