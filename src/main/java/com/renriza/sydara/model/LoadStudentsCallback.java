/*
 * Parses the server's bound-student list and passes the outcome to AppUpdater. A status other than
 * -1 yields AccountInfo entries, sorted by descending id, for chooseAccount. Status -1 brings up
 * the login prompt, and a non-200 reply shows a load-failed message. Parse errors are printed and
 * swallowed, leaving no dialog on screen.
 */
package com.renriza.sydara.model;

import java.util.ArrayList;
import java.util.List;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.MessageDialog;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadStudentsCallback implements HttpCallback {
    private final DialogBuilder loadingDialog;
    final AppUpdater appUpdater;

    LoadStudentsCallback(final AppUpdater appUpdater, DialogBuilder loadingDialog) {
        this.appUpdater = appUpdater;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResponse(int statusCode, byte[] responseBody) {
        try {
            // Dismissed before anything else, so the loading dialog closes even when parsing later
            // fails.
            this.loadingDialog.dismiss();
            if (statusCode == 200) {
                String data = new String(responseBody, "utf-8");
                JSONObject jsonData = new JSONObject(data);
                // Any status except -1 counts as success and needs a result array whose entries
                // each have studentNo, password and id. A missing field throws and is only logged.
                if (jsonData.getInt("status") != -1) // 成功
                {
                    List<AccountInfo> accounts = new ArrayList<AccountInfo>();
                    JSONArray jsonArray = jsonData.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String studentNo = jsonArray.getJSONObject(i).getString("studentNo");
                        String password = jsonArray.getJSONObject(i).getString("password");
                        int id = jsonArray.getJSONObject(i).getInt("id");
                        accounts.add(new AccountInfo(this.appUpdater, studentNo, password, id));
                    }
                    // Bubble sort by descending id; each outer pass carries the largest remaining
                    // id forward, and equal ids keep their order. For example, [3,7,5] becomes
                    // [7,3,5] on the first pass and [7,5,3] on the second.
                    if (accounts.size() > 1) // 按 id 从大到小排序
                    {
                        for (int i = 0; i < accounts.size() - 1; i++) {
                            for (int j = accounts.size() - 1; j > i; j--) {
                                if (accounts.get(j).id > accounts.get(j - 1).id) {
                                    AccountInfo temp = accounts.get(j - 1);
                                    accounts.set(j - 1, accounts.get(j));
                                    accounts.set(j, temp);
                                }

                            }

                        }
                    }
                    this.appUpdater.chooseAccount(accounts);
                } else {
                    this.appUpdater.showLoginRequiredDialog();
                }
            } else {
                new MessageDialog(this.appUpdater.activity).setMessage("加载学生账号失败!").setPositiveButton().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
