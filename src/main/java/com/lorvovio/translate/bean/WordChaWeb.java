/*
 * Serializable holder that pairs result fields with an array of Data entries.
 */
package com.lorvovio.translate.bean;

import java.io.Serializable;

public class WordChaWeb implements Serializable {
	private static final long serialVersionUID = 1L;
	public long T;
	public int Result;
	public Data[] Data;
	public String Message;

	/**
	 * A non-static inner class, so creating a Data requires an enclosing WordChaWeb instance.
	 */
	public class Data implements Serializable {
		private static final long serialVersionUID = 2L;
		public String Uri;
		public int Ranking;
		public String[] DescTag;
		public String[] TitleTag;
		public String Title;
		public String Description;

	}
}
