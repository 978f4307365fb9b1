package com.bm.live2.information.ui.home.bean;

import java.io.File;
import java.util.ArrayList;

/**
 * What a video post needs once its files are ready: title, text, the cover and video files, the
 * media type and the chosen labels. PublishVideoActivity submits it after a category is picked.
 */
public class VideoUploadBean {
    private String title;
    private String content;
    private File videoFaceFile;
    private File videoFile;
    /** The upload type of the files, e.g. "video". */
    private String type;
    private ArrayList<IndexLableLetterBean> paramTagsList;

    public VideoUploadBean(String title, String content, File videoFaceFile, File videoFile, String type,
                           ArrayList<IndexLableLetterBean> paramTagsList) {
        this.title = title;
        this.content = content;
        this.videoFaceFile = videoFaceFile;
        this.videoFile = videoFile;
        this.type = type;
        this.paramTagsList = paramTagsList;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public File getVideoFaceFile() {
        return videoFaceFile;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public String getType() {
        return type;
    }

    public ArrayList<IndexLableLetterBean> getParamTagsList() {
        return paramTagsList;
    }
}
