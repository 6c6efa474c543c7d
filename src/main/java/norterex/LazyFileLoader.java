/*
 * File handle whose attributes come from one loader.load(path) call, made on the first of open,
 * getType or isBinary and cached for later calls. The triple holds the type first, a converter
 * charset or null second, and the binary flag third.
 */
package norterex;

import java.io.File;

final class LazyFileLoader extends FileHandle {

    final FileEntry file;
    final BlobSourceFactory factory;
    final RepoPath path;
    final AttributeLoader loader;

    private ValueTriple cache;

    LazyFileLoader(FileEntry entry, FileEntry file, BlobSourceFactory factory, RepoPath path, AttributeLoader loader) {
        super(entry);
        this.file = file;
        this.factory = factory;
        this.path = path;
        this.loader = loader;
    }

    @Override
    public BlobSource open() {
        String converterCharset = (String) loadOnce().second();
        File f = (File) Checks.notNull(file.getFile());
        // With a charset the factory builds a converting source; otherwise the file is read
        // unchanged.
        return converterCharset!=null ? factory.create(path, f, converterCharset) : new FileSource(f);
    }

    @Override
    public Tristate getType() {
        return (Tristate) loadOnce().first();
    }

    @Override
    public boolean isBinary() {
        return (Boolean) loadOnce().third();
    }

    private ValueTriple loadOnce() {
        if (cache==null) {
            cache = loader.load(path);
        }
        return cache;
    }

}
