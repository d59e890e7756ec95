/*
 * Turns the course-list reply into a CourseAdapter for CourseActivity's list view. Every element
 * of the JSON "result" array becomes a CourseItem whose fields are read through JsonUtils, and the
 * finished list becomes the list view's new adapter.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CourseActivity课程加载回调
 */
final class CourseListCallback implements HttpCallback {

	final CourseActivity activity;
	
	CourseListCallback(CourseActivity courseActivity) {
    	activity = courseActivity; 
	}

	@Override
	public void onResponse(int status, byte[] data) {
		// Neither the HTTP status nor the JSON status is checked. A body that cannot be decoded,
		// or that lacks a "result" array, throws; the error is printed and the list view keeps its
		// current adapter.
		try {
			String responseBody = new String(data, "utf-8");
			JSONObject allResponseBody = new JSONObject(responseBody);
			List<CourseItem> courseListData = new ArrayList<CourseItem>(); 
			
			
			JSONArray courseListArray = allResponseBody.getJSONArray("result");
			for(int i = 0; i < courseListArray.length(); i++){
				JSONObject courseItem = courseListArray.getJSONObject(i);
				CourseItem courseData = new CourseItem(activity);
				courseData.id = JsonUtils.getInt(courseItem, "id");
				courseData.resourceId = JsonUtils.getInt(courseItem, "resourceId");
				courseData.addi = JsonUtils.getString(courseItem, "addi");
				courseData.flashThumbnail = JsonUtils.getString(courseItem, "flashThumbnail");
				courseData.resource = JsonUtils.getString(courseItem, "resource");
				courseData.resourceName = JsonUtils.getString(courseItem, "resourceName");
				courseListData.add(courseData);

		    }
			
			// The adapter is built only after every item has been read, so a failure partway
			// through installs nothing.
			CourseAdapter adapter = new CourseAdapter(activity, activity, courseListData);
			activity.listView.setAdapter(adapter);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
