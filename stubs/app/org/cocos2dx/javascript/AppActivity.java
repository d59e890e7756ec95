/*
 * Stand-in for the cocos2d-x engine's game activity (a Cocos2dxActivity running the JS homework game).
 * The engine, its native library and the game's assets are not part of this project and are not rebuilt;
 * this plain Activity only shows which student it was opened for (extras "studentNo" and "password").
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		// Shows only studentNo; the cocos2d-x activity runs the game.
		textView.setText("学生账号: " + getIntent().getStringExtra("studentNo"));
		setContentView(textView);
	}
}
