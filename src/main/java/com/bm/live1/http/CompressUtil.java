package com.bm.live1.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class CompressUtil {

	private static final byte[] gzipMagicA = new byte[] { (byte) 0x1f, (byte) 0x8b, (byte) 0x03, (byte) 0x04 };
	private static final byte[] gzipMagicB = new byte[] { (byte) 0x1f, (byte) 0x8b, (byte) 0x05, (byte) 0x06 };

	/**
	 * 解压TAR.GZ文件
	 * 
	 * @param targerFile 要解压的tar.gz文件对象
	 * @param outputDirectory 要解压到某个指定的目录下
	 */
	public static void extractTarGz(File targerFile, String outputDirectory) {

		// The output directory is created first when it is missing or is not a directory.
		File targerDirectory = new File(outputDirectory);
		if (!targerDirectory.exists() || !targerDirectory.isDirectory()) {
			targerDirectory.mkdirs();
		}

		FileInputStream fis = null;
		GzipCompressorInputStream gis = null;
		TarArchiveInputStream tis = null;
		FileOutputStream fos = null;
		// Any IOException stops extraction and is only printed. Files already written remain, and
		// the caller gets no failure signal.
		try {
			byte[] buffer = new byte[1024];
			String basePath = targerDirectory.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/out2" from passing as inside
			// "/out".
			String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			// 解压tar.gz
			fis = new FileInputStream(targerFile);
			gis = new GzipCompressorInputStream(fis);
			tis = new TarArchiveInputStream(gis);
			TarArchiveEntry entry = null;
			while ((entry = tis.getNextTarEntry()) != null) {
				// 读取文件
				String fileName = entry.getName();

				String fullName = outputDirectory + File.separator + fileName;
				File targetFile = new File(fullName);
				String targetPath = targetFile.getCanonicalPath();
				// An entry whose canonical path lands outside the output directory, such as
				// "../x", is skipped without notice.
				if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
					continue;
				}
				if (entry.isDirectory()) {
					targetFile.mkdirs();
				} else {
					// Parents are created here because a tar may list a file before its directory
					// entry.
					File baseDir = targetFile.getParentFile();
					if (!baseDir.exists()) {
						baseDir.mkdirs();
					}
					fos = new FileOutputStream(targetFile);
					// The read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while (true) {
						int read = tis.read(buffer);
						if (read == -1) {
							break;
						}
						fos.write(buffer, 0, read);
					}

					fos.flush();
					fos.close();
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				if (fis != null) {
					fis.close();
				}
				if (tis != null) {
					tis.close();
				}
				if (gis != null) {
					gis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
