/*
 * Serializable holder for the translation and explains string arrays, one phonetic entry, and
 * example entries that pair a key with several values.
 */
package com.lorvovio.translate.bean;

import java.io.Serializable;

public class WordFanyi implements Serializable {
	private static final long serialVersionUID = 1L;
	public String[] translation;
	public phonetic phonetic;
	public String[] explains;
	public example[] example;

	/**
	 * An inner class that shares the field's name, so its instances need an enclosing WordFanyi.
	 */
	public class phonetic implements Serializable {
		private static final long serialVersionUID = 2L;
		public String basic;
		public String uk;
		public String us;

	}

	public class example implements Serializable {
		private static final long serialVersionUID = 3L;
		public String key;
		public String[] value;

	}

}
