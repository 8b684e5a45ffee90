// Stand-in for libGDX's FileHandle (com.badlogic.gdx.files.FileHandle) under the hand-given name q2.FileInfo (shrunk: q2.a_2).
package q2;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/** The backend's file handles extend this, so Gdx.files hands out handles of this type. */
public class FileInfo extends FileHandle {
    public FileInfo(File file, FileType type) {
        super(file, type);
    }

    public FileInfo(String path, FileType type) {
        super(path, type);
    }

    /** nameWithoutExtension */
    public String g() {
        return nameWithoutExtension();
    }

    /** name */
    public String getFileName() {
        return name();
    }

    /** parent, as the TextureAtlas code names it. */
    public FileInfo info() {
        FileHandle parent = parent();
        // A parent of another class is rewrapped, so it reads through FileHandle's own code, not
        // that class's.
        return parent instanceof FileInfo ? (FileInfo) parent : new FileInfo(parent.file(), parent.type());
    }

    /** writeString(string, false) */
    public void writeString(String string) {
        writeString(string, false);
    }
}
