/*
 * Contract with two callbacks that rebuild a page grid and a navigation-bar grid from PageState,
 * AL_DATA and Screen_Adapter.
 */
package com.prirarel.blacksmith_forge.almanach;

import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;

import java.util.List;

public interface Reloader {
    void reload_Page_Grid(PageState pageState, AL_DATA al_data, Screen_Adapter screen_adapter, List<List<Object>> page);

    void reload_NavBar_Grid(PageState pageState, AL_DATA al_data, Screen_Adapter screen_adapter);
}
