package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's UMessage: a push message. after_open "go_custom" hands it to the
 * click handler's dealWithCustomAction, which reads custom and extra.
 */
public class UMessage {

    public String title;
    public String text;
    public String after_open;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
