/*
 * Defines string tags naming kinds of content, posts and comments from several sources, for other
 * code to compare against or send; the class holds only these static String fields and no
 * behaviour.
 */
package com.bm.live2.common.data.bean;

/**
 * Operating type
 */
public class InspectionType {

  public static String CMS_POST = "cms_post";
  public static String CMS_COMMENT = "cms_comment";
  public static String DYNAMIC_COMMENT = "dynamic_comment";
  public static String HEADLINE_POST = "headline_post";
  public static String HEADLINE_COMMENT = "headline_comment";
  public static String MATERIAL_POST = "material_post";
  public static String MATERIAL_COMMENT = "material_comment";
  public static String OBRIBEX_COMMENT = "obribex_comment";
}
