package com.elvilia.afloat;

/**
 * The float button's menu entries.
 */
public interface Listener {
    void onClickMoreGame();

    void onClickYinSi();

    void onClickKeFu();
}
