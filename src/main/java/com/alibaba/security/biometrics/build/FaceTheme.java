/*
 * Resolves themed images and text colors for the face screens and applies them to views.
 * setViewImage looks up an image key in up to four places, in order: a PNG in the assets, a
 * built-in drawable, a theme-specific asset, and finally a file named in a manifest. That last
 * file is read from local storage or downloaded. Text colors come from a theme.json asset that
 * getThemeJson loads and caches. One lazily created instance is shared through getInstance, and
 * setContext must be called before anything that reads assets or the files directory.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceTheme {

    /**
     * 通用颜色
     */
    public static String defaultColor = "blue";

    /**
     * 圆形图片键
     */
    public static String innerBgKey = "face_circle_inner_bg";
    public static String innerDetectedKey = "face_circle_inner_detected";
    public static String innerFailKey = "face_circle_inner_fail";
    public static String innerOkKey = "face_circle_inner_ok";
    public static String innerProcessingKey = "face_circle_inner_processing";
    public static String outerBgKey = "face_circle_outer_bg";
    public static String outerDetectedKey = "face_circle_outer_detected";

    // 指引页
    public static String guideBgKey = "face_guide_bg";
    public static String navButtonKey = "face_nav_button";

    // 识别页
    public static String topBackKey = "face_top_back";
    public static String topSoundOnKey = "face_top_sound_on";
    public static String topSoundOffKey = "face_top_sound_off";

    // 结果页
    public static String resultOkBgKey = "face_result_icon_ok_bg";
    public static String resultFailBgKey = "face_result_icon_fail_bg";
    public static String resultOkIconKey = "face_result_icon_ok";
    public static String resultFailIconKey = "face_result_icon_fail";

    public static String waitingKey = "face_waiting";

    /**
     * 文字颜色键
     */
    public static String navTextColorKey = "color_nav_text";
    public static String promptTextColorKey = "color_prompt_text";
    public static String tipTextColorKey = "color_tip_text";
    public static String buttonTextColorKey = "color_button_text";
    public static String errorTextColorKey = "color_error_text";

    private static FaceTheme instance;

    protected Context context;
    /**
     * Only the default theme name unlocks the built-in drawables in getResourceId.
     */
    protected String themeName = Setting.DEFAULT_THEME;

    protected JSONObject themeJson;//theme.json中相关内容

    /**
     * Expected to hold a files array whose entries carry name, type, size, md5 and url. When it is
     * null, findFileInfo fails quietly and returns null.
     */
    protected JSONObject manifestJson;//主题文件清单

    public static FaceTheme getInstance() {
        if (instance == null) {
            instance = new FaceTheme();
        }
        return instance;
    }


    /**
     * 根据key获取资源id，暂时只支持默认主题
     */
    private int getResourceId(String key) {
        
        // 结果页logo资源和ui中主题无关
        if (!waitingKey.equals(key)) {
            // The two result icons map to their drawables in every theme. The waiting key skips
            // this shortcut, and no later branch maps it either, so it yields -1.
            if (resultOkIconKey.equals(key)) {
                return R.drawable.face_result_icon_ok;
            } else if (resultFailIconKey.equals(key)) {
                return R.drawable.face_result_icon_fail;
            }
        }

        // 主题ui图获取
        if (!Setting.DEFAULT_THEME.equals(themeName)) {
            // Any other theme has no built-in drawables, so every remaining key gives -1 and
            // setViewImage moves on.
            return -1;
        }

        // app ui主题资源
        if (innerBgKey.equals(key)) {
            return R.drawable.face_circle_inner_bg;
        } else if (guideBgKey.equals(key)) {
            return R.drawable.face_guide_bg;
        } else if (navButtonKey.equals(key)) {
            return R.drawable.face_nav_button;
        } else if (innerDetectedKey.equals(key)) {
            return R.drawable.face_circle_inner_detected;
        } else if (outerBgKey.equals(key)) {
            return R.drawable.face_circle_outer_bg;
        } else if (outerDetectedKey.equals(key)) {
            return R.drawable.face_circle_outer_detected;
        } else if (resultOkBgKey.equals(key)) {
            return R.drawable.face_result_icon_ok_bg;
        } else if (resultFailBgKey.equals(key)) {
            return R.drawable.face_result_icon_fail_bg;
        } else if (topBackKey.equals(key)) {
            return R.drawable.face_top_back;
        } else if (topSoundOffKey.equals(key)) {
            return R.drawable.face_top_sound_off;
        } else if (topSoundOnKey.equals(key)) {
            return R.drawable.face_top_sound_on;
        }

        // Keys with no branch, such as the inner fail, ok and processing keys, end up here.
        return -1;
    }

    /**
     * 如果默认图片不存在允许fallback到app主题图片
     */
    private boolean isFallbackAllowed(String key) {
        //全部允许
        return true;
    }

    public FaceTheme() {
        LogUtil.d("FaceTheme()");
    }

    /**
     * 搜索文件信息
     */
    protected Bundle findFileInfo(String key) {
        try {
            // Linear search by exact name, where the first match wins. A missing manifest, a
            // missing files array or a malformed entry is swallowed and gives null.
            JSONArray filesJson = manifestJson.getJSONArray("files");
            for (int i = 0; i < filesJson.length(); i++) {
                JSONObject file = filesJson.getJSONObject(i);
                String name = file.optString("name", "");
                if (name.equals(key)) {
                    return parseFileInfo(file);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 转换Json对象为file对象
     */
    protected Bundle parseFileInfo(JSONObject fileJson) {
        // Missing fields get defaults such as type png and size -1; setViewImage passes the size
        // on to the downloader.
        Bundle fileInfo = new Bundle();
        fileInfo.putString("name", fileJson.optString("name"));
        fileInfo.putString("type", fileJson.optString("type", "png"));
        fileInfo.putInt("size", fileJson.optInt("size", -1));
        fileInfo.putString("md5", fileJson.optString("md5", ""));
        fileInfo.putString("url", fileJson.optString("url", ""));
        return fileInfo;
    }

    public FaceTheme setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 设置文字颜色
     */
    public void setViewTextColor(View view, int color) {
        // Views other than TextView are left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * 设置图片
     */
    protected void setViewBitmap(View view, Bitmap bitmap) {
        try {
            // An ImageView gets the bitmap as its content, and any other view gets it as its
            // background. Any failure, including a null view, is only printed.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                view.setBackground(new BitmapDrawable(bitmap));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片
     */
    public void setViewImage(final View view, String key) {

        // 1、assets中的png
        try {

            // Step 1: an app-supplied asset named after the key wins over everything else, so key
            // face_guide_bg reads facetheme/face_guide_bg.png. A missing or undecodable asset
            // falls through to the next step.
            byte[] bytes = FileUtil.readAsset(context, "facetheme/" + key + ".png");
            if (bytes != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    setViewBitmap(view, bitmap);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 2、app RDimen中预定义的ui资源，一般是app内置主题
        try {
            int resourceId = getResourceId(key);
            // Step 2: only positive ids count, so the -1 from getResourceId moves on to the next
            // step.
            if (resourceId > 0) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(resourceId);
                } else {
                    view.setBackgroundResource(resourceId);
                }
                return;
            }

            // 3、如果fallback打开，去查找app的预定义图片
            if (isFallbackAllowed(key)) {
                try {
                    byte[] bytes = FileUtil.readAsset(context,
                            "facetheme/" + themeName + "/" + key + ".png");
                    if (bytes != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            setViewBitmap(view, bitmap);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // 4、如果以上均无可用图片，通过文件清单下载png文件
            Bundle fileInfo = findFileInfo(key);
            if (fileInfo != null) {
                final String name = fileInfo.getString("name") + "." + fileInfo.getString("type");
                String url = fileInfo.getString("url");
                final String path = getThemeDir(themeName) + name;
                int assetsSize = fileInfo.getInt("size", -1);
                // Only FILE_READY uses the local copy as it is; any other code starts a download
                // to the same path.
                int error = FileDownloader.checkFile(path, assetsSize);
                if (error == FileDownloader.FILE_READY) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    setViewBitmap(view, bitmap);
                } else {
                    new FileDownloader(context).download(url, path, assetsSize, null,
                            new FileDownloader.DownloadListener() {
                                // A failed download leaves the view as it was.
                                @Override
                                public void onFailure(int row, String message, String url, int assetsSize) {
                                    // ignore
                                }

                                @Override
                                public void onSuccess(String url, String filePath, int assetsSize) {
                                    // The image is set only once the download has completed.
                                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                    setViewBitmap(view, bitmap);
                                }

                            });
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地文件目录
     */
    public String getFilesDirPath() {
        // Needs the context to be set first. The result always ends with the separator, so names
        // can be appended directly.
        String absolutePath = context.getFilesDir().getAbsolutePath();
        String sep = File.separator;
        if (!absolutePath.endsWith(sep)) {
            absolutePath += sep;
        }
        return absolutePath;
    }

    /**
     * 取本地主题文件目录
     */
    public String getThemeDir(String theme) {
        String dir = getFilesDirPath();
        // For example, getThemeDir("blue") on /x/files gives /x/files/blue/.
        return dir + theme + File.separator;
    }

    /**
     * 从theme.json中设置文字颜色
     */
    public void setViewColorFromTheme(View view, String key) {
        try {
            // Reads the cached themeJson field and does not load it. In this class only
            // getThemeJson fills that field, so colors apply only after it has run. Keys missing
            // from the JSON leave the view's color as it is.
            if (themeJson != null && themeJson.has(key)) {
                int color = themeJson.getInt(key);
                setViewTextColor(view, color);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 取主题json文件
     */
    public JSONObject getThemeJson() {
        // Loaded once and cached. Any failure while reading or parsing leaves it null, so the next
        // call tries again.
        if (themeJson != null) {
            return themeJson;
        }
        try {
            byte[] bytes = FileUtil.readAsset(context, "facetheme/theme.json");
            // Decoded with the platform default charset.
            String readString = new String(bytes);
            themeJson = new JSONObject(readString);
        } catch (Throwable e) {
            // ignore
        }
        return themeJson;

    }

}
