/*
 * Static helpers for SQLite schema upkeep and for byte and text handling, plus abstract hooks for
 * subclasses. verifyTable does the schema work: it looks the table up in sqlite_master, creates it
 * if it is missing, reads its columns through queryColumnNames, checks the required ones, adds
 * optional ones and reports any leftovers. setDatabaseFilePermissions limits the database file to
 * its owner. escapeBytes renders a byte sequence as printable text with backslash escapes. The
 * other static methods mix hash bits and check for nulls.
 */
package com.torberio.scoop.presentation.library.catalog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.play_billing.A2_2;
import com.google.android.gms.internal.play_billing.B2_2;
import com.google.android.gms.internal.play_billing.K1_2;
import com.google.android.gms.internal.play_billing.M0_2;
import com.google.android.gms.internal.play_billing.W_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.measurement.internal.a2_2;
import com.google.android.gms.measurement.internal.c2_2;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;

import text.StringConcat;

public abstract class SqlUtils {
    /**
     * Multiplies by one constant, rotates left 15 bits, then multiplies by a second constant; int
     * overflow wraps silently, which is intended here and spreads the input bits across the
     * result.
     */
    public static int smearHash(int value) {
        return Integer.rotateLeft((int) (value * (-862048943)), 15) * 461845907;
    }

