/*
 * Turns a code point such as "U+0041" into its character: "U+" is stripped, "41" is parsed as hex
 * 65, and the result is "A".
 */
package com.alsanex.util;

import kotlin.text.Regex;

public final class UnicodeDecodeKt {

  public static final Companion Companion = new Companion();

  public static String decodeUnicode(String content){
    return  Companion.decode(content);
  }


  public static final class Companion {
    private Companion() {
    }

    public String decode(String content){
      try {
        content = new Regex("U\\+").replace(content,"");
        int codePoint = Integer.parseInt(content, 16);
        return new String(Character.toChars(codePoint));
      } catch (Exception e) {
        // Non-hex text or an invalid code point ends here and yields an empty string.
        content = "";
      }
      return content;
    }
  }
}
