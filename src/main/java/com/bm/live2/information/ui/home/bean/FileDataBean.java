/*
 * Holds one image's remote URL, preview URL and local file path. Gson fills each field from the
 * JSON key of the same name, and the plain getters and setters are the only other way in or out.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

public class FileDataBean
{
    /**
     * 图片
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * 预览图
     */
    @SerializedName("preImgUrl")
    private String preImgUrl;
    /**
     * 图片本地地址
     */
    @SerializedName("imgPath")
    private String imgPath;

    public String getImgPath()
    {
        return imgPath;
    }

    /**
     * @return 图片url
     */
    public String getImgUrl()
    {
        return imgUrl;
    }

    /**
     * @return 预览图片url
     */
    public String getPreImgUrl()
    {
        return preImgUrl;
    }

    /**
     * 图片本地地址
     *
     * @param imgPath
     */
    public void setImgPath(String imgPath)
    {
        this.imgPath = imgPath;
    }

    /**
     * @param imgUrl 图片url
     */
    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    /**
     * @param preImgUrl 预览图片url
     */
    public void setPreImgUrl(String preImgUrl)
    {
        this.preImgUrl = preImgUrl;
    }

    /**
     * Quotes each of the three fields, so a null shows as the text null inside quotes. For
     * example, an object with only imgPath set to a.jpg gives FileDataBean{imgUrl='null',
     * preImgUrl='null', imgPath='a.jpg'}.
     */
    @Override
    public String toString()
    {
        return "FileDataBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", preImgUrl='" + preImgUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }
}
