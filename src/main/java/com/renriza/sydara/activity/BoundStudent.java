/*
 * Holder for one bound-student entry parsed from the server: numeric id, student number and
 * password, plus the owning settings activity.
 */
package com.renriza.sydara.activity;

final class BoundStudent {
	final SetActivity activity;
	int id;
    String studentNo;
    private String password;
    
    public BoundStudent(SetActivity activity, String account, String passwordStr, int idNum) {  
        this.activity = activity;
    	studentNo = account;
        password = passwordStr;
        id = idNum;
    }           
}
