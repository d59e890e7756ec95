/*
 * Opens VideoDetailActivity for one resource row when its play button is clicked. The item's
 * fields go into a JSON object marked "remote", along with fixed video, audio and image domains.
 * That object is passed as the "json" extra, and the resource name as "title".
 */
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
            // A null or empty list makes the click do nothing. A position outside the list throws,
            // and the exception is caught and printed.
            if (adapter.items != null && adapter.items.size() != 0) {
                ResourceItem item = adapter.items.get(this.position);
                JSONObject json = new JSONObject();
                json.put("localOrRemote", "remote");
                json.put("id", item.id);
                json.put("resourceId", item.resourceId);
                json.put("addi", item.addi);
                // The item's resource field is sent under the key "fileUrl".
                json.put("fileUrl", item.resource);
                json.put("flashThumbnail", item.flashThumbnail);
                json.put("resourceName", item.resourceName);
                json.put("videoDomain", "http://cdn.example");
                json.put("audioDomain", "http://cdn.example");
                json.put("imageDomain", "http://cdn.example");
                Intent intent = new Intent(this.adapter.activity, VideoDetailActivity.class);
                intent.putExtra("json", json.toString());
                intent.putExtra("title", item.resourceName);
                this.adapter.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
