/*
 * Click handler for one sentence row of the reading lesson. It hides the word panel of every row
 * in the activity's content layout, then shows only the clicked row's panel, so after a click at
 * most that one panel is visible.
 */
package com.renriza.sydara.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.renriza.sydara.R;

/**
 * Section点击事件监听
 */
final class LessonSectionClickListener implements View.OnClickListener {

	final private LinearLayout sectionLayout;
	final ReadLessonLoadCallback parent;
	
	LessonSectionClickListener(
			ReadLessonLoadCallback callback, LinearLayout layout) {
		parent = callback;
		sectionLayout = layout;
	}

	@Override
	public void onClick(View v) {
	    // Reached through the callback because the rows live in the activity's contentLayout.
	    int childcount=parent.activity.contentLayout.getChildCount();
	    for( int i=0;i<childcount;i++){
	    	View subChild = parent.activity.contentLayout.getChildAt(i);
	    	subChild.findViewById(R.id.linearlayout_words).setVisibility(View.GONE);
	    }
		sectionLayout.setVisibility(View.VISIBLE);
	}
}
