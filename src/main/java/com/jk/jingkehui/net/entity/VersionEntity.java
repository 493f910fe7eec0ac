/*
 * Holds version information: an int version_code, which can be compared numerically, plus
 * version_name, description and url strings.
 */
package com.jk.jingkehui.net.entity;

public class VersionEntity {
    private String description;
    private int version_code;
    private String version_name;
    private String url;

    public String getDescription() {
        return description;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }
}
