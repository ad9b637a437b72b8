package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

/**
 * Response wrapper; the trailing comments show sample values for each field, e.g. Result 0
 * alongside Message "success".
 */
public class WordChaWeb implements Serializable {

	public static final long serialVersionUID = 1L;

	/**
	 * Non-static inner class, so each Data instance holds a reference to its enclosing WordChaWeb.
	 */
	public class Data implements Serializable {

		public static final long serialVersionUID = 2L;
		public String Title; //"<b>变色</b>龙 <span title=\"chameleon\">chameleon</span>",
		public String[] TitleTag; //["TITLE_HILIGHT_CH"],
		public String Description; //"英语变色龙 <span title=\"E\">E</span><span title=\"NG\">NG</span><span title=\"L\">L</span><span title=\"I\">I</span><span title=\"SH</span><span title=\"C\">C</span><span title=\"h\">h</span><span title=\"a\">a</span><span title=\"m\">m</span><span title=\"e\">e</span><span title=\"l\">l</span><span title=\"e\">e</span><span title=\"o\">o</span><span title=\"n\">n</span>",
		public String[] DescTag; //["DESCRIPTION_COMMOM_TERM","DESCRIPTION_EXAMPLE"],
		public String Uri; //"http://www.iciba.com/chameleon/",
		public int Ranking; //0
	}

	public String Message; //"success",
	public long T; //1374995161826,
	/**
	 * Field and nested type share the name Data; Java resolves them separately.
	 */
	public Data[] Data;
	public int Result; //0

}
