/*
 * When the application is created, it configures the shared Universal Image Loader singleton,
 * placing its disk cache in a folder named after the app's label on external storage.
 */
package com.renriza.sydara.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		Context context = getApplicationContext();
		try {
			// 应用程序名
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
			// 图片缓存路径
			String imageCachePath = Environment.getExternalStorageDirectory().toString() + "/" + name + "/cache/image";

			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
			builder.threadPriority(Thread.NORM_PRIORITY - 2);// 线程优先级
			builder.denyCacheImageMultipleSizesInMemory();// 内存中不缓存同一图片的多个尺寸
			builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 将保存的时候的URI名称用MD5加密
			// 50 * 1024 * 1024 gives 52,428,800 bytes.
			builder.diskCacheSize(50 * 1024 * 1024);// 磁盘缓存大小
			// LIFO starts the most recently queued image load first.
			builder.tasksProcessingOrder(QueueProcessingType.LIFO);
			builder.writeDebugLogs(); // 打印debug log
			// 自定义缓存路径
			builder.diskCache(new UnlimitedDiskCache(new File(imageCachePath)));
			// ImageLoader must be initialised before use; any exception above, such as missing
			// package info, leaves it uninitialised and is only printed.
			ImageLoader.getInstance().init(builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
