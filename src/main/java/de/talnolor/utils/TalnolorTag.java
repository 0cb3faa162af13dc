package de.talnolor.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * A tag node that can be rendered back to markup; content may mix plain strings and nested tags.
 */
public class TalnolorTag
{
    /**
     * Tag name of a product signet.
     */
    public static final String TAG_SIGNET = "SIGNET";
    /**
     * Tag name of a highlighted section.
     */
    public static final String TAG_HIGHLIGHT = "HIGHLIGHT";

    /**
     * The key of the tag attribute that defines the background color.
     */
    public static final String ATTR_BG_COLOR = "BG_COLOR";
    /**
     * The key of the tag attribute that defines the foreground color.
     */
    public static final String ATTR_FG_COLOR = "FG_COLOR";
    /**
     * The key of the tag attribute that defines the background resource of a signet.
     */
    public static final String ATTR_BG_RESOURCE = "BG_RESOURCE";
    /**
     * The key of the tag attribute that defines the border color of a signet.
     */
    public static final String ATTR_BORDER_COLOR = "BORDER_COLOR";

    public static final ArrayList supportedTags;

    static
    {
        supportedTags = new ArrayList();
        supportedTags.add(TAG_SIGNET);
        supportedTags.add(TAG_HIGHLIGHT);

        // This list is built and then dropped, so attribute names are not checked anywhere.
        ArrayList<String> supportedAttributes = new ArrayList<>();
        supportedAttributes.add(ATTR_BG_COLOR);
        supportedAttributes.add(ATTR_FG_COLOR);
        supportedAttributes.add(ATTR_BG_RESOURCE);
        supportedAttributes.add(ATTR_BORDER_COLOR);
    }

    /**
     * Convenience method for querying is the given tag is supported.
     *
     * @param tagName
     *         The name of the tag.
     *
     * @return <true> if the given tag is supported.
     */
    public static boolean isSupportedTag(String tagName)
    {
        // The match is exact and case-sensitive, so "signet" is not counted as supported.
        return supportedTags.contains(tagName);
    }

    /**
     * <p>
     * The name of the Tag. For example: SIGNET
     * </p>
     */
    public final String tagName;

    /**
     * <p>
     * The contents of the tag. Will be Strings or TalnolorTags.
     * </p>
     */
    public final ArrayList contents;

    /**
     * <p>
     * The attributes of the tag. An empty String map for tags without any attributes.
     * </p>
     */
    public final HashMap attributes;

    /**
     * Creates a new TalnolorTag with no attributes and no content.
     *
     * @param tagName
     *         Name of the tag.
     */
    public TalnolorTag(String tagName)
    {
        this.tagName = tagName;
        this.contents = new ArrayList();
        this.attributes = new HashMap();
    }

    /**
     * Adds a nested tag to the content list and returns this tag so calls can be chained.
     */
    public TalnolorTag addContent(TalnolorTag tag)
    {
        contents.add(tag);
        return this;
    }

    /**
     * Adds a String content to the content list.
     *
     * @param content
     *         String content.
     *
     * @return This TalnolorTag object.
     */
    public TalnolorTag addContent(String content)
    {
        contents.add(content);
        return this;
    }

    /**
     * Adds a key-value pair to the attributes map.
     *
     * @param key
     *         The attribute name.
     * @param value
     *         The attribute value.
     *
     * @return This TalnolorTag object.
     */
    public TalnolorTag addAttribute(String key, String value)
    {
        // A repeated key replaces the earlier value.
        attributes.put(key, value);
        return this;
    }

    /**
     * Converts this TalnolorTag into a String.
     *
     * @return This TalnolorTag as String.
     */
    @Override
    public String toString()
    {
        // Builds a markup string such as <SIGNET BG_COLOR="1">text</SIGNET>; attribute order
        // follows the hash map, not insertion order.
        String attributeString = "", contentString = "";

        Iterator<Map.Entry> it = attributes.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry pair = it.next();
            // Values are inserted as they are, without escaping quotes or angle brackets.
            attributeString += String.format(Locale.getDefault(), " %s=\"%s\"", pair.getKey(), pair.getValue());
        }

        for (Object content : contents)
        {
            // Nested tags render recursively through their own toString; a null content entry
            // throws here.
            contentString += content.toString();
        }

        return String.format(Locale.getDefault(), "<%s%s>%s</%s>", tagName, attributeString, contentString, tagName);
    }
}
