package com.example.final_listofer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** Serves local files under content://docs/ with a display name, as a document provider would. */
public final class Documents extends ContentProvider {
  private static final Map<String, Object[]> DOCS = new HashMap<>();

  /** Serves the file under a new content URI; a null name leaves the display name out. */
  static Uri add(String displayName, File file) {
    // Ids are the map size at add time (0, 1, 2 and so on), and entries are never removed, so each
    // id stays unique.
    String id = String.valueOf(DOCS.size());
    DOCS.put(id, new Object[]{displayName, file});
    return Uri.parse("content://docs/" + id);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // An unknown id gives a cursor with the column but no row; a null name gives a row holding
    // null.
    MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
    Object[] doc = DOCS.get(uri.getLastPathSegment());
    if (doc != null) cursor.addRow(new Object[]{doc[0]});
    return cursor;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    Object[] doc = DOCS.get(uri.getLastPathSegment());
    if (doc == null) throw new FileNotFoundException(uri.toString());
    return ParcelFileDescriptor.open((File) doc[1], ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
