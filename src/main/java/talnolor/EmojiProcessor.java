package talnolor;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.util.Set;

/**
 * Finds emoji sequences in text by walking a trie of code points, and reports each match to a
 * Matcher2.
 */
public final class EmojiProcessor {

    public final androidx.emoji2.text.c.d config;
    /**
     * Lookup trie of the known emoji sequences.
     */
    public final EmojiLookup metadataRepo;
    public final PaintCache paintCache;

    public EmojiProcessor(EmojiLookup metadataRepo,
                   androidx.emoji2.text.c.d spanFactory,
                   PaintCache paintCache,
                   Set<int[]> knownEmojis) {
        this.config = spanFactory;
        this.metadataRepo = metadataRepo;
        this.paintCache = paintCache;
        // Each known emoji is run once through findMatch with replaceAll set. This flags its trie
        // leaf as rejected even when the glyph check would pass, so SpanMatcher later adds no span
        // for it.
        if (!knownEmojis.isEmpty()) {
            // mark the known emojis as rejected so that no span is added for them
            for (int[] emoji : knownEmojis) {
                // Each int is taken as a code point. The String constructor throws if any value is
                // not a valid code point.
                String emojiString = new String(emoji, 0, emoji.length);
                StringMatcher stringMatcher = new StringMatcher(emojiString);
                findMatch(
                        /* sequence = */ emojiString,
                        /* start = */ 0,
                        /* end = */ emojiString.length(),
                        /* maxEmojiToReplace = */ 1,
                        /* replaceAll = */ true,
                        /* matcher = */ stringMatcher);
            }
        }
    }

