package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

import org.json.JSONObject;

final class ResourcePlayClickListener implements DialogButtonListener {
    final ResourceAdapter adapter;
    private final int position;

    ResourcePlayClickListener(ResourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (adapter.items != null && adapter.items.size() != 0) {
                ResourceItem item = adapter.items.get(this.position);
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("localOrRemote", "remote");
                localJSONObject.put("id", item.id);
                localJSONObject.put("resourceId", item.resourceId);
                localJSONObject.put("addi", item.addi);
                localJSONObject.put("fileUrl", item.resource);
                localJSONObject.put("flashThumbnail", item.flashThumbnail);
                localJSONObject.put("resourceName", item.resourceName);
                localJSONObject.put("videoDomain", "http://cdn.example");
                localJSONObject.put("audioDomain", "http://cdn.example");
                localJSONObject.put("imageDomain", "http://cdn.example");
                Intent localIntent = new Intent(this.adapter.activity, VideoDetailActivity.class);
                localIntent.putExtra("json", localJSONObject.toString());
                localIntent.putExtra("title", item.resourceName);
                this.adapter.activity.startActivity(localIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
