package com.jk.jingkehui.app;

/**
 * The same values as AppConfig, under the name some screens use.
 */
public class AppData extends AppConfig {
}
