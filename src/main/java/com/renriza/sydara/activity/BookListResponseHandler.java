/*
 * Parses the book-list reply into activity.books, adds three fixed entries, draws the cards and
 * preselects the first book. Changes happen only on a 200 reply whose JSON "status" is 0. Any
 * other reply leaves the screen as it was. Exceptions are only printed.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.http.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class BookListResponseHandler implements HttpCallback
{
    final ReadBookActivity activity;
    
    BookListResponseHandler(ReadBookActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(int statusCode, byte[] responseBody)
    {
        if (statusCode == 200)
        {
            try
            {
                String responseStr = new String(responseBody, "utf-8");
                JSONObject resMap = new JSONObject(responseStr);
                if (resMap.getInt("status") == 0)
                {
                    JSONArray result = resMap.getJSONObject("result")
                            .getJSONArray("bookList");
                    // A fresh list replaces any earlier one, so a repeated reply does not
                    // duplicate entries.
                    activity.books = new ArrayList();
                    for (int i = 0; i < result.length(); i++)
                    {
                        BookInfo info = new BookInfo(activity);
                        info.bookNo = JsonUtils.getString(
                                result.getJSONObject(i), "bookNo");
                        info.bookName = JsonUtils.getString(
                                result.getJSONObject(i), "bookName");
                        info.layer = JsonUtils.getString(result.getJSONObject(i),
                                "layer");
                        info.coverUrl = JsonUtils.getString(
                                result.getJSONObject(i), "bookCover");
                        info.grades = JsonUtils.getString(result.getJSONObject(i),
                                "grades");
                        activity.books.add(info);
                    }
                    // The three entries below come after the server entries, so their cards come
                    // last; they copy layer and cover from the first entry, so at least one server
                    // book is needed.
                    BookInfo info = new BookInfo(activity);
                    info.bookNo = "xinbiaozhun";
                    info.bookName = "外研新标准";
                    info.layer = ((BookInfo)activity.books.get(0)).layer;
                    info.coverUrl = ((BookInfo)activity.books.get(0)).coverUrl;
                    info.grades = ((BookInfo)activity.books.get(0)).grades;
                    activity.books.add(info);
                    
                    info = new BookInfo(activity);
                    info.bookNo = "rjp";
                    info.bookName = "人教PEP";
                    info.layer = ((BookInfo)activity.books.get(0)).layer;
                    info.coverUrl = ((BookInfo)activity.books.get(0)).coverUrl;
                    // The fixed grade list gives four grade tags, which refreshSelection lays out
                    // two per row.
                    info.grades = "3,4,5,6";
                    activity.books.add(info);
                    
                    info = new BookInfo(activity);
                    info.bookNo = "yubeiji";
                    info.bookName = "Kid's beginner 预备级";
                    info.layer = ((BookInfo)activity.books.get(0)).layer;
                    info.coverUrl = ((BookInfo)activity.books.get(0)).coverUrl;
                    // Empty grades make refreshSelection hide the grade area and record "" as the
                    // grade, so the lesson request can go out with no grade chosen.
                    info.grades = "";
                    activity.books.add(info);
                    
                    // showBooks must run before refreshSelection, because refreshSelection walks
                    // the card views that showBooks adds to bookContainer.
                    ReadBookActivity.showBooks(activity);
                    if (activity.books.size() > 0) {
                        // Preselecting the first entry highlights its card and builds its grade
                        // and volume controls, but no grade or volume is chosen yet.
                        activity.selectedBookNo = ((BookInfo)activity.books.get(0)).bookNo;
                        ReadBookActivity.refreshSelection(activity);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
