/*
 * Static helpers that turn a File or a path into an upload entry on a FileBuilder and return the
 * Param the builder hands back, while the progress and upload-length helpers throw instead of
 * setting anything.
 */
package app.rxhttp.ext;

import java.io.File;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.builder.FileBuilder;

public final class FileBuilderKt {

	public static Param addFileFromFile(FileBuilder fileBuilder, String key, File file) {
		return fileBuilder.addFile(key, file.getAbsolutePath());
	}

	public static Param addFileFromPath(FileBuilder fileBuilder, String key, File file) {
		return fileBuilder.addFile(key, file.getAbsolutePath());
	}

	public static Param addUpFile(FileBuilder fileBuilder, String key, String filePath) {
		return fileBuilder.addFile(new UpFile(key, filePath));
	}

	/**
	 * The string path goes in as the second argument and the File's absolute path as the third.
	 */
	public static Param addNamedFile(FileBuilder fileBuilder, String key, String filePath, File file) {
		return fileBuilder.addFile(key, filePath, file.getAbsolutePath());
	}

	/**
	 * The value is set on the UpFile before it is added, so the builder receives the entry with
	 * its value already in place.
	 */
	public static Param addFileWithValue(FileBuilder fileBuilder, String key, String value, String filePath) {
		UpFile upFile = new UpFile(key, filePath);
		upFile.setValue(value);
		return fileBuilder.addFile(upFile);
	}

	public static Param setProgressCallback(FileBuilder fileBuilder, ProgressCallback progressCallback) {
		throw new UnsupportedOperationException("Please override setProgressCallback method if you need");
	}

	public static Param setUploadMaxLength(FileBuilder fileBuilder, long uploadMaxLength) {
		throw new UnsupportedOperationException("Please override setUploadMaxLength method if you need");
	}
}
