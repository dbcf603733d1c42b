package com.sydetra.music;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the app's tab bars: a title, and for the main screen's bottom bar a selected and an
 * unselected icon (0 when the tab has none). MineFragment also subscribes to it as an event.
 */
public class SignTimeEvent implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public SignTimeEvent(String title) {
        this.title = title;
    }

    public SignTimeEvent(int selectedIcon, int unSelectedIcon, String title) {
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
