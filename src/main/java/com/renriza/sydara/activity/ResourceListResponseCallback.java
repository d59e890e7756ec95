/*
 * Turns a resource list HTTP response into ResourceItem objects and installs a new ResourceAdapter
 * on the activity's list view. The body is decoded as UTF-8 JSON. Each element of its "result"
 * array gives one item, with fields read through JsonUtils.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ResourceListResponseCallback implements HttpCallback {
    final TempActivity activity;

    ResourceListResponseCallback(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int statusCode, byte[] data) {
        try {
            String respString = new String(data, "utf-8");
            JSONObject resp = new JSONObject(respString);
            List<ResourceItem> items = new ArrayList<>();
            JSONArray result = resp.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.getJSONObject(i);
                ResourceItem resourceItem = new ResourceItem(activity);
                resourceItem.id = JsonUtils.getInt(item, "id");
                resourceItem.resourceId = JsonUtils.getInt(item, "resourceId");
                resourceItem.addi = JsonUtils.getString(item, "addi");
                resourceItem.flashThumbnail = JsonUtils.getString(item, "flashThumbnail");
                resourceItem.resource = JsonUtils.getString(item, "resource");
                resourceItem.resourceName = JsonUtils.getString(item, "resourceName");
                items.add(resourceItem);
            }
            // Every response replaces the old adapter with a new one, and the activity serves as
            // both owner and Context.
            ResourceAdapter adapter = new ResourceAdapter(activity, activity, items);
            activity.listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
