/*
 * Carries one recorded audio answer as a mutable, serializable value. It holds the raw audio bytes
 * together with the student, homework item and game item identifiers, the right and wrong answer
 * ids, the answer text, a mark and a time. The constructor fills every field at once, and each
 * field can then be read or replaced on its own through its getter and setter.
 */
package com.sydara.pojo;

import java.io.Serializable;

public class AudioRecord implements Serializable{

	/**
	 * Fixed stream version id; changing it makes objects serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 6950941733224352025L;
	private String sid;
	private String studentNo;
	/**
	 * Kept by reference: the constructor, getter and setter never copy the array, so changes made
	 * through any holder of it show up in this record.
	 */
	private byte[] byteArray;
	private int homeworkItemId;
	private int gameItemId;
	private String rightAnswerId;
	private String wrongAnswerId;
	private String answer;
	private int smark;
	private int time;

	

	/**
	 * Takes the values in field declaration order and checks none of them, so nulls, empty arrays
	 * and any int values are stored exactly as given.
	 */
	public AudioRecord(String sid, String studentNo, byte[] byteArray, int homeworkItemId, int gameItemId,
			String rightAnswerId, String wrongAnswerId, String answer, int smark, int time) {
		this.sid = sid;
		this.studentNo = studentNo;
		this.byteArray = byteArray;
		this.homeworkItemId = homeworkItemId;
		this.gameItemId = gameItemId;
		this.rightAnswerId = rightAnswerId;
		this.wrongAnswerId = wrongAnswerId;
		this.answer = answer;
		this.smark = smark;
		this.time = time;
	}

	public String getAnswer() {
		return answer;
	}


	public byte[] getByteArray() {
		return byteArray;
	}

	public int getGameItemId() {
		return gameItemId;
	}


	public int getHomeworkItemId() {
		return homeworkItemId;
	}


	public String getRightAnswerId() {
		return rightAnswerId;
	}


	public String getSid() {
		return sid;
	}


	public int getSmark() {
		return smark;
	}


	public String getStudentNo() {
		return studentNo;
	}


	public int getTime() {
		return time;
	}


	public String getWrongAnswerId() {
		return wrongAnswerId;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	public void setGameItemId(int gameItemId) {
		this.gameItemId = gameItemId;
	}

	public void setHomeworkItemId(int homeworkItemId) {
		this.homeworkItemId = homeworkItemId;
	}

	public void setRightAnswerId(String rightAnswerId) {
		this.rightAnswerId = rightAnswerId;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSmark(int smark) {
		this.smark = smark;
	}

	public void setStudentNo(String studentNo) {
		this.studentNo = studentNo;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setWrongAnswerId(String wrongAnswerId) {
		this.wrongAnswerId = wrongAnswerId;
	}

	@Override
	public String toString() {
		// Prints homeworkItemId under the label id and leaves byteArray out, so the text stays
		// short however large the audio data is.
		return "AudioRecord [sid=" + sid + ", studentNo=" + studentNo + ", id=" + homeworkItemId + ", gameItemId="
				+ gameItemId + ", rightAnswerId=" + rightAnswerId + ", wrongAnswerId=" + wrongAnswerId + ", answer="
				+ answer + ", smark=" + smark + ", time=" + time + "]";
	}


}
