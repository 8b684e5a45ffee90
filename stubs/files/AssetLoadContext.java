// Stand-in for libGDX's FileHandle (com.badlogic.gdx.files.FileHandle) under the invented name files.AssetLoadContext, the file an asset loader is given.
package files;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AssetLoadContext extends q2.FileInfo {
    public AssetLoadContext(File file, FileType type) {
        super(file, type);
    }

    /** parent */
    public AssetLoadContext getResolver() {
        FileHandle parent = parent();
        return new AssetLoadContext(new File(parent.path()), parent.type());
    }

    /** child */
    public AssetLoadContext resolve(String name) {
        FileHandle child = child(name);
        return new AssetLoadContext(new File(child.path()), child.type());
    }

    /** path */
    public String getPath() {
        return path();
    }
}
