/*
 * Formats messages without failing on bad input: lenientFormat turns every argument into a string,
 * fills the template's placeholders left to right, and then adds any unused arguments at the end.
 */
package app.games;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormat {

  /**
   * Replaces each "%s" in the template with the next argument. Arguments left over are
   * appended in square brackets. An argument whose toString() throws is shown by its
   * class name and identity hash.
   */
  public static String lenientFormat(String str, Object... objects) {
    for (int i = 0; i < objects.length; i++) {
      Object obj = objects[i];
      String objString;
      if (obj == null) {
        objString = "null";
      } else {
        try {
          objString = obj.toString();
        } catch (Exception e) {
          String objectToString = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
          Logger.getLogger("com.google.common.base.Strings")
                  .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                          "Exception during lenientFormat for " + objectToString, e);
          objString = "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
      }
      // Writes the string back into the varargs array, so an array passed in directly is changed.
      objects[i] = objString;
    }
    // Sizes the buffer as the template plus about 16 characters per argument.
    StringBuilder builder = new StringBuilder(str.length() + ((16) * (objects.length)));
    int i2 = 0;
    int j = 0;
    label64:
    {
      while (j < objects.length) {
        // With "a %s b %s" and one argument 1, the first search fills "a 1" and the loop ends once
        // the arguments run out, leaving " b %s" to be copied as is.
        int placeholderStart = str.indexOf("%s", i2);
        if (placeholderStart != -1) {
          builder.append(str, i2, placeholderStart);
          builder.append(objects[j]);
          i2 = placeholderStart + 2;
          ++j;
        } else {
          // No placeholders remain, so the unused arguments go into the bracketed tail.
          break label64;
        }
      }
    }
    builder.append(str, i2, str.length());
    // For "x %s" with arguments 1 and 2, the result is "x 1 [2]".
    if (j < objects.length) {
      builder.append(" [");
      builder.append(objects[j++]);
      while (j < objects.length) {
        builder.append(", ");
        builder.append(objects[j++]);
      }
      builder.append(']');
    }
    return builder.toString();
  }
}
