/*
 * Reuses the football list screen and changes only its sport type to 5.
 */
package com.bm.live2.main.home.fragment;

public class TennisListFragment extends FootballListFragment {

    @Override
    public int getSportType() {
        return 5;
    }
}
