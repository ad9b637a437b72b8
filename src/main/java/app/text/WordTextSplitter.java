/*
 * Finds word spans in a string and maps part-of-speech abbreviations to Chinese labels. splitWords
 * collects every space and punctuation position, sorts them, and returns the gaps between them as
 * start/end offsets. The label map is built on the first getPosLabels call and kept in a static
 * field, which lookupPosLabel reuses.
 */
package app.text;

import com.lorvovio.translate.http.yys.bean.WordTextViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WordTextSplitter {


    /**
     * Separator set shared by splitWords and isWordChar; it holds both ASCII and full-width marks.
     */
    public static List<Character> punctuation =
            Arrays.asList(',', '.', ';', '!', '"', '，', '。', '！', '；', '、', '：', '“', '”', '?', '？');

    /**
     * Null until getPosLabels first runs; after that it is the cached map.
     */
    public static HashMap<String, String> posLabels;

    /**
     * Builds the map only on the first call; later calls return the same instance.
     */
    public static HashMap<String, String> getPosLabels() {
        if (posLabels != null) {
            return posLabels;
        }
        posLabels = new HashMap<>();

        posLabels.put("n.", "（名词）");
        posLabels.put("noun", "（名词）");
        posLabels.put("plural noun.", "（名词复数）");
        posLabels.put("v.", "（动词）");
        posLabels.put("verb", "（动词）");
        posLabels.put("vt.", "（及物动词）");
        posLabels.put("vi.", "（不及物动词）");
        posLabels.put("adj.", "（形容词）");
        posLabels.put("adjective", "（形容词）");
        posLabels.put("adv.", "（副词）");
        posLabels.put("adverb", "（副词）");
        posLabels.put("abbr.", "（缩略词）");
        posLabels.put("abbreviation", "（缩略词）");
        posLabels.put("prep.", "（介词）");
        posLabels.put("preposition", "（介词）");
        posLabels.put("pron.", "（代词）");
        posLabels.put("pronoun", "（代词）");
        posLabels.put("conj.", "（连词）");
        posLabels.put("conjunction", "（连词）");
        posLabels.put("int.", "（感叹词）");
        posLabels.put("interjection", "（感叹词）");
        posLabels.put("art.", "（冠词）");
        posLabels.put("article", "（冠词）");
        posLabels.put("suf.", "（后缀）");
        posLabels.put("pref.", "（前缀）");
        posLabels.put("num.", "（数词）");
        posLabels.put("number", "（数词）");
        posLabels.put("det.", "（限定词）");
        posLabels.put("excl.", "（叹词）");
        posLabels.put("comb. form", "（构词成分）");
        posLabels.put("symb.", "（象征符号）");
        posLabels.put("def.", "（定冠词）");
        posLabels.put("indef.", "（不定冠词）");
        posLabels.put("ord.", "（序数词）");
        posLabels.put("link v.", "（联系动词）");
        posLabels.put("modal v.", "（情态动词）");
        posLabels.put("aux.", "（助动词）");
        posLabels.put("aux.v", "（助动词）");
        posLabels.put("inf.", "（不定式）");
        posLabels.put("_null.", "（说明）");
        posLabels.put("pt.", "（动词过去式）");
        posLabels.put("pp.", "（动词过去分词）");
        posLabels.put("-ing.", "（动词现在分词）");
        posLabels.put("3sg.", "（动词的第三人称单数）");
        posLabels.put("npl.", "（名词复数）");
        posLabels.put("com.", "（形容词比较级）");
        posLabels.put("sup.", "（形容词最高级）");


        // Dotless duplicates of the inflection keys, so "pt" and "pt." resolve to the same label.
        posLabels.put("pt", "（动词过去式）");
        posLabels.put("pp", "（动词过去分词）");
        posLabels.put("-ing", "（动词现在分词）");
        posLabels.put("3sg", "（动词的第三人称单数）");
        posLabels.put("npl", "（名词复数）");
        posLabels.put("com", "（形容词比较级）");
        posLabels.put("sup", "（形容词最高级）");

        return posLabels;
    }

    // Splits on spaces and punctuation; only words followed by a separator are returned
    public static List<WordTextViewInfo> splitWords(String words) {

        // Spaces are gathered first, then each punctuation mark's positions, so the combined list
        // is grouped by character rather than ordered by position.
        List<Integer> spaceIndexes = indexesOf(words, ' ');
        for (char symbol : punctuation) {
            spaceIndexes.addAll(indexesOf(words, symbol));
        }

        // Sorting restores left-to-right order so consecutive entries bound one word.
        Collections.sort(spaceIndexes);
        List<WordTextViewInfo> wordDisplays = new ArrayList<>();
        int start = 0;

        for (int i = 0; i < spaceIndexes.size(); i++) {
            int end = spaceIndexes.get(i);
            // Equal start and end means a separator at offset 0 or two adjacent separators;
            // skipping avoids an empty span. For "a, b", separators sit at 1 and 2: span 0–1 is
            // added, start becomes 2, then 2 equals end so start moves to 3.
            if (start == end) {
                start++;
                continue;
            }
            WordTextViewInfo wordTextViewInfo = new WordTextViewInfo();
            wordTextViewInfo.setStart(start);
            // End is the separator's index, so it is exclusive and substring(start, end) yields
            // the word.
            wordTextViewInfo.setEnd(end);
            wordDisplays.add(wordTextViewInfo);
            start = end + 1;

        }


        return wordDisplays;
    }

    /**
     * Returns positions of ch in ascending order, or an empty list when it never occurs.
     */
    public static List<Integer> indexesOf(String words, char ch) {
        int index = words.indexOf(ch);
        List<Integer> indexes = new ArrayList<>();
        while (index != -1) {
            indexes.add(index);
            // Searching from index + 1 moves past the previous match.
            index = words.indexOf(ch, index + 1);
        }
        return indexes;
    }

    /**
     * Spaces and any other non-listed character count as word characters.
     */
    public static boolean isWordChar(char charAt) {
        return !punctuation.contains(charAt);
    }

    /**
     * Exact, case-sensitive key match; unknown abbreviations give null.
     */
    public static String lookupPosLabel(String pos) {
        return getPosLabels().get(pos);
    }
}
