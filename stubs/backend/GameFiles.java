// Stand-in for libGDX's DefaultAndroidFiles (com.badlogic.gdx.backends.android.DefaultAndroidFiles) under the name
// backend.GameFiles: internal files are the app's assets, local files live in the app's files directory.
package backend;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files;

import java.io.File;

/**
 * Every accessor funnels into getFileHandle, which builds a fresh AssetFileHandle over this
 * instance with backslashes turned into forward slashes. The external path is null when the
 * platform gives no external files directory, and isExternalStorageAvailable reports that null.
 */
public class GameFiles implements Files {
    public final AssetManager assets;
    public final String localpath;
    public final String externalFilesPath;

    public GameFiles(AssetManager assets, ContextWrapper context) {
        this.assets = assets;
        this.localpath = context.getFilesDir().getAbsolutePath() + "/";
        File external = context.getExternalFilesDir(null);
        this.externalFilesPath = external == null ? null : external.getAbsolutePath() + "/";
    }

    @Override
    public AssetFileHandle getFileHandle(String path, FileType type) {
        return new AssetFileHandle(this, new File(path.replace('\\', '/')), type);
    }

    @Override
    public AssetFileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public AssetFileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    @Override
    public AssetFileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public AssetFileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public AssetFileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        return externalFilesPath;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return externalFilesPath != null;
    }

    @Override
    public String getLocalStoragePath() {
        return localpath;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return true;
    }

    // internal(path) and local(path) under the names the program's files call them by.

    public AssetFileHandle handle(String path) {
        return internal(path);
    }

    public AssetFileHandle get(String path) {
        return internal(path);
    }

    public AssetFileHandle resolve(String path) {
        return internal(path);
    }

    public AssetFileHandle a(String path) {
        return internal(path);
    }

    public AssetFileHandle toAssetPath(String path) {
        return internal(path);
    }

    public AssetFileHandle open(String path) {
        return local(path);
    }
}
