/*
 * Builds the reading-lesson screen from the lesson download. After the loading dialog is
 * dismissed, an HTTP 200 reply with a non-zero JSON status gets a load-failed message. Status 0 is
 * parsed by LessonParser into the activity's readingSentences, and each sentence of the first
 * section is inflated as a row showing its English text and Chinese comment. Each row gets a
 * LessonSectionClickListener, so tapping it reveals its word panel. Non-200 replies only close the
 * dialog.
 */
package com.renriza.sydara.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.lesson.LessonParser;
import com.renriza.sydara.model.lesson.LessonSection;
import com.renriza.sydara.model.lesson.LessonSentence;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * ReadLesson课程加载回调
 */
final class ReadLessonLoadCallback implements HttpCallback {

    private final DialogBuilder loadingDialog;

    final ReadLessonActivity activity;

    ReadLessonLoadCallback(ReadLessonActivity readingLessonActivity, DialogBuilder dialogBuilder) {
    	activity = readingLessonActivity;
    	loadingDialog = dialogBuilder;
    }

    @Override
    public void onResponse(int status, byte[] data) {
        try {
        	// Dismissed first, so the dialog closes whether the reply succeeds, fails or throws
        	// while parsing.
        	loadingDialog.dismiss();
            if (status == 200) {
                String responseBody = new String(data, "utf-8");
                JSONObject respObject = new JSONObject(responseBody);
                if (respObject.getInt("status") != 0) {
                    new MessageDialog(activity)
                            .setMessage("加载数据失败!")
                            .setPositiveButton().show();
                } else {
                    // The whole body string goes to the parser, and the result is stored on the
                    // activity before the emptiness checks below.
                    activity.readingSentences = LessonParser.parseSections(responseBody);
                    // If there are no sections, or the first section has no sentences, the code
                    // returns here and adds nothing to the layout.
                    if (activity.readingSentences.size() == 0){
                    	return;
                    }
                    if(((LessonSection) activity.readingSentences.get(0)).content.size() == 0){
                    	return;
                    }
                    
                    LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Only section 0 is rendered here; any later sections stay in readingSentences
                    // without rows.
                    for(LessonSentence item : (List<LessonSentence>) ((LessonSection) activity.readingSentences.get(0)).content){
                    	// Each row is added to contentLayout, which is what
                    	// LessonSectionClickListener later walks to find every word panel.
                    	LinearLayout itemView = (LinearLayout)inflater.inflate(R.layout.item_read_lesson, null);
                        activity.contentLayout.addView(itemView);
                        TextView englishTextView = (TextView)itemView.findViewById(R.id.textview_english);
                        TextView textViewChineseComment = (TextView)itemView.findViewById(R.id.textview_chinesecomment);
                        LinearLayout linearLayoutWords = (LinearLayout)itemView.findViewById(R.id.linearlayout_words);
                        
                    	englishTextView.setText(item.sentence);
                    	textViewChineseComment.setText(item.chineseComment);
                    	// The listener gets this callback, to reach the activity's contentLayout,
                    	// and this row's own word panel, to reveal it.
                    	itemView.setOnClickListener(new LessonSectionClickListener(this, linearLayoutWords));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
