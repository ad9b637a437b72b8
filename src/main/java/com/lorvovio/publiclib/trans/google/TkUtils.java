/*
 * Computes the tk token Google's translate endpoint expects from the text and a key of the form
 * high.low. getTk encodes the text to UTF-8 bytes and folds each byte into a running 32-bit value,
 * seeded with the high part, using applyOps. It then finishes with a further applyOps pass, XORs
 * in the low part and reduces the result to six decimal digits.
 */
package com.lorvovio.publiclib.trans.google;

import java.util.ArrayList;
import java.util.List;

public class TkUtils {

	/**
	 * Reads ops in groups of three characters. The first picks add ('+') or XOR, the second picks
	 * unsigned right ('+') or left shift, and the third is the shift count: a lowercase letter
	 * counts from 10 for 'a', otherwise a digit. For example, "+-a^+6" means value += value << 10,
	 * then value ^= value >>> 6. A trailing group shorter than three characters is ignored.
	 */
	public static int applyOps(int value, String ops) {
		for (int idx = 0; idx < ops.length() - 2; idx += 3) {
			int shift = ops.charAt(idx + 2);
			if (97 <= shift) {
				shift = shift - 87;
			} else {
				shift = Integer.parseInt("" + (char) shift);
			}
			int shifted;
			if ('+' == ops.charAt(idx + 1)) {
				shifted = value >>> shift;
			} else {
				shifted = value << shift;
			}

			if ('+' == ops.charAt(idx)) {
				// The compound assignment narrows back to int, so the sum wraps in 32 bits.
				value += shifted & 4294967295L;
			} else {
				value ^= shifted;
			}
		}
		return value;
	}

	/**
	 * Google翻译api生成token方法(纯java)(Android 同理)
	 * 
	 * @param text
	 *            要翻译的文本
	 * @param tkk
	 *            即js中的tkk
	 * @return tk
	 */
	public static String getTk(String text, String tkk) {
		String[] tkkParts = tkk.split("\\.");
		int tkkHigh = 0;
		try {
			// A non-numeric high part leaves the seed at zero.
			tkkHigh = Integer.parseInt(tkkParts[0]);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		int seed = tkkHigh;
		List<Integer> bytes = new ArrayList<Integer>();
		int n;
		for (n = 0; n < text.length(); n++) {
			int code = text.charAt(n);
			if (128 > code) {
				bytes.add(code);
			} else {
				if (2048 > code) {
					bytes.add(code >> 6 | 192);
				} else {
					// A high surrogate followed by a low one is combined into one code point and
					// written as four bytes; a lone surrogate is encoded as three bytes.
					if (55296 == (code & 64512) && n + 1 < text.length() && 56320 == (text.charAt(n + 1) & 64512)) {
						code = 65536
								+ ((code & 1023) << 10) + (text.charAt(++n) & 1023);
						bytes.add(code >> 18 | 240);
						bytes.add(code >> 12 & 63 | 128);
					} else {
						bytes.add(code >> 12 | 224);
					}
					bytes.add(code >> 6 & 63 | 128);
				}
				bytes.add(code & 63 | 128);
			}
		}
		n = seed;
		for (int i = 0; i < bytes.size(); i++) {
			n += bytes.get(i);
			n = applyOps(n, "+-a^+6");
		}
		n = applyOps(n, "+-3^+b+-f");
		int tkkLow;
		try {
			tkkLow = (int) Long.parseLong(tkkParts[1]);
		} catch (Exception e1) {
			tkkLow = 0;
			e1.printStackTrace();
		}

		n = n ^ tkkLow;
		long longF = n;
		// 负数按无符号32位处理
		if (0 > n) {
			longF = (n & 0x7fffffffL) + 0x80000000L;
		}
		longF %= 1000000L;
		n = (int) longF;
		// The second part XORs the six-digit result with the key's high part.
		return n + "." + (n ^ tkkHigh);

	}
}
