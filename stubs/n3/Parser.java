// Stand-in for libGDX's XmlReader (com.badlogic.gdx.utils.XmlReader) under the invented name n3.Parser.
package n3;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

public class Parser extends XmlReader {
    /** parse(data, 0, length), as a tree of Result. */
    public Result parse(char[] data, int length) {
        Element root = parse(data, 0, length);
        return root == null ? null : Result.of(root);
    }

    /** Stand-in for XmlReader.Element: items = children, keys = attributes, get(i) = getChild(i). */
    public static class Result {
        public Array<Result> items;
        public ObjectMap<String, String> keys;
        public String text;

        /**
         * The element's name is not kept.
         */
        static Result of(Element element) {
            Result result = new Result();
            result.keys = element.getAttributes();
            result.text = element.getText();
            int n = element.getChildCount();
            if (n > 0) {
                result.items = new Array<>(n);
                for (int i = 0; i < n; i++) {
                    result.items.add(of(element.getChild(i)));
                }
            }
            return result;
        }

        public Result get(int index) {
            if (items == null) {
                // Throws IndexOutOfBoundsException here, where libGDX's Element.getChild throws
                // GdxRuntimeException when there are no children.
                throw new IndexOutOfBoundsException("Element has no children: " + index);
            }
            return items.get(index);
        }
    }
}
