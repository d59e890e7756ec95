/*
 * Holds one textbook entry: its number, name, comma-separated layers, cover URL and
 * comma-separated grades.
 */
package com.renriza.sydara.activity;

final class BookInfo
{
    final ReadBookActivity activity;
    String bookNo;
    String bookName;
    String layer;
    String coverUrl;
    String grades;
    
    BookInfo(ReadBookActivity activity)
    {
        this.activity = activity;
    }
}
