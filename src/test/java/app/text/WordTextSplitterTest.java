/*
 * Checks WordTextSplitter's word spans and its part-of-speech label lookup.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvovio.translate.http.yys.bean.WordTextViewInfo;

import org.junit.Test;

import java.util.List;

public class WordTextSplitterTest {

    /**
     * Prints each span as [text from start to end], which turns a list of spans into one
     * comparable string.
     */
    static String spans(String text) {
        StringBuilder out = new StringBuilder();
        for (WordTextViewInfo span : WordTextSplitter.splitWords(text)) {
            out.append('[').append(text, span.start, span.end).append(']');
        }
        return out.toString();
    }

    /** Spaces and punctuation separate; runs of separators give no span; the tail after the last one is dropped. */
    @Test
    public void splitsWordsBeforeEachSeparator() {
        // "hi" ends at the comma; "yo" has no separator after it and gives no span.
        assertEquals("[hi]", spans("hi, yo"));
        // The leading comma gives no span; a, b and c each end at a separator; the trailing d is
        // dropped.
        assertEquals("[a][b][c]", spans(",a b。c? d"));
        List<WordTextViewInfo> words = WordTextSplitter.splitWords("ab cd ");
        // In "ab cd " the second word starts at 3 and ends at the final space, 5.
        assertEquals(3, words.get(1).start);
        assertEquals(5, words.get(1).end);
        assertTrue(WordTextSplitter.isWordChar(' '));
        assertFalse(WordTextSplitter.isWordChar('，'));
    }

    @Test
    public void partOfSpeechLabels() {
        // Labels are found with or without the trailing dot, as "pt" and "pt." match.
        assertEquals("（名词）", WordTextSplitter.lookupPosLabel("n."));
        assertEquals("（动词过去式）", WordTextSplitter.lookupPosLabel("pt"));
        assertEquals(WordTextSplitter.lookupPosLabel("pt."), WordTextSplitter.lookupPosLabel("pt"));
        // Lookup is case-sensitive: "N." finds nothing.
        assertNull(WordTextSplitter.lookupPosLabel("N."));
    }
}
