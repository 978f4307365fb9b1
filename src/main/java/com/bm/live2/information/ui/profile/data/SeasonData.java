/*
 * Wraps a list of seasons in one public field.
 */
package com.bm.live2.information.ui.profile.data;

import java.util.List;

public class SeasonData {

    public List<SeasonBean> seasons;
}
