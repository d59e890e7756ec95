/*
 * Static helpers that rename, write, read and empty files; each catches any exception, prints its
 * stack trace and reports failure through a null or false result instead of throwing.
 */
package com.renriza.sydara.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** 文件操作工具类 */
public final class FileUtils {
	/**
	 * 重命名文件
	 * 
	 * @param file
	 *            文件
	 * @param newName
	 *            新文件名
	 * @return 新文件，出错时为 null
	 */
	public static File renameFile(File file, String newName) {
		File newFile = null;
		try {
			newFile = new File(file.getParentFile(), newName);
			// An existing file at the target name is deleted first so the rename can replace it;
			// the results of delete and renameTo are not checked, so the new File is returned
			// whenever no exception is thrown.
			if (newFile.exists()) newFile.delete();
			file.renameTo(newFile);
		} catch (Exception e) {
			e.printStackTrace();
			newFile = null;
		}
		return newFile;
	}

	/** 写字节数组到文件 */
	public static void writeBytes(File file, byte[] bytes) {
		try {
			if (file != null) {
				if (!file.exists()) file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bytes);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 从文件读取字节数组 */
	public static byte[] readBytes(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read returns -1 at end of file; a missing file
			// makes the constructor throw, so the method returns null.
			while ((len = fis.read(buffer)) != -1)
				bos.write(buffer, 0, len);
			fis.close();
			bos.close();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 清空指定文件夹里面的文件，但是不删除该文件夹
	 * 
	 * @param dir
	 *            文件夹
	 */
	public static boolean clearDirectory(File dir) {
		try {
			if (dir != null && dir.exists() && dir.isDirectory()) {
				// Only direct entries are deleted, and a subdirectory that still holds files
				// stays, yet true is returned whenever the directory exists.
				String[] aryFileName = dir.list();
				for (int i = 0; i < aryFileName.length; i++)
					(new File(dir, aryFileName[i])).delete();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
