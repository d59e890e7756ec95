package com.renriza.sydara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric stands in for the phone. It boots MyApplication and starts each launcher
 * entry that the manifest declares (MainActivity, ReadBookActivity), found through the package manager,
 * against the replacement server from stubs/ (started here on stubs/data), renders each screen to
 * target/start-<activity>.png and prints the texts on it.
 * Run with: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		TestServer server = TestServer.start();
		try {
			System.out.println("server: " + server.url());
			Application app = RuntimeEnvironment.getApplication();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			// Every launcher activity of this package is started, rendered and printed in turn, in
			// the order the package manager returns them.
			for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
				Activity activity = start(new Intent(launcher).setClassName(app, entry.activityInfo.name));
				View root = activity.getWindow().getDecorView();
				if (activity instanceof TabActivity) {
					// Robolectric's TabHost starts no tab screen: start the current tab's own Intent and show
					// its window in the tab content, as LocalActivityManager does on a phone
					TabHost tabs = ((TabActivity) activity).getTabHost();
					// The tab's screen is an activity of its own. Its content is moved out of that
					// window's decor before being added to tabcontent, because a view can have
					// only one parent.
					ViewGroup decor = (ViewGroup) start(shadowOf(shadowOf(tabs).getCurrentTabSpec())
							.getContentAsIntent()).getWindow().getDecorView();
					View content = decor.getChildAt(0);
					decor.removeView(content);
					((ViewGroup) activity.findViewById(android.R.id.tabcontent)).addView(content, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				// let the first requests (the banner, the books) answer
				for (int i = 0; i < 30; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(100);
				}
				// Measure, layout and bitmap all use 480 x 800. If they differ, the picture is
				// cropped or has empty borders.
				root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 480, 800);
				Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				// The file is named after the activity's simple name, so two entries of the same
				// class would overwrite each other.
				File png = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
				png.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(png)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screen: " + png.getAbsolutePath());
				printTexts(root);
			}
		} finally {
			// Stopping in finally releases the port, the sydara.server property and the temp copy
			// even when a screen fails.
			server.stop();
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component; setup() takes the activity through create,
		// start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void printTexts(View view) {
		// Hidden or gone subtrees are skipped entirely, and so are empty texts, so only what the
		// screen shows is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
