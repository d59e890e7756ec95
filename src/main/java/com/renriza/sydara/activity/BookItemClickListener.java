/*
 * Handles a tap on a book card, whose tag is its index in activity.books; choosing a new book
 * clears grade and layer, then redraws the selection.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.ItemClickListener;

import org.apache.commons.lang3.StringUtils;

final class BookItemClickListener implements ItemClickListener {     

	final ReadBookActivity activity; 
	
	BookItemClickListener(ReadBookActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
	public final void onItemClick(View view) {
		int tag = Integer.parseInt(view.getTag().toString());
        String bookNo = ((BookInfo)activity.books.get(tag)).bookNo;
        // Tapping the book that is already selected does nothing, which keeps its chosen grade and
        // layer.
        if (!StringUtils.isBlank(activity.selectedBookNo)
        		&& activity.selectedBookNo.equals(bookNo))
        	return;
        activity.selectedBookNo = bookNo;
        activity.selectedGrade = null;
        activity.selectedLayer = null;
        ReadBookActivity.refreshSelection(activity);
	}
}
