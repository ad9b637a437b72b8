/*
 * Holds a word lookup response: a message, a long T, a result code and Data entries, each a title
 * with ChList rows giving a Chinese string, an English string and Temp.
 */
package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

public class WordChapi implements Serializable {

	public static final long serialVersionUID = 1L;

	/**
	 * Data and ChList are non-static inner classes, so each instance belongs to an enclosing
	 * WordChapi instance.
	 */
	public class Data implements Serializable {

		public static final long serialVersionUID = 2L;
		public String Title; //"变色龙",
		public ChList[] ChList;
	}

	public class ChList implements Serializable{

		public static final long serialVersionUID = 3L;
		public int Row; //1,
		public String ChineseStr; //"名"
		public String EnglishStr; //chameleon
		public String Temp; //"na"
	}

	public String Message; //"success",
	public long T; //1374994911060,
	public Data[] Data;
	public int Result; //0

}
