/*
 * Holds a translation result: a phonetic block with uk, us and basic strings, translation and
 * explains string arrays, and example entries that each pair a key with several value strings.
 */
package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

public class WordFanyi implements Serializable {

	public static final long serialVersionUID = 1L;

	public class phonetic implements Serializable{

		public static final long serialVersionUID = 2L;
		public String uk; //"'tʃʌmli",
		public String basic; //"胸部的,正对胸部的",
		public String us; //"'tʃʌmli"
	}
	public phonetic phonetic;
	public class example implements Serializable{
		public static final long serialVersionUID = 3L;
		public String key; //"chumly",
		public String[] value; //["n. 洗澡盆 "]
	}
	public String[] translation; //["胸部的，正对胸部的"],
	public String[] explains; //["chumly [ 'tʃʌmli ] ","n. 洗澡盆  ","adj. 盆的，反刍的  "],
	public example[] example;

}
