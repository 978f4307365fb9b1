/*
 * Answers whether each homepage zone is switched on. Every zone check joins its own config id with
 * the switch of the feature area it belongs to, using && so that later switches are not read once
 * an earlier one is off. The per-zone checks leave out the base switch; isHomepageEnabled is the
 * only method that joins the base switch with a zone switch.
 */
package com.bm.live2.config.zone;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.config.Material.MaterialConfig;
import com.bm.live2.config.anchor.AnchorConfig;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.config.index.IndexConfig;
import com.bm.live2.config.index.IndexInfoConfig;
import com.bm.live2.config.index.IndexObriBexConfig;

public class ZoneConfig extends BaseConfig {

    public static boolean isZoneBaseEnabled() {
        return isConfigEnabled(ConfigId.getConfigId5());
    }

    public static boolean isAnchorZoneEnabled() {
        // Needs the anchor card switch as well as this zone's own id; either one off gives false.
        return AnchorConfig.isAnchorCardEnabled() && isConfigEnabled(ConfigId.getConfigId66());
    }

    public static boolean isIndexCommunityZoneEnabled() {
        // All three must hold: the index feature, the community feature and this zone's id; the
        // index, info and ObriBex checks below follow the same shape with their own ids.
        return IndexConfig.isIndexFeature1() && IndexCommunityConfig.isCommunityFeature1() && isConfigEnabled(ConfigId.getConfigId63());
    }

    public static boolean isIndexInfoZoneEnabled() {
        return IndexConfig.isIndexFeature1() && IndexInfoConfig.isInfoFeature1() && isConfigEnabled(ConfigId.getConfigId62());
    }

    public static boolean isIndexObriBexZoneEnabled() {
        return IndexConfig.isIndexFeature1() && IndexObriBexConfig.isObriBexFeature1() && isConfigEnabled(ConfigId.getConfigId64());
    }

    public static boolean isMaterialZoneEnabled() {
        return MaterialConfig.isMaterialEnabled() && isConfigEnabled(ConfigId.getConfigId65());
    }

    /** Personal homepages open from rank lists: the base zone switch. */
    public static boolean isZoneOpen() {
        return isZoneBaseEnabled();
    }

    /** An anchor's personal homepage: the base zone switch and the anchor zone switch. */
    public static boolean isHomepageEnabled() {
        return isZoneBaseEnabled() && isAnchorZoneEnabled();
    }
}