    /**
     * Walks bytes.c() positions, reading each with bytes.a(index). Double quote, single quote and
     * backslash are prefixed with a backslash, and the control codes 7 to 13 get their letter
     * escapes.
     */
    public static String escapeBytes(M0_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.c());
        for (int index = 0; index < bytes.c(); index++) {
            byte current = bytes.a(index);
            if (current != 34) {
                if (current != 39) {
                    if (current != 92) {
                        switch (current) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                // Any other byte outside printable ASCII becomes a three-digit
                                // octal escape. Bytes are signed, so values from 128 up count as
                                // negative and land here. For example, 200 is read as -56 and
                                // gives digits 3, 1 and 0, producing backslash-310; 127 gives
                                // backslash-177.
                                if (current < 32 || current > 126) {
                                    builder.append('\\');
                                    builder.append((char) (((current >>> 6) & 3) + 48));
                                    builder.append((char) (((current >>> 3) & 7) + 48));
                                    builder.append((char) ((current & 7) + 48));
                                    break;
                                } else {
                                    builder.append((char) current);
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    public static HashSet queryColumnNames(SQLiteDatabase database, String table) {
        HashSet columnNames = new HashSet();
        // LIMIT 0 returns no rows but still exposes the column names. The table name is inserted
        // into the SQL text as given, so it must be a plain table name.
        Cursor rawQuery = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", (String[]) null);
        try {
            Collections.addAll(columnNames, rawQuery.getColumnNames());
            return columnNames;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Checks only the first count elements and throws on the first null it finds. A count larger
     * than the array length throws ArrayIndexOutOfBoundsException instead.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(StringConcat.concatInt(index, "at index "));
            }
        }
    }

    /**
     * Each failed permission change passes its message to measurement.i and the method carries on,
     * so it never throws because of a permission failure.
     */
    public static void setDatabaseFilePermissions(a2_2 measurement, SQLiteDatabase database) {
        c2_2 logger = measurement.i;
        Z_2 flags = a0_2.zza();
        String path = database.getPath();
        ((c0_2) flags).getClass();
        b0_2 defaultFlags = b0_2.zza;
        File file = new File(path);
        // Read and write are first cleared for everyone, then granted to the owner only. In the
        // reverse order, the clear for everyone would also remove the owner's access.
        if (!file.setReadable(false, false)) {
            logger.c("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            logger.c("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            logger.c("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            logger.c("Failed to turn on database write permission for owner");
        }
    }

    /**
     * A query failure counts as a missing table, so the create statement runs. If that create
     * statement itself fails, the exception propagates directly. Only failures in the column phase
     * go through measurement.f before being rethrown.
     */
    public static void verifyTable(a2_2 measurement, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] addColumnStatements) {
        c2_2 logger = measurement.i;
        boolean tableExists;
        Cursor cursor = null;
        try {
            try {
                // The table counts as present if sqlite_master has any row whose name equals the
                // table name.
                cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, (String) null, (String) null, (String) null);
                tableExists = cursor.moveToFirst();
            } catch (SQLiteException e) {
                logger.b(table, "Error querying for table", e);
                tableExists = false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableExists) {
            database.execSQL(createSql);
        }
        try {
            HashSet columnNames = queryColumnNames(database, table);
            // Splits requiredColumns on commas with no trimming, so a space around a name becomes
            // part of it. Each match is removed from the set, so what remains afterwards is only
            // the unmatched columns.
            for (String column : requiredColumns.split(",")) {
                if (!columnNames.remove(column)) {
                    throw new SQLiteException("Table " + table + " is missing required column: " + column);
                }
            }
            if (addColumnStatements != null) {
                // Pairs of (column name, statement that adds the column)
                for (int index = 0; index < addColumnStatements.length; index += 2) {
                    // Entries come in pairs: the statement runs only when its column is absent. An
                    // odd-length array throws only if its last column is missing. Example: with
                    // required "id,name" and existing columns id, name and x, the pair for "ts"
                    // adds ts, and x is reported as extra.
                    if (!columnNames.remove(addColumnStatements[index])) {
                        database.execSQL(addColumnStatements[index + 1]);
                    }
                }
            }
            // Extra columns are reported but do not fail verification.
            if (!columnNames.isEmpty()) {
                logger.b(table, "Table has extra columns. table, columns", TextUtils.join(", ", columnNames));
            }
        } catch (SQLiteException e) {
            measurement.f.a(table, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

    /**
     * Throws for a null value; the message names the key.
     */
    public static void checkEntryNotNull(Object value, String key) {
        if (value == null) {
            throw new NullPointerException(StringConcat.concat("null value in entry: ", key.toString(), "=null"));
        }
    }

    /**
     * Signed comparison: bytes from -128 to -65, the UTF-8 continuation range from 0x80 to 0xBF,
     * give false. For example, 0x80 (-128) gives false, while 0xC3 (-61) and 'A' (65) give true.
     */
    public static boolean isNotContinuationByte(byte value) {
        return value > -65;
    }

    /**
     * These abstract hooks are implemented by subclasses; only their signatures are fixed here.
     * The static helpers above need no instance.
     */
    public abstract W_2 createReader(p0_2 owner);

    public abstract void copyFields(A2_2 target, A2_2 next);

    public abstract com.google.android.gms.internal.play_billing.b0_2 createBuilder(p0_2 owner);

    public abstract void assignThread(A2_2 target, Thread thread);

    public abstract void copyBuilder(com.google.android.gms.internal.play_billing.b0_2 target,
            com.google.android.gms.internal.play_billing.b0_2 next);

    public abstract boolean compareAndSetField(B2_2 owner, K1_2 expect, K1_2 update);

    public abstract void setBuilderThread(com.google.android.gms.internal.play_billing.b0_2 target, Thread thread);

    public abstract boolean compareAndSetObject(B2_2 owner, Object expect, Object update);

    public abstract boolean compareAndSetReader(p0_2 owner, W_2 expect, W_2 update);

    public abstract boolean compareAndSetFieldValue(B2_2 owner, A2_2 expect, A2_2 update);

    public abstract boolean compareAndSetValue(com.google.android.gms.internal.play_billing.c0_2 owner, Object expect, Object update);

    public abstract boolean compareAndSetBuilder(com.google.android.gms.internal.play_billing.c0_2 owner,
            com.google.android.gms.internal.play_billing.b0_2 expect, com.google.android.gms.internal.play_billing.b0_2 update);
}
