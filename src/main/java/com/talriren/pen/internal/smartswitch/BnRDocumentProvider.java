/*
 * Serves the app's files directory to other apps through the DocumentsProvider API under the
 * authority com.talriren.pen.bnrDocuments. getDocIdForFile and getFileForDocId translate between
 * document ids and files, and requireInsideDir rejects resolved paths that leave the base
 * directory. grantUriPermissions grants document URIs to a package and records that package in the
 * static grantedPackages map; queryRoots answers only packages found there, so a grant must happen
 * before a caller can list the root. The query methods fill MatrixCursor rows through
 * includeFileRow, while createDocument, deleteDocument and openDocument act on resolved files, and
 * call answers a path-to-URI lookup through findGrantedUri. Shared static state is guarded by the
 * class lock.
 */
package com.talriren.pen.internal.smartswitch;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.support.v4.media.a_2;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.talriren.pen.common.tools.PenUpApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import raltatia.reflect.AppUtils;

public class BnRDocumentProvider extends DocumentsProvider {

    /**
     * Default root columns used when queryRoots gets a null projection; queryRoots fills every one
     * of them except "icon", which MatrixCursor leaves null.
     */
    public static final String[] rootProjection = new String[]{"root_id", "flags", "icon", "title", "document_id", "available_bytes"};
    /**
     * Default document columns used when a query gets a null projection; includeFileRow adds a
     * value for each of these six.
     */
    public static final String[] documentProjection = new String[]{"document_id", "mime_type", "_display_name", "last_modified", "flags", "_size"};
    /**
     * Cached files directory, null until the first getBaseDir call fills it.
     */
    public static File baseDir = null;
    /**
     * Maps a package name to the Set of document Uris granted to it; queryRoots only checks
     * whether a package has an entry. Read and written under the class lock.
     */
    public static final HashMap grantedPackages = new HashMap();
    /**
     * Running total of milliseconds spent in grantUriPermissions, kept only for the log line.
     */
    public static long grantTimeTotal = 0;

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. The result is that
     * of deleting the given file itself, so false means the top entry survived; null or missing
     * input also gives false.
     */
    public static boolean deleteRecursively(File file) {
        File[] listFiles;
        boolean delete = false;
        if (file != null && file.exists()) {
            // listFiles returns null for a plain file or a read error, which skips straight to
            // deleting the file itself.
            if (file != null && (listFiles = file.listFiles()) != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        // A child directory's result is not checked; if it stays, the parent
                        // delete below fails instead and reports it.
                        deleteRecursively(child);
                    } else {
                        boolean deletedDir = child.delete();
                        Log.v("BnRDocumentProvider", String.format(Locale.ENGLISH, "file [%s] was deleted [%s]", child.getAbsolutePath(), String.valueOf(deletedDir)));
                    }
                }
            }
            delete = file.delete();
            Log.v("BnRDocumentProvider", String.format(Locale.ENGLISH, "delDir ret[%b], name[%s], delOwn[%b]", Boolean.valueOf(delete), file, Boolean.TRUE));
        }
        return delete;
    }

    /**
     * The method modifier and the inner block lock the same class object, so the lazy fill happens
     * once even with concurrent callers.
     */
    public static synchronized File getBaseDir() {
        File file;
        synchronized (BnRDocumentProvider.class) {
            if (baseDir == null) {
                baseDir = new File(PenUpApp.instance.getBaseContext().getFilesDir().toString());
            }
            file = baseDir;
        }
        return file;
    }

    /**
     * Turns an absolute path under the files directory into a document id. Example: root
     * "/x/files" (length 8) and file "/x/files/art/a.png" cut 8 + 1 characters, leaving
     * "art/a.png"; the root itself gives an empty relative part.
     */
    public static String getDocIdForFile(File file) throws FileNotFoundException {
        String path = new File(PenUpApp.instance.getFilesDir().getAbsolutePath()).getPath();
        String absolutePath = file.getAbsolutePath();
        if (absolutePath.indexOf(path) >= 0) {
            if (!path.equals(absolutePath)) {
                int length = path.length();
                // The extra character skips the separator between the root and the relative path.
                if (!path.endsWith("/")) {
                    length++;
                }
                absolutePath = absolutePath.substring(length);
            } else {
                absolutePath = "";
            }
            String docId = a_2.z("root:", absolutePath);
            Log.i("BnRDocumentProvider", String.format(Locale.ENGLISH, "getDocIdForFile path[%s], docId[%s]", file, docId));
            return docId;
        }
        // Paths outside the root fail here; includeFileRow, createDocument and findGrantedUri let
        // this exception propagate.
        throw new FileNotFoundException(String.format("[%s] is not in rootPath[%s]", absolutePath, path));
    }

    /**
     * "root" is accepted as an alias for the base directory; any other id must contain a colon
     * after its first character.
     */
    public static File getFileForDocId(String documentId) throws FileNotFoundException {
        File rootDir = getBaseDir();
        if (documentId.equals("root")) {
            return rootDir;
        }
        // Document ids have the form "root:<relative path>"
        int indexOf = documentId.indexOf(58, 1);
        if (indexOf >= 0) {
            // Everything after the first colon is a path relative to the base, so "root:" with
            // nothing after it resolves to the base itself.
            File file = requireInsideDir(rootDir, new File(rootDir, documentId.substring(indexOf + 1)));
            if (file != null && file.exists()) {
                return file;
            }
            throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        }
        throw new FileNotFoundException("Missing root for ".concat(documentId));
    }

    /**
     * Returns the given file unchanged only when its canonical path, with ".." and symbolic links
     * resolved, equals the base or lies below it. Example: base "/x/files" and "/x/files/../y"
     * canonicalize to "/x/y", which fails the prefix test and throws.
     */
    private static File requireInsideDir(File dir, File file) throws FileNotFoundException {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/x/files2" from passing as inside
            // "/x/files".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (target.equals(base) || target.startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            throw new FileNotFoundException("Cannot resolve " + file);
        }
        throw new FileNotFoundException(String.format("[%s] is not in rootPath[%s]", file, dir));
    }

    /**
     * Returns null if the file is outside the root; if only the grant fails, the built URI is
     * still returned. Every exception is logged rather than thrown.
     */
    public static Uri grantSingleDocumentUri(Context context, File file) {
        Uri uri = null;
        try {
            Uri buildDocumentUri = DocumentsContract.buildDocumentUri("com.talriren.pen.bnrDocuments", getDocIdForFile(file));
            uri = buildDocumentUri;
            synchronized (BnRDocumentProvider.class) {
                synchronized (BnRDocumentProvider.class) {
                    // Mode 3 is read plus write; the call also records the package, so queryRoots
                    // will serve it.
                    grantUriPermissions(context, "com.privivik.android.scloud", new Uri[]{buildDocumentUri}, 3);
                }
            }
        } catch (Exception e) {
            Log.w("BnRDocumentProvider", "getGrantedSingleDocumentUri", e);
        }
        return uri;
    }

    /**
     * The extension after the last '.' (46) is looked up, so "a.tar.gz" is typed by "gz"; no dot
     * or an unknown extension falls back to the generic binary type.
     */
    public static String getMimeType(File file) {
        if (file.isDirectory()) {
            return "vnd.android.document/directory";
        }
        String name = file.getName();
        int lastIndexOf = name.lastIndexOf(46);
        if (lastIndexOf >= 0) {
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(lastIndexOf + 1));
            if (mimeTypeFromExtension != null) {
                return mimeTypeFromExtension;
            }
        }
        return "application/octet-stream";
    }

    /**
     * Creates the package's entry even when uris is empty, which alone is enough for queryRoots to
     * accept that package. Each uri is recorded before it is granted, so a throwing grant stops
     * the loop with earlier uris already recorded and the exception propagates. Returns the number
     * granted.
     */
    public static synchronized int grantUriPermissions(Context context, String packageName, Uri[] uris, int modeFlags) {
        int granted;
        synchronized (BnRDocumentProvider.class) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            HashMap hashMap = grantedPackages;
            Set set = (Set) hashMap.get(packageName);
            if (set == null) {
                set = new HashSet();
                hashMap.put(packageName, set);
            }
            int length = uris.length;
            int index = 0;
            granted = 0;
            while (index < length) {
                Uri uri = uris[index];
                set.add(uri);
                context.grantUriPermission(packageName, uri, modeFlags);
                Log.d("BnRDocumentProvider", String.format(Locale.ENGLISH, "grantUriPermission toPackage[%s] uri[%s]", packageName, uri));
                index++;
                granted++;
            }
            long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
            grantTimeTotal += elapsed;
            Log.i("BnRDocumentProvider", String.format(Locale.ENGLISH, "grantUriPermission toPackage[%s], [%d] uri granted [%d / %d]", packageName, Integer.valueOf(granted), Long.valueOf(elapsed), Long.valueOf(grantTimeTotal)));
        }
        return granted;
    }

    /**
     * Exactly one input drives the row: a non-null documentId is resolved to a file and any file
     * argument is ignored; otherwise the file is turned into an id. If both are null, no row is
     * added.
     */
    public static void includeFileRow(MatrixCursor matrixCursor, String documentId, File file) throws FileNotFoundException {
        if (documentId == null && file == null) {
            return;
        }
        if (documentId == null) {
            documentId = getDocIdForFile(file);
        } else {
            file = getFileForDocId(documentId);
        }
        // These are document flags: 8 lets a writable directory take new children, 6 is write plus
        // delete for a writable file, and 1 marks thumbnail support. Example: a writable "a.png"
        // gets 6 | 1 = 7; a read-only directory gets 0.
        int flags = 0;
        if (file.isDirectory()) {
            if (file.isDirectory() && file.canWrite()) {
                flags = 8;
            }
        } else if (file.canWrite()) {
            flags = 6;
        }
        String name = file.getName();
        String mimeType = getMimeType(file);
        int rowFlags = mimeType.startsWith("image/") ? flags | 1 : flags;
        // RowBuilder.add by column name skips columns absent from the cursor's projection, so a
        // caller's narrower projection still works.
        MatrixCursor.RowBuilder newRow = matrixCursor.newRow();
        newRow.add("document_id", documentId);
        newRow.add("_display_name", name);
        newRow.add("_size", Long.valueOf(file.length()));
        newRow.add("mime_type", mimeType);
        newRow.add("last_modified", Long.valueOf(file.lastModified()));
        newRow.add("flags", Integer.valueOf(rowFlags));
    }

    @Override
    public final Bundle call(String method, String arg, Bundle bundle) {
        Bundle result;
        Log.d("BnRDocumentProvider", String.format(Locale.ENGLISH, "call method [%s] arg[%s] extars[%s]", method, arg, bundle != null ? bundle.toString() : ""));
        // AppUtils.appContext is filled from this provider's context before any method is handled,
        // unless something set it earlier.
        if (AppUtils.appContext == null) {
            Log.i("BnRDocumentProvider", "getContextWrapper is null, setContextWrapper");
            AppUtils.appContext = new ContextWrapper(getContext());
        }
        // For "getDocumentId", arg is a file path and the extras carry a list of UriPermission;
        // the reply holds the matching "uri". A path outside the root becomes an
        // IllegalStateException, and no matching permission surfaces as the SecurityException from
        // findGrantedUri. Any other method, or a null bundle, goes to the base class.
        if ("getDocumentId".equals(method) && bundle != null) {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("com.talriren.pen.bnrDocuments.extra.uriPermissions");
            try {
                result = new Bundle();
                result.putParcelable("uri", findGrantedUri(arg, parcelableArrayList));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(a_2.j("File in ", arg, " is not found."), e);
            }
        } else {
            result = super.call(method, arg, bundle);
        }
        return result;
    }

    @Override
    public final String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        Uri parentUri = DocumentsContract.buildDocumentUri("com.talriren.pen.bnrDocuments", parentDocumentId);
        File fileForDocId = getFileForDocId(parentDocumentId);
        // displayName is joined to the parent and checked against the base, so a name such as
        // "../x" that leaves the base throws.
        File file = requireInsideDir(getBaseDir(), new File(fileForDocId.getPath(), displayName));
        try {
            // The return values of mkdirs and createNewFile are not checked, so a name that
            // already exists yields that entry's id rather than an error.
            if ("vnd.android.document/directory".equals(mimeType)) {
                file.mkdirs();
            } else {
                file.createNewFile();
                file.setWritable(true);
                file.setReadable(true);
            }
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to create document with name " + displayName + " and documentId " + parentDocumentId);
        }
        String docIdForFile = getDocIdForFile(file);
        Uri newUri = DocumentsContract.buildDocumentUri("com.talriren.pen.bnrDocuments", docIdForFile);
        String callingPackage = getCallingPackage();
        Context context = getContext();
        // Hand the caller the same access on the new document that it holds on the parent
        int grantFlags = context.checkCallingOrSelfUriPermission(parentUri, 1) == 0 ? 1 : 0;
        if (context.checkCallingOrSelfUriPermission(parentUri, 2) == 0) {
            grantFlags |= 2;
        }
        if (context.checkCallingOrSelfUriPermission(parentUri, 65) == 0) {
            grantFlags |= 64;
        }
        // Only that one package gets an explicit grant on the new document, which also enters it
        // in grantedPackages; other callers just receive the id.
        if ("com.privivik.android.scloud".equals(callingPackage)) {
            Context context2 = getContext();
            synchronized (BnRDocumentProvider.class) {
                grantUriPermissions(context2, callingPackage, new Uri[]{newUri}, grantFlags);
            }
            Log.i("BnRDocumentProvider", String.format(Locale.ENGLISH, "createDocument grant permission caller[%s], parent[%s], new[%s], flag[%d]", callingPackage, parentUri, newUri, Integer.valueOf(grantFlags)));
        }
        Log.d("BnRDocumentProvider", String.format(Locale.ENGLISH, "createDocument ret [%s]", docIdForFile));
        return docIdForFile;
    }

    /**
     * Turns the path into a document id and scans the permissions for this provider's authority,
     * stopping at the first match. A tree permission matches when the document lies under the
     * tree's document, and a single-document permission only on an equal id. A tree match yields a
     * URI built inside that tree, otherwise the permission's own URI is returned; no match throws
     * SecurityException.
     */
    public final Uri findGrantedUri(String path, ArrayList permissions) throws FileNotFoundException {
        String docIdForFile = getDocIdForFile(new File(path));
        Iterator it = permissions.iterator();
        UriPermission documentPermission = null;
        UriPermission treePermission = null;
        while (it.hasNext()) {
            UriPermission permission = (UriPermission) it.next();
            Uri uri = permission.getUri();
            if ("com.talriren.pen.bnrDocuments".equals(uri.getAuthority())) {
                boolean matched;
                if (DocumentsContract.isTreeUri(uri)) {
                    matched = isChildDocument(DocumentsContract.getTreeDocumentId(uri), docIdForFile);
                    if (matched) {
                        treePermission = permission;
                    }
                } else {
                    matched = Objects.equals(docIdForFile, DocumentsContract.getDocumentId(uri));
                    if (matched) {
                        documentPermission = permission;
                    }
                }
                if (matched) {
                    break;
                }
            }
        }
        if (treePermission != null) {
            return DocumentsContract.buildDocumentUriUsingTree(treePermission.getUri(), docIdForFile);
        }
        if (documentPermission != null) {
            return documentPermission.getUri();
        }
        throw new SecurityException("The app is not given any access to the document under path " + path + " with permissions granted in " + permissions);
    }

    @Override
    public final void deleteDocument(String documentId) throws FileNotFoundException {
        Log.d("BnRDocumentProvider", "deleteDocument");
        // The top entry must be removed; if it remains, for example because a child could not be
        // deleted, FileNotFoundException is thrown.
        if (!deleteRecursively(getFileForDocId(documentId))) {
            throw new FileNotFoundException("Failed to delete document");
        }
        Log.i("BnRDocumentProvider", "Deleted file");
    }

    @Override
    public final String getDocumentType(String documentId) throws FileNotFoundException {
        // Unknown or out-of-root ids throw FileNotFoundException from getFileForDocId.
        return getMimeType(getFileForDocId(documentId));
    }

    @Override
    public final boolean onCreate() {
        // Nothing is prepared here; the base directory resolves lazily on first use.
        Log.i("BnRDocumentProvider", "onCreate");
        return true;
    }

    @Override
    public final ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
        // The mode string, such as "r" or "rw", is parsed into open flags for the resolved file;
        // the cancellation signal is not consulted.
        return ParcelFileDescriptor.open(getFileForDocId(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public final Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        // Adds one row per entry of the resolved directory. sortOrder is only logged, so rows come
        // in listFiles order; a non-directory makes listFiles return null and yields an empty
        // cursor.
        Log.d("BnRDocumentProvider", "queryChildDocuments, parentDocumentId: " + parentDocumentId + " sortOrder: " + sortOrder);
        MatrixCursor matrixCursor = new MatrixCursor(projection != null ? projection : documentProjection);
        try {
            File[] listFiles = getFileForDocId(parentDocumentId).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    includeFileRow(matrixCursor, null, file);
                }
            }
        } catch (Throwable e) {
            try {
                matrixCursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        return matrixCursor;
    }

    @Override
    public final Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        // Builds one row for the given id; an unknown id closes the cursor and throws
        // FileNotFoundException.
        Log.d("BnRDocumentProvider", "queryDocument : " + documentId);
        MatrixCursor matrixCursor = new MatrixCursor(projection != null ? projection : documentProjection);
        try {
            includeFileRow(matrixCursor, documentId, null);
        } catch (Throwable e) {
            try {
                matrixCursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        return matrixCursor;
    }

    @Override
    public final Cursor queryRoots(String[] projection) throws FileNotFoundException {
        boolean containsKey;
        Log.i("BnRDocumentProvider", "queryRoots");
        String callingPackage = getCallingPackage();
        synchronized (BnRDocumentProvider.class) {
            containsKey = grantedPackages.containsKey(callingPackage);
        }
        // A caller without an entry in grantedPackages gets null and so sees no root; a granted
        // package gets a single row.
        if (!containsKey) {
            Log.i("BnRDocumentProvider", "queryRoots is not granted package: " + callingPackage);
            return null;
        }
        File rootDir = getBaseDir();
        MatrixCursor matrixCursor = new MatrixCursor(projection != null ? projection : rootProjection);
        try {
            MatrixCursor.RowBuilder newRow = matrixCursor.newRow();
            newRow.add("root_id", "root");
            // 13 combines the root flags for create, recents and search support.
            newRow.add("flags", 13);
            newRow.add("title", "com.sec.android.easyMover");
            // The root's document id comes from getDocIdForFile on the base directory;
            // getFileForDocId also accepts the bare "root".
            newRow.add("document_id", getDocIdForFile(rootDir));
            newRow.add("available_bytes", Long.valueOf(rootDir.getFreeSpace()));
        } catch (Throwable e) {
            try {
                matrixCursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        return matrixCursor;
    }
}
