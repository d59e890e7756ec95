/*
 * Shows a list built from the "json" extra: ItemListParser turns the string into items, and
 * VideoListAdapter gets this activity to read them. The "title" extra labels the screen, and the
 * back button uses ListBackClickListener.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ItemListParser;
import com.renriza.sydara.widget.KyButton;

import java.util.List;

public class VideoListActivity extends BaseActivity {

	/**
	 * Parsed rows that the adapter reads through the activity. The field stays null if parseItems
	 * throws, and the adapter is then never set.
	 */
	List items;
	private ItemListParser videoParser = new ItemListParser();
	private KyButton backButton;
	private ListView listView;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_list);
			String data = getIntent().getStringExtra("json");
			String title = getIntent().getStringExtra("title");
			listView = (ListView) findViewById(R.id.videoListView);
			backButton = (KyButton) findViewById(R.id.backButton);
			items = videoParser.parseItems(data);
			VideoListAdapter listAdapter = new VideoListAdapter(this, this);
			listView.setAdapter(listAdapter);
			backButton.setButtonListener(new ListBackClickListener(this));
			TextView titleText = (TextView) findViewById(R.id.titleText);
			titleText.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
