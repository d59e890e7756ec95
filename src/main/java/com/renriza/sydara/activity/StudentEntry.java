/*
 * One bound student in the unbind list: its number, id and a selection flag, which the select,
 * unbind and response handlers read or change.
 */
package com.renriza.sydara.activity;

/**
 * 学生信息
 */
final class StudentEntry {
    boolean selected;
    String studentNo;
    int studentId;
    final SetBindStudentListActivity activity;

    public StudentEntry(SetBindStudentListActivity activity, String studentNo, int studentId) {
        this.activity = activity;
        this.studentNo = studentNo;
        this.studentId = studentId;
    }
}
