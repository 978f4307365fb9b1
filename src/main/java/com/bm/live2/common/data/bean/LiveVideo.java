package com.bm.live2.common.data.bean;

public class LiveVideo {

  // 清晰度
  public static class Definition {
    public static final String ori = "原画质"; // 原始画质
    public static final String ud  = "蓝光";   // ultraHD超清
    public static final String hd  = "高清";   // HD高清
    public static final String sd  = "标清";   // Standard Definition标清
    public static final String ld  = "流畅";   // low definition流畅
    public static final String auto = "自动";  // 自动变码率
  }

  // 分辨率
  public static class Range {
    // @formatter:off
    public static final RangeL ld = new RangeL(  0, 90); // 流畅
    /**
     * The bounds continue without gaps on whole numbers: ld ends at 90 and sd starts at 91. ud's
     * upper end is Long.MAX_VALUE, so no value above 350 falls outside every range.
     */
    public static final RangeL sd = new RangeL( 91,180); // 标清
    public static final RangeL hd = new RangeL(181,350); // 高清
    public static final RangeL ud = new RangeL(351,Long.MAX_VALUE); // 超清
    // @formatter:on
  }

  // 视频格式
  public static class Format {
    /**
     * These are lowercase format tags. Both flv and m3u8 are delivered over http, as the notes
     * beside them say.
     */
    public static final String FORMAT_RTMP = "rtmp"; // rtmp
    public static final String FORMAT_FLV  = "flv";  // http-flv
    public static final String FORMAT_M3U8 = "m3u8"; // http-m3u8
  }

  /**
   * 切换至的目标清晰度以及发起切换的来源信息
   */
  public interface OnDefinitionChangeListener {
    /**
     *
     * @param to the specified definition you want to switch
     * @param from where is definition from.
     *             LiveVideo.From.FROM_LOGIN,LiveVideo.From.FROM_MANUAL or LiveVideo.From.FROM_AUTO
     */
    boolean onChange(String to,int from);
  }

  public static class From {

    /**
     * These are the values passed as the from argument of OnDefinitionChangeListener.onChange.
     */
    public static final int FROM_LOGIN  = 0;
    public static final int FROM_MANUAL = 1;
    public static final int FROM_AUTO   = 2;
  }
}
