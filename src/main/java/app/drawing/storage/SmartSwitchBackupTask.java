/*
 * Backs up and restores the app's drafts, brush library, color palettes and settings through a
 * session whose paths, target Uris and crypto parameters come from SmartSwitchManager. A backup
 * writes every matching draft row as XML next to copies of its files and databases, zips that
 * folder, encrypts the zip and copies the result to a Uri or a folder. A restore reverses the
 * chain: it fetches the encrypted file, decrypts it, unzips it, merges brushes and palettes, then
 * inserts or updates draft rows. Each stage runs only when the one before left resultCode at 0.
 * Both paths end by reporting the result through the receiver, stopping its foreground service and
 * clearing the stored session data.
 */
package app.drawing.storage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.internal.smartswitch.BnRReceiver;
import com.talriren.pen.internal.smartswitch.CryptoException;
import com.talriren.pen.internal.smartswitch.SmartSwitchManager;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.brush.BrushLibraryDatabase;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import raltatia.jvm.internal.AppUtils;
import raltatia.jvm.internal.ByteUtils;

public final class SmartSwitchBackupTask extends AsyncTask {
	// 0 backs up the drafts, any other value restores them.
	public int taskType;
	/**
	 * Supplies the Context, holds the sessionController that every stage reads back, and sends the
	 * final response.
	 */
	public final BnRReceiver receiver;

	/**
	 * A task built with only a receiver backs up, because taskType is 0.
	 */
	public SmartSwitchBackupTask(BnRReceiver receiver) {
		this(receiver, 0);
	}

	public SmartSwitchBackupTask(BnRReceiver receiver, int taskType) {
		this.taskType = taskType;
		this.receiver = receiver;
	}

	/**
	 * The restore argument is never read; choosing this constructor alone selects taskType 1.
	 */
	public SmartSwitchBackupTask(BnRReceiver receiver, Object restore) {
		this(receiver, 1);
	}

	/**
	 * Both switch branches call runTask, which switches on taskType again. The cast needs os to be
	 * a Void[] or null, and the result is always null.
	 */
	@Override
	public final Object doInBackground(Object[] os) {
		switch (taskType) {
			case 0:
				runTask((Void[]) os);
				return null;
			default:
				runTask((Void[]) os);
				return null;
		}
	}

