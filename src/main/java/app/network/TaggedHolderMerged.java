package app.network;

// TaggedHolder's library roles that nothing in the app calls or constructs, moved out of TaggedHolder
// (left out of the build: their types stand nowhere in the tree): the typeface loader's font
// matching (fonts, fontresources, typeface), a trim-path updater (trim, utils), a two-argument
// mapper adapter (mapping), the animation library's network cache directory and file writer, a
// window insets controller holder (type 6) and the type-20 container.

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import com.airbnb.lottie.network.FileExtension;

import fontresources.FontFamilyEntry;
import fontresources.FontFileEntry;
import fonts.FontFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.drawing.storage.ArtworkSelectionListener;

import mapping.BiMapper;
import mapping.Mapper;

import storage.Container;

import trim.TrimSegment;

import typeface.FontStyleAccessor;
import typeface.TypefaceLoader;

import utils.PathState;
import utils.PathUtils;

import vellalor.core.view.n2_2;
import vellalor.core.view.o2_2;

    // class TaggedHolder implements ..., Mapper
abstract class TaggedHolderMerged implements Mapper {
    Object target;

    // The constructors moved with these roles, under the class they build.
    static class TaggedHolder {
        int type;
        Object target;

    public TaggedHolder(Window window) {
        this.type = 6;
        this.target = Build.VERSION.SDK_INT >= 30 ? new o2_2(window) : new n2_2(window);
    }

    // TaggedHolder(int type), before its default case:
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 20:
                this.target = new Container();
                return;
            default:
                this.target = new ConcurrentHashMap();
                return;
        }
    }
    }

    // Picks the entry whose weight and italic flag are closest to the requested style.
    public static Object findBestMatch(Object[] candidates, int style, FontStyleAccessor styleAccessor) {
        // Bit 0 asks for bold (700), otherwise normal (400). Bit 1 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // The weight gap counts double and an italic mismatch adds 1, so any weight gap
            // outweighs italic. Example: for 700 italic, a 600 italic entry scores 200 and a 700
            // upright entry scores 1.
            int score = (Math.abs(styleAccessor.getWeight(candidate) - targetWeight) * 2) + (styleAccessor.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earliest of equally scored entries. An empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }


    public final void updatePath(Path path) {
        List list = (List) this.target;
        // Walks from last to first, so the last segment trims the path first. target must be a
        // List of TrimSegment.
        for (int i = list.size() - 1; i >= 0; i--) {
            TrimSegment segment = (TrimSegment) ((List) this.target).get(i);
            PathState state = PathUtils.STATE;
            if (!(segment == null || segment.hidden)) {
                // Start and end are percentages and offset is degrees. Example: 25, 75 and 90
                // become 0.25, 0.75 and 0.25.
                PathUtils.applyTrim(path, segment.start.getValue() / 100.0f, segment.end.getValue() / 100.0f, segment.offset.getValue() / 360.0f);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Adapts a two-argument BiMapper to one array argument. Any other length throws
        // IllegalArgumentException naming the size.
        Object[] values = (Object[]) obj;
        if (values.length == 2) {
            return ((BiMapper) this.target).apply(values[0], values[1]);
        }
        StringBuilder stringBuilder = new StringBuilder("Array of size 2 expected but got ");
        stringBuilder.append(values.length);
        throw new IllegalArgumentException(stringBuilder.toString());
    }


    public Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        FontFileEntry entry = (FontFileEntry) findBestMatch(family.entries, style, new bouncycastle.jcajce.util.a_2(this, 5));
        // Null when the family has no entries.
        if (entry == null) {
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = TypefaceLoader.IMPL.createFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // Only successful loads are cached, so a failed load is not stored.
            String cacheKey = TypefaceLoader.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceLoader.CACHE.put(cacheKey, typeface);
        }
        // 0 means no handle. A null typeface or failed reflection leaves it 0, and the family is
        // then not recorded.
        long nativeInstance = 0;
        if (typeface != null) {
            // The native handle is the key under which the family is remembered.
            try {
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativeInstance = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0;
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    public Typeface createFromFonts(Context context, FontFile[] fonts, int style) {
        InputStream inputStream = null;
        // An empty array returns null before any font is chosen.
        if (fonts.length < 1) {
            return null;
        }
        FontFile bestFont = findBestFont(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            Typeface createFromStream = createFromStream(context, inputStream);
            return createFromStream;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after every exit, including a failed open, so inputStream may still be null
            // here.
            n_2.e(inputStream);
        }
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String name, int style) {
        Typeface typeface;
        File tempFile = n_2.y(context);
        if (tempFile == null) {
            return null;
        }
        // The temp file is deleted on every path. A RuntimeException yields null, and any other
        // Throwable is rethrown after deletion.
        try {
            if (n_2.h(tempFile, resources, resourceId)) {
                typeface = Typeface.createFromFile(tempFile.getPath());
                // Deleting only after createFromFile keeps the file on disk while it is read.
                tempFile.delete();
                return typeface;
            }
        } catch (RuntimeException e) {
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
        typeface = null;
        tempFile.delete();
        return typeface;
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        Typeface typeface;
        File tempFile = n_2.y(context);
        if (tempFile == null) {
            return null;
        }
        // Same cleanup rules as createFromResource, with the file filled from the stream.
        try {
            if (n_2.i(inputStream, tempFile)) {
                typeface = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return typeface;
            }
        } catch (RuntimeException e) {
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
        typeface = null;
        tempFile.delete();
        return typeface;
    }

    public FontFile findBestFont(int style, FontFile[] fonts) {
        return (FontFile) findBestMatch(fonts, style, new ArtworkSelectionListener(this, 5));
    }


    public final File getNetworkCacheDir() {
        bouncycastle.jcajce.util.a_2 provider = (bouncycastle.jcajce.util.a_2) this.target;
        File file = new File(((Context) provider.b).getCacheDir(), "lottie_network_cache");
        // A plain file with this name is removed first, otherwise mkdirs could not create the
        // directory.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    public final File writeCacheFile(String str, InputStream inputStream, FileExtension fileExtension) throws IOException {
        // Writes under the temp-extension name (fromTemp is true).
        str = buildCacheFileName(str, fileExtension, true);
        File file = new File(this.getNetworkCacheDir(), str);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1, e.g. 2500 bytes take writes of
                // 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // The output is closed even when a read or write throws.
                fileOutputStream.close();
            }
        } finally {
            // The input stream is closed on every path, even when opening the output file fails.
            inputStream.close();
        }
        return file;
    }
}