    /**
     * Deletes the emoji span at the cursor if no modifier keys are pressed.
     *
     * @return whether {@code inputConnectionText} has been modified
     */
    public static boolean deleteEmojiOnBackspace(
            final Editable inputConnectionText, final KeyEvent event, final boolean forwardDelete) {
        // If any modifier key is held, nothing is deleted and false is returned.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            final int selectionStart = Selection.getSelectionStart(inputConnectionText);
            final int selectionEnd = Selection.getSelectionEnd(inputConnectionText);
            // Only a collapsed cursor qualifies. A selected range, or text with no selection, is
            // left unchanged.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }

            EmojiReplacementSpan[] spans = inputConnectionText.getSpans(selectionStart, selectionEnd,
                    EmojiReplacementSpan.class);
            if (spans != null && spans.length > 0) {
                for (final EmojiReplacementSpan span : spans) {
                    final int spanStart = inputConnectionText.getSpanStart(span);
                    final int spanEnd = inputConnectionText.getSpanEnd(span);
                    // In the case of backward delete, we want to consider the case when the
                    // selection start point is exactly the end point of the span.
                    final boolean atSpanOrInside = (forwardDelete && spanStart == selectionStart) ||
                            (!forwardDelete && spanEnd == selectionStart) ||
                            (selectionStart > spanStart && selectionStart < spanEnd);
                    if (atSpanOrInside) {
                        // The whole span is removed, so one key press deletes the full emoji
                        // sequence rather than a single char.
                        inputConnectionText.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The paint check runs once per metadata entry, and its result is cached in the low two flag
     * bits. The rejection bit 4 is kept when the cache is written.
     */
    public boolean hasGlyph(CharSequence text, int start, int end, EmojiInfo metadata) {
        // lowest two flag bits: 0 = not checked yet, 1 = no glyph, 2 = has glyph
        if ((metadata.flags & 3) != 0) {
            return (metadata.flags & 3) == 2;
        }
        final PaintCache cache = paintCache;
        final MetadataTable table = metadata.getTable();
        final int idOffset = table.fieldOffset(8);
        if (idOffset != 0) {
            table.buffer.getShort(idOffset + table.offset);
        }
        final ThreadLocal<StringBuilder> builders = PaintCache.builders;
        if (builders.get() == null) {
            builders.set(new StringBuilder());
        }
        // A StringBuilder reused per thread. The chars from start up to end, exclusive, are copied
        // into it before the paint check.
        final StringBuilder builder = builders.get();
        builder.setLength(0);
        for (int i = start; i < end; i++) {
            builder.append(text.charAt(i));
        }
        final TextPaint paint = cache.paint;
        final boolean hasGlyph = GlyphCompat.Checker.hasGlyph(paint, builder.toString());
        // update the flag locally
        metadata.flags = (metadata.flags & 4) | (hasGlyph ? 2 : 1);
        return hasGlyph;
    }

    /**
     * An interface that defines a simple OnMatched() callback for the returns of the search
     */
    public interface Matcher2<T> {
        /**
         * @return the result of the matching
         */
        T result();

        /**
         * @return returns true if the searching can continue, false if the search should stop
         */
        boolean matches(final CharSequence sequence, final int start, final int end, final EmojiInfo metadata);
    }

    /**
     * Marks a match that equals the given text as rejected.
     */
    public static final class StringMatcher implements Matcher2<StringMatcher> {

        public final String text;

        public StringMatcher(String text) {
            this.text = text;
        }

        @Override
        public StringMatcher result() {
            return this;
        }

        @Override
        public boolean matches(CharSequence sequence, int start, int end, EmojiInfo metadata) {
            // A matching text sets the rejection bit 4 while keeping the glyph bits. Returning
            // false then stops the scan in findMatch.
            final CharSequence subSequence = sequence.subSequence(start, end);
            if (TextUtils.equals(subSequence, text)) {
                metadata.flags = (metadata.flags & 3) | 4;
                return false;
            }
            return true;
        }
    }

    /**
     * Simple a lookup for a range on an CharSequence
     */
    public static final class RangeMatcher implements Matcher2<RangeMatcher> {
        public final int codePoint;
        public int matchStart = -1;
        public int matchEnd = -1;

        public RangeMatcher(int codePoint) {
            this.codePoint = codePoint;
        }

        @Override
        public RangeMatcher result() {
            return this;
        }

        @Override
        public boolean matches(CharSequence sequence, int start, int end, EmojiInfo metadata) {
            // Here codePoint is compared against the match offsets. For example, a value of 5
            // falls inside a match spanning 4 to 6.
            if (start <= codePoint && codePoint < end) {
                // characters found within this emoji
                matchStart = start;
                matchEnd = end;
                return false; // no further searching is needed
            }

            // A match that ends at or before the value lets the scan continue. A match that starts
            // after it stops the scan.
            return end <= codePoint; // no further searching if we are beyond the point
        }
    }

    public static final class SpanMatcher implements Matcher2<SpannableWrapper> {
        public SpannableWrapper spannable;
        public final androidx.emoji2.text.c.d spanSource;

        public SpanMatcher(SpannableWrapper spannable, androidx.emoji2.text.c.d spanSource) {
            this.spannable = spannable;
            this.spanSource = spanSource;
        }

        @Override
        public SpannableWrapper result() {
            return spannable;
        }

        @Override
        public boolean matches(CharSequence sequence, int start, int end, EmojiInfo metadata) {
            // Rejected entries still return true, so spans continue to be added for the emojis
            // that follow.
            if ((metadata.flags & 4) > 0) {
                return true; // do not use rejected matches when adding spans
            }
            final SpannableWrapper spannableWrapper;
            // The wrapper is created only on the first accepted match, so result() stays null when
            // nothing matched. Text that is already Spannable is wrapped directly, so spans land
            // on the caller's own text.
            if (spannable == null) {
                spannableWrapper = new SpannableWrapper(sequence instanceof Spannable
                        ? (Spannable) sequence
                        : new SpannableString(sequence));
                spannable = spannableWrapper;
            } else {
                spannableWrapper = spannable;
            }
            spanSource.getClass();
            final EmojiSpanHolder spanHolder = new EmojiSpanHolder(metadata);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend the span.
            spannableWrapper.setSpan(spanHolder, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true; // continue to search
        }
    }

    /**
     * State object to maintain the longest emoji match as we process the text.
     */
    public static final class MatcherState {
        public EmojiLookup.TrieNode currentNode;

        // 1 = not matching, 2 = inside a possible match
        public int state = 1;

        // number of code points matched so far
        public int matchLength;

        // node of the match that is to be reported
        public EmojiLookup.TrieNode pendingNode;
        public final EmojiLookup.TrieNode rootNode;

        /**
         * The previous code point, used to recognise a trailing U+FE0F selector.
         */
        public int lastCodePoint;

        public MatcherState(EmojiLookup.TrieNode rootNode) {
            this.rootNode = rootNode;
            currentNode = rootNode;
        }

        /**
         * pendingNode and lastCodePoint survive a reset, which is why callers set pendingNode
         * before calling it.
         */
        public void reset() {
            state = 1;
            currentNode = rootNode;
            matchLength = 0;
        }

        /**
         * Dereferences currentNode.leaf, so it may be called only when the current node ends a
         * known sequence.
         */
        public boolean hasPresentationSelector() {
            MetadataTable metadataTable = currentNode.leaf.getTable();
            int offset = metadataTable.fieldOffset(6);
            if (offset != 0 && metadataTable.buffer.get(offset + metadataTable.offset) != 0) {
                return true;
            }
            // U+FE0F requests the emoji presentation
            return lastCodePoint == 65039;
        }
    }

    /**
     * Scans rangeStart to rangeEnd one code point at a time and reports at most maxEmojiToReplace
     * matches. Without replaceAll, a match is reported only when the paint lacks a glyph for it.
     * The scan stops early once the matcher returns false.
     */
    public <T> T findMatch(
            final CharSequence sequence,
            final int rangeStart,
            final int rangeEnd,
            final int maxEmojiToReplace,
            final boolean replaceAll,
            final Matcher2<T> matcher) {
        MatcherState matcherState = new MatcherState(metadataRepo.rootNode);
        int numEmojisToReplace = 0;

        // rangeStart must be a valid index into the sequence. Even an empty range reads here, so
        // an empty sequence throws.
        int codePoint = Character.codePointAt(sequence, rangeStart);
        boolean reportMatches = true;
        int position = rangeStart;

        nextCandidate:
        while (true) {
            // the current candidate sequence starts here
            int start = position;
            while (position < rangeEnd
                    && numEmojisToReplace < maxEmojiToReplace
                    && reportMatches) {
                // now see if this new code point can continue emoji
                final SparseArray<EmojiLookup.TrieNode> children = matcherState.currentNode.children;
                final EmojiLookup.TrieNode node = children == null ? null : children.get(codePoint);
                // 1 = no match here, 2 = advance, 3 = match found
                final int result;
                if (matcherState.state != 2) {
                    if (node == null) {
                        matcherState.reset();
                        result = 1;
                    } else {
                        matcherState.state = 2;
                        matcherState.currentNode = node;
                        matcherState.matchLength = 1;
                        result = 2;
                    }
                } else if (node != null) {
                    matcherState.currentNode = node;
                    matcherState.matchLength++;
                    result = 2;
                } else if (codePoint == 65038) {
                    // the text presentation selector ends the match
                    matcherState.reset();
                    result = 1;
                } else if (codePoint != 65039) {
                    EmojiLookup.TrieNode current = matcherState.currentNode;
                    if (current.leaf != null) {
                        if (matcherState.matchLength == 1) {
                            if (!matcherState.hasPresentationSelector()) {
                                matcherState.reset();
                                result = 1;
                            } else {
                                matcherState.pendingNode = matcherState.currentNode;
                                matcherState.reset();
                                result = 3;
                            }
                        } else {
                            matcherState.pendingNode = current;
                            matcherState.reset();
                            result = 3;
                        }
                    } else {
                        matcherState.reset();
                        result = 1;
                    }
                } else {
                    // A U+FE0F that has no child node is consumed, and the match stays open.
                    result = 2;
                }
                matcherState.lastCodePoint = codePoint;
                switch (result) {
                    case 1:
                        // no emoji at the candidate start, move one code point past it
                        start = start;
                        // A failed candidate restarts one code point after its start, so code
                        // points it already consumed are scanned again.
                        position = Character.charCount(Character.codePointAt(sequence, start)) + start;
                        if (position < rangeEnd) {
                            codePoint = Character.codePointAt(sequence, position);
                        }
                        continue nextCandidate;
                    case 2:
                        // advance to the next code point
                        position = Character.charCount(codePoint) + position;
                        if (position < rangeEnd) {
                            codePoint = Character.codePointAt(sequence, position);
                        }
                        break;
                    case 3:
                        // the current code point is not consumed, it starts the next candidate
                        if (replaceAll
                                || !hasGlyph(sequence,
                                start,
                                position, matcherState.pendingNode.leaf)) {
                            // If the matcher returns false, reportMatches becomes false and no
                            // further matches are reported.
                            reportMatches = matcher
                                    .matches(
                                            sequence,
                                            start,
                                            position,
                                            matcherState.pendingNode.leaf);
                            // The count rises even when the matcher rejects the match, so rejected
                            // matches still use up maxEmojiToReplace.
                            numEmojisToReplace++;
                        }
                        continue nextCandidate;
                    default:
                        break;
                }
            }

            // A match still open when the range ends is settled here. The matcher's return value
            // is ignored, and the match is not counted.
            if (matcherState.state == 2
                    && matcherState.currentNode.leaf != null) {
                // there is no more input but the current metadata may still be the
                // part of a potential match because it kept growing as we added more inputs
                if ((matcherState.matchLength > 1
                        || matcherState.hasPresentationSelector())
                        && numEmojisToReplace < maxEmojiToReplace
                        && reportMatches
                        && (replaceAll
                        || !hasGlyph(sequence,
                        start,
                        position, matcherState.currentNode.leaf))) {
                    // replace here
                    matcher.matches(
                            sequence,
                            start,
                            position,
                            matcherState.currentNode.leaf);
                }
            }
            // The labelled loop exits only here. Every continue starts a new candidate at the
            // current position.
            return matcher.result();
        }
    }
}
