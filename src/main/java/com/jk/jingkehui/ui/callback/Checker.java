/*
 * Single-method interface whose check call returns a boolean answer.
 */
package com.jk.jingkehui.ui.callback;

public interface Checker {
    boolean check();
}
