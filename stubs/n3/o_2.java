// Stand-in for libGDX's JsonReader (com.badlogic.gdx.utils.JsonReader) under the shrunk name n3.o_2.
package n3;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class o_2 extends JsonReader {
    /** parse(file), as a tree of n3.p_2. */
    public p_2 h(FileHandle file) {
        JsonValue root = parse(file);
        return root == null ? null : p_2.of(root);
    }
}
