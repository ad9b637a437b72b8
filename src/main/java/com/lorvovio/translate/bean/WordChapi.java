/*
 * Serializable holder with two nested levels: a Data array whose entries each hold a Title and a
 * ChList array.
 */
package com.lorvovio.translate.bean;

import java.io.Serializable;

public class WordChapi implements Serializable {
	private static final long serialVersionUID = 1L;
	public long T;
	public int Result;
	public Data[] Data;
	public String Message;

	public class Data implements Serializable {
		private static final long serialVersionUID = 2L;
		public String Title;
		public ChList[] ChList;
	}

	/**
	 * ChList is a member of WordChapi, not of Data, so its instances need an enclosing WordChapi.
	 */
	public class ChList implements Serializable {
		private static final long serialVersionUID = 3L;
		public int Row;
		public String ChineseStr;
		public String EnglishStr;
		public String Temp;

	}

}