	/**
	 * The arguments are ignored. For a backup, errorType records the stage that failed: 1 prepare,
	 * 2 export, 3 zip, 4 encrypt. A failed copy to the backup folder sets resultCode 1 but leaves
	 * errorType at 0.
	 */
	public final void runTask(Void... voids) {
		switch (taskType) {
			case 0: {
				Random random = BnRReceiver.random;

				// The session is built from values held by SmartSwitchManager. It is stored
				// on the receiver, and every later stage reads it back from there.
				RestoreImporter session = new RestoreImporter(SmartSwitchManager.getSessionData().getSmartSwitchUris(),
						SmartSwitchManager.getSessionData().getSmartSwitchPath(),
						SmartSwitchManager.getSessionData().getSessionKey(),
						SmartSwitchManager.getSessionData().getSecurityLevel());
				// This must be stored before the stages run, because each stage reads the session
				// back from receiver.sessionController.
				receiver.sessionController = session;
				String rootDir = session.rootDir;
				int resultCode = 0;
				int errorType = 0;

				PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "prepareData start");

				try {
					File rootFile = new File(rootDir);
					// A failed mkdirs is only logged; the failure then shows up when the file is
					// created or opened below.
					if (!rootFile.exists() && !rootFile.mkdirs()) {
						PenLog.logDebug("t2.a", PLog.LogCategory.IO, "Failed to make file/folder");
					}
					File file = new File(rootDir + "/penup_draft.xml");
					// createNewFile returns false when the XML already exists, which is only
					// logged; FileOutputStream then truncates that file.
					if (!file.createNewFile()) {
						PenLog.logDebug("t2.a", PLog.LogCategory.IO, "Failed to make file/folder");
					}
					// The raw stream is kept on the session so the export stage can close it after
					// the buffered writer.
					session.outputStream = new FileOutputStream(file);
					session.xmlWriter =
							new XmlWriter(new BufferedOutputStream(session.outputStream), 15);
					PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "prepare ok");
				} catch (Exception e) {
					resultCode = 1;
					PenLog.logError("t2.a", PLog.LogCategory.COMMON, "prepareData err: " + e.toString());
					errorType = 1;
				}

				// This normalize-and-branch shape repeats before every stage; only the else branch
				// goes on to the next stage.
				if (resultCode != 0) {
					resultCode = 1;
				} else {
					resultCode = 0;
					RestoreImporter exportSession = receiver.sessionController;
					Context context = receiver.context;
					PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "exportData start");

					String dir = exportSession.rootDir;
					// A failed settings backup is only logged and does not change resultCode.
					if (!SmartSwitchBackup.backupToFile(context, dir + File.separator + "setting_values.json")) {
						PenLog.logError("t2.a", PLog.LogCategory.COMMON, "setting value backup error");
					}

					try {
						if (BrushStorageUtils.brushDbFile.exists()) {
							// The live brush database is set to version 1 while its files are
							// copied. The finally block sets version 7 and closes it even when a
							// copy throws.
							SQLiteDatabase brushDB = context.openOrCreateDatabase("BrushLibrary.db", Context.MODE_PRIVATE, null);
							brushDB.setVersion(1);
							try {
								BrushStorageUtils.copyFile(BrushStorageUtils.brushDbFile, new File(dir, BrushStorageUtils.brushDbFile.getName()));
								BrushStorageUtils.copyFile(BrushStorageUtils.brushDbWalFile, new File(dir, BrushStorageUtils.brushDbWalFile.getName()));
								BrushStorageUtils.copyDirectory(BrushStorageUtils.brushDir, new File(dir, BrushStorageUtils.brushDir.getName()));
							} finally {
								brushDB.setVersion(7);
								brushDB.close();
							}
						}
						// The palette database and its WAL file are copied without being opened.
						if (BrushStorageUtils.colorPaletteDbFile.exists()) {
							BrushStorageUtils.copyFile(BrushStorageUtils.colorPaletteDbFile, new File(dir, BrushStorageUtils.colorPaletteDbFile.getName()));
							BrushStorageUtils.copyFile(BrushStorageUtils.colorPaletteDbWalFile, new File(dir, BrushStorageUtils.colorPaletteDbWalFile.getName()));
						}
					} catch (IOException e) {
						// An IOException from the brush or palette copies is only logged, so the
						// draft export still runs.
						PenLog.logError("t2.a", PLog.LogCategory.COMMON, "brush and color backup error");
					}

					ContentResolver cr = PenUpApp.instance.getApplicationContext().getContentResolver();

					// The selection skips rows whose timestamp or page id is null, and auto-saved
					// pages whose page id begins with auto_save_.
					try (Cursor cursor = cr.query(PenupDraftsProvider.CONTENT_URI, null, "draft_time_stamp is not null " +
							"and draft_page_id is not null and draft_page_id not like 'auto_save_%'", null, null)) {
						String drFolder = dir;
						// Progress is broadcast once every 15 finished rows.
						int DRAFT_PROGRESS_PAGE_SIZE = 15;

						((BufferedOutputStream) exportSession.xmlWriter.stream).write("<penup>".getBytes(Charset.defaultCharset()));

						// A null cursor writes only the penup wrapper. On an empty cursor,
						// moveToFirst leaves the position equal to the count, so the loop body
						// never runs.
						if (cursor != null) {
							cursor.moveToFirst();
							while (cursor.getPosition() < cursor.getCount()) {
								((BufferedOutputStream) exportSession.xmlWriter.stream).write("<draft>".getBytes(Charset.defaultCharset()));
								int colCount = cursor.getColumnCount();
								int iCol = 0;
								// Each column of the current row is written as one element, in
								// cursor column order.
								while (iCol < colCount) {
									String colName = cursor.getColumnName(iCol);
									String colVal = cursor.getString(iCol);
									// Every column becomes an element named after the column. On
									// restore, the parser maps these names back through
									// DraftRecord.assignFromString.
									exportSession.xmlWriter.writeElement(colName, colVal);
									++iCol;
								}
								// These three columns locate the draft's folder. draft_type must
								// parse as an int; a NumberFormatException is a RuntimeException
								// and escapes through the rethrow below.
								String artistId = cursor.getString(cursor.getColumnIndex("artist_id"));
								String draftTypeString = cursor.getString(cursor.getColumnIndex("draft_type"));
								String draftPageId = cursor.getString(cursor.getColumnIndex("draft_page_id"));

								File fileFolder = Utils2.ensureDirectory(artistId, ViewUtils.getLocationName(Integer.parseInt(draftTypeString)), draftPageId);
								if (fileFolder != null) {
									PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "getInternalStoragePath: " + fileFolder.getPath());
									if (fileFolder.exists() && fileFolder.isDirectory() && fileFolder.listFiles() != null) {
										File[] files = fileFolder.listFiles();
										// Files are copied flat into the backup folder under their
										// own names, so a file name shared by two drafts maps to
										// one path.
										for (File file : files) {
											PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "File: " + file);
											BrushStorageUtils.copyFile(file, new File(drFolder + File.separator + file.getName()));
										}
									}
								}

								((BufferedOutputStream) exportSession.xmlWriter.stream).write("</draft>".getBytes(Charset.defaultCharset()));
								// After moveToNext, the position equals the number of rows already
								// written.
								cursor.moveToNext();
								if (cursor.getPosition() % DRAFT_PROGRESS_PAGE_SIZE == 0) {
									// With 40 rows, progress is sent at positions 15 and 30, as 35
									// × 0.375 = 13 and 35 × 0.75 = 26. Export progress stays
									// within 0 to 35, and the final broadcast sends 100.
									int currentProgress = (int) (35.0 * (Math.min((double) cursor.getPosition() / cursor.getCount(), 1.0)));
									BrushStorageUtils.sendRestoreBroadcast(currentProgress, "com.privivik.android.intent.action.PROGRESS_BACKUP_PENUP");
									PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "EXPORT send Progress Intent: " + currentProgress);
								}
							}
						}

						((BufferedOutputStream) exportSession.xmlWriter.stream).write("</penup>".getBytes(Charset.defaultCharset()));
						// Closing the buffered stream flushes the XML that is still buffered.
						if ((BufferedOutputStream) exportSession.xmlWriter.stream != null) {
							((BufferedOutputStream) exportSession.xmlWriter.stream).close();
						}
						try {
							// The raw stream is closed separately; an error on that close is only
							// logged.
							if (exportSession.outputStream != null) {
								exportSession.outputStream.close();
							}
						} catch (IOException e) {
							PenLog.logError("t2.a", PLog.LogCategory.COMMON, "Exception : " + e);
						}
						PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "export ok");

						resultCode = 0;
					} catch (RuntimeException e) {
						// Runtime exceptions leave the task instead of being reported as errorType
						// 2.
						throw e;
					} catch (Exception e) {
						// On a checked failure the buffered stream is closed before the error is
						// recorded; a close error is only logged.
						try {
							((BufferedOutputStream) exportSession.xmlWriter.stream).close();
						} catch (IOException closeError) {
							PenLog.logError("t2.a", PLog.LogCategory.COMMON, "Exception : " + closeError);
						}
						resultCode = 1;
						errorType = 2;
						PenLog.logError("t2.a", PLog.LogCategory.COMMON, "exportData err: " + e.toString());
					}

					if (resultCode != 0) {
						resultCode = 1;
					} else {
						resultCode = 0;
						RestoreImporter zipSession = receiver.sessionController;
						try {
							// The whole root folder, holding the XML, settings JSON, database
							// copies and draft files, is zipped into the temp folder.
							raltatia.reflect.AppUtils.zipFile(new File(zipSession.rootDir), new File(zipSession.tempDir + "/penup_draft.zip"));
							resultCode = 0;
						} catch (Exception e) {
							e.printStackTrace();
							resultCode = 1;
							errorType = 3;
						}

						if (resultCode != 0) {
							resultCode = 1;
						} else {
							resultCode = 0;
							RestoreImporter encryptSession = receiver.sessionController;
							String dirName = encryptSession.tempDir;
							PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "encrypt: " + encryptSession.count);
							try {
								File zipFile = new File(dirName + "/penup_draft.zip");
								File encryptedFile = new File(dirName + "/penup_draft.encrypt");
								// The session's count and mode drive the encryption. The plain zip
								// is deleted afterwards; a failed delete is only logged.
								ByteUtils.encryptFile(encryptSession.count, encryptSession.mode, zipFile, encryptedFile);
								if (!zipFile.delete()) {
									PenLog.logDebug("t2.a", PLog.LogCategory.IO, "Failed to delete file/folder");
								}
								resultCode = 0;
							} catch (CryptoException e) {
								e.printStackTrace();
								resultCode = 1;
								errorType = 4;
							}

							if (resultCode != 0) {
								resultCode = 1;
							} else {
								resultCode = 0;
								RestoreImporter copySession = receiver.sessionController;
								Context c = receiver.context;

								File encryptedFile = new File(copySession.tempDir + "/penup_draft.encrypt");
								List<Uri> uris = copySession.items;

								// When the session has Uris, the first one receives the encrypted
								// file and resultCode stays 0. Otherwise the file is copied into
								// smartSwitchPath.
								if (uris != null && uris.size() > 0) {
									DrawingViewUtils.copyFileToUri(c, uris.get(0), encryptedFile);
								} else {
									File destFile = new File(copySession.smartSwitchPath + "/penup_draft.encrypt");
									try {
										BrushStorageUtils.copyFile(encryptedFile, destFile);
										resultCode = 0;
									} catch (IOException e) {
										// A failed copy sets resultCode 1 but leaves errorType at
										// 0.
										resultCode = 1;
									}
								}
							}
						}
					}
				}

				// This teardown runs for every backup outcome that returns normally: temp folder
				// deleted, progress 100, response sent, service stopped, session preferences
				// cleared.
				receiver.sessionController.deleteTempDir();
				BrushStorageUtils.sendRestoreBroadcast(100, "com.privivik.android.intent.action.PROGRESS_BACKUP_PENUP");
				receiver.sendResponse(resultCode, errorType, "com.privivik.android.intent.action.RESPONSE_BACKUP_PENUP");
				BnRReceiver.stopForegroundService(receiver.context);

				SmartSwitchManager.getSessionData().clearDataInPreference();
				return;
			}
			default:
				restoreData();
				return;
		}
	}

	/**
	 * Both paths are canonicalized, so ".." segments and symbolic links are resolved before the
	 * prefix test.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// Appending the separator keeps look-alike siblings out: for dir /a/tmp, /a/tmp/x
			// passes but /a/tmpX/x fails. The directory itself also fails.
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			// A path that cannot be canonicalized counts as outside, so its file is skipped.
			return false;
		}
	}

	/**
	 * The restore stages and their errorType values are: fetch 5, decrypt 6, unzip 3. A parse
	 * failure or a missing XML file sets resultCode 1 with errorType 0.
	 */
	private void restoreData() {
		Random random = BnRReceiver.random;

		BnRReceiver receiver = this.receiver;
		List<Uri> smartSwitchUris = SmartSwitchManager.getSessionData().getSmartSwitchUris();
		String smartSwitchPath = SmartSwitchManager.getSessionData().getSmartSwitchPath();
		RestoreImporter importer = new RestoreImporter(smartSwitchUris, smartSwitchPath,
				SmartSwitchManager.getSessionData().getSessionKey(),
				SmartSwitchManager.getSessionData().getSecurityLevel());
		receiver.sessionController = importer;
		Context context = receiver.context;
		int resultCode = 0;
		int errorType = 0;

		File rootFile = new File(importer.rootDir);
		if (!rootFile.exists() && !rootFile.mkdirs()) {
			PenLog.logDebug("t2.a", PLog.LogCategory.IO, "Failed to make file/folder");
		}

		String dirName = importer.tempDir;
		boolean downloadFailed = false;

		// In the Uri case, the first Uri is the backup tree and the remaining Uris are documents
		// inside it.
		if (smartSwitchUris != null && smartSwitchUris.size() > 0) {
			Uri treeUri = smartSwitchUris.get(0);
			Collection<Uri> fileUris = smartSwitchUris.subList(1, smartSwitchUris.size());
			File destDir = new File(dirName);

			int flags = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
			// The tree's id is the prefix that is swapped for the local temp path below.
			String treeUriDocId = DocumentsContract.isDocumentUri(context, treeUri)
					? DocumentsContract.getDocumentId(treeUri) : DocumentsContract.getTreeDocumentId(treeUri);
			String downloadPath = destDir.getAbsolutePath();

			for (Uri uri : fileUris) {
				// A Uri that is not a document Uri is skipped without logging.
				if (DocumentsContract.isDocumentUri(context, uri)) {
					// The tree id is replaced once, literally, by the temp path. For example, tree
					// id T and document id T/sub/f.bin map to tempDir/sub/f.bin.
					String srcPath = DocumentsContract.getDocumentId(uri)
							.replaceFirst(Pattern.quote(treeUriDocId), Matcher.quoteReplacement(downloadPath));
					File destFile = new File(srcPath);
					// A document id that resolves outside the temp folder, for example through
					// "..", is skipped and not written.
					if (!isInsideDirectory(destDir, destFile)) {
						PenLog.logDebug("kotlin.jvm.internal.n", PLog.LogCategory.IO, "Skipped file outside of folder");
						continue;
					}
					File parentFile = destFile.getParentFile();
					if (parentFile == null) {
						continue;
					}

					if (!parentFile.exists() && !parentFile.mkdirs()) {
						PenLog.logDebug("kotlin.jvm.internal.n", PLog.LogCategory.IO, "Failed to make file/folder");
					}

					boolean copied = false;
					// Any exception during the copy, runtime ones included, is printed and leaves
					// copied false.
					try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(destFile)) {
						try (BufferedInputStream bis = new BufferedInputStream(in); BufferedOutputStream bos = new BufferedOutputStream(out)) {
							AppUtils.copyStreamInChunks(bis, bos);
						}
						copied = true;
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// The source document is deleted only after its copy succeeded.
						if (copied) {
							// The source document is removed only after a successful copy.
							DocumentsContract.deleteDocument(context.getContentResolver(), uri);
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// This branch is the only one that sets downloadFailed; failed copies in the Uri
			// branch still lead to decryption.
			try {
				File downloadedFile = new File(smartSwitchPath + "/penup_draft.encrypt");
				BrushStorageUtils.copyFile(downloadedFile, new File(dirName + "/penup_draft.encrypt"));
			} catch (IOException e) {
				downloadFailed = true;
				resultCode = 1;
				errorType = 5;
			}
		}

		if (!downloadFailed) {
			resultCode = 0;
			RestoreImporter importer2 = receiver.sessionController;

			String crDirName = importer2.tempDir;
			PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "decrypt: " + importer2.count + "\n encrypted file: "
					+ new File(crDirName + "/penup_draft.encrypt") + "\n destDir: " + new File(crDirName + "/penup_draft.zip"));
			try {
				// The session's count and mode must match the ones used by the backup for
				// decryption to succeed.
				ByteUtils.decryptFile(importer2.count, importer2.mode, new File(crDirName + "/penup_draft.encrypt"), new File(crDirName + "/penup_draft.zip"));
				resultCode = 0;
			} catch (CryptoException e) {
				e.printStackTrace();
				resultCode = 1;
				errorType = 6;
			}

			if (resultCode != 0) {
				resultCode = 1;
			} else {
				resultCode = 0;
				RestoreImporter unzipImporter = receiver.sessionController;
				try {
					// An unzip failure reuses errorType 3, the same code as a zip failure during
					// backup.
					raltatia.reflect.AppUtils.unzipFile(new File(unzipImporter.tempDir + "/penup_draft.zip"), new File(unzipImporter.rootDir));
					resultCode = 0;
				} catch (Exception e) {
					resultCode = 1;
					errorType = 3;
				}

				if (resultCode != 0) {
					resultCode = 1;
				} else {
					resultCode = 0;
					RestoreImporter parseImporter = receiver.sessionController;
					Context c = receiver.context;

					PLog.LogCategory logCommon = PLog.LogCategory.COMMON;
					PenLog.logDebug("t2.a", logCommon, "parseXML start");

					String restoreDirName = parseImporter.rootDir;

					// The settings, databases and XML are read from under rootDir/penup_draft.zip,
					// treated as a folder.
					String file_zip = restoreDirName + "/penup_draft.zip";
					String file_penupsettingvalues = file_zip + File.separator + "setting_values.json";

					// A failed settings restore is only logged.
					boolean settingsRestored = SmartSwitchBackup.restoreFromFile(c, file_penupsettingvalues);
					if (!settingsRestored) {
						PenLog.logError("t2.a", logCommon, "setting value restore error");
					}

					File brushDb = new File(file_zip + File.separator + BrushStorageUtils.brushDbFile.getName());
					// Brushes are merged only when the backup database exists and
					// isCompatibleVersion holds. Custom brushes, brushes and then categories are
					// merged before the brush folder is copied over the live one.
					if (brushDb.exists() && BrushStorageUtils.isCompatibleVersion()) {
						BrushLibraryDatabase brushDatabase = new BrushLibraryDatabase(c);
						// The backup copy is opened read-only, and try-with-resources closes it
						// before brushDatabase is closed.
						try (SQLiteDatabase db = SQLiteDatabase.openDatabase(brushDb.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
							String customBrushesPath = file_zip + File.separator + BrushStorageUtils.brushDir.getName() + File.separator + "CustomBrushes";
							BrushStorageUtils.copyCustomBrushes(db, brushDatabase, customBrushesPath);
							BrushStorageUtils.updateBrushes(db, brushDatabase);
							BrushStorageUtils.updateCategories(db, brushDatabase);
						}
						brushDatabase.close();

						File brush = new File(file_zip + File.separator + BrushStorageUtils.brushDir.getName());
						BrushStorageUtils.copyDirectory(brush, BrushStorageUtils.brushDir);
					}

					File colorPaletteDb = new File(file_zip + File.separator + BrushStorageUtils.colorPaletteDbFile.getName());
					if (colorPaletteDb.exists()) {
						ColorPaletteDatabase paletteDatabase = new ColorPaletteDatabase(c);
						try (SQLiteDatabase db = SQLiteDatabase.openDatabase(colorPaletteDb.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
							// Both live palette tables are emptied before the backup rows are
							// copied in, so the restore replaces the palettes rather than merging
							// them. The flag is set only after that copy.
							SQLiteDatabase writableDatabase = paletteDatabase.getWritableDatabase();
							writableDatabase.execSQL("DELETE FROM ColorPalette");
							writableDatabase.execSQL("DELETE FROM ColorChip");
							BrushStorageUtils.copyColorPaletteTables(db, paletteDatabase);
						}
						paletteDatabase.close();
						PreferenceStores.settingPreferences.putBoolean("KEY_PALETTE_ONCE_INITIALIZED", true);
					}

					String file_xml = restoreDirName + "/penup_draft.zip/penup_draft.xml";
					File xmlFile = new File(file_xml);
					if (xmlFile.exists()) {
						try (InputStream stream = new FileInputStream(xmlFile)) {
							XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
							parser.setInput(stream, null);
							int eventType = parser.getEventType();
							DraftRecord entry = new DraftRecord();
							File zipDir = new File(file_zip);
							// The folder size is computed once over the whole unzipped folder and
							// passed to every restoreDraftFiles call.
							long folderSize = AppUtils.getFolderSize(zipDir);
							ArrayList<ContentValues> insertValues = new ArrayList<>();
							ArrayList<ContentValues> updateValues = new ArrayList<>();
							// text keeps the current element's TEXT event (null when it has none),
							// and each closing field tag stores it under that tag's name.
							String text = null;

							for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
								if (eventType == XmlPullParser.START_TAG) {
									// Clearing text at each start tag gives an empty element null
									// instead of the previous element's text.
									text = null;
									PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "START_TAG: " + parser.getName());
								} else if (eventType == XmlPullParser.END_TAG) {
									PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "END_TAG: " + parser.getName());
									String name = parser.getName();
									// The match ignores case. Every other closing tag, including
									// penup, is passed to assignFromString.
									if (name.equalsIgnoreCase("draft")) {
										ContentValues values = BrushStorageUtils.toContentValues(entry);
										// Drafts that already exist are updated, new ones are inserted.
										if (ViewUtils.hasDraft(entry.artistId, entry.draftPageId)) {
											updateValues.add(values);
										} else {
											insertValues.add(values);
										}
										RestoreImporter.restoreDraftFiles(zipDir, folderSize, entry);
										// Resetting the entry after its files are restored keeps
										// one draft's fields from leaking into the next.
										entry.reset();
									} else {
										entry.assignFromString(name, text);
									}
								} else if (eventType == XmlPullParser.TEXT) {
									text = parser.getText();
									PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "TEXT: " + text);
								}
							}

							ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
							ContentValues[] valuesArray = new ContentValues[insertValues.size()];
							for (int i = 0; i < insertValues.size(); i++) {
								valuesArray[i] = insertValues.get(i);
							}
							// success becomes 0 only when inserts exist and bulkInsert reports a
							// different count. For example, 3 values with 2 inserted gives 0, and
							// no inserts gives 1.
							int success = insertValues.size() > 0
									&& contentResolver.bulkInsert(PenupDraftsProvider.CONTENT_URI, valuesArray) != insertValues.size() ? 0 : 1;
							ArrayList<ContentProviderOperation> operations = BrushStorageUtils.buildDraftUpdateOperations(updateValues);
							if (operations.size() > 0) {
								// Each update must report exactly one changed row; a null result,
								// a null count or a length mismatch also clears success.
								ContentProviderResult[] results = contentResolver.applyBatch("com.talriren.pen.drafts", operations);
								if (results.length != operations.size()) {
									success = 0;
								}
								for (ContentProviderResult result : results) {
									if (result == null || result.count == null || result.count.intValue() != 1) {
										success = 0;
										break;
									}
								}
							}
							PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "parseXML end");
							// XOR turns success 1 into resultCode 0 and success 0 into resultCode
							// 1.
							resultCode = success ^ 1;
						} catch (RuntimeException e) {
							throw e;
						} catch (Exception e) {
							// Checked parser, IO and batch exceptions set resultCode 1 with
							// errorType 0.
							PenLog.logError("t2.a", PLog.LogCategory.COMMON, "parseXML err: " + e);
							resultCode = 1;
						}
					} else {
						resultCode = 1;
						PenLog.logDebug("t2.a", logCommon, "xmlFile not exists");
					}
				}
			}
		}

		// The same teardown as backup runs here, but the response uses the restore response
		// action.
		receiver.sessionController.deleteTempDir();
		BrushStorageUtils.sendRestoreBroadcast(100, "com.privivik.android.intent.action.PROGRESS_BACKUP_PENUP");
		receiver.sendResponse(resultCode, errorType, "com.privivik.android.intent.action.RESPONSE_RESTORE_PENUP");
		BnRReceiver.stopForegroundService(receiver.context);

		SmartSwitchManager.getSessionData().clearDataInPreference();
	}
}
