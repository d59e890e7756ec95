/*
 * Turns a JSON array string of media resources into a list of ResourceItem objects, copying ids,
 * names, thumbnail, resource path and the video, audio and image domains field by field.
 */
package com.renriza.sydara.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.renriza.sydara.util.JsonUtils;

/**
 * 媒体资源列表解析
 *
 */
public final class ItemListParser {
	
	public final List parseItems(String jsonString) {
		List itemLists = new ArrayList();

		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each array element must be a JSON object; any other element makes the cast throw
				// and ends the loop.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ResourceItem video = new ResourceItem(this);
				video.id = JsonUtils.getInt(jsonObject, "id");
				video.resourceId = JsonUtils.getInt(jsonObject, "resourceId");
				video.addi = JsonUtils.getString(jsonObject, "addi");
				video.flashThumbnail = JsonUtils.getString(jsonObject,
						"flashThumbnail");
				video.resource = JsonUtils.getString(jsonObject, "resource");
				video.resourceName = JsonUtils.getString(jsonObject,
						"resourceName");
				video.videoDomain = JsonUtils.getString(jsonObject,
						"videoDomain");
				video.audioDomain = JsonUtils.getString(jsonObject,
						"audioDomain");
				video.imageDomain = JsonUtils.getString(jsonObject,
						"imageDomain");
				itemLists.add(video);
			}
		} catch (Exception e) {
			// Any failure stops parsing but still returns the list built so far: invalid JSON
			// yields an empty list, and a bad element at index 3 keeps items 0 to 2.
			e.printStackTrace();
		}
		return itemLists;
	}

}
