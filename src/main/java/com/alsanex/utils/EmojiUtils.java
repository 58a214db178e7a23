package com.alsanex.utils;

/**
 * Emoji of the talk-status templates arrive as code points in hex ("1F60A", "U+1F60A", or several
 * separated by spaces, commas or dashes); this turns them into the characters.
 */
public class EmojiUtils {

    public static String decodeUnicode(String codes) {
        if (codes == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String part : codes.trim().split("[\\s,\\-]+")) {
            String hex = part.replaceFirst("^(?i)(U\\+|\\\\u|0x)", "");
            if (hex.isEmpty()) {
                continue;
            }
            try {
                out.appendCodePoint(Integer.parseInt(hex, 16));
            } catch (IllegalArgumentException e) {
                // not a code point: the text is shown as it came
                return codes;
            }
        }
        return out.toString();
    }
}
