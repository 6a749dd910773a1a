package loaders;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

import app.filebrowser.FileItem;

/**
 * One entry of Glide's model loader registry: the model class, the data class and the factory.
 * Kind 8 is the file browser's: a FileItem loads from its file through Glide's own file loader,
 * so a video gives a frame and an image itself; the item's mime type (or thumbnail address) is
 * the request's signature, not part of the data.
 */
public final class RegistryEntry implements ModelLoaderFactory<FileItem, ParcelFileDescriptor>, ModelLoader<FileItem, ParcelFileDescriptor> {
    public final Context context;
    public final int kind;
    public final Class modelClass = FileItem.class;
    public final Class dataClass = ParcelFileDescriptor.class;
    private final ModelLoader<File, ParcelFileDescriptor> fileLoader;

    public RegistryEntry(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        // The registered factory has no file loader; only loaders made by build() can load.
        this.fileLoader = null;
    }

    private RegistryEntry(RegistryEntry factory, ModelLoader<File, ParcelFileDescriptor> fileLoader) {
        this.context = factory.context;
        this.kind = factory.kind;
        this.fileLoader = fileLoader;
    }

    @Override
    public ModelLoader<FileItem, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
        // Glide's File to ParcelFileDescriptor loader is looked up once per build.
        return new RegistryEntry(this, multiFactory.build(File.class, ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
    }

    @Override
    public LoadData<ParcelFileDescriptor> buildLoadData(FileItem item, int width, int height, Options options) {
        // Only the file goes on, so the load data is exactly what a plain File model would give.
        return fileLoader.buildLoadData(item.file, width, height, options);
    }

    @Override
    public boolean handles(FileItem item) {
        // Items without a file are refused, so buildLoadData never sees a null file.
        return item.file != null && fileLoader.handles(item.file);
    }
}
