package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent, a service that is not rebuilt here: registering gives a
 * device token made on this device, aliases are kept (getAliases), and no message ever arrives from a
 * server. A tapped message is handed to the click handler set here
 * (getNotificationClickHandler().handleMessage).
 */
public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private final Set<String> aliases = new HashSet<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public Set<String> getAliases() {
        return aliases;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        aliases.add(alias);
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        aliases.remove(alias);
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }
}
