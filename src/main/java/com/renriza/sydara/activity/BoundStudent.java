package com.renriza.sydara.activity;

final class BoundStudent {
	final SetActivity activity;
	int id;
    String studentNo;
    private String password;
    
    public BoundStudent(SetActivity set, String account, String passwordStr, int idNum) {  
        this.activity = set;
    	studentNo = account;
        password = passwordStr;
        id = idNum;
    }           
}
