/*
 * Uploads a local video in numbered parts and posts the final video URL, or an error, to a
 * LiveDataWrap the caller observes. upload asks for an upload id, optionally re-encodes the video
 * on a computation thread, splits the file into part files, then keeps up to six part uploads in
 * flight. Each part's number and etag are gathered as JSON strings in one shared list; when its
 * size reaches the part count, completeUpload reports the list and deletes the part files.
 */
package com.bm.live2.information.ui.community;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.FileUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.bean.DepartFile;
import com.bm.live2.information.ui.community.bean.UpLoadPartBean;
import com.google.gson.JsonObject;
import com.hw.videoprocessor.VideoProcessor;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploadFileVM extends BaseViewModel {
    private CommunityHttpApi api;
    /**
     * Replaced on every upload call; the callbacks below read this field when they fire, so a late
     * result from an earlier upload writes to the newest LiveDataWrap.
     */
    private LiveDataWrap<String> resultData;
    /**
     * Part length in bytes, 5 MiB (5,242,880). splitFile doubles it when a file would need more
     * than 60 parts, and the doubled value stays in this field for later uploads on the same
     * instance.
     */
    private long partSize = 5 * 1024 * 1024L;

    public UploadFileVM(@NonNull Application application) {
        super(application);
        this.api = new CommunityHttpApi();
        this.resultData = new LiveDataWrap<>();
    }

    /**
     * The platform reports duration in milliseconds as text, parsed here to an int. A missing
     * value or any failure in reading or parsing yields 0; the retriever is released in every
     * case.
     */
    public int getVideoDuration(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
            String duration_ = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长
            int duration = Integer.parseInt(duration_);
            String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
            String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高
            return duration;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public File getMovieDir() {
        File moviespath = new File(FileUtils.getCacheDir2(), "movie");
        moviespath.mkdirs();
        return moviespath;
    }


    /**
     * isPress chooses whether the video is re-encoded before it is split.
     */
    public void upload(String videoPathSource,boolean isPress, LifecycleOwner lifecycleOwner, LiveDataObserver<String> callback) {
        Logan.log("UploadFileVM","@@@upload--->videoPathSource=" + videoPathSource);
        Logan.log("UploadFileVM","@@@upload--->isPress=" + isPress);
        // Each call observes a fresh resultData, so earlier callbacks are not reused.
        resultData = new LiveDataWrap<>();
        resultData.observe(lifecycleOwner, callback);
        uploadVideo(videoPathSource, isPress);
    }

    /**
     * The source path's extension goes with the id request. On success the id drives
     * prepareUpload; on failure the callback's errorCode is kept but the message becomes the c_1
     * string.
     */
    private void uploadVideo(String videoPathSource,boolean isPress) {
        String fileExtension = FileUtils.getFileExtension(videoPathSource);
        onScopeStart(api.getUploadId(fileExtension, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String upLoadId) {
                Logan.log("UploadFileVM","@@@upload--->upLoadId=" + upLoadId);
                prepareUpload(upLoadId, videoPathSource, isPress);

            }

            @Override
            public void onUIFailed(int errorCode, String errorMessage) {
                resultData.setError(errorCode, AppUtils.getString2(R.string.c_1));
            }
        }));
    }

    /**
     * With isPress, compression and everything after it run on an RxJava computation thread, and a
     * null or empty compressed path falls back to the original file; otherwise uploadFile runs on
     * the thread that delivered the id.
     */
    private void prepareUpload(String upLoadId, String videoPathSource, boolean isPress) {
        File videoFile = new File(videoPathSource);
        if (isPress) {
            Observable.just(videoPathSource)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String source) throws Exception {
                            Logan.log("UploadFileVM","@@@upload--->开始视频压缩");
                            String videoPathPress = compressVideo(source);
                            Logan.log("UploadFileVM","@@@upload--->videoPathPress=" + videoPathPress);
                            if (!TextUtils.isEmpty(videoPathPress)) {
                                File fileP = new File(videoPathPress);
                                uploadFile(upLoadId, fileP);
                            } else {
                                uploadFile(upLoadId, videoFile);
                            }
                        }
                    });
        } else {
            uploadFile(upLoadId, videoFile);
        }
    }

    /**
     * Only a non-empty part list starts uploads; a zero-length file gives an empty list and
     * nothing is sent. Any exception from splitting or building uploads is posted as error -1.
     */
    private void uploadFile(String upLoadId, File fileP) {
        try {
            Logan.log("UploadFileVM","@@@upload--->开始文件分割");
            List<DepartFile> departFiles = splitFile(fileP);
            if (departFiles != null && departFiles.size() > 0) {
                List<ObservableSource<UpLoadPartBean>> uploadObservables = createPartUploads(upLoadId, departFiles);
                Logan.log("UploadFileVM","@@@upload--->开始文上传");
                startUploadParts(uploadObservables, upLoadId, departFiles);
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultData.setError(-1, AppUtils.getString2(R.string.c_1));
        }
    }

    /**
     * Re-encodes the whole video, from 0 ms to its duration, with speed 1f into _speed_video.mp4
     * in the movie folder, so each call overwrites the previous output. Returns that path, or null
     * if processing throws.
     */
    private String compressVideo(String videoPathSource) {
        int duration = getVideoDuration(videoPathSource);
        File movieDir = getMovieDir();
        File outFile = new File(movieDir, "_speed_video" + ".mp4");
        String outPath = outFile.getAbsolutePath();
        try {
            VideoProcessor
                    .processor(AppUtils.getAppContext())
                    .input(videoPathSource)
                    .output(outPath)
                    .startTimeMs(0)
                    .endTimeMs(duration)
                    .speed(1f)
                    .changeAudioSpeed(true)
                    .process();
            return outPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each non-null part gets its own RetryWithFunction(3), so retries are counted per part: one
     * first attempt plus up to three resubscriptions, each three seconds after an error.
     */
    private List<ObservableSource<UpLoadPartBean>> createPartUploads(String upLoadId, List<DepartFile> departFiles) {
        List<ObservableSource<UpLoadPartBean>> uploadObservables = new ArrayList<>();
        for (DepartFile departFile : departFiles) {
            if (departFile != null) {
                ObservableSource<UpLoadPartBean> upload = api.uploadPart(departFile.getFile(), departFile.getFile().length(), null, departFile.getPartNumber(), upLoadId).retryWhen(new RetryWithFunction(3));
                uploadObservables.add(upload);
            }
        }
        return uploadObservables;
    }

    /**
     * Copies consecutive byte ranges into part files numbered from 1, in order. count is the
     * ceiling of length / partSize; above 60 the part size doubles and count is recomputed, e.g.
     * 400 MiB gives 80, then 40 parts of 10 MiB.
     */
    private List<DepartFile> splitFile(File file) throws FileNotFoundException {
        RandomAccessFile fraf;
        long count = file.length() / partSize + ((file.length() % partSize) == 0 ? 0 : 1);
        List<DepartFile> root = new ArrayList<>();
        if (count > 60L) {
            partSize = partSize * 2;//修改单次上传文件的大小
            count = file.length() / partSize + (file.length() % partSize == 0 ? 0 : 1);
        }
        boolean isPartSizecomplete = file.length() % partSize == 0;
        final long lastPartSize = file.length() % partSize;
        File seperateFile;
        fraf = new RandomAccessFile(file, "r");
        // Example: a 3 MiB file gives count 1 and one part covering the whole file.
        if (count == 1) {
            //如果只有一块，就添加完file退出
            seperateFile = FileUtils.copyRandomAccessToFile(0L, file, file.length(), "seperateFile" + 0, fraf);
            root.add(new DepartFile(seperateFile, 1));
        } else {
            for (int i = 0; i < count; i++) {
                if (isPartSizecomplete) {
                    //当文件能整块的分割，seperateFile的大小就是块大小，offSet依次往后
                    seperateFile = FileUtils.copyRandomAccessToFile(i * partSize, file, partSize, "seperateFile" + i, fraf);
                } else {
                    // When the length is not a multiple of partSize, the short tail joins the part
                    // before it and the last index is skipped: 12 MiB gives count 3 but two parts
                    // of 5 and 7 MiB; 7 MiB gives one 7 MiB part numbered 1.
                    if (i == count - 1) {
                        break;
                    } else if (i == count - 2) {
                        //最后不足一块的部分并入倒数第二块
                        seperateFile = FileUtils.copyRandomAccessToFile(i * partSize, file, partSize + lastPartSize, "seperateFile" + i, fraf);

                    } else {
                        seperateFile = FileUtils.copyRandomAccessToFile(i * partSize, file, partSize, "seperateFile" + i, fraf);
                    }
                }
                root.add(new DepartFile(seperateFile, i + 1));
            }
        }
        try {
            fraf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Takes the first min(concurrency, remaining) uploads off the shared list and merges them.
     * Each success adds one JSON tag; at totalBlock tags the upload is completed, otherwise one
     * more pending upload starts with concurrency 1. With 10 parts, six start and the first four
     * successes each start one of the other four.
     */
    private void uploadParts(List<ObservableSource<UpLoadPartBean>> uploadObservables, List<String> tags, final int totalBlock, String upLoadId, final List<DepartFile> departFiles, int concurrency) {
        if (uploadObservables == null || uploadObservables.size() == 0) return;
        List<ObservableSource<UpLoadPartBean>> currentUploads = new ArrayList<>();
        int count = uploadObservables.size() > concurrency ? concurrency : uploadObservables.size();
        for (int i = 0; i < count; i++) {
            currentUploads.add(uploadObservables.get(i));
        }
        Logan.log("UploadFileVM","@@@upload--->totalBlock=" + totalBlock);
        Logan.log("UploadFileVM","@@@upload--->count=" + count);
        if (currentUploads.size() > 0) {
            // Removing these exact objects from the list that later recursive calls share means
            // those calls take only parts not yet started.
            uploadObservables.removeAll(currentUploads);
            final List<String> tagsLocal = tags;
            final List<ObservableSource<UpLoadPartBean>> restUploads = uploadObservables;
            final String uploadId = upLoadId;
            onScopeStart(Observable.merge(currentUploads).subscribeOn(SchedulersUtils.getScheduler()).observeOn(SchedulersUtils.getScheduler()).subscribe(new Consumer<UpLoadPartBean>() {
                @Override
                public void accept(UpLoadPartBean upLoadPartBean) throws Exception {
                    // Locking on the shared tags list serializes results from all merged streams,
                    // so the size check and the start of the next upload see a consistent count.
                    // Tags are stored in completion order, not part order.
                    synchronized (tagsLocal) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("partNumber", upLoadPartBean.getPartNumber());
                        jsonObject.addProperty("etag", upLoadPartBean.getEtag());
                        tagsLocal.add(jsonObject.toString());
                        Logan.log("UploadFileVM","@@@upload--->tags.size=" + tagsLocal.size());
                        // Each success adds exactly one entry, so this equality holds on only one
                        // call and completeUpload runs once.
                        if (tagsLocal.size() == totalBlock) {
                            completeUpload(tagsLocal, uploadId, departFiles);
                        } else if(tagsLocal.size() > 0 && restUploads.size() > 0){
                            uploadParts(restUploads, tagsLocal, totalBlock, uploadId, departFiles, 1);
                        }

                    }
                }
            }, new OnError() {
                // A part still failing after its retries ends this merged stream, and
                // Observable.merge disposes the other uploads in the same batch; the error is
                // posted as -1 with the c_1 string.
                @Override
                public void handleErrorInfo(ErrorInfo error) {
                    resultData.setError(-1, AppUtils.getString2(R.string.c_1));
                    Logan.log("UploadFileVM","@@@upload--->上传败，errCode=" + error.getErrorCode()+", errMsg=" + error.getErrorMsg());
                }
            }));
        }
    }

    /**
     * totalBlock is read before uploadParts starts removing entries, so it holds the full part
     * count; the first batch starts six uploads.
     */
    @SuppressLint("CheckResult")
    private void startUploadParts(List<ObservableSource<UpLoadPartBean>> uploadObservables, String uploadId, List<DepartFile> departFiles) {
        int totalBlock = uploadObservables.size();
        List<String> tags = new ArrayList<>();
        uploadParts(uploadObservables, tags, totalBlock, uploadId, departFiles, 6);
    }

    /**
     * Sends the gathered tags with the upload id and posts the returned string as the video URL.
     * Part files are deleted right after the request is issued, without waiting for its result;
     * files already gone are skipped.
     */
    @SuppressLint("CheckResult")
    private void completeUpload(List<String> tags, String uploadId, List<DepartFile> departFiles) {
        onScopeStart(api.completeMultipartUpload(tags, uploadId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String videoUrl) {
                Logan.log("UploadFileVM","@@@upload--->上报完成成功，videoUrl=" + videoUrl);
                resultData.setData(videoUrl);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                resultData.setError(-1, AppUtils.getString2(R.string.c_1));
                Logan.log("UploadFileVM","@@@upload--->上报完成失败，errCode=" + errorCode+", errMsg=" + errorMessage);
            }
        }));
        if (departFiles != null) {
            for (DepartFile departFile : departFiles) {
                if (departFile.getFile().exists()) {
                    departFile.getFile().delete();
                }
            }
        }
    }

    /**
     * retryCount counts every error seen by this instance. The first maxRetries errors are
     * answered with Observable.timer and a 3000 ms argument, later ones with Observable.error of the
     * error.
     */
    static class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {


        private int maxRetries;
        private int retryCount;

        public RetryWithFunction(int maxRetries) {
            this.maxRetries = maxRetries;
        }


        private ObservableSource retryAfterDelay(Throwable throwable) throws Exception {
            retryCount++;
            if (retryCount <= maxRetries) {
                return Observable.timer(3000, TimeUnit.MILLISECONDS);
            } else {
                return Observable.error(throwable);
            }
        }

        @Override
        public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable> observable) throws Exception {
            // Each error from the source is mapped in turn: the timer's emission after 3 s makes
            // retryWhen resubscribe, while Observable.error ends the stream. With maxRetries 3,
            // the fourth error is the one passed on.
            return observable.flatMap(throwable -> retryAfterDelay(throwable));
        }
    }
}
