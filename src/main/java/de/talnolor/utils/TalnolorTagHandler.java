/*
 * Turns SIGNET and HIGHLIGHT tags found during HTML parsing into spans on the output text. Each
 * opening supported tag pushes the current output length, its name and its attributes onto three
 * parallel stacks. Closing a SIGNET pops them and covers the text written since the opening tag
 * with a SignetSpan styled from those attributes. HIGHLIGHT toggles a flag, so signets closed
 * inside it carry a highlight built from the enclosing tag's colors.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;

import androidx.annotation.NonNull;

import talnolor.ColorLookup;
import talnolor.ProductSignet.SignetHighlight;
import talnolor.ProductSignet.SignetStyle;
import talnolor.SignetSpan;

import java.util.ArrayDeque;
import java.util.Locale;

import org.xml.sax.Attributes;

public class TalnolorTagHandler implements TalnolorHtmlParser.TagHandler
{
    @NonNull
    public final Context context;

    @NonNull
    public final ArrayDeque<Integer> positionStack;

    @NonNull
    public final ArrayDeque<String> tagStack;

    @NonNull
    public final ArrayDeque<Attributes> attributesStack;

    /**
     * These keep their values after a signet closes, so a later signet without a color attribute
     * reuses the previous signet's color.
     */
    public int bgColor = 0;
    public int fgColor = 0;
    public int borderColor = 0;
    public boolean highlighted = false;
    public String backgroundResource;

    public TalnolorTagHandler(@NonNull Context context)
    {
        this.context = context;
        this.positionStack = new ArrayDeque<>();
        this.tagStack = new ArrayDeque<>();
        this.attributesStack = new ArrayDeque<>();
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes)
    {
        // Returning false leaves unsupported tags to the parser. The name check is case-sensitive.
        if (!TalnolorTag.isSupportedTag(tag))
        {
            return false;
        }

        ArrayDeque<Attributes> attributesStack = this.attributesStack;
        ArrayDeque<String> tagStack = this.tagStack;
        ArrayDeque<Integer> positionStack = this.positionStack;

        if (opening)
        {
            if (tag.compareToIgnoreCase(TalnolorTag.TAG_HIGHLIGHT) == 0)
            {
                highlighted = true;
            }

            // The output length at the opening tag marks where the signet span will start.
            positionStack.addLast(output.length());
            tagStack.addLast(tag);
            attributesStack.addLast(attributes);
        }
        else
        {
            // A closing tag with nothing open is consumed and ignored.
            if (tagStack.isEmpty())
            {
                return true;
            }
            String lastTag = tagStack.removeLast();

            switch (lastTag)
            {
                case TalnolorTag.TAG_HIGHLIGHT:
                    highlighted = false;
                    break;
                case TalnolorTag.TAG_SIGNET:
                    SignetHighlight highlightSpan = null;

                    String bgColorAttr = null;
                    String fgColorAttr = null;
                    String borderColorAttr = null;

                    Attributes attributes1 = attributesStack.removeLast();
                    int signetStart = positionStack.removeLast();
                    if (attributes1 != null)
                    {
                        // Attribute keys are looked up in lower case, so the markup must use
                        // bg_color, fg_color, border_color and bg_resource.
                        bgColorAttr = attributes1.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                        fgColorAttr = attributes1.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                        borderColorAttr = attributes1.getValue(TalnolorTag.ATTR_BORDER_COLOR.toLowerCase(Locale.getDefault()));
                        backgroundResource = attributes1.getValue(TalnolorTag.ATTR_BG_RESOURCE.toLowerCase(Locale.getDefault()));
                    }

                    // Colors are decimal integer strings; opaque black, for instance, is written
                    // as -16777216.
                    if (bgColorAttr != null)
                    {
                        bgColor = Integer.parseInt(bgColorAttr);
                    }
                    if (fgColorAttr != null)
                    {
                        fgColor = Integer.parseInt(fgColorAttr);
                    }
                    // A foreground of 0 counts as unset and takes the signet text color resource
                    // instead.
                    if (fgColor == 0)
                    {
                        fgColor = ColorLookup.Companion.getColor(context, de.talnolor.common.R.color.haf_product_signet_text);
                    }
                    if (borderColorAttr != null)
                    {
                        borderColor = Integer.parseInt(borderColorAttr);
                    }
                    SignetStyle styles = new SignetStyle(context);
                    styles.setColors(bgColor, fgColor, borderColor);
                    styles.iconName = backgroundResource;
                    Resources res = context.getResources();
                    // The dimension resources become the signet's top and right padding, while
                    // left and bottom padding stay zero.
                    float marginTop = res.getDimensionPixelSize(de.talnolor.common.R.dimen.haf_product_signet_margin_top);
                    float marginLeft = 0;
                    float marginRight = res.getDimensionPixelSize(de.talnolor.common.R.dimen.haf_product_signet_margin_right);
                    float marginBottom = 0;
                    styles.paddingTop = marginTop;
                    styles.paddingLeft = marginLeft;
                    styles.paddingRight = marginRight;
                    styles.paddingBottom = marginBottom;

                    if (highlighted)
                    {
                        String highlightBgColor = null;
                        String highlightFgColor = null;

                        // The signet's own entry was already popped, so peekLast reads the
                        // attributes of the next tag out. That is the highlight tag when the
                        // signet sits directly inside it.
                        attributes1 = this.attributesStack.peekLast();
                        if (attributes1 != null)
                        {
                            highlightBgColor = attributes1.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                            highlightFgColor = attributes1.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                        }

                        highlightSpan = new SignetHighlight(context, Integer.parseInt(highlightBgColor), Integer.parseInt(highlightFgColor));
                    }

                    // Exclusive-exclusive bounds keep text inserted right at either edge of the
                    // signet out of the span.
                    output.setSpan(new SignetSpan(context, styles, highlightSpan), signetStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return true;
    }
}
