// Stand-in for libGDX's AndroidFileHandle (com.badlogic.gdx.backends.android.AndroidFileHandle): internal files are
// the app's assets, read from the Android AssetManager or, where it has no such file, from src/main/assets.
package backend;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileHandle extends q2.FileInfo {
    /** The assets in the source tree, for runs from the project root (under Robolectric) whose AssetManager lacks them. */
    static final File SOURCE_ASSETS = new File("src/main/assets");

    final GameFiles files;

    public AssetFileHandle(GameFiles files, File file, FileType type) {
        super(file, type);
        this.files = files;
    }

    private AssetManager assets() {
        return files.assets;
    }

    private File sourceFile() {
        return new File(SOURCE_ASSETS, file.getPath());
    }

    @Override
    public FileHandle child(String name) {
        name = name.replace('\\', '/');
        return new AssetFileHandle(files, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
    }

    @Override
    public FileHandle sibling(String name) {
        if (file.getPath().isEmpty()) throw new GdxRuntimeException("Cannot get the sibling of the root.");
        return new AssetFileHandle(files, new File(file.getParentFile(), name.replace('\\', '/')), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
        return new AssetFileHandle(files, parent, type);
    }

    @Override
    public InputStream read() {
        if (type != FileType.Internal) return super.read();
        try {
            return assets().open(file.getPath());
        } catch (IOException e) {
            // Only after the AssetManager fails is the source-tree copy read; AndroidFileHandle
            // throws at once.
            try {
                if (sourceFile().isFile()) return new FileInputStream(sourceFile());
            } catch (IOException ignored) {
            }
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
        }
    }

    @Override
    public boolean exists() {
        if (type != FileType.Internal) return super.exists();
        try {
            assets().open(file.getPath()).close();
            return true;
        } catch (Exception e) {
            try {
                if (assets().list(file.getPath()).length > 0) return true;
            } catch (Exception ignored) {
            }
        }
        // A file or folder under src/main/assets counts too, where AndroidFileHandle answers false
        // once the AssetManager has neither.
        return sourceFile().exists();
    }

    @Override
    public long length() {
        if (type != FileType.Internal) return super.length();
        try (AssetFileDescriptor fd = assets().openFd(file.getPath())) {
            return fd.getLength();
        } catch (Exception e) {
            // A missing source copy gives 0; AndroidFileHandle instead falls back to
            // FileHandle.length.
            return sourceFile().length();
        }
    }

    @Override
    public File file() {
        if (type == FileType.Local) return new File(files.getLocalStoragePath(), file.getPath());
        return super.file();
    }
}
