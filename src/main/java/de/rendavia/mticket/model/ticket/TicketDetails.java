/*
 * Holds the template and code of a ticket. Both are filled from outside, since no constructor or
 * setter assigns them, and each nested type exposes its parts through getters only.
 */
package de.rendavia.mticket.model.ticket;

import java.util.HashMap;
import java.util.Map;

/**
 * What a ticket shows: its template and its code.
 */
public class TicketDetails {

    private Template template;
    private Code code;

    public Template getTemplate() {
        return template;
    }

    public Code getCode() {
        return code;
    }

    public static class Template {

        private String type;
        private String version;
        private FlaggedTicket layout;
        /**
         * Starts as an empty map, so getImages does not return null when the data has no images.
         */
        private Map<String, String> images = new HashMap<>();
        private String html;

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public FlaggedTicket getLayout() {
            return layout;
        }

        /**
         * Returns the same object as getLayout.
         */
        public FlaggedTicket getFlagged() {
            return layout;
        }

        public Map<String, String> getImages() {
            return images;
        }

        public String getHtml() {
            return html;
        }
    }

    /**
     * The code to show for inspection, a picture in Base64.
     */
    public static class Code {

        /**
         * A Base64 string stored as is; nothing here decodes or checks it.
         */
        private String data;
        private FlaggedTicket ticket;

        /**
         * The layout of the code page.
         */
        public FlaggedTicket getTicket() {
            return ticket;
        }

        public String getData() {
            return data;
        }
    }
}
