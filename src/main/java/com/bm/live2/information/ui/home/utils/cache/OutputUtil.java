/*
 * Saves, loads and deletes one Java-serialized object in a file directly under the external
 * storage root, named by the given fileName. writeObject serializes a PublishVideoDataBean, and
 * readObject returns a plain Object that the caller must cast, or null when anything fails.
 * Failures in reading and writing are printed, not thrown, so callers learn of them only through a
 * null result or a missing success log. deleteFile logs an outcome only when the file exists.
 */
package com.bm.live2.information.ui.home.utils.cache;

import android.os.Environment;

import com.bm.live2.information.ui.home.bean.PublishVideoDataBean;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 缓存文件读写
 */
public class OutputUtil<T> {

    /**
     * 删除文件
     *
     * @param fileName
     */
    public static void deleteFile(String fileName) {
        // The path is the external storage root, then "/", then fileName; when no file is there,
        // nothing is deleted or logged.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        if (file.exists()) {
            if (file.delete()) {
                Logan.info("===z", "删除成功");
            } else {
                Logan.info("===z", "删除失败");
            }
        }
    }

    /**
     * 读取文件
     *
     * @param fileName
     * @return
     */
    public static Object readObject(String fileName) {
        File out = Environment.getExternalStorageDirectory();
        try {
            FileInputStream fis = new FileInputStream(out + "/" + fileName);
            try {

                ObjectInputStream ois = new ObjectInputStream(fis);
                Object o = ois.readObject();
                fis.close();
                ois.close();

                return o;
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a missing file, an I/O error or an unknown class in the stream was
        // caught above.
        return null;
    }

    /**
     * 文件写操作
     *
     * @param fileName
     * @param publishVideoDataBean
     */
    public static void writeObject(String fileName, PublishVideoDataBean publishVideoDataBean) {
        File out = Environment.getExternalStorageDirectory();
        try {
            FileOutputStream fos = new FileOutputStream(out + "/" + fileName);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                // The bean must be serializable; if it is not, the write throws an IOException
                // subtype, which is caught below, and the success line is never logged.
                oos.writeObject(publishVideoDataBean);
                fos.close();
                oos.close();
                Logan.info("===z", "文件写入成功");
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
